package org.synetra.squad.bl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Element;
import org.synetra.squad.guiutils.IGUIXMLMappable;
import org.synetra.squad.guiutils.PropertiesMap;

/**
 * A named state of the whole network: the value of each node, keyed by node name.
 */
public class NetworkState implements IGUIXMLMappable, Serializable {

	private static final long serialVersionUID = 1L;
	private Map<String, PropertiesMap> properties = new TreeMap<String, PropertiesMap>();
	private Map<String, NodeValueState> nodeStates = new LinkedHashMap<String, NodeValueState>();

	public NetworkState(String id) {
		properties.put("id", new PropertiesMap("id", id, String.class));
	}

	/**
	 * Pairs the i-th value with the i-th node name.
	 */
	public NetworkState(String id, List<NodeValueState> values, String[] nodeNames) {
		this(id);
		for (int i = 0; i < nodeNames.length; i++) {
			values.get(i).setId(nodeNames[i]);
			this.put(nodeNames[i], values.get(i));
		}
	}

	public String getId() {
		return (String) properties.get("id").value;
	}

	public void put(String nodeName, NodeValueState value) {
		nodeStates.put(nodeName, value);
	}

	public Map<String, NodeValueState> getNodeStates() {
		return nodeStates;
	}

	/**
	 * @return the continuous value of the node, null when this state does not hold it
	 */
	public Double getContinuousValue(Object nodeId) {
		NodeValueState value = nodeStates.get(nodeId);
		return value == null ? null : value.getContinuousValue();
	}

	public void setContinuousValue(String nodeName, Double value) {
		nodeStates.get(nodeName).setContinuousValue(value);
	}

	/**
	 * Sets every node's initial state to this state's continuous value, 0 for the nodes it does not
	 * hold (saved files keep only the active ones).
	 */
	public void fillNodesWithState(ArrayList<AbstractGraphNode> nodes, boolean resetCurrentState) {
		for (AbstractGraphNode node : nodes) {
			Double value = this.getContinuousValue(node.getName());
			node.setInitialState(value == null ? 0.0 : value, resetCurrentState);
		}
	}

	@Override
	public Map<String, PropertiesMap> getPropertyMaps() {
		return properties;
	}

	@Override
	public String getNodeType() {
		return "state";
	}

	@Override
	public String getNodeTypeReadable() {
		return "Network state";
	}

	@Override
	public void addChildMappableObject(Object childObject) {
		if (childObject instanceof NodeValueState) {
			NodeValueState value = (NodeValueState) childObject;
			this.put(value.getId(), value);
		}
	}

	@Override
	public Element getXmlElement() {
		Element el = new Element(this.getNodeType());
		el.setAttribute("id", this.getId());
		for (NodeValueState value : nodeStates.values()) {
			el.addContent(value.getXmlElement());
		}
		return el;
	}
}
