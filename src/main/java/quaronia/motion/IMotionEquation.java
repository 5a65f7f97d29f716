package quaronia.motion;

/**
 * Rule that moves a given motion body, and that may throw while doing so.
 */
public interface IMotionEquation {
	public void move(IMotionBody motionBody) throws Exception;
}
