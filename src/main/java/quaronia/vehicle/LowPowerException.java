package quaronia.vehicle;

/**
 * Not enough power to do something.
 */
public class LowPowerException extends Exception
{
}
