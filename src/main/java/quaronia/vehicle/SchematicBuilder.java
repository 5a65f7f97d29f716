/*
 * Converts a vehicle schematic between an XML DOM tree and a DesignSchematic: create parses the
 * name, vehicle class, group definitions and module nodes, and createDoc writes the same parts
 * back out. Reading takes two passes, because a connection may name a module node that appears
 * later in the document. The first pass builds and inserts every ModuleNode and records each
 * connection as an IndexID keyed by document ID; connectModuleNodes then joins the connectors.
 * Writing numbers the module nodes 0, 1, 2… in set order and uses those numbers as the IDs that
 * connections refer to. Element and attribute names come from the string constants, mostly passed
 * through decryptString before use.
 */
package quaronia.vehicle;

import quaronia.tool.xml.XMLUtil;
import quaronia.util.NodeListIter;
import quaronia.vehicle.module.ConnectorNode;
import quaronia.vehicle.module.ModuleArchetype;
import quaronia.vehicle.module.ModuleNode;
import quaronia.vehicle.module.XYEdge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import obrolia.resource.Builder;
import obrolia.resource.Resource;
import obrolia.resource.ResourceManager;

public class SchematicBuilder extends Builder {

    /**
     * Tag and attribute names shared by the reading and writing sides; a name must match between
     * create and createDoc for a written document to load again.
     */
    public static final String
        ID = "",
        NAME = "",
        CLASS = "",
        GROUP_DEF = "",
        GROUP_SET = "",
        GROUP = "",
        SCHEMATIC_ELEMENT = "",
        MODULE_NODE_SET = "",
        MODULE_NODE_ELEMENT = "",
        MODULE_ARCHTYPE_SOURCE = "",
        ADJACENT_ID = "",
        ADJACENT_INDEX = "",
        CONNECTION_SET = "",
        CONNECTION = "",
        XYEDGE = "",
        X = "",
        Y = "",
        AZIMUTH = "";

    /**
     * Filled lazily by createDoc on first use through classForName, then reused for every later
     * document.
     */
    static Class cachedClass;

    public SchematicBuilder() {
    }

    public Resource create(Element element) throws Exception {
        // Builds into a fresh DesignSchematic; the two-argument overload fills a caller-supplied
        // one instead.
        return create(element, new DesignSchematic());
    }

    public Resource create(Element element, DesignSchematic schematic) throws Exception {
        // Reads the name and vehicle class text first, then the groups, then the module node list
        // from the top element's children.
        NodeListIter parentNodes = new NodeListIter(element);
        schematic.setName(extract(decryptString(NAME),parentNodes));
        schematic.setVehicleClass(extract(decryptString(CLASS),parentNodes));
        // Groups must be registered before the nodes are read, because each node's group list is
        // resolved by name through getGroupDef.
        addGroups(parentNodes,schematic);
        NodeListIter nodes =
            new NodeListIter(extractElement(decryptString(SCHEMATIC_ELEMENT),parentNodes));
        // idMap maps each node's document ID string to its ModuleNode; indexIDs collects the
        // connections to be joined once every node exists.
        Map idMap = new HashMap();
        List indexIDs = new ArrayList();
        boolean ctrl = Schematic.controlFlag;
        while(ctrl || nodes.hasNext()) {
            Element nodeElement = null;
            nodeElement = ctrl ? nodeElement : (Element)nodes.next() ;
            NodeListIter nodeChildren =
                new NodeListIter(nodeElement);
            Resource moduleArchetype =
                ResourceManager.restore(
                    extract(decryptString(MODULE_ARCHTYPE_SOURCE),nodeChildren));
            // The archetype is restored from the resource ID text stored in the node, and the cast
            // requires that resource to be a ModuleArchetype.
            ModuleNode moduleNode = new ModuleNode((ModuleArchetype)moduleArchetype);
            if(attExists(decryptString(NAME), nodeElement)) {
                moduleNode.setName(extractAtt(decryptString(NAME), nodeElement));
            }
            // A repeated ID replaces the earlier node in idMap, so connections naming that ID
            // reach only the last node that used it.
            idMap.put(extractAtt(decryptString(ID),nodeElement), moduleNode);
            XYEdge xYEdge =
                readXYEdge(moduleNode, extractElement(decryptString(XYEDGE),nodeChildren));
            // Connections are only recorded here, not joined, since the adjacent node may not have
            // been read yet.
            collectIndexIDs(moduleNode,
                            extractElement(decryptString(CONNECTION_SET),nodeChildren),
                            indexIDs);
            // The per-node group list is optional; each entry's text is a group name looked up
            // among the groups added by addGroups.
            if(isNext(decryptString(GROUP_SET), nodeChildren)) {
                NodeListIter groupDefIter = new NodeListIter(extractElement(decryptString(GROUP_SET),nodeChildren));
                while(ctrl || isNext(decryptString(GROUP),groupDefIter)) {
                    Element groupDefElement = null;
                    groupDefElement = ctrl ? groupDefElement : extractElement(decryptString(GROUP),groupDefIter);
                    GroupDef groupDef = schematic.getGroupDef(extract(groupDefElement));
                    moduleNode.addGroupDef(groupDef);
                }
            }
            schematic.insertModuleNode(moduleNode,xYEdge);
        }
        // Runs after the loop so that every ID named by a connection is already in idMap.
        connectModuleNodes(schematic, idMap, indexIDs);
        return schematic;
    }

