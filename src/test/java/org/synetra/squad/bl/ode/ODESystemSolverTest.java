package org.synetra.squad.bl.ode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.dl.InputFiles;
import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.IObservable;
import org.synetra.squad.bl.IObserver;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.NodeValueState;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.perturbations.bl.GraphActionTimePulse;
import org.synetra.squad.perturbations.bl.Perturbator;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;

public class ODESystemSolverTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A and E have no input; A -> B -> F is an activator chain; A -| C; D has the activator A and
	 * the inhibitor E. Every weight is 1.
	 */
	private GraphContainer network() throws IOException {
		GraphContainer gc = new GraphContainer(InputFiles.write(tmp, "test.net", "A -> B\nA -| C\nA -> D\nE -| D\nB -> F\n"));
		node(gc, "A").setInitialState(0.5, true);
		node(gc, "E").setInitialState(0.8, true);
		node(gc, "B").setInitialGain(5.0, true);
		node(gc, "D").setInitialDecay(2.0, true);
		return gc;
	}

	private static AbstractGraphNode node(GraphContainer gc, String name) {
		return GraphContainer.getNodeByName(gc.getNodes(), name);
	}

	/** The sigmoid of the method: 0 at w = 0, 0.5 at w = 0.5, 1 at w = 1. */
	private static double sig(double w, double h) {
		double e = Math.exp(-h * (w - 0.5));
		return (-Math.exp(0.5 * h) + e) / ((1 - Math.exp(0.5 * h)) * (1 + e));
	}

	private static double value(DecoratedDoubleMatrix2D res, int row, String name) {
		return res.get(row, res.getColumnHeaders().indexOf(name));
	}

	@Test
	public void matchesHandWorkedValues() throws IOException {
		GraphContainer gc = network();
		ODESystemSolver solver = new ODESystemSolver(gc);
		solver.setTimeMax(1);
		solver.setSlicesPerUnit(4);
		solver.initialize();
		solver.runSync();

		// with constant inputs, dx/dt = S - g x gives x(t) = S/g (1 - e^(-g t)) from 0
		DecoratedDoubleMatrix2D res = solver.getResults();
		assertEquals(1.0, res.get(4, 0), 0);
		assertEquals(0.5, value(res, 4, "A"), 0);
		assertEquals(0.8, value(res, 4, "E"), 0);
		// B: act = 2 * 0.5/1.5 = 2/3, gain 5
		assertEquals(sig(2.0 / 3, 5) * (1 - Math.exp(-1)), value(res, 4, "B"), 1e-7);
		assertEquals(0.4629041, value(res, 4, "B"), 1e-6);
		// C: 1 - inh = 1 - 2/3
		assertEquals(sig(1.0 / 3, 10) * (1 - Math.exp(-1)), value(res, 4, "C"), 1e-7);
		// D: act (1 - inh) = 2/3 * (1 - 2 * 0.8/1.8) = 2/27, decay 2
		assertEquals(sig(2.0 / 27, 10) / 2 * (1 - Math.exp(-2)), value(res, 4, "D"), 1e-7);

		// the end of the chain settles where B's steady value puts it
		solver.setTimeMax(40);
		solver.runSync();
		double bInf = sig(2.0 / 3, 5);
		assertEquals(bInf, node(gc, "B").getState(), 1e-7);
		assertEquals(sig(2 * bInf / (1 + bInf), 10), node(gc, "F").getState(), 1e-7);
		assertEquals(0.9757385, node(gc, "F").getState(), 1e-6);
	}

	@Test
	public void stopsAtSteadyStateOrMaxTime() throws IOException {
		ODESystemSolver solver = new ODESystemSolver(network());
		solver.setStopAtSteadyState(false);
		solver.setTimeMax(20);
		solver.setSlicesPerUnit(5);
		solver.initialize();
		solver.runSync();
		assertEquals(101, solver.getResults().rows());
		assertEquals(20.0, solver.getCurrentSimulationTime(), 0);
		assertEquals(20.0, solver.getResults().get(100, 0), 0);

		// steady before time 20: |dx/dt| < 1e-4 for B (rate 1) needs about ln(1e4) = 9.2 time units
		solver.setStopAtSteadyState(true);
		solver.initialize();
		solver.runSync();
		double end = solver.getCurrentSimulationTime();
		assertTrue("ended at " + end, end > 8 && end < 14);
		assertEquals(Math.round(end * 5) + 1, solver.getResults().rows());

		// max time still bounds it
		solver.setTimeMax(2);
		solver.initialize();
		solver.runSync();
		assertEquals(11, solver.getResults().rows());
		assertEquals(2.0, solver.getCurrentSimulationTime(), 0);
	}

	@Test
	public void pulseActsAtItsTimeAndNotBefore() throws IOException {
		GraphContainer gc = network();
		NetworkState start = new NetworkState("start");
		start.put("E", new NodeValueState("E", 1.0, 0.8));
		Perturbator pert = new Perturbator(start, "pulse");
		pert.addActionNode(new GraphActionTimePulse("A", "state", 1.0, 0.5));
		ODESystemSolver solver = new ODESystemSolver(gc, pert);
		solver.setTimeMax(2);
		solver.setSlicesPerUnit(4);
		solver.initialize();
		solver.runSync();

		DecoratedDoubleMatrix2D res = solver.getResults();
		for (int row = 0; row < 4; row++) {
			// A starts at 0 from the perturbation's state, so B stays at 0 too
			assertEquals(0.0, value(res, row, "A"), 0);
			assertEquals(0.0, value(res, row, "B"), 0);
			assertEquals(0.8, value(res, row, "E"), 0);
		}
		assertEquals(1.0, res.get(4, 0), 0);
		assertEquals(0.5, value(res, 4, "A"), 0);
		assertEquals(0.0, value(res, 4, "B"), 0);
		// from then on B follows x(t) = S (1 - e^-(t-1))
		assertEquals(0.5, value(res, 8, "A"), 0);
		assertEquals(sig(2.0 / 3, 5) * (1 - Math.exp(-1)), value(res, 8, "B"), 1e-7);
	}

	@Test
	public void observersReceiveEachSlice() throws IOException {
		final ODESystemSolver solver = new ODESystemSolver(network());
		final List<Double> times = new ArrayList<Double>();
		IObserver obs = new IObserver() {
			public void updateObserver(IObservable o, Object arg) {
				assertTrue(o == solver);
				times.add(solver.getCurrentSimulationTime());
			}
		};
		solver.registerObserver(obs);
		solver.setTimeMax(1);
		solver.setSlicesPerUnit(3);
		solver.initialize();
		solver.runSync();
		assertEquals(3, times.size());
		assertEquals(1.0 / 3, times.get(0), 1e-12);
		assertEquals(1.0, times.get(2), 0);

		solver.removeObserver(null);
		solver.setTimeMax(2);
		solver.runSync();
		assertEquals(3, times.size());
	}
}
