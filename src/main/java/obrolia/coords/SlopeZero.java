package obrolia.coords;

public class SlopeZero extends Exception {}
