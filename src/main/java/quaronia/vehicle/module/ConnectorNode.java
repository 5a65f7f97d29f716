package quaronia.vehicle.module;

import quaronia.vehicle.SchemaGraph;

/**
 * ConnectorNode is meant for Module's, maintains "connectivity"
 * between Module's. Maintains graph of nodes.
 */

public class ConnectorNode implements SchemaGraph {
  /**
   * Link back to Module, and ModuleFixture.
   * Link to ConnectionVertex - connector from this to another ConnectorNode
   */
  private ModuleNode moduleNode;
  private ModuleFixture moduleFixture;
  private ConnectionVertex connectionVertex;


  /**
   * Constructor.
   */
  public ConnectorNode(ModuleNode moduleNode, ModuleFixture moduleFixture) {
    this.moduleNode = moduleNode;
    this.moduleFixture = moduleFixture;
    this.connectionVertex = null;
    return;
  }


  /**
   * Returns moduleNode (there is only one Module related to this ConnectorNode).
   */
  public ModuleNode getModuleNode() {
    return this.moduleNode;
  }


  /**
   * Return related ModuleFixture.
   */
  public ModuleFixture getModuleFixture() {
    return this.moduleFixture;
  }


  /**
   * Attach ConnectionVertex, or set to null if detaching ConnectionVertex.
   */
  protected void setConnectionVertex(ConnectionVertex cv) {
    this.connectionVertex = cv;
    return;
  }


  /**
   * Returns ConnectionVertex (independent of whether this ConnectorNode is the
   * origin or destination of the ConnectionVertex).
   */
  public ConnectionVertex getConnectionVertex() {
    return this.connectionVertex;
  }


  /**
   * Detach ConnectorNode from ConnectionVertex.
   * Also detach ConnectorNode at "other" end of ConnectionVertex.
   */
  public void detach() {
    if (getConnectionVertex() == null) {
      return;
    }
    ConnectorNode connector_other = getConnectionVertex().getOtherNode(this);
    setConnectionVertex(null);
    connector_other.detach();
  }


  /**
   * Return connector archetype attached to module fixture which owns this
   * connector
   */
  protected ConnectorArchetype getConnectorArchetype() {
    return (ConnectorArchetype) this.moduleFixture.getFixtureArchetype();
  }


  /**
   * Returns true if the given ConnectorNode can be attached to this ConnectorNode.
   */
  public boolean canConnect(ConnectorNode connector) {
    if ((connector.isConnected() == true) ||
        (canConnect(connector.getConnectorArchetype()) == false)) {
      return false;
    } else {
      return true;
    }
  }


  /**
   * True if module fixture is connector-archetype!
   */
  public boolean isConnectable() {
     return (this.moduleFixture.getFixtureArchetype() instanceof
             ConnectorArchetype);
  }


  /**
   * Returns true if the given ConnectorArchetype can be attached to this
   * ConnectorNode.
   */
  public boolean canConnect(ConnectorArchetype ca) {
    return (isConnectable() &&
            (isConnected() == false) &&
            (ca.canConnect(getConnectorArchetype()) == true));
  }


  /**
   * Returns true if this ConnectorNode is attached.
   */
  public boolean isConnected() {
    return (this.connectionVertex != null);
  }


  /**
   * Connects self to ConnectorNode;
   * Creates ConnectionVertex, which connects the two ConnectorNode's.
   * Throws CannotConnectException if cannot connect.
   */
  public ConnectionVertex connect(ConnectorNode cn)
  throws CannotConnectException {
    if (canConnect(cn) == false) {
      throw new CannotConnectException(this,cn);
    }
    return new ConnectionVertex(this,cn);
  }


  /**
   * Get Module-Node at other end of ConnectionVertex graph.
   * Returns null if _this_ is not connected to ConnectionVertex.
   */
  public ModuleNode getAdjacentModuleNode() {
    if (this.connectionVertex == null) {
      return null;
    }
    ConnectorNode connector = getAdjacentConnectorNode();
    if (connector == null) {
      return null;
    }
    return connector.getModuleNode();
  }


  /**
   * Get ConnectorNode at other end of ConnectionVertex graph.
   * Returns null if _this_ is not connected to ConnectionVertex.
   */
  public ConnectorNode getAdjacentConnectorNode() {
    if (this.connectionVertex == null) {
      return null;
    }
    return this.connectionVertex.getOtherNode(this);
  }


  /**
   * Get azimuth of the module fixture
   */
  public int getAzimuth() {
    return this.moduleFixture.getAzimuth();
  }
}
