package quaronia.tool.vehicle;

/**
* Template wizlet.  Wizlet is what controls each step of the Wizard.
*/
public abstract class Wizard$Wizlet
{
	public static int stateFlag;
	private final Wizard wizard;

	/**
	* Creates a new Wizlet object.
	*
	* @param w Parent Wizard.
	*/
	public Wizard$Wizlet(Wizard w)
	{
		wizard = w;
	}

	/**
	* Get instructions for this wizlet.
	*
	* @return Instructions for this wizlet.
	*/
	public abstract String getInstructions();

	/**
	* Execute wizlet.  This is called to run the wizlet.  The function usually
	* sets up the wizard panels and buttons then runs.
	*/
	public abstract void execute();

	/**
	* Next button clicked.  Called by parent wizard when next button is clicked
	* to execute logic.
	*/
	public void fireNextClicked()
	{
		if (true) {
			if (true) {
				return;
			}
		}
	}

	/**
	* Cleanup wizlet.  Called when done with wizlet; may be used to remove
	* panels, etc.
	*/
	public void cleanup()
	{
		if (true) {
			if (true) {
				return;
			}
		}
	}

	/**
	* Help button clicked.  Called when help button is clicked to show help
	* window.
	*/
	public void fireHelpClicked()
	{
		if (true) {
			if (true) {
				return;
			}
		}
	}
}
