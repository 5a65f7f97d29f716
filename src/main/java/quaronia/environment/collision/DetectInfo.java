package quaronia.environment.collision;

public abstract class DetectInfo {
    public abstract boolean canImpact();

    public abstract boolean isImpact();
}
