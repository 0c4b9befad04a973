/*
 * An action that writes its value to the target node on every call whose time lies in the
 * half-open range from "timestart" up to, but not including, "timestop". Nothing here restores the
 * earlier value once the range ends.
 */
package org.synetra.squad.perturbations.bl;

import java.util.List;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.guiutils.PropertiesMap;

/**
 * This type receives a start time, a stop time and a value. Between these times it updates the given parameter to correspond to the value.
 *
 */

public class GraphActionTimeRange extends AbstractGraphAction {

	private static final long serialVersionUID = 1L;
	private String nodeType="rangepulse"; 
	boolean isActionTriggered;
	
	public GraphActionTimeRange(String target,String parameter,Double startTime,Double stopTime,Double newValue) {
		super(target,parameter,newValue);
		// Start and stop are stored under their own keys, beside the base class's three keys.
		parameterList.put("timestart",new PropertiesMap("timestart", startTime, startTime.getClass()));
		parameterList.put("timestop",new PropertiesMap("timestop", stopTime, stopTime.getClass()));
		this.initialize();
		
	}
	

	
	
	@Override
	public void initialize()
	{
		this.isActionTriggered=false;
	}
	
	private Double getPerturbationTimeStart()
	{
		return (Double)parameterList.get("timestart").value;
	}
	
	private Double getPerturbationTimeStop()
	{
		return (Double)parameterList.get("timestop").value;
	}

	/**
	 * The value is triggered between the start and the stop time only
	 */
	@Override
	public void perturbState(List<AbstractGraphNode> nodes, Double time) throws NoSuchFieldException  {
		// With start 5 and stop 10, calls at 5.0 and 9.9 write the value, and a call at 10.0 does
		// not. If start is not below stop, it never writes.
		if (time >= getPerturbationTimeStart() && time< getPerturbationTimeStop())
		{
				AbstractGraphNode targetNode=GraphContainer.getNodeByName(nodes, super.getTargetNodeName());
				if (targetNode!=null)
				{
					//Updates the node
					super.setModifiableProperty(targetNode,this.getParameter(), super.getPerturbationValue());
				}
				else
				{
					// The throw skips the flag update below.
					throw new NoSuchFieldException("The node was not found for action -> "+this.getDescription());
					
				}
			this.isActionTriggered=true;
		}
		
	}

	@Override
	public String getNodeType()
	{
		return(nodeType);
	}
	@Override
	public String getNodeTypeReadable() {
		return("Time Range Perturbation");
	}




	@Override
	public String getDescription() {

			return("Change"+" "+"node:"+super.getTargetNodeName()+" "+
					"from time=" +getPerturbationTimeStart().toString() +" "+
					"to time=" +getPerturbationTimeStop().toString() +" "+
					"to state="+super.getPerturbationValue().toString()
					);
				
	}

	

	
	
	
}
