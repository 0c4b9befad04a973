/*
 * A concrete node that keeps its data as user data on the wrapped Vertex: id, state, decay, gain,
 * visibility, optional posx/posy, and initial values for state, gain and decay. Both constructors
 * run initializeNode, which fills only missing data; the name-based constructor then sets the name
 * and the initial decay and gain. setToInitialState copies the three initial values recorded by
 * the setInitial methods back into the current values. Static helpers build name-sorted node lists
 * and sorted name lists from a graph.
 */
package org.synetra.squad.bl;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.impl.DirectedSparseVertex;
import edu.uci.ics.jung.utils.UserData;
import edu.uci.ics.jung.visualization.Coordinates;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Default node implementation. It keeps the node data (state, decay, gain, visibility etc.)
 * in the user data of the wrapped Jung Vertex.
 *
 */
public class GraphNode extends AbstractGraphNode implements Cloneable, Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	boolean display = true;
	
	/**
	 * Wraps an existing vertex; any values it already carries are kept.
	 */
	public GraphNode(Vertex node) {
		delegate = node;
		initializeNode();
	}
	

	/**
	 * Decay and gain become both initial and current values because the reset flag is true; state
	 * and initial state keep their 0.0 defaults.
	 */
	public GraphNode(String name, Double decay, Double gain) {
		delegate = new DirectedSparseVertex();
		initializeNode();
		setName(name);
		setInitialDecay(decay,true);
		setInitialGain(gain,true);
	}
	


	/**
	 * Current values are filled before initial ones, so each initial value defaults to the current
	 * value. A fresh vertex gets initialstate 0.0, initialgain 10.0 and initialdecay 1.0; a vertex
	 * loaded with gain 5 gets initialgain 5.0.
	 */
	private void initializeNode() {
		if (delegate.getUserDatum("decay") == null) {
			delegate.addUserDatum("decay", 1.0, UserData.SHARED);
		}
		if (delegate.getUserDatum("state") == null) {
			delegate.addUserDatum("state", 0.0, UserData.SHARED);
		}
		if (delegate.getUserDatum("visible") == null) {
			delegate.addUserDatum("visible", true, UserData.SHARED);
		}
		if (delegate.getUserDatum("gain") == null) {
			delegate.addUserDatum("gain", 10.0, UserData.SHARED);
		}
		if (delegate.getUserDatum("initialstate") == null) {
			delegate.addUserDatum("initialstate", this.getState(), UserData.SHARED);
		}
		if (delegate.getUserDatum("initialgain") == null) {
			delegate.addUserDatum("initialgain", this.getGain(), UserData.SHARED);
		}
		if (delegate.getUserDatum("initialdecay") == null) {
			delegate.addUserDatum("initialdecay", this.getDecay(), UserData.SHARED);
		}
	}

	/**
	 * Wrapping each vertex in a new GraphNode also adds default data to any vertex that lacks it;
	 * the list is then sorted by name with NodeSorter.
	 */
	public static ArrayList<AbstractGraphNode> getNodesFromGraph(Graph graph) {
		ArrayList<AbstractGraphNode> nodeList = new ArrayList<AbstractGraphNode>();
		for (Object vrt: graph.getVertices()) {								
			nodeList.add(new GraphNode((Vertex) vrt));
		}
		Collections.sort(nodeList,new NodeSorter());
		return nodeList;		
	}
	
	/**
	 * Sorted in natural String order, whatever the order of the input list.
	 */
	public static ArrayList<String> getAllNodeNames(List<AbstractGraphNode> nodes) {
		ArrayList<String> names = new ArrayList<String>();
		for (AbstractGraphNode nd: nodes) {
			names.add(nd.getName());
		}
		Collections.sort(names);
		return names;		
	}
	
	public void setToInitialState() {
		this.setState(getInitialState());
		this.setDecay(getInitialDecay());
		this.setGain(getInitialGain());
	}

	public Coordinates getNodePosition() {
		Object x = delegate.getUserDatum("posx");
		Object y = delegate.getUserDatum("posy");
		
		// Both coordinates must be present; otherwise null is returned, so callers must check for
		// it.
		if (x != null && y != null) {
			return new Coordinates(Double.parseDouble(x.toString()), Double.parseDouble(y.toString()));
		} else {
			return null;
		}
		
	}

	public String getName() {
		return delegate.getUserDatum("id").toString();
	}
	
	public Double getGain() {
		// An empty string is treated like a missing datum and gives 10.0; getDecay does the same
		// with 1.0.
		if (delegate.getUserDatum("gain") != null && !"".equals(delegate.getUserDatum("gain"))) {
			return Double.parseDouble(delegate.getUserDatum("gain").toString());
		} else {
			return 10.0;
		}
	}

	public void setGain(Double gn) {
		delegate.setUserDatum("gain", gn, UserData.SHARED);
	}
	
	public void setName(String nodeName) {
		delegate.setUserDatum("id", nodeName, UserData.SHARED);		
	}
	
	public Double getDecay() {
		if (delegate.getUserDatum("decay") !=  null && !"".equals(delegate.getUserDatum("decay"))) {
			return Double.parseDouble(delegate.getUserDatum("decay").toString());
		} else {
			return 1.0;
		}
	}
	
	public void setDecay(Double decayValue) {
		delegate.setUserDatum("decay", decayValue, UserData.SHARED);
	}

	public boolean isVisible() {
		// A missing visible datum counts as visible.
		if (getUserDatum("visible") != null) {
			return Boolean.parseBoolean(getUserDatum("visible").toString());
		} else {
			return true;
		}
	}


	public void setVisible(boolean displayNode) {
		setUserDatum("visible", displayNode, UserData.SHARED);
		
	}
	
	
	public Double getState() {
		// Has no default; parses the string form of the stored state.
		return Double.parseDouble(getUserDatum("state").toString());
	}
	
	public void setState(Double nodeState) {
		setUserDatum("state", nodeState, UserData.SHARED);		
	}
	
    public void setInitialState(Double inState, boolean resetCurrentState) {
		setUserDatum("initialstate", inState, UserData.SHARED);		
		if (resetCurrentState) {
			setState(inState);
		}
    }

    public void setInitialGain(Double inGain, boolean resetCurrentState) {
		setUserDatum("initialgain", inGain, UserData.SHARED);		
		if (resetCurrentState) {
			setGain(inGain);
		}
    }

    public void setInitialDecay(Double inDecay, boolean resetCurrentState) {
		setUserDatum("initialdecay", inDecay, UserData.SHARED);		
		if (resetCurrentState) {
			setDecay(inDecay);
		}
    }
	
	/**
	 * @uml.property  name="delegate"
	 */
	public Vertex getVertex () {
		return delegate;
	}

	/**
	 * @uml.property  name="delegate"
	 */
	public void setVertex(Vertex vx) {
		this.delegate = vx;
	}
	
	public Object clone() throws CloneNotSupportedException {
		// Builds a new GraphNode around a clone of the vertex rather than using super.clone, so
		// initializeNode runs on the cloned vertex.
		return new GraphNode((Vertex) delegate.clone()); 
	}
	

	public String toString() {
		return getName();
	}


	public Double getInitialDecay() {
		// Returns the stored object cast to Double, without the text parsing or defaults that
		// getDecay uses; the other initial getters work the same way.
		return (Double) getUserDatum("initialdecay");

	}
	

    public Double getInitialGain() {
    	return (Double) getUserDatum("initialgain");
    }

    public Double getInitialState() {
    	return (Double) getUserDatum("initialstate");
    }
}
