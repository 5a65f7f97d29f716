package quaronia.game;

/** Represents a mechanism for displaying messages in a pop-up window */
public interface IMessageWindow {
	void doPopupMessage(String message);
}
