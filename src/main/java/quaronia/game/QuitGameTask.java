/*
 * Abstract unit of work whose execute method may throw any exception.
 */
package quaronia.game;

public abstract class QuitGameTask {
    abstract public void execute() throws Exception;
}
