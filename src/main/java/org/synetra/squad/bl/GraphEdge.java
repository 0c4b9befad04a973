/*
 * Wraps a JUNG Edge and keeps the edge's data as user data on that Edge: weight, active flag,
 * gain, sign, source and target names, and an optional id. Any wrapper holding the same Edge
 * therefore sees the same values. Both constructors run initializeEdge to add defaults for weight,
 * active and gain. The node-based constructor also creates a DirectedSparseEdge between the nodes'
 * vertices and records their names. Only initialWeight lives in the wrapper itself; the remaining
 * methods forward to the wrapped Edge.
 */
package org.synetra.squad.bl;

import edu.uci.ics.jung.graph.ArchetypeEdge;
import edu.uci.ics.jung.graph.ArchetypeGraph;
import edu.uci.ics.jung.graph.ArchetypeVertex;
import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.impl.DirectedSparseEdge;
import edu.uci.ics.jung.utils.Pair;
import edu.uci.ics.jung.utils.UserData;
import edu.uci.ics.jung.utils.UserDataContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * Edge wrapper for edge data (weight, sign, activity etc.).
 * Stores and obtains data related to an edge and JUNG.
 * use this class instead of using directly Edge class. 
 *
 */
public class GraphEdge implements IEdge, Cloneable  {

	/**
	 * @uml.property  name="initialWeight"
	 */
	Double initialWeight = 1.0;
	/**
	 * @uml.property  name="delegate"
	 * @uml.associationEnd  
	 */
	Edge delegate;
	
	/**
	 * Keeps whatever values the edge already carries; initialWeight stays at 1.0 whatever weight
	 * the edge holds.
	 */
	public GraphEdge(Edge edg) {
		delegate = edg;
		initializeEdge();
	}
	
	/**
	 * The endpoints come from each node's getVertex, and the source and target names from getName.
	 */
	public GraphEdge(AbstractGraphNode src, AbstractGraphNode tar, String sign, Double weight) {
		delegate = new DirectedSparseEdge(src.getVertex(),tar.getVertex());
		initializeEdge();
		setSource(src.getName());
		setTarget(tar.getName());
		setSign(sign);
		setWeight(weight);
		// Read back through getWeight, so initialWeight holds the parsed stored value, equal to
		// the weight argument.
		initialWeight = getWeight();
	}
	

	public Double getInitialWeight() {
		return initialWeight;
	}
	
	/**
	 * With resetCurrentState false, only the reference value changes and the current weight keeps
	 * its value.
	 */
	public void setInitialWeight(Double inWei, boolean resetCurrentState) {
		initialWeight = inWei;
		if (resetCurrentState) {
			setWeight(inWei);
		}
	}
	
	/**
	 * Adds each datum only where none exists, so values loaded with the edge survive. The gain
	 * default is stored as the Integer 10, which getGain turns into 10.0 by parsing its text.
	 */
	private void initializeEdge() {
		if (delegate.getUserDatum("weight") == null) {
			delegate.addUserDatum("weight", 1.0, UserData.SHARED);
		}
		if (delegate.getUserDatum("active") == null) {
			delegate.addUserDatum("active", true, UserData.SHARED);
		}
		if (delegate.getUserDatum("gain") == null) {
			delegate.addUserDatum("gain", 10, UserData.SHARED);
		}
	}
	
	/**
	 * Wraps every edge of the graph in a new GraphEdge, in the iteration order of the graph's edge
	 * set. The wrappers are new on each call but share the underlying edges' data.
	 */
	public static ArrayList<IEdge> getIedgesFromGraph(Graph theGraph) {
			ArrayList<IEdge> edgeList = new ArrayList<IEdge>();
			for (Iterator itr = theGraph.getEdges().iterator(); itr.hasNext(); ) {								
				edgeList.add(new GraphEdge((Edge) itr.next()));
			}
			return edgeList;		
	}
	
	public boolean getActive() {
		// Parses the datum's string form with Boolean.parseBoolean, so a stored Boolean or the
		// text "true" gives true and any other text gives false.
		return (Boolean.parseBoolean(delegate.getUserDatum("active").toString()));
	}
	
	public Double getWeight() {
		// Parsing the string form accepts a Double, an Integer or numeric text; a missing datum
		// yields 1.0, matching the default.
		Object myWg = delegate.getUserDatum("weight");
		if (myWg != null) {
			return Double.parseDouble(myWg.toString());
		} else {
			return 1.0;
		}
	}
	
	public Double getGain() {
		// Same parsing as getWeight; a missing datum yields 10.0.
		Object myGain = delegate.getUserDatum("gain");
		if (myGain != null) {
			return Double.parseDouble(myGain.toString());
		} else {
			return 10.0;
		}
	}

