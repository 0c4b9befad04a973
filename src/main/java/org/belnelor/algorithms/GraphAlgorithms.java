package org.belnelor.algorithms;

import edu.uci.ics.jung.graph.DirectedEdge;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.impl.DirectedSparseGraph;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.belnelor.dynamicalsystem.Digraph;
import org.synetra.squad.dl.GraphContainer;

/**
 * Static helpers on JUNG graphs whose vertices carry their name in the "id" datum.
 */
public class GraphAlgorithms {

	/**
	 * Returns the "id" datum of each vertex, in the order of the given vector.
	 */
	public static Vector getNamesOfVertices(Vector vertices, Graph g) {
		Vector names = new Vector();
		for (int i = 0; i < vertices.size(); i++) {
			names.add(((Vertex) vertices.get(i)).getUserDatum("id"));
		}
		return names;
	}

	/**
	 * Returns the vertex whose "id" datum equals the name, or null when there is none.
	 */
	public static Vertex getNodeByName(Graph g, String name) {
		return GraphContainer.getVertexByName(name, g);
	}

	/**
	 * Whether a directed edge goes from one vertex to the other.
	 */
	public static boolean edgeExists(Graph g, Vertex from, Vertex to) {
		return from.findEdge(to) != null;
	}

	/**
	 * Returns the names of all vertices, sorted.
	 */
	public static Vector getSortedNodeNames(Graph g) {
		Vector names = getNamesOfVertices(new Vector(g.getVertices()), g);
		Collections.sort(names);
		return names;
	}

	/**
	 * Returns every simple feedback loop once, each as the vector of its node names in loop order.
	 * The search is the one of Digraph: its connectivity is filled from the signed edges ("+" for
	 * "positive", "-" for any other sign).
	 */
	public static Vector getAllCyclesByName(DirectedSparseGraph g) {
		Digraph digraph = new Digraph();
		HashMap connectivity = digraph.getConnectivity();
		for (Iterator it = g.getEdges().iterator(); it.hasNext();) {
			DirectedEdge edge = (DirectedEdge) it.next();
			String source = edge.getSource().getUserDatum("id").toString();
			String target = edge.getDest().getUserDatum("id").toString();
			String sign = "positive".equals(edge.getUserDatum("sign")) ? "+" : "-";
			HashMap outputs = (HashMap) connectivity.get(source);
			if (outputs == null) {
				outputs = new HashMap();
				connectivity.put(source, outputs);
			}
			outputs.put(target, sign);
		}
		digraph.addEndNodes(new HashSet(getNamesOfVertices(new Vector(g.getVertices()), g)));
		return digraph.getAllCycles();
	}
}
