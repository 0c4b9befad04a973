package org.belnelor.dynamicalsystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.IEdge;
import org.synetra.squad.bl.IObservable;
import org.synetra.squad.bl.IObserver;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.NodeValueState;
import org.synetra.squad.dl.GraphContainer;

/**
 * Finds the steady states of the Boolean network of a graph container and, optionally, their
 * continuous values.
 *
 * Boolean rule: a node with active inputs is 1 exactly when (it has no activator or an activator
 * is 1) and no inhibitor is 1; activators have sign "positive", inhibitors any other sign. A node
 * without active inputs keeps its value. Steady states are returned ascending as binary numbers
 * over the node order of getNodes() (the first node is the highest digit). Observers receive the
 * index of each state the exhaustive search has checked.
 */
public class Simulator implements IObservable {

	private GraphContainer grCont;
	private boolean useBDDAnalysis = true;
	private boolean extractContinuousState = true;
	private List<NetworkState> steadyStates;
	private List<IObserver> observers = new ArrayList<IObserver>();

	// per node (getNodes() order): indices of the activators and inhibitors of its active inputs
	private int[][] activators;
	private int[][] inhibitors;

	public Simulator(GraphContainer grCont) {
		this.grCont = grCont;
	}

	public GraphContainer getGraphContainer() {
		return grCont;
	}

	@Override
	public void registerObserver(IObserver obs) {
		observers.add(obs);
	}

	@Override
	public void removeObserver(IObserver obs) {
		observers.remove(obs);
	}

	/**
	 * true: search deciding the nodes one at a time with early pruning; false: all 2^n states.
	 */
	public void setUseBDDnalysis(boolean useBDD) {
		this.useBDDAnalysis = useBDD;
	}

	public void setExtractContinuousState(boolean extract) {
		this.extractContinuousState = extract;
	}

	/**
	 * Finds the steady states (SS1, SS2, ...), extracts their continuous values when asked and
	 * stores them in the graph container.
	 */
	public void run() {
		ArrayList<AbstractGraphNode> nodes = grCont.getNodes();
		readInputs(nodes);
		List<boolean[]> found = useBDDAnalysis ? searchBDD() : searchAllStates();

		steadyStates = new ArrayList<NetworkState>();
		for (int s = 0; s < found.size(); s++) {
			NetworkState state = new NetworkState("SS" + (s + 1));
			for (int i = 0; i < nodes.size(); i++) {
				Double value = found.get(s)[i] ? 1.0 : 0.0;
				String name = nodes.get(i).getName();
				state.put(name, new NodeValueState(name, value, value));
			}
			steadyStates.add(state);
		}
		if (extractContinuousState) {
			new ContinuousSystem(grCont).getContinuousStateFromDiscrete(steadyStates);
		}
		grCont.setStates(steadyStates);
	}

	/**
	 * Runs the analysis if it has not run, and returns the steady states as text.
	 */
	public String getTextForSimulation() {
		if (steadyStates == null) {
			run();
		}
		ArrayList<AbstractGraphNode> nodes = grCont.getNodes();
		StringBuilder text = new StringBuilder();
		text.append("Steady states: ").append(steadyStates.size()).append("\n");
		text.append("state");
		for (AbstractGraphNode nd : nodes) {
			text.append("\t").append(nd.getName());
		}
		for (NetworkState st : steadyStates) {
			text.append("\n").append(st.getId());
			for (AbstractGraphNode nd : nodes) {
				text.append("\t").append(st.getNodeStates().get(nd.getName()).getDiscreteValue().intValue());
			}
		}
		if (extractContinuousState) {
			text.append("\nContinuous values");
			for (NetworkState st : steadyStates) {
				text.append("\n").append(st.getId());
				for (AbstractGraphNode nd : nodes) {
					text.append("\t").append(String.format(Locale.US, "%.4f", st.getContinuousValue(nd.getName())));
				}
			}
		}
		return text.toString();
	}

	/**
	 * Fills activators and inhibitors from the active input edges of each node.
	 */
	private void readInputs(ArrayList<AbstractGraphNode> nodes) {
		ArrayList<IEdge> edges = grCont.getEdges();
		activators = new int[nodes.size()][];
		inhibitors = new int[nodes.size()][];
		for (int i = 0; i < nodes.size(); i++) {
			ArrayList<Integer> act = new ArrayList<Integer>();
			ArrayList<Integer> inh = new ArrayList<Integer>();
			for (IEdge ed : GraphContainer.getFilteredInputs(nodes.get(i), edges, null)) {
				if (ed.getActive()) {
					int source = GraphContainer.getNodeIndexByName(nodes, ed.getSource());
					if (ed.getSign().equals("positive")) {
						act.add(source);
					} else {
						inh.add(source);
					}
				}
			}
			activators[i] = toArray(act);
			inhibitors[i] = toArray(inh);
		}
	}

	private static int[] toArray(List<Integer> list) {
		int[] arr = new int[list.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = list.get(i);
		}
		return arr;
	}

	/**
	 * Whether node i keeps its value under the Boolean rule in state x.
	 */
	private boolean isStable(int i, boolean[] x) {
		if (activators[i].length == 0 && inhibitors[i].length == 0) {
			return true;
		}
		boolean next = activators[i].length == 0;
		for (int a : activators[i]) {
			next = next || x[a];
		}
		for (int h : inhibitors[i]) {
			next = next && !x[h];
		}
		return next == x[i];
	}

	/**
	 * GLA: walks all 2^n states in ascending order.
	 */
	private List<boolean[]> searchAllStates() {
		int n = activators.length;
		List<boolean[]> found = new ArrayList<boolean[]>();
		for (long k = 0; k < (1L << n); k++) {
			boolean[] x = new boolean[n];
			for (int i = 0; i < n; i++) {
				x[i] = ((k >> (n - 1 - i)) & 1) == 1;
			}
			boolean steady = true;
			for (int i = 0; i < n && steady; i++) {
				steady = isStable(i, x);
			}
			if (steady) {
				found.add(x);
			}
			for (IObserver obs : observers) {
				obs.updateObserver(this, (int) k);
			}
		}
		return found;
	}

	/**
	 * Decides the nodes one at a time (0 before 1, so the results come in ascending order) and
	 * drops a partial assignment as soon as a node whose value and inputs are all decided breaks
	 * its rule.
	 */
	private List<boolean[]> searchBDD() {
		int n = activators.length;
		// checksAt[k]: the nodes whose value and inputs are all decided once node k is
		List<List<Integer>> checksAt = new ArrayList<List<Integer>>();
		for (int k = 0; k < n; k++) {
			checksAt.add(new ArrayList<Integer>());
		}
		for (int i = 0; i < n; i++) {
			int last = i;
			for (int a : activators[i]) {
				last = Math.max(last, a);
			}
			for (int h : inhibitors[i]) {
				last = Math.max(last, h);
			}
			checksAt.get(last).add(i);
		}
		List<boolean[]> found = new ArrayList<boolean[]>();
		decide(0, new boolean[n], checksAt, found);
		return found;
	}

	private void decide(int k, boolean[] x, List<List<Integer>> checksAt, List<boolean[]> found) {
		if (k == x.length) {
			found.add(x.clone());
			return;
		}
		for (boolean value : new boolean[] { false, true }) {
			x[k] = value;
			boolean consistent = true;
			for (int i : checksAt.get(k)) {
				consistent = consistent && isStable(i, x);
			}
			if (consistent) {
				decide(k + 1, x, checksAt, found);
			}
		}
		x[k] = false;
	}
}