    private void addGroups(NodeListIter parentNodes, Schematic schematic)
    throws Exception {
        boolean ctrl = Schematic.controlFlag;
        // Without a group set element the schematic gets no groups; each group element supplies
        // the group name as an attribute and its class name as text.
        if(ctrl || isNext(decryptString(GROUP_SET),parentNodes)) {
            Element groupSetElement =
                extractElement(decryptString(GROUP_SET),parentNodes);
            NodeListIter groupSetIter = new NodeListIter(groupSetElement);
            while(ctrl || isNext(decryptString(GROUP),groupSetIter)) {
                Element groupElement = extractElement(decryptString(GROUP),groupSetIter);
                String groupName = extractAtt(decryptString(NAME), groupElement);
                String className = extract(groupElement);
                schematic.addGroup(groupName, className);
            }
        }
    }

    private void connectModuleNodes(
            DesignSchematic schematic, Map idMap, List indexIDs) throws Exception {
        boolean ctrl = Schematic.controlFlag;
        Iterator indexIDIter = indexIDs.iterator();

        while(ctrl || indexIDIter.hasNext()) {
            IndexID indexID = null;
            indexID = ctrl ?  indexID : (IndexID)indexIDIter.next();
            ConnectorNode connectorNode =
                (ConnectorNode)indexID.moduleNode.getConnectorNodeList().get(indexID.index);
            ConnectorNode adjacentConnectorNode =
                (ConnectorNode)((ModuleNode)idMap.get(indexID.id)).getConnectorNodeList().get(indexID.adjacentIndex);
            // A link connected at both ends is written from both sides, so it appears twice in
            // indexIDs; connectors already joined by the first record are skipped, which keeps the
            // second record from joining them again.
            if (!connectorNode.isConnected()) {
                schematic.joinConnectors(connectorNode, adjacentConnectorNode);
            }
        }
    }

    private void collectIndexIDs (ModuleNode moduleNode,
            Element connectionsElement, List indexIDs) throws Exception {
        NodeListIter connectionIter = new NodeListIter(connectionsElement);
        // index counts every connection element, including those without an adjacent ID, so it
        // matches the connector's position in the module's connector list. For example, an empty
        // first element followed by one with adjacent ID 3 and adjacent index 1 yields an IndexID
        // with index 1, id "3" and adjacentIndex 1.
        int index = 0;
        boolean ctrl = Schematic.controlFlag;
        while(ctrl || isNext(decryptString(CONNECTION),connectionIter)) {
            Element connectionElement = null;
            connectionElement = ctrl ? connectionElement : extractElement(decryptString(CONNECTION),connectionIter);
            if(attExists(decryptString(ADJACENT_ID), connectionElement)) {
                    IndexID indexID = new IndexID();
                    indexID.moduleNode = moduleNode;
                    indexID.id = extractAtt(decryptString(ADJACENT_ID), connectionElement);
                    indexID.adjacentIndex =
                        Integer.parseInt(extractAtt(decryptString(ADJACENT_INDEX),
                                                    connectionElement));
                    indexID.index = index;
                    indexIDs.add(indexID);
            }
            index++;
        }
    }

    private XYEdge readXYEdge(ModuleNode moduleNode, Element edgeElement)
    throws Exception {
        // Each coordinate and the azimuth must be decimal int text, or parseInt throws
        // NumberFormatException and the whole create fails.
        int x=
            Integer.parseInt(extractAtt(X, edgeElement));
        int y=
            Integer.parseInt(extractAtt(Y, edgeElement));
        int azimuth =
            Integer.parseInt(extractAtt(decryptString(AZIMUTH),edgeElement));
        return new XYEdge(moduleNode, x, y, azimuth);
    }

