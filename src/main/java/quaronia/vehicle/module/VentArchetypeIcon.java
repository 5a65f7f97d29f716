/*
 * Draws a vent fixture icon. setFixture stores the fixture and appends a cross to the inherited
 * path. The cross has a vertical stroke from 1.5 to -1.5 and a horizontal stroke spanning the
 * fixture's diameter, centred on the origin.
 */
package quaronia.vehicle.module;

import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

public class VentArchetypeIcon extends FixtureIcon {
    private ModuleFixture fixture;

    public VentArchetypeIcon(ModuleFixture fixture) {
        super(fixture);
    }

    public void setFixture(ModuleFixture fixture) {
        this.fixture = fixture;

        GeneralPath mainPath = getPath();


        // draw a + at the vent position
        GeneralPath p = new GeneralPath();
        Line2D.Float l1 = new Line2D.Float(0, 1.5f, 0, -1.5f);
        Line2D.Float l2 = new Line2D.Float(fixture.getDiameter() / 2, 0, -(fixture.getDiameter() / 2), 0);

        p.append(l1, false);
        p.append(l2, false);
        mainPath.append(p, false);
    }

    public ModuleFixture getFixture() {
        return fixture;
    }
}
