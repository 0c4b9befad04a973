package org.synetra.squad.perturbations.bl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.guiutils.IGUIXMLMappable;
import org.synetra.squad.guiutils.PropertiesMap;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

/**
 * A protocol is composed of the states for a particular experiment along with a set of ordered perturbations
 *
 *
 */
public class Protocol extends ArrayList<Perturbator> implements IGUIXMLMappable,Cloneable {

	private static final long serialVersionUID = 1L;

	private Map<String,PropertiesMap> properties=new TreeMap<String,PropertiesMap>();
	/**
	 * Perturbations are held in this field, not in the list this class inherits. getPerturbations,
	 * getXmlElement and addChildMappableObject use only the field.
	 */
	List<NetworkState> states=new ArrayList<NetworkState>();
	List<Perturbator> perturbations=new ArrayList<Perturbator>();
	
	
	public Protocol(List<Perturbator> perts,List<NetworkState> states)
	{
		// Both lists are kept by reference, so children added later through addChildMappableObject
		// also appear in the caller's lists.
		this.perturbations=perts;
		this.states=states;
		// Every protocol starts with the single property "level" = 1.0.
		this.getPropertyMaps().put("level", new PropertiesMap("level", 1.0, Double.class));
		
	}
	

	public List<NetworkState> getStates() {
		return states;
	}
	public List<Perturbator> getPerturbations() {
		return perturbations;
	}	
	@Override
	public String getNodeType() {
		return "protocol";
	}

	@Override
	public String getNodeTypeReadable() {
		return "Protocol of perturbations";
	}

	

	@Override
	/**
	 * returns the property map of the protocol.
	 * 
	 */
	public Map<String, PropertiesMap> getPropertyMaps() {
		return properties;
	}

	@Override
	/**
	 * Conform to the GUI and xml mechanism. It serializes the protocol into XML
	 * 
	 */
	public Element getXmlElement() {
		
		
		Element pr=new Element(this.getNodeType());
		for (PropertiesMap prt: this.getPropertyMaps().values())
		{			
			pr.getAttributes().add(new Attribute(prt.propertyName, prt.value.toString()));
		}
		
		// Output order is: protocol attributes, then a "perturbations" element, then a "states"
		// element.
		Element allPerurbations=new Element("perturbations");
		for (Perturbator p: perturbations)
		{
			allPerurbations.getChildren().add(p.getXmlElement());
		}
		
		pr.getChildren().add(allPerurbations);
		
		Element allStates=new Element("states");
		for (NetworkState st: states)
		{
			allStates.getChildren().add(st.getXmlElement());
		}
		
		pr.getChildren().add(allStates);
		
		return pr;
		
	}

	public Document getXMLDocument() {
		return new Document(this.getXmlElement());
	}

	
	/**
	 * GUI mappable
	 */
	
	@Override
	public void addChildMappableObject(Object child) {
		// Exact class match, so subclasses of Perturbator or NetworkState are ignored, as is any
		// other type.
		if (child.getClass().equals(Perturbator.class))
		{
			
			this.perturbations.add((Perturbator)child);
		}
		else if (child.getClass().equals(NetworkState.class))
		{
			this.states.add((NetworkState)child);
		}
					
		
	}

	@Override
	public Object clone()
	{
		// A deep copy through serialization: the clone shares no property, state, perturbation or
		// action with this protocol, so edits made to it leave this one as it was.
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new ObjectOutputStream(bytes).writeObject(this);
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	

	
		
}
