/*
 * Builds a BridgeArchetype from an XML element; createBridge lets callers supply their own
 * instance before the shared parseArchetype step fills it.
 */
package quaronia.vehicle.module;

import org.w3c.dom.Element;

import obrolia.resource.Resource;

public class BridgeArchetypeBuilder extends ModFixArchetypeBuilder {
  
  public Resource create(Element element) throws Exception {
    BridgeArchetype bridgeArchetype = new BridgeArchetype();
    
    return createBridge(bridgeArchetype, element);
  }
  
  public Resource createBridge(BridgeArchetype bridgeArchetype, Element element) throws Exception {
    return parseArchetype(bridgeArchetype, element);
  }
}
