/*
 * Editor manipulator for conduit fixtures. setFixture stores the fixture and builds a new
 * ConduitArchetypeIcon for it before handing the fixture to the parent, and getIcon returns that
 * icon.
 */
package quaronia.vehicle.module;

public class ConduitArchetypeManipulator extends FixtureArchetypeManipulator
{

	public ConduitArchetypeManipulator()
	{
	}

	public void setFixture(ModuleFixture modulefixture)
	{
		fixture = modulefixture;
		icon = new ConduitArchetypeIcon(modulefixture);
		super.setFixture(modulefixture);
	}

	public FixtureIcon getIcon()
	{
		return icon;
	}

	private ModuleFixture fixture;
	private ConduitArchetypeIcon icon;
}
