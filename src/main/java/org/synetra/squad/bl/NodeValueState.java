/*
 * Holds one node's value within a network state, with its name, discrete value and continuous
 * value all kept in a property map. Getters and setters read and write the value field of these
 * map entries. getXmlElement writes the same three keys as attributes.
 */
package org.synetra.squad.bl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Attribute;
import org.jdom.Element;
import org.synetra.squad.guiutils.IGUIXMLMappable;
import org.synetra.squad.guiutils.PropertiesMap;

/**
 * The value of one node in a network state: its discrete (Boolean) value and its continuous one.
 * The values live in the property maps, so the protocol editor edits them in place.
 */
public class NodeValueState implements IGUIXMLMappable, Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The keys are "id", "statediscrete" and "state", and the constructor creates all three, so
	 * the getters always find their entry.
	 */
	private Map<String, PropertiesMap> properties = new TreeMap<String, PropertiesMap>();

	public NodeValueState(String id, Double discreteValue, Double continuousValue) {
		properties.put("id", new PropertiesMap("id", id, String.class));
		properties.put("statediscrete", new PropertiesMap("statediscrete", discreteValue, Double.class));
		properties.put("state", new PropertiesMap("state", continuousValue, Double.class));
	}

	/**
	 * n values, all inactive (0 discrete and 0 continuous).
	 */
	public static List<NodeValueState> createAllInactiveStates(int n) {
		List<NodeValueState> values = new ArrayList<NodeValueState>();
		for (int i = 0; i < n; i++) {
			// The name is left null here, and the list-taking NetworkState constructor fills it in
			// later through setId.
			values.add(new NodeValueState(null, 0.0, 0.0));
		}
		return values;
	}

	public String getId() {
		return (String) properties.get("id").value;
	}

	public void setId(String id) {
		// Overwrites the value in the existing entry instead of replacing the entry, so anything
		// holding that property map sees the new name.
		properties.get("id").value = id;
	}

	public Double getDiscreteValue() {
		return (Double) properties.get("statediscrete").value;
	}

	public Double getContinuousValue() {
		return (Double) properties.get("state").value;
	}

	public void setContinuousValue(Double continuousValue) {
		properties.get("state").value = continuousValue;
	}

	@Override
	public Map<String, PropertiesMap> getPropertyMaps() {
		return properties;
	}

	@Override
	public String getNodeType() {
		return "activenode";
	}

	@Override
	public String getNodeTypeReadable() {
		return "Node value";
	}

	@Override
	public void addChildMappableObject(Object childObject) {
		// A node value holds no children.
	}

	@Override
	public Element getXmlElement() {
		Element el = new Element(this.getNodeType());
		// The attribute names match the property keys, so a written element carries the same
		// fields the constructor takes.
		el.getAttributes().add(new Attribute("id", this.getId()));
		el.getAttributes().add(new Attribute("statediscrete", this.getDiscreteValue().toString()));
		el.getAttributes().add(new Attribute("state", this.getContinuousValue().toString()));
		return el;
	}
}
