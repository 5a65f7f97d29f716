/*
 * Draws the editor icon for a conduit fixture into the path returned by getPath. setFixture
 * appends a small fixed arrow: a vertical stem from y 1.5 to -1.5 and two strokes from its top out
 * to (±1.5, 1.5). It also appends two vertical side lines, set apart by the conduit width, as long
 * as its length and centred on the origin.
 */
package quaronia.vehicle.module;

import java.awt.geom.GeneralPath;

public class ConduitArchetypeIcon extends FixtureIcon
{

	public ConduitArchetypeIcon(ModuleFixture modulefixture)
	{
		super(modulefixture);
	}

	public void setFixture(ModuleFixture modulefixture)
	{
		fixture = modulefixture;
		GeneralPath generalpath = getPath();
		GeneralPath generalpath1 = new GeneralPath();
		java.awt.geom.Line2D.Float float1 = new java.awt.geom.Line2D.Float(0.0F, 1.5F, 0.0F, -1.5F);
		java.awt.geom.Line2D.Float float2 = new java.awt.geom.Line2D.Float(0.0F, -1.5F, 1.5F, 1.5F);
		java.awt.geom.Line2D.Float float3 = new java.awt.geom.Line2D.Float(0.0F, -1.5F, -1.5F, 1.5F);
		generalpath1.append(float1, false);
		generalpath1.append(float2, false);
		generalpath1.append(float3, false);
		GeneralPath generalpath2 = new GeneralPath();
		// The cast requires the fixture's archetype to be a ConduitArchetype, and any other type
		// throws ClassCastException.
		ConduitArchetype conduitarchetype = (ConduitArchetype)modulefixture.getFixtureArchetype();
		// With width 8 and length 16, the sides run from (-4,-8) to (-4,8) and from (4,-8) to
		// (4,8).
		java.awt.geom.Line2D.Float float4 = new java.awt.geom.Line2D.Float((float)(-(double)conduitarchetype.getWidth() / 2D), (float)(-(double)conduitarchetype.getLength() / 2D), (float)(-(double)conduitarchetype.getWidth() / 2D), (float)((double)conduitarchetype.getLength() / 2D));
		java.awt.geom.Line2D.Float float5 = new java.awt.geom.Line2D.Float((float)((double)conduitarchetype.getWidth() / 2D), (float)(-(double)conduitarchetype.getLength() / 2D), (float)((double)conduitarchetype.getWidth() / 2D), (float)((double)conduitarchetype.getLength() / 2D));
		generalpath2.append(float4, false);
		generalpath2.append(float5, false);
		// Both sub-paths are appended unconnected, so the arrow and the side lines stay separate
		// strokes.
		generalpath.append(generalpath1, false);
		generalpath.append(generalpath2, false);
	}

	public ModuleFixture getFixture()
	{
		return fixture;
	}

	private ModuleFixture fixture;
}
