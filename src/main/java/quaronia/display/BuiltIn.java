package quaronia.display;

/**
 * This abstract class represents a built-in terminal command.
 * 
 * BuiltIn objects accept input String[], which is the line that was executed
 * when the command was invoked.
 * 
 */
public abstract class BuiltIn {
  /**
   * The Shell command that invokes this BuiltIn.
   */
  private String name;

  /**
   * Construct a new BuiltIn, making its created command the name passed in.
   * 
   * @param name
   *            The Shell command that invokes this BuiltIn.
   */
  public BuiltIn(String name) {
    this.name = name;
  }

  /**
   * Returns the name of this command.
   * 
   * @return The command name.
   */
  public String getName() {
    return name;
  }

  /**
   * Abstract method that is invoked by the shell to execute the main portion of
   * the command. This method is a method that does all of the work.
   * 
   * @param shell
   *            The invoking Shell.
   * @param args
   *            The line that invoked this BuiltIn, parsed into tokens.
   * @exception Exception
   *                If any exception is encountered while running this command.
   */
  public abstract void exec(Shell shell, String[] args) throws Exception;
}
