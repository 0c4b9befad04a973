/*
 * Checks that the Octave script built from a three-node network holds one equation per node,
 * carries each node's edited initial state, gain and decay into its formulas, and sets up the time
 * grid, the lsode call and the legend.
 */
package org.belnelor.dynamicalsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.dl.InputFiles;
import org.synetra.squad.dl.GraphContainer;

public class OctaveExportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesEveryEquationWithItsParameters() throws IOException {
		// nodes in order A, B, C: x(1), x(2), x(3)
		GraphContainer gc = new GraphContainer(InputFiles.write(tmp, "test.net", "A -> B\nC -| B\nB -| C\n"));
		GraphContainer.getNodeByName(gc.getNodes(), "A").setInitialState(0.25, true);
		GraphContainer.getNodeByName(gc.getNodes(), "B").setInitialGain(7.0, true);
		GraphContainer.getNodeByName(gc.getNodes(), "C").setInitialDecay(0.5, true);

		String script = OctaveExport.getTextForOctave(gc, 20, 5);

		// Splitting on the equation prefix leaves one more piece than there are equations, so
		// exactly three equations means pieces minus one equals 3.
		assertEquals(3, script.split("\n  dx\\(\\d\\) = ").length - 1);
		assertTrue(script.contains("dx(1) = 0;"));
		// B's input combines activator A, x(1), with inhibitor C, x(3); the parameters not set
		// above appear as 1.0.
		assertTrue(script.contains("w = (1 + 1.0)/(1.0) * (1.0*x(1))/(1 + 1.0*x(1)) * (1 - (1 + 1.0)/(1.0) * (1.0*x(3))/(1 + 1.0*x(3)));"));
		assertTrue(script.contains("dx(2) = (-exp(0.5*7.0) + exp(-7.0*(w-0.5))) / ((1-exp(0.5*7.0))*(1+exp(-7.0*(w-0.5)))) - 1.0*x(2);"));
		assertTrue(script.contains("w = 1 - (1 + 1.0)/(1.0) * (1.0*x(2))/(1 + 1.0*x(2));"));
		assertTrue(script.contains("- 0.5*x(3);"));
		// Only A's initial state was changed, so x0 holds 0.25 for A and 0.0 for B and C.
		assertTrue(script.contains("x0 = [0.25; 0.0; 0.0];"));
		// With 20 and 5 the grid runs from 0 to 20 with 20*5 + 1 = 101 points.
		assertTrue(script.contains("t = linspace(0, 20, 20*5 + 1);"));
		assertTrue(script.contains("lsode(\"network_ode\", x0, t)"));
		assertTrue(script.contains("legend({'A', 'B', 'C'}"));
	}
}
