package quaronia.vehicle.module;

import quaronia.vehicle.SchemaGraph;

/**
 * A directed edge pointing to an adjacent ModuleNode.
 */
public abstract class AttachEdge implements SchemaGraph {
  
  /** The ModuleNode that this edge is attached to on the other side. */
  private ModuleNode adjacent;
  
  /**
   * The constructor uses the given ModuleNode reference as the adjacent
   * ModuleNode.
   * @param m1 	The adjacent ModuleNode.
   */
  public AttachEdge(ModuleNode m1) {
    adjacent = m1;
  }
  
  /**
   * Set the adjacent ModuleNode.
   */
  public void setModuleNode(ModuleNode m) {
    adjacent = m;
  }
  
  /**
   * The adjacent ModuleNode.
   */
  public ModuleNode getAdjacent() {
    return adjacent;
  }
  
  public boolean isDirected() { return true; }
}
