/*
 * Abstract resource Builder base for archetype builders, declaring shared tag-name constants.
 */
package quaronia.vehicle.module;

import obrolia.resource.Builder;

public abstract class ArchetypeBuilder extends Builder {
	public static final String MODULE_ARCHTYPE_TAG = "";
	public static final String NAME = "";
	public static final String URL_TAG = "";
}
