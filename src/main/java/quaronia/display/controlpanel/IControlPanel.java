package quaronia.display.controlpanel;

public interface IControlPanel
{
  /**
   * Refreshes the <code>IControlPanel</code>.
   */
  void refresh();
}
