/*
 * Converts each discrete network state into continuous values by running an ODE solver on the
 * graph until it stops, with steady-state stopping enabled. The constructor keeps the graph
 * container, its vertex count and its sorted node names. getContinuousStateFromDiscrete loads each
 * state into the container's shared nodes, runs a fresh solver, then copies each node's resulting
 * state back into that NetworkState.
 */
package org.belnelor.dynamicalsystem;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.belnelor.algorithms.GraphAlgorithms;
import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.GraphContainer;

public class ContinuousSystem extends Digraph {
    

    private final Vector nodeNames;  
    private final int networkSize;
    private GraphContainer grCont;

    
    public ContinuousSystem(GraphContainer graph){
        this.grCont = graph;        
        this.networkSize = grCont.getGraph().numVertices();        
        this.nodeNames = GraphAlgorithms.getSortedNodeNames(grCont.getGraph());
    }    
 
    
    public List<NetworkState> getContinuousStateFromDiscrete(List<NetworkState> listOfStates){  
        for (NetworkState nt : listOfStates) {
            // The nodes are shared across iterations, so each state overwrites the previous run's
            // node values before its solver starts.
            nt.fillNodesWithState(grCont.getNodes(),false);
            ODESystemSolver solver = new ODESystemSolver(grCont);
            solver.setStopAtSteadyState(true);
            solver.initialize();            
            solver.runSync();
            System.out.println(nt.getId());
            for (Iterator<AbstractGraphNode> it = grCont.getNodes().iterator(); it.hasNext();) {
                AbstractGraphNode modifiedNode = it.next();
                nt.setContinuousValue(modifiedNode.getName(), modifiedNode.getState());
            }            
            solver.dispose();            
        }        
        // The same list is returned, with its states modified in place; an empty list runs no
        // solver.
        return listOfStates;
    }
    
    
}
