package quaronia.entity;

public interface ITracerArchetype {
	/**
	 * Sets the tracer's color.
	 * @param tracerColor The tracer's color.
	 */
	public void setTracerColor(int tracerColor);

	/**
	 * Sets the tracer's width.
	 * @param tracerWidth The tracer's width.
	 */
	public void setTracerWidth(double tracerWidth);
}
