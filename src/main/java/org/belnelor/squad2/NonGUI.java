/*
 * Loads a graph file into a GraphContainer, then either prints the Simulator's text or returns the
 * graph's cycles by name. Each call builds its own container, and an IOException is reported by
 * printing the stack trace.
 */
package org.belnelor.squad2;

import edu.uci.ics.jung.graph.impl.DirectedSparseGraph;

import java.io.IOException;
import java.util.Vector;

import org.belnelor.algorithms.GraphAlgorithms;
import org.belnelor.dynamicalsystem.Simulator;
import org.synetra.squad.dl.GraphContainer;

/**
 * Command line operations that run without the GUI.
 *
 */
public class NonGUI {

	public void loadFileAndRun(String fileName) {
		try {
			GraphContainer gr = new GraphContainer(fileName);
			Simulator theSimulator = new Simulator(gr);
			System.out.println(theSimulator.getTextForSimulation());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when the file cannot be read, so callers receive null instead of a Vector. The
	 * cast requires the container's graph to be a DirectedSparseGraph.
	 */
	public Vector findAllFeedbackLoops(String fileName) {
		try {
			GraphContainer grCont = new GraphContainer(fileName);
			DirectedSparseGraph theGraph = (DirectedSparseGraph) grCont.getGraph();
			
			return GraphAlgorithms.getAllCyclesByName(theGraph);
						
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
}
