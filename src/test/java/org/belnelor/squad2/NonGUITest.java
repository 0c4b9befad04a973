/*
 * Runs the command-line entry points on small network files written to a temporary folder: the
 * feedback-loop search, its result for a missing file, and the steady-state report printed for an
 * MML model. Loops are compared as sets after each is rotated to start at its smallest node, so
 * neither the order of the loops nor the node each starts from affects the check.
 */
package org.belnelor.squad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.dl.InputFiles;

public class NonGUITest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A loop written from its smallest node on, so rotations compare equal. */
	private static List<Object> fromSmallest(Vector loop) {
		List<Object> l = new Vector<Object>(loop);
		// Rotates left by the index of the smallest node; for [B, A] the minimum A sits at index
		// 1, giving [A, B].
		Collections.rotate(l, -l.indexOf(Collections.min((List) l)));
		return l;
	}

	@Test
	public void findLoopsGivesEachLoopOnce() throws Exception {
		// A -> B -| A and B -> C -> B are loops; D and E are outside any loop
		String net = InputFiles.write(folder, "loops.net", "A -> B\nB -| A\nB -> C\nC -> B\nC -> D\nD -| E\n");
		Vector loops = new NonGUI().findAllFeedbackLoops(net);
		// Only A-B and B-C close on themselves; C -> D -| E leads away and never returns.
		assertEquals(2, loops.size());
		Set<List<Object>> found = new HashSet<List<Object>>();
		for (Object loop : loops) {
			found.add(fromSmallest((Vector) loop));
		}
		Set<List<Object>> expected = new HashSet<List<Object>>();
		expected.add(Arrays.<Object>asList("A", "B"));
		expected.add(Arrays.<Object>asList("B", "C"));
		assertEquals(expected, found);
	}

	@Test
	public void findLoopsOnMissingFileGivesNull() {
		assertNull(new NonGUI().findAllFeedbackLoops(new File(folder.getRoot(), "none.net").getPath()));
	}

	@Test
	public void mmlFilePrintsSteadyStates() throws Exception {
		// toggle switch X -| Y -| X, Z inhibited by X only
		String mml = InputFiles.write(folder, "toggle.mml", "<mml level=\"2\"><model/><graph><nodes>"
				+ "<node id=\"X\"/><node id=\"Y\"/><node id=\"Z\"/></nodes><edges>"
				+ "<edge source=\"X\" target=\"Y\" sign=\"negative\"/>"
				+ "<edge source=\"Y\" target=\"X\" sign=\"negative\"/>"
				+ "<edge source=\"X\" target=\"Z\" sign=\"negative\"/>"
				+ "</edges></graph></mml>");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// System.out is swapped for a buffer to catch the printed report, and restored in finally
		// even when the run throws.
		System.setOut(new PrintStream(out, true));
		try {
			new NonGUI().loadFileAndRun(mml);
		} finally {
			System.setOut(old);
		}
		// Carriage returns are dropped so the expected text, written with \n, matches on any
		// platform.
		String text = out.toString().replace("\r", "");
		// The mutual inhibition of X and Y gives two states; Z, inhibited only by X, is on exactly
		// when X is off, so SS1 is 0 1 1 and SS2 is 1 0 0, first as discrete values, then as
		// continuous ones with four decimals.
		assertTrue(text, text.contains("Steady states: 2\n"
				+ "state\tX\tY\tZ\n"
				+ "SS1\t0\t1\t1\n"
				+ "SS2\t1\t0\t0\n"
				+ "Continuous values\n"
				+ "SS1\t0.0000\t1.0000\t1.0000\n"
				+ "SS2\t1.0000\t0.0000\t0.0000\n"));
	}
}
