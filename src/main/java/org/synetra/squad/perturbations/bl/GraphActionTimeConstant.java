package org.synetra.squad.perturbations.bl;

import java.util.List;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.guiutils.PropertiesMap;

/**
 * This type receives a time and a value. From the received time on it updates the given parameter to correspond to the value.
 *
 */

public class GraphActionTimeConstant extends AbstractGraphAction {

	private static final long serialVersionUID = 1L;
	private String nodeType="constantpulse"; 
	
	
	public GraphActionTimeConstant(String target,String parameter,Double time,Double newValue) {
		super(target,parameter,newValue);
		// These calls replace the entries the super constructor created with new PropertiesMap
		// objects holding the same values, and then add "time".
		parameterList.put("target",new PropertiesMap("target", getTargetNodeName(), getTargetNodeName().getClass()));
		parameterList.put("parameter",new PropertiesMap("parameter", parameter, parameter.getClass()));
		parameterList.put("time",new PropertiesMap("time", time, time.getClass()));
		parameterList.put("value",new PropertiesMap("value", newValue, newValue.getClass()));
		
		

	}
	

	
	private Double getPerturbationTime()
	{
		return (Double)parameterList.get("time").value;
	}
	

	


	/**
	 * The value is forced and hold for the rest of the time course
	 */
	@Override
	public void perturbState(List<AbstractGraphNode> nodes, Double time) throws NoSuchFieldException  {
		// Unlike the single pulse, this applies on every call once time reaches the perturbation
		// time. The value is therefore rewritten at each step and overrides whatever the solver
		// computed for that property.
		if (time>=getPerturbationTime())
		{
				AbstractGraphNode targetNode=GraphContainer.getNodeByName(nodes, super.getTargetNodeName());
				
				if(targetNode!=null)
				{
					//Updates the node for all the rest of the time course
					setModifiableProperty(targetNode,super.getParameter(), super.getPerturbationValue());
					
				}
				else
				{
					// A missing node is only detected once the perturbation time is reached.
					// Before that, calls return without looking the node up.
					throw new NoSuchFieldException("The node was not found for action -> "+this.getDescription());
				}
					
		}
		
	}
	/**
	 * This action keeps no per-run state, so there is nothing to reset.
	 */
	@Override
	public void initialize() {
		
	}


	@Override
	public String getDescription() {
		return("Change"+" "+"node:"+super.getTargetNodeName()+" "+
				"at time=" +getPerturbationTime().toString() +" "+
				"to state="+super.getPerturbationValue().toString()+ " "+
				"for the rest of the time course");
			
	}

	
	@Override
	public String getNodeType()
	{
		// This is also the XML element name written for this action.
		return(nodeType);
	}
	@Override
	public String getNodeTypeReadable() {
		return("Constant perturbation");
	}

	

	
	
	
}