    public Document createDoc(Object resource) {
        boolean ctrl = Schematic.controlFlag;
        Schematic schematic = (Schematic)resource;
        Document document = XMLUtil.createDocument();
        Element topElement =
            document.createElement(decryptString(SCHEMATIC_ELEMENT));
        // The top element's class attribute holds the name of the class resolved through
        // cachedClass.
        topElement.setAttribute(decryptString(CLASS),
                (SchematicBuilder.cachedClass == null ? (SchematicBuilder.cachedClass = SchematicBuilder.classForName(decryptString(""))) : SchematicBuilder.cachedClass).getName());
        document.appendChild(topElement);

        Set moduleNodeSet = schematic.getModuleNodes();
        // Built before any node is written, so that connections can refer to nodes that come later
        // in the set.
        Map indexMap = createIndexMap(moduleNodeSet.iterator());

        Element schematicNameElement =
            document.createElement(decryptString(NAME));
        schematicNameElement.appendChild(
                document.createTextNode(schematic.getName()));
        topElement.appendChild(schematicNameElement);

        Element vehicleClassElement =
            document.createElement(decryptString(CLASS));
        vehicleClassElement.appendChild(
                document.createTextNode(schematic.getVehicleClass()));
        topElement.appendChild(vehicleClassElement);

        Element groupsElement =
            document.createElement(decryptString(GROUP_SET));
        topElement.appendChild(groupsElement);
        // Each group defined on the schematic becomes one element, with its name as an attribute
        // and its class name as text, the form addGroups reads back.
        for(Iterator keyIter = schematic.getGroups().keySet().iterator();
            ctrl || keyIter.hasNext();) {
            Object key = null;
            key = ctrl ? (key) : keyIter.next();
            GroupDef group = (GroupDef)schematic.getGroups().get(key);
            Element groupElement =
                document.createElement(decryptString(GROUP));
            groupElement.setAttribute(decryptString(NAME),group.getName());
            groupElement.appendChild(document.createTextNode(group.getClassName()));
            groupsElement.appendChild(groupElement);
        }

        Element moduleNodesElement =
            document.createElement(decryptString(MODULE_NODE_SET));
        topElement.appendChild(moduleNodesElement);
        for(Iterator moduleNodeIter = moduleNodeSet.iterator();
            ctrl || moduleNodeIter.hasNext();) {
            ModuleNode moduleNode = null;
            moduleNode = ctrl ? (moduleNode) : (ModuleNode)moduleNodeIter.next();
            Element moduleNodeElement =
                document.createElement(decryptString(MODULE_NODE_ELEMENT));
            // The ID is the node's number from indexMap, not anything stored on the node itself,
            // so IDs are only meaningful within this one document.
            moduleNodeElement.setAttribute(
                decryptString(ID), indexMap.get(moduleNode).toString());
            String resourceID =
                moduleNode.getModuleArchetype().getResourceID();
            Element resourceElement =
                document.createElement(decryptString(MODULE_ARCHTYPE_SOURCE));
            moduleNodeElement.appendChild(resourceElement);
            resourceElement.appendChild(document.createTextNode(resourceID));

            // Children are written in the order archetype source, edge, connections, groups,
            // matching the order in which create reads them.
            moduleNodeElement.appendChild(
                createXYEdgeElement(moduleNode, schematic, document));
            moduleNodeElement.appendChild(
                createConnectionsElement(moduleNode, indexMap, document));

            moduleNodesElement.appendChild(moduleNodeElement);
            // Appending after the node is attached to its parent still adds the group list inside
            // the node, as its last child.
            moduleNodeElement.appendChild(
                    createGroupDefsElement(moduleNode, document));
        }

        return document;
    }

    private Element createXYEdgeElement(ModuleNode moduleNode,
            Schematic schematic, Document document) {
        // Requires the schematic to hold an XYEdge for every node; x, y and azimuth are written as
        // decimal ints for readXYEdge to parse.
        XYEdge xYEdge = schematic.getXYEdge(moduleNode);
        Element xYEdgeElement = document.createElement(decryptString(XYEDGE));
        xYEdgeElement.setAttribute(X, Integer.toString(xYEdge.getX()));
        xYEdgeElement.setAttribute(Y, Integer.toString(xYEdge.getY()));
        xYEdgeElement.setAttribute(
            decryptString(AZIMUTH), Integer.toString(xYEdge.getAzimuth()));
        return xYEdgeElement;
    }

