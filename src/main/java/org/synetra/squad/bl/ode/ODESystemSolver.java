package org.synetra.squad.bl.ode;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;
import com.tlabs.dcolt.DynamicDoubleFactory2D;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.IEdge;
import org.synetra.squad.bl.IObservable;
import org.synetra.squad.bl.IObserver;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.perturbations.bl.Perturbator;

/**
 * Turns the signed network of a GraphContainer into a system of ODEs and integrates it with a
 * fourth-order Runge-Kutta method. For node n with state x, decay g and gain h:
 * 
 * dx/dt = (-e^(0.5h) + e^(-h(w-0.5))) / ((1 - e^(0.5h)) (1 + e^(-h(w-0.5)))) - g x
 * 
 * where w = act (1 - inh), act = (1+Sa)/Sa * S(a x)/(1 + S(a x)) over the active "positive"
 * inputs with weights a, and inh is the same over the other active inputs. A node with only
 * activators uses w = act, one with only inhibitors w = 1 - inh, and a node with no active
 * input keeps its value.
 * 
 * States, decays and gains are read from the nodes at every internal step and the new states
 * are written back with setState, so perturbations and observers see the same values.
 */
public class ODESystemSolver implements IObservable {

	/** Largest internal Runge-Kutta step, in time units. */
	private static final double MAX_STEP = 0.01;
	/** Every |dx/dt| below this counts as a steady state. */
	private static final double STEADY_STATE_LIMIT = 1e-4;

	private Perturbator pert;
	private ArrayList<AbstractGraphNode> nodes;
	/** For each node (getNodes() order), its incoming edges and the index of each edge's source. */
	private List<List<IEdge>> inputs = new ArrayList<List<IEdge>>();
	private List<int[]> inputSources = new ArrayList<int[]>();
	/** Decay and gain of each node, read from the nodes before each step. */
	private double[] decay;
	private double[] gain;

	private Integer slicesPerUnit = 3;
	private Integer timeMax = 100;
	private boolean stopAtSteadyState = false;
	private volatile int stepDelay = 100;
	private double currentTime = 0.0;
	private DecoratedDoubleMatrix2D results;
	private List<IObserver> observers = new CopyOnWriteArrayList<IObserver>();
	/** The thread of the progressive mode; null when it is not running. */
	private volatile Thread stepThread;

	public ODESystemSolver(GraphContainer grCont) {
		this(grCont, null);
	}

	/**
	 * @param grCont the network; its nodes receive the computed states
	 * @param pert the perturbation applied during the run, or null
	 */
	public ODESystemSolver(GraphContainer grCont, Perturbator pert) {
		this.pert = pert;
		this.nodes = grCont.getNodes();
		this.decay = new double[nodes.size()];
		this.gain = new double[nodes.size()];
		List<IEdge> edges = grCont.getEdges();
		for (AbstractGraphNode nd : nodes) {
			List<IEdge> in = GraphContainer.getFilteredInputs(nd, edges, null);
			int[] src = new int[in.size()];
			for (int i = 0; i < src.length; i++) {
				src[i] = GraphContainer.getNodeIndexByName(nodes, in.get(i).getSource());
			}
			inputs.add(in);
			inputSources.add(src);
		}
		clearResults();
	}

	/**
	 * Time 0, every node back to its initial state (or the perturbator's initial state), the
	 * results holding only the row for time 0.
	 */
	public synchronized void initialize() {
		currentTime = 0.0;
		for (AbstractGraphNode nd : nodes) {
			nd.setToInitialState();
		}
		if (pert != null) {
			pert.initialize();
			if (pert.getInitialState() != null) {
				pert.getInitialState().fillNodesWithState(nodes, true);
			}
			pert.performPerturbation(nodes, currentTime);
		}
		clearResults();
	}

	/**
	 * Runs one time slice, records its row and notifies the observers.
	 */
	public void run() {
		synchronized (this) {
			double dt = 1.0 / slicesPerUnit;
			int steps = (int) Math.ceil(dt / MAX_STEP - 1e-9);
			double h = dt / steps;
			for (int k = 0; k < steps; k++) {
				// actions due at this time act before the step; their values are read from the nodes
				if (pert != null) {
					pert.performPerturbation(nodes, currentTime + k * h);
				}
				double[] x = readStates();
				readParameters();
				double[] k1 = derivatives(x);
				double[] k2 = derivatives(add(x, k1, h / 2));
				double[] k3 = derivatives(add(x, k2, h / 2));
				double[] k4 = derivatives(add(x, k3, h));
				for (int n = 0; n < x.length; n++) {
					x[n] += h / 6 * (k1[n] + 2 * k2[n] + 2 * k3[n] + k4[n]);
					nodes.get(n).setState(x[n]);
				}
			}
			// lands on the grid k/slicesPerUnit, so actions due exactly at a slice act on time
			double end = currentTime + dt;
			double onGrid = Math.rint(end * slicesPerUnit) / slicesPerUnit;
			currentTime = (Math.abs(end - onGrid) < 1e-9) ? onGrid : end;
			// the recorded row holds the actions due at its time
			if (pert != null) {
				pert.performPerturbation(nodes, currentTime);
			}
			recordRow();
		}
		notifyObservers();
	}

	/**
	 * Runs slices until timeMax or, when stopping at steady state, until every |dx/dt| is below
	 * 1e-4 (or timeMax). The final values stay in the nodes.
	 */
	public void runSync() {
		while (!isFinished()) {
			run();
		}
	}

