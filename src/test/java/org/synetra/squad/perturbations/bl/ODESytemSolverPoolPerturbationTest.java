/*
 * Builds an A -> B -> C chain and a protocol of two perturbations that share one all-inactive
 * start state: p1 pulses A at time 1 and p2 has no action. Tests check that the pool gives each
 * perturbation its own solver with separate nodes, and that a run changes only the pulsed solver
 * and leaves the container's graph alone. They also check that reset keeps two solvers and that
 * hiding a node applies in every solver.
 */
package org.synetra.squad.perturbations.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.dl.InputFiles;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.NodeValueState;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.GraphContainer;

public class ODESytemSolverPoolPerturbationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private GraphContainer gr;
	private ODESytemSolverPoolPerturbation pool;

	/** A -> B -> C; p1 pulses A at time 1, p2 does nothing */
	@Before
	public void setUp() throws Exception {
		gr = new GraphContainer(InputFiles.write(folder, "chain.net", "A -> B\nB -> C\n"));
		// Three inactive values are paired by position with the names A, B and C.
		NetworkState st = new NetworkState("s1", NodeValueState.createAllInactiveStates(3), new String[] { "A", "B", "C" });
		Perturbator p1 = new Perturbator(st, "p1");
		// The arguments are target, parameter, time and value, so A's state is set to 1.0 at time
		// 1.
		p1.addActionNode(new GraphActionTimePulse("A", "state", 1.0, 1.0));
		Perturbator p2 = new Perturbator(st, "p2");
		Protocol prot = new Protocol(new ArrayList<Perturbator>(Arrays.asList(p1, p2)), new ArrayList<NetworkState>(Arrays.asList(st)));
		// Solvers are expected in protocol order, so get(0) runs p1 and get(1) runs p2.
		pool = new ODESytemSolverPoolPerturbation(gr, prot);
	}

	@After
	public void tearDown() {
		// Each test's pool is disposed so its solvers do not outlive the test.
		pool.dispose();
	}

	@Test
	public void solversDoNotShareNodes() throws Exception {
		// Distinct vertex objects mean a change to one solver's node cannot show up in the other.
		assertNotSame(pool.get(0).getNodes().get(0).getVertex(), pool.get(1).getNodes().get(0).getVertex());
		pool.runSimulation(false, 5, 3);
		// only p1's solver and graph see the pulse on A
		assertEquals(1.0, pool.get(0).getNodes().get(0).getState(), 1e-9);
		// p2 has no action, so its A keeps the start value of 0.
		assertEquals(0.0, pool.get(1).getNodes().get(0).getState(), 1e-9);
		// The container passed to the pool keeps A at 0, so the solvers work on nodes of their
		// own.
		assertEquals(0.0, gr.getNodes().get(0).getState(), 1e-9);
	}

	@Test
	public void resetKeepsOneSolverPerPerturbation() {
		pool.runSimulation(false, 5, 3);
		pool.reset();
		// Resetting after a run still leaves one solver for each of the two perturbations.
		assertEquals(2, pool.size());
	}

	@Test
	public void displayNodesHidesTheNodeInEverySolver() {
		// Hiding B through the pool is expected to reach every solver's copy of the node.
		pool.displayNodes("B", false);
		for (ODESystemSolver sim : pool) {
			assertFalse(GraphContainer.getNodeByName(sim.getNodes(), "B").isVisible());
		}
	}
}