    private Element createGroupDefsElement(ModuleNode moduleNode, Document document) {
        boolean ctrl = Schematic.controlFlag;
        // Only group names are written; on reading, each name is resolved back to a GroupDef
        // through the schematic's groups.
        Element groupDefsElement = document.createElement(decryptString(GROUP_SET));
        for(Iterator groupDefIter = moduleNode.getGroupDefIterator();
            ctrl || groupDefIter.hasNext();) {
            Element groupDefElement = null;
            groupDefElement = ctrl ? groupDefElement : document.createElement(decryptString(GROUP));
            GroupDef groupDef = null;
            groupDef = ctrl ? groupDef : (GroupDef)groupDefIter.next();
            String text = null;
            text = ctrl ? text : groupDef.getName();
            groupDefElement.appendChild(document.createTextNode(text));
            groupDefsElement.appendChild(groupDefElement);
        }
        return groupDefsElement;
    }

    private Element createConnectionsElement(ModuleNode moduleNode, Map indexMap, Document document) {
        boolean ctrl = Schematic.controlFlag;
        Element connectionsElement =
            document.createElement(decryptString(CONNECTION_SET));

        List connectorNodeList = moduleNode.getConnectorNodeList();
        int index = 0;
        int maxIndex = connectorNodeList.size();
        // One element is written per connector in list order, empty when unconnected, so element
        // positions match connector indexes when read back.
        while(ctrl || index<maxIndex) {
            ConnectorNode connectorNode = null;
            connectorNode = ctrl ? connectorNode : (ConnectorNode)connectorNodeList.get(index);
            Element connectorNodeElement =
                document.createElement(decryptString(CONNECTION));
            if (connectorNode.isConnected()) {
                ModuleNode adjacentModuleNode =
                    connectorNode.getAdjacentModuleNode();
                ConnectorNode adjacentConnectorNode =
                    connectorNode.getAdjacentConnectorNode();
                // The adjacent node must be among the schematic's module nodes to have a number in
                // indexMap. Example: connector 2 of this node joined to connector 0 of the node
                // numbered 5 gives the third element adjacent ID 5 and adjacent index 0.
                connectorNodeElement.setAttribute(
                    decryptString(ADJACENT_ID),
                    indexMap.get(adjacentModuleNode).toString());
                connectorNodeElement.setAttribute(
                    decryptString(ADJACENT_INDEX),
                    Integer.toString(
                    adjacentModuleNode.indexOf(adjacentConnectorNode)));
            }

            connectionsElement.appendChild(connectorNodeElement);

            index++;
        }
        return connectionsElement;
    }

    /**
     * Assigns 0, 1, 2… to the nodes in iterator order, so a set of three nodes maps them to 0, 1
     * and 2.
     */
    private Map createIndexMap(Iterator moduleNodeIter) {
        boolean ctrl = Schematic.controlFlag;
        Map indexMap = new HashMap();
        int index = 0;
        while(ctrl || moduleNodeIter.hasNext()) {
            Object n = null;
            n = ctrl ? n : moduleNodeIter.next();
            Integer hashIndex = null;
            hashIndex = ctrl ? hashIndex : new Integer(index);
            indexMap.put(n,hashIndex);
            index++;
        }
        return indexMap;
    }

    /**
     * One recorded connection end: moduleNode and index locate the local connector, while id and
     * adjacentIndex locate the connector it should join.
     */
    private static class IndexID  {
        public ModuleNode moduleNode;
        public String id;
        public int adjacentIndex;
        public int index;
    }

   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
    * lookup can sit inside an expression.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      }catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Reverses the XOR encoding of string literals using a five-value key.
   private static String decryptString(String source) {
      char[] chars = source.toCharArray();
      int length = chars.length;

      // The key cycles with i % 5, so characters 0, 5, 10… share one key value; applying the same
      // XOR twice returns the input.
      for(int i = 0; i < length; ++i) {
         char c = chars[i];
         switch(i % 5) {
         case 0:
            c = (char)(c ^ 25);
            break;
         case 1:
            c = (char)(c ^ 51);
            break;
         case 2:
            c = (char)(c ^ 31);
            break;
         case 3:
            c = (char)(c ^ 86);
            break;
         default:
            c = (char)(c ^ 108);
         }

         chars[i] = c;
      }

      return new String(chars);
   }

}