	/**
	 * Starts the progressive mode: slices on a thread of their own, the step delay between them,
	 * until stop() or the end of runSync.
	 */
	public synchronized void start() {
		final Thread tr = new Thread("ODESystemSolver") {
			public void run() {
				while (stepThread == this && !isFinished()) {
					ODESystemSolver.this.run();
					try {
						Thread.sleep(stepDelay);
					} catch (InterruptedException e) {
						// stop() interrupts the pause
					}
				}
			}
		};
		tr.setDaemon(true);
		stepThread = tr;
		tr.start();
	}

	/**
	 * Ends the progressive mode after the slice being computed, if any.
	 */
	public void stop() {
		Thread tr = stepThread;
		stepThread = null;
		if (tr != null) {
			tr.interrupt();
		}
	}

	/**
	 * Stops the progressive mode and drops every observer.
	 */
	public void dispose() {
		stop();
		observers.clear();
	}

	private synchronized boolean isFinished() {
		if (currentTime >= timeMax - 1e-9) {
			return true;
		}
		if (stopAtSteadyState) {
			readParameters();
			for (double d : derivatives(readStates())) {
				if (Math.abs(d) >= STEADY_STATE_LIMIT) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * dx/dt of every node for the states x, with the decays and gains last read.
	 */
	private double[] derivatives(double[] x) {
		double[] dx = new double[x.length];
		for (int n = 0; n < x.length; n++) {
			List<IEdge> in = inputs.get(n);
			int[] src = inputSources.get(n);
			double sumAct = 0, sumActX = 0, sumInh = 0, sumInhX = 0;
			boolean hasAct = false, hasInh = false;
			for (int i = 0; i < src.length; i++) {
				IEdge ed = in.get(i);
				if (!ed.getActive()) {
					continue;
				}
				double w = ed.getWeight();
				if (ed.getSign().equals("positive")) {
					hasAct = true;
					sumAct += w;
					sumActX += w * x[src[i]];
				} else {
					hasInh = true;
					sumInh += w;
					sumInhX += w * x[src[i]];
				}
			}
			if (!hasAct && !hasInh) {
				// a node without active input keeps its value
				dx[n] = 0;
				continue;
			}
			double act = (1 + sumAct) / sumAct * sumActX / (1 + sumActX);
			double inh = (1 + sumInh) / sumInh * sumInhX / (1 + sumInhX);
			double omega;
			if (hasAct && hasInh) {
				omega = act * (1 - inh);
			} else if (hasAct) {
				omega = act;
			} else {
				omega = 1 - inh;
			}
			double h = gain[n];
			double e = Math.exp(-h * (omega - 0.5));
			dx[n] = (-Math.exp(0.5 * h) + e) / ((1 - Math.exp(0.5 * h)) * (1 + e)) - decay[n] * x[n];
		}
		return dx;
	}

	private static double[] add(double[] x, double[] k, double factor) {
		double[] y = new double[x.length];
		for (int n = 0; n < x.length; n++) {
			y[n] = x[n] + factor * k[n];
		}
		return y;
	}

	private void readParameters() {
		for (int n = 0; n < nodes.size(); n++) {
			decay[n] = nodes.get(n).getDecay();
			gain[n] = nodes.get(n).getGain();
		}
	}

	private double[] readStates() {
		double[] x = new double[nodes.size()];
		for (int n = 0; n < x.length; n++) {
			x[n] = nodes.get(n).getState();
		}
		return x;
	}

	/**
	 * New results with the headers "time" and the node names, holding the row of the current time.
	 */
	private void clearResults() {
		results = DynamicDoubleFactory2D.fulldynamic_dense.makeDecorated(0, nodes.size() + 1);
		List<String> headers = new ArrayList<String>();
		headers.add("time");
		for (AbstractGraphNode nd : nodes) {
			headers.add(nd.getName());
		}
		results.setColumnHeaders(headers);
		recordRow();
	}

	private void recordRow() {
		int row = results.rows();
		results.extendTo(row + 1, results.columns());
		results.set(row, 0, currentTime);
		for (int n = 0; n < nodes.size(); n++) {
			results.set(row, n + 1, nodes.get(n).getState());
		}
	}

	private void notifyObservers() {
		for (IObserver obs : observers) {
			obs.updateObserver(this, null);
		}
	}

	public void registerObserver(IObserver obs) {
		observers.add(obs);
	}

	/**
	 * @param obs the observer to remove; null removes them all
	 */
	public void removeObserver(IObserver obs) {
		if (obs == null) {
			observers.clear();
		} else {
			observers.remove(obs);
		}
	}

	public synchronized DecoratedDoubleMatrix2D getResults() {
		return results;
	}

	/**
	 * @return the results as text: a tab-separated header line, then one line per row
	 */
	public synchronized String getResultsAsString() {
		StringBuilder sb = new StringBuilder();
		List headers = results.getColumnHeaders();
		for (int c = 0; c < headers.size(); c++) {
			sb.append(c == 0 ? "" : "\t").append(headers.get(c));
		}
		sb.append("\n");
		for (int r = 0; r < results.rows(); r++) {
			for (int c = 0; c < results.columns(); c++) {
				sb.append(c == 0 ? "" : "\t").append(results.get(r, c));
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	public Double getCurrentSimulationTime() {
		return currentTime;
	}

	public ArrayList<AbstractGraphNode> getNodes() {
		return nodes;
	}

	public void setSlicesPerUnit(Integer slicesPerUnit) {
		this.slicesPerUnit = slicesPerUnit;
	}

	public void setTimeMax(Integer timeMax) {
		this.timeMax = timeMax;
	}

	public void setStopAtSteadyState(boolean stopAtSteadyState) {
		this.stopAtSteadyState = stopAtSteadyState;
	}

	/**
	 * @param ms pause between two slices of the progressive mode; may change while it runs
	 */
	public void setStepDelay(int ms) {
		this.stepDelay = ms;
	}

}
