/*
 * Base type for graph nodes that pairs abstract accessors for node data (name, state, decay, gain,
 * their initial values, visibility and position) with methods that forward to a wrapped JUNG
 * Vertex. Subclasses put that Vertex in the delegate field. Every concrete forwarding method here
 * reads it, so it must be set before any of them is called. The nested NodeSorter orders nodes by
 * name for sorted listings.
 */
package org.synetra.squad.bl;

import edu.uci.ics.jung.graph.ArchetypeEdge;
import edu.uci.ics.jung.graph.ArchetypeGraph;
import edu.uci.ics.jung.graph.ArchetypeVertex;
import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.utils.UserData;
import edu.uci.ics.jung.utils.UserDataContainer;
import edu.uci.ics.jung.visualization.Coordinates;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

/**
 * Node wrapper for node data (state, visibility etc.). It wraps/delegates to Jung Vertex interface to have common basic access.
 * Plus, this class defines the minimum info that a node should give, in case you want to define
 * something different but with the same basic meaning.
 *
 */
public abstract class AbstractGraphNode {	
	
	//all default methods should use this. 
	Vertex delegate;

		
	//Abstract methods - implemented by the concrete node classes
  public abstract void setVisible(boolean displayNode);
  public abstract boolean isVisible();
  public abstract void setName(String nodeName);
  public abstract String getName();
  public abstract void setDecay(Double decayValue);
  public abstract Double getDecay();
  /**
   * When resetCurrentState is true, the current decay is also set to the new initial value;
   * setInitialGain and setInitialState use the same flag for gain and state.
   */
  public abstract void setInitialDecay(Double inDecay, boolean resetCurrentState);
  public abstract Double getInitialDecay();
  public abstract Double getInitialGain();
  public abstract void setInitialGain(Double inGain, boolean resetCurrentState);
  public abstract void setInitialState(Double stateValue, boolean resetCurrentState);
  public abstract Double getInitialState();
  /**
   * Copies the stored initial values back into the current ones, undoing changes made during a
   * run.
   */
  public abstract void setToInitialState();
  public abstract Double getGain();
  public abstract void setGain(Double gain);
  
  public abstract Coordinates getNodePosition();
  
	/**
	 * @uml.property  name="delegate"
	 * @uml.associationEnd  
	 */
	protected Vertex getDelegate() {
		return delegate;
	}

  
  /**
   * In GraphNode this returns the same object held in the delegate field, giving public access to
   * what getDelegate exposes only to subclasses.
   */
  public abstract Vertex getVertex();

	/**
	 * @uml.property  name="delegate"
	 * @uml.associationEnd  
	 */
	protected void setDelegate(Vertex delegate) {
		// Replaces the wrapped vertex; every forwarding method called afterwards reads and writes
		// the new vertex's data.
		this.delegate = delegate;
	}
	

	public abstract Object clone() throws CloneNotSupportedException;
	public abstract void setState(Double nodeState);
	public abstract Double getState();
		
		
	/* All default methods (delegate to the vertex)*/
	
	public void addUserDatum(Object key, Object datum) {
		// Always uses the UserData.SHARED copy action, so a copy of the vertex shares the datum
		// object instead of getting its own; setUserDatum lets the caller choose instead.
		delegate.addUserDatum(key,datum,UserData.SHARED);
	}
	
	public boolean containsUserDatumKey(Object key) {
		return delegate.containsUserDatumKey(key);
	}
	
	public ArchetypeVertex copy(ArchetypeGraph graph) {
		return delegate.copy(graph);
	}
	
	public int degree() {
		return delegate.degree();
	}
	
	public ArchetypeEdge findEdge(ArchetypeVertex v) {
		return delegate.findEdge(v);
	}
	
	/**
	 * Overload for directed Vertex arguments that returns the Edge type instead of ArchetypeEdge.
	 */
	public Edge findEdge(Vertex v) {
		return delegate.findEdge(v);
	}
	
	public Set findEdgeSet(ArchetypeVertex v) {
		return delegate.findEdgeSet(v);
	}
	
	public Set findEdgeSet(Vertex v) {
		return delegate.findEdgeSet(v);
	}
	
	public ArchetypeVertex getEqualVertex(ArchetypeGraph graph) {
		return delegate.getEqualVertex(graph);
	}
	
	
	public ArchetypeGraph getGraph() {
		return delegate.getGraph();
	}
	
	public Set getIncidentEdges() {
		return delegate.getIncidentEdges();
	}
	
	public Set getIncidentElements() {
		return delegate.getIncidentElements();
	}
	
	public Set getInEdges() {
		return delegate.getInEdges();
	}
	
	public Set getNeighbors() {
		return delegate.getNeighbors();
	}
	
	public Set getOutEdges() {
		return delegate.getOutEdges();
	}
	
	public Set getPredecessors() {
		return delegate.getPredecessors();
	}
	
	public Set getSuccessors() {
		return delegate.getSuccessors();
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
	
	public int inDegree() {
		return delegate.inDegree();
	}
	
	public boolean isDest(Edge e) {
		return delegate.isDest(e);
	}
	
	public boolean isIncident(ArchetypeEdge e) {
		return delegate.isIncident(e);
	}
	
	public boolean isNeighborOf(ArchetypeVertex v) {
		return delegate.isNeighborOf(v);
	}
	
	public boolean isPredecessorOf(Vertex v) {
		return delegate.isPredecessorOf(v);
	}
	
	public boolean isSource(Edge e) {
		return delegate.isSource(e);
	}
	
	public boolean isSuccessorOf(Vertex v) {
		return delegate.isSuccessorOf(v);
	}
	
	public int numNeighbors() {
		return delegate.numNeighbors();
	}
	
	public int numPredecessors() {
		return delegate.numPredecessors();
	}
	
	public int numSuccessors() {
		return delegate.numSuccessors();
	}
	
	public int outDegree() {
		return delegate.outDegree();
	}
	
	public Object removeUserDatum(Object key) {
		return delegate.removeUserDatum(key);
	}

	/**
	 * Replaces any existing value under the key. GraphNode routes all its field writes through
	 * this method with UserData.SHARED.
	 */
	public void setUserDatum(Object key, Object datum, UserDataContainer.CopyAction copyAction) {
		delegate.setUserDatum(key,datum,copyAction);
	}
	
    /* Comparators */
    public static class NodeSorter implements Comparator  {
        /**
         * Compares names with String.compareTo, which is case-sensitive, so "B" sorts before "a".
         */
        public int compare(Object left, Object right) {
            return ((AbstractGraphNode)left).getName().compareTo(
            		 ((AbstractGraphNode)right).getName() );
        }
    }

    
   
}
