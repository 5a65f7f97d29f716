package quaronia.blip;

import obrolia.image.GraphicRenderer;

/**
 * A listener on changes to a blip.
 *
 */
public interface BlipChangeListener
{
	/**
	 * Add energy renderer with the given id.
	 * @param id the id
	 * @param energyRenderer the renderer to add
	 */
	public void addEnergyRenderer(int id, GraphicRenderer energyRenderer);

	/**
	 * Remove the energy renderer with the given id.
	 * @param id the id
	 */
	public void removeEnergyRenderer(int id);
}
