/*
 * Holds one ODE solver per perturbation of a protocol. Each solver runs over its own clone of the
 * original graph container. Most methods pass the same call to every solver in list order.
 * getResults maps each solver's output back to its perturbation id by list position, which relies
 * on initialize adding solvers in perturbation order.
 */
package org.synetra.squad.perturbations.bl;

import com.tlabs.dcolt.DynamicDoubleMatrix2D;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.IObserver;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.GraphContainer;

/**
 * This class holds one simulator - an ODE system - for each of the perturbations
 * described in a protocol
 * 
 *
 */
public class ODESytemSolverPoolPerturbation extends ArrayList<ODESystemSolver> {

	private static final long serialVersionUID = 1L;
	
	
	private Protocol prot;
	private GraphContainer originalGrCont;
	
	public ODESytemSolverPoolPerturbation(GraphContainer gr,Protocol prot) throws IOException
	{
		
		this.originalGrCont=gr;
		this.prot=prot;
		
		this.initialize();
		
	}
	
	public void initialize() throws IOException
	{
		try {
			for (Perturbator pert:prot.getPerturbations())
			{
				// Resets the perturbation's actions, so single pulses can fire again in this run.
				pert.initialize();
				// A clone per solver keeps the runs from writing into one shared graph. If cloning
				// fails, the loop stops and the pool keeps only the solvers built so far.
				GraphContainer grNew = (GraphContainer)originalGrCont.clone();
				ODESystemSolver OdeSim=new ODESystemSolver(grNew, pert);
				this.add(OdeSim);
				OdeSim.initialize();
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		
		
	}
	
	public void runSimulation(boolean stopAtSteadyState,Integer maxTime,Integer timeSlices)
	{
		for (ODESystemSolver sim:this)
		{
			// When stopping at steady state, maxTime and timeSlices are ignored and each solver
			// keeps its earlier time settings.
			if (stopAtSteadyState)
			{
				sim.setStopAtSteadyState(true);
			}
			else
			{
				sim.setStopAtSteadyState(false);
				sim.setTimeMax(maxTime);
				sim.setSlicesPerUnit(timeSlices);
			}
			sim.runSync();
		}
			
	}

	public void startStepSimulation(int initialSpeed)
	{
		for (ODESystemSolver sim:this)
		{
			sim.setStepDelay(initialSpeed);
			sim.start();
		}
	
	}
	
	public void stopStepSimulation()
	{
		for (ODESystemSolver sim:this)
		{
			sim.stop();
		}	
	}
	/**
	 * Rebuilds the pool from the original container and the protocol's current perturbations.
	 * Observers registered on the old solvers are not registered again here.
	 */
	public void reset()
	{
		for (ODESystemSolver sim:this)
		{
			sim.removeObserver(null);
		}
		// The old solvers are dropped, so the pool again holds one solver per perturbation.
		this.clear();
		try {
			this.initialize();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void registerObserver(IObserver observer)
	{
		for (ODESystemSolver sim:this)
		{
			sim.registerObserver(observer);
		}
		
	}
	public void removeObserver(IObserver observer)
	{
		for (ODESystemSolver sim:this)
		{
			sim.removeObserver(observer);
		}
		
	}

	
	public void updateDelayTime(int value)
	{
		for (ODESystemSolver sim:this)
		{
			sim.setStepDelay(value);
		}
		
	}
	
	public Map<String, DynamicDoubleMatrix2D> getResults()
	{
		Map<String,DynamicDoubleMatrix2D> res=new HashMap<String, DynamicDoubleMatrix2D>();
		for (int p=0;p<prot.getPerturbations().size();p++)
		{
			// Solver p is paired with perturbation p. If two perturbations share an id, the later
			// result replaces the earlier one.
			res.put(prot.getPerturbations().get(p).getId(), this.get(p).getResults());
		}
		
		return res;
	}
	public void displayNodes(String nodeName,boolean display) 	
	{
		// The index comes from the first solver and is reused for every solver. An empty pool
		// throws IndexOutOfBoundsException.
		int nodeIndex=GraphContainer.getNodeIndexByName(this.get(0).getNodes(), nodeName);
		for (ODESystemSolver od:this)
		{
			od.getNodes().get(nodeIndex).setVisible(display);
		}
		
		
	}
	
	public void dispose()
	{
		for (ODESystemSolver ds:this)
		{
			ds.dispose();
		}
		
	}

	
}
