/*
 * Checked exception with no message or state; only its type conveys the condition.
 */
package obrolia.coords;

public class NoSlope extends Exception {}
