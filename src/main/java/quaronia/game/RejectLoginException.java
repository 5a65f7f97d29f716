/*
 * Checked exception whose reason is kept as the exception message.
 */
package quaronia.game;

public class RejectLoginException extends Exception {
    public RejectLoginException(String reason) {
        super(reason);
    }
}
