/*
 * An action that writes its value to the target node once, at the first call whose time reaches
 * the stored "time". A flag records that it has fired, and initialize clears the flag so the same
 * action can fire again in a fresh run.
 */
package org.synetra.squad.perturbations.bl;

import java.util.List;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.guiutils.PropertiesMap;

/**
 * This type receives a time and a value. At the received time it updates the given parameter to correspond to the value.
 *
 */

public class GraphActionTimePulse extends AbstractGraphAction {

	private static final long serialVersionUID = 1L;
	/**
	 * Set only after a successful write.
	 */
	boolean isActionTriggered;
	String nodeType="singlepulse"; 
	
	public static void main(String[] s)
	{
	}
	
	
	public GraphActionTimePulse(String target,String parameter,Double time,Double newValue) {
		super(target,parameter,newValue);
		parameterList.put("time",new PropertiesMap("time", time, time.getClass()));
		// Makes a new action start unfired.
		this.initialize();

	}
	
	@Override
	public void initialize()
	{
		this.isActionTriggered=false;
	}
	
	@Override
	public String getNodeType()
	{
		return(nodeType);
	}
	@Override
	public String getNodeTypeReadable() {
		return("Single Pulse perturbation");
	}

	
	private Double getPerturbationTime()
	{
		return (Double)parameterList.get("time").value;
	}
	


	/**
	 * The value is applied once only, at the first time step reaching the perturbation time
	 */
	@Override
	public void perturbState(List<AbstractGraphNode> nodes, Double time) throws NoSuchFieldException  {
		// With time 10.0, calls at 9.5 do nothing and a call at 10.0 fires. A call at 10.5 is then
		// skipped. If the steps jump from 9.5 to 10.3, it fires at 10.3.
		if (time>=getPerturbationTime() && isActionTriggered==false)
		{
				AbstractGraphNode targetNode=GraphContainer.getNodeByName(nodes, super.getTargetNodeName());
				if (targetNode!=null)
				{
					
					super.setModifiableProperty(targetNode,super.getParameter(), super.getPerturbationValue());
					
				}
				else
				{
					// The throw leaves before the flag is set, so a later call at or after the
					// time tries again.
					throw new NoSuchFieldException("The node was not found for action -> "+this.getDescription());
					
				}
			isActionTriggered=true;
		}
		
		
		
		
	}


	@Override
	public String getDescription() {
		
			return("Change"+" "+"node:"+super.getTargetNodeName()+" "+
					"at time=" +getPerturbationTime().toString() +" "+
					"to state="+super.getPerturbationValue().toString()
					);
				
	}


		
}
