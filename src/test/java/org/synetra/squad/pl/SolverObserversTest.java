package org.synetra.squad.pl;

import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.GraphContainer;

/**
 * Windows fed by a solver: the plot and the animated graph. Needs a display: run under Xvfb.
 */
public class SolverObserversTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void needsDisplay() {
		assumeFalse(GraphicsEnvironment.isHeadless());
	}

	@Test
	public void removedPlotGetsNoMoreSteps() throws Exception {
		ODESystemSolver solver = new ODESystemSolver(new GraphContainer("samples/2statesMML.mml"));
		PlotFrameDisplay plot = new PlotFrameDisplay("time", "state", "removed", null);
		solver.registerObserver(plot);
		solver.removeObserver(plot);
		solver.setStopAtSteadyState(false);
		solver.setTimeMax(1);
		solver.initialize();
		solver.runSync();
		assertTrue(plot.datasetList.isEmpty());
		plot.dispose();
	}

	@Test
	public void animationWithUnreadableProtocolReturns() {
		// no solver can be built, and the call returns instead of throwing
		GraphAnimator.showAnimation("samples/2statesMML.mml", new File(folder.getRoot(), "none.prt").getPath());
	}
}
