/*
 * Base for timed actions that write a numeric value onto one named node of the graph. The target
 * node name, the parameter name and the value live in the property map under the keys "target",
 * "parameter" and "value". The getters and setters read and write those entries, and getXmlElement
 * writes each entry out as an XML attribute. Subclasses add their own time keys and decide in
 * perturbState when to call setModifiableProperty.
 */
package org.synetra.squad.perturbations.bl;

import edu.uci.ics.jung.utils.UserData;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.guiutils.IGUIXMLMappable;
import org.synetra.squad.guiutils.PropertiesMap;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 * 
 * If the perturbation acts on a node then that has to extend this class,
 * which handles the XML IO so that the action does not have to implement it.
 */
public abstract class AbstractGraphAction implements IGUIXMLMappable,Serializable{

	/**
	 * A TreeMap keeps the keys sorted, so XML attributes come out in key order, for example
	 * parameter, target, time, value.
	 */
	protected Map<String,PropertiesMap> parameterList=new TreeMap<String,PropertiesMap>();
	
	
	public abstract void initialize();
	public abstract void perturbState(List<AbstractGraphNode> nodes,Double time) throws NoSuchFieldException;
	public abstract String getDescription();
	
	
	/**
	 * Calling getClass on each argument means a null argument throws NullPointerException. All
	 * three entries must exist, because the accessors call get(...).value with no null check.
	 */
	public AbstractGraphAction(String target,String parameter,Double newValue)
	{
		parameterList.put("target",new PropertiesMap("target", target, target.getClass()));
		parameterList.put("parameter",new PropertiesMap("parameter", parameter, parameter.getClass()));
		parameterList.put("value",new PropertiesMap("value", newValue, newValue.getClass()));
		
	}
	
	/**
	 * Stores the value on the node's underlying vertex under the parameter name, with the SHARED
	 * copy action.
	 */
	public void setModifiableProperty(AbstractGraphNode targetNode,String propertyName,Double value)
	{
		targetNode.getVertex().setUserDatum(propertyName, value, UserData.SHARED);
	}
	
	
	
	/**
	 * The cast throws ClassCastException if something other than a Double was put under "value".
	 */
	public Double getPerturbationValue() {
		return (Double) parameterList.get("value").value;
	}
	
	//Setters & getters
	public void setPerturbationValue(Double perturbationValue) {
		this.parameterList.get("value").value = perturbationValue;
	}
	
	public String getParameter()
	{
		return (String)parameterList.get("parameter").value;
	}
	public void setPropertyName(String parameter) {
		this.parameterList.get("parameter").value = parameter;
	}
	
	public String getTargetNodeName() {
		return (String)parameterList.get("target").value;
	}
	public void setTargetNodeName(String nodeName) {
		this.parameterList.get("target").value = nodeName;
	}
	
	//IO methods
	
	@Override
	public Map <String,PropertiesMap> getPropertyMaps()
	{
		return parameterList;
	}
	
		
	
	@Override
	public void addChildMappableObject(Object nt) {
		
	}
	@Override
	/**
	 * Conform to the GUI and xml mechanism
	 */
	public Element getXmlElement() {
		
		Element nd=new Element(getNodeType());
		
		// Each property becomes one attribute named by its propertyName; a null value makes
		// toString throw.
		for (PropertiesMap prt: getPropertyMaps().values())
		{			
			nd.getAttributes().add(new Attribute(prt.propertyName, prt.value.toString()));
		}
		
			return(nd);
		
	}

	
	
	
}
