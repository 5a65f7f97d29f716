/*
 * Pairs a fixture with a VentArchetypeIcon: setFixture builds a new icon before the superclass
 * handles the fixture. getIcon returns null until setFixture is first called.
 */
package quaronia.vehicle.module;

public class VentArchetypeManipulator extends FixtureArchetypeManipulator {
    private VentArchetypeIcon icon;
    private ModuleFixture fixture;

    public void setFixture(ModuleFixture fixture) {
        this.fixture = fixture;
        this.icon = new VentArchetypeIcon(fixture);

        super.setFixture(fixture);
    }

    public FixtureIcon getIcon() {
        return icon;
    }


}
