/*
 * Groups an initial network state and an ordered list of actions under a perturbation id. A solver
 * calls performPerturbation with its nodes and the current time, and each action decides whether
 * to write its value. The property map holds "id" and "initialstate" for the GUI and XML, and
 * getXmlElement writes those plus one child element per action. initialize must run before each
 * new simulation so that fired actions reset.
 */
package org.synetra.squad.perturbations.bl;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.belnelor.dynamicalsystem.Simulator;
import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.NodeValueState;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.guiutils.IGUIXMLMappable;
import org.synetra.squad.guiutils.PropertiesMap;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 * The class contains based on it a state of the network (i.e. all the nodes are active or not)
 * Then it adds actions to the states of the nodes. It could be a single impulse/pulse, constant perturbation
 * or a time range of perturbation. Each perturbator is associated with a protocol.
 * 
 * 
 *
 */
public class Perturbator implements IGUIXMLMappable,Serializable {

	private static final long serialVersionUID = 1L;
	private static final Logger log=Logger.getLogger(Perturbator.class);
	
	private NetworkState initialState;
	private Map<String,PropertiesMap> properties=new TreeMap<String,PropertiesMap>();
	private ArrayList<AbstractGraphAction> actionNodes=new ArrayList<AbstractGraphAction>();
	
	
	/**
	 * Builds a perturbation with two single pulses, on C at time 10 and on B at time 20, runs it
	 * over a sample model file and prints the results.
	 */
	public static void main(String[] s)
	{
			Perturbator pert=new Perturbator(new NetworkState("SS1",NodeValueState.createAllInactiveStates(1),new String[]{"A"}),"testPert");
			GraphActionTimePulse gt = new GraphActionTimePulse("C", "state", 10.0, 0.5);
			GraphActionTimePulse gt2 = new GraphActionTimePulse("B", "state", 20.0, 0.5);
			pert.addActionNode(gt);
			pert.addActionNode(gt2);
			try {
				GraphContainer gr = new GraphContainer("samples/2statesMML.mml");
				new Simulator(gr);
				ODESystemSolver ode=new ODESystemSolver(gr, pert);
				ode.run();
				ode.setStopAtSteadyState(false);
				System.out.println(ode.getResultsAsString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	/**
	 * Only the initial state's id is stored as a property. A null state or id throws here. At this
	 * point the action list is empty, so this initialize call has nothing to reset.
	 */
	public Perturbator(NetworkState initialstate,String perturbationId)
	{
		this.initialState=initialstate;
		this.getPropertyMaps().put("id", new PropertiesMap("id", perturbationId, perturbationId.getClass()));
		this.getPropertyMaps().put("initialstate", new PropertiesMap("initialstate", initialstate.getId(), initialstate.getId().getClass()));
		this.initialize();
	}
	
	/**
	 * Clears each action's trigger state; a pulse that fired in an earlier run stays silent until
	 * this runs.
	 */
	public void initialize()
	{
		for (AbstractGraphAction act:this.actionNodes)
		{
			act.initialize();
		}
	}

	@Override
	public Map<String, PropertiesMap> getPropertyMaps() {
		return properties;
	}
	
	@Override
	public String getNodeType() {
		return "perturbation";
	}

	@Override
	public String getNodeTypeReadable() {
		return "Perturbation";
	}

	public void addActionNode(AbstractGraphAction action)
	{
		actionNodes.add(action);
	}
	
	

	public NetworkState getInitialState() {
		return initialState;
	}
	
	/**
	 * Read from the stored property rather than from the initialState object; the two match
	 * because the constructor sets both.
	 */
	public String getInitialStateID() {
		return this.properties.get("initialstate").value.toString();
	}
	
	public ArrayList<AbstractGraphAction> getActionNodes() {
		return actionNodes;
	}

	/**
	 * Replaces the list object itself, so the caller's list becomes this perturbation's list.
	 */
	public void setActionNodes(ArrayList<AbstractGraphAction> actionNodes) {
		this.actionNodes = actionNodes;
	}

	

	public void performPerturbation(List<AbstractGraphNode> nodes,Double time)
	{
		
			// Actions run in the order they were added. One whose node is missing throws, and
			// the remaining actions for this time step still run.
			for (AbstractGraphAction act:actionNodes)
			{
				try {
					act.perturbState(nodes, time);
				} catch (NoSuchFieldException e) {
					log.error("perturbation failed: "+this.toString());
					e.printStackTrace();
				}
			}
		
	}
	
	
	public String getId()
	{
		return properties.get("id").value.toString();
	}
	
	//IO methods
			
	@Override
	/**
	 * Conform to the GUI and xml mechanism
	 */
	public Element getXmlElement() {
		
		
		Element el=new Element(this.getNodeType());
		for (PropertiesMap prt: this.getPropertyMaps().values())
		{			
			el.getAttributes().add(new Attribute(prt.propertyName, prt.value.toString()));
		}
		
		for (AbstractGraphAction act:actionNodes)
		{
			// Each child is built here from the action's property map, with the same attribute
			// logic as the action's own getXmlElement.
			Element child=new Element(act.getNodeType());		
			for (PropertiesMap prtChild: act.getPropertyMaps().values())
			{			
				child.getAttributes().add(new Attribute(prtChild.propertyName, prtChild.value.toString()));
			}
			el.getChildren().add(child);
		}
		
		return el;
		
	}





	@Override
	public void addChildMappableObject(Object child) {
		// Only objects whose direct superclass is AbstractGraphAction are added, such as the three
		// time actions. Anything else, including a subclass of those, is ignored without notice.
		if (child.getClass().getGenericSuperclass().equals(AbstractGraphAction.class))
		{
			this.actionNodes.add((AbstractGraphAction)child);
		}
		
	}

		
}