	public void setGain(double gain) {
		// Stores a Double, replacing the Integer default put in by initializeEdge.
		delegate.setUserDatum("gain", gain, UserData.SHARED);
	}
	
	public void setActive(boolean isActive) {
		delegate.setUserDatum("active", isActive, UserData.SHARED);			
	}
	
	public void setWeight(Double wg) {
		delegate.setUserDatum("weight", wg, UserData.SHARED);			
	}
	
	
	/**
	 * An id datum wins when present. Otherwise the name is built from the endpoints: source A,
	 * target B and sign "positive" give "A -> B", and any other sign gives "A -| B".
	 */
	public String getName() {
		if (delegate.getUserDatum("id") != null) {
			return delegate.getUserDatum("id").toString();
		} else {
			String signSymbol = (getSign().equals("positive"))?" -> ":" -| ";
			return getSource() + signSymbol + getTarget();
		}
	}
	
	public String getSign() {
		return (delegate.getUserDatum("sign").toString());
	}

	public void setSign(String edgeSign) {
		
		delegate.setUserDatum("sign",edgeSign, UserData.SHARED);
	}
	
	public String getSource() {
		return (delegate.getUserDatum("source").toString());
	}
	
	public String getTarget() {
		return (delegate.getUserDatum("target").toString());
	}

	public void setSource(String nodeName) {
		delegate.setUserDatum("source", nodeName, UserData.SHARED);		
	}
	
	public void setTarget(String nodeName) {
		delegate.setUserDatum("target", nodeName, UserData.SHARED);
	}
	
	/**
	 * Same layout as the built name but with other symbols: "A -- B" for a positive sign and "A -|
	 * B" otherwise, whether or not an id is set.
	 */
	public String getDescription() {
		String mySign;
		if (getSign().equals("positive")) {
			mySign = "--";
		} else {
			mySign = "-|";
		}
		return (getSource() + " " + mySign + " " + getTarget());
	}

	/* tools for handling the contained object - all edge methods should use this */
	/**
	 * @uml.property  name="delegate"
	 */
	public Edge getEdge() {
		return delegate;
	}

	/**
	 * @uml.property  name="delegate"
	 */
	public void setEdge(Edge edg) {
		this.delegate = edg;
	}
	
	/**
	 * super.clone copies the fields, including initialWeight, and then the copy is given
	 * delegate.clone() in place of the shared Edge reference.
	 */
	public Object clone() throws CloneNotSupportedException {
		GraphEdge newEdge = (GraphEdge) super.clone();
		newEdge.setEdge((Edge) delegate.clone());
		return newEdge;
	}
	
	
	/* All default methods (delegate to the edge)*/
	
	public void addUserDatum(Object key, Object datum, UserDataContainer.CopyAction copyAction) {
		// Here the caller chooses the copy action, unlike GraphEdge's own setters, which always
		// use UserData.SHARED.
		delegate.addUserDatum(key,datum,copyAction);
	}
	
	public boolean containsUserDatumKey(Object key) {
		return delegate.containsUserDatumKey(key);
	}
	
	public ArchetypeEdge copy(ArchetypeGraph graph) {
		return delegate.copy(graph);
	}
	
	public Pair getEndpoints() {
		return delegate.getEndpoints();
	}
	
	public ArchetypeEdge getEqualEdge(ArchetypeGraph graph) {
		return delegate.getEqualEdge(graph);
	}
	
	@Deprecated
	public ArchetypeEdge getEquivalentEdge(ArchetypeGraph graph) {
		return delegate.getEquivalentEdge(graph);
	}
	
	public ArchetypeGraph getGraph() {
		return delegate.getGraph();
	}
	
	public Set getIncidentElements() {
		return delegate.getIncidentElements();
	}
	
	public Set getIncidentVertices() {
		return delegate.getIncidentVertices();
	}
	
	public Vertex getOpposite(Vertex v) {
		return delegate.getOpposite(v);
	}
		
	public Object getUserDatum(Object key) {
		return delegate.getUserDatum(key);
	}
		
	public UserDataContainer.CopyAction getUserDatumCopyAction(Object key) {
		return delegate.getUserDatumCopyAction(key);
	}
		
	public Iterator getUserDatumKeyIterator() {
		return delegate.getUserDatumKeyIterator();
	}
		
	public void importUserData(UserDataContainer c) { 
		delegate.importUserData(c); 
	}
	
	public boolean isIncident(ArchetypeVertex v) {
		return delegate.isIncident(v); 
	}
	
	public int numVertices() {
		return delegate.numVertices(); 
	}
	
	public Object removeUserDatum(Object key) {
		return delegate.removeUserDatum(key); 
	}

	public void setUserDatum(Object key, Object datum, UserDataContainer.CopyAction copyAction) {
		delegate.setUserDatum(key,datum,copyAction);
	}
	

	
}
