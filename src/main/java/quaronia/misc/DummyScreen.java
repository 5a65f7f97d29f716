package quaronia.misc;

import quaronia.game.IMessageWindow;

import javax.swing.JWindow;

/**
 * The purpose of class DummyScreen is to provide a dummy implementation for classes that don't
 * really use popup messages.
 */
public class DummyScreen extends JWindow implements IMessageWindow {

  /**
   * Does nothing at all.
   *
   * @param msg text displayed on the Message Window
   */
  public void doPopupMessage(String msg) {}
}
