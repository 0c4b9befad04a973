/*
 * Runs the program's entry point with command-line arguments while capturing standard output, then
 * checks the output. One test checks the steady states printed for a sample SBML network. The
 * other checks that perturbation mode with a display opens a perturbation window and prints no
 * time courses.
 */
package org.belnelor.squad2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.synetra.squad.perturbations.pl.PerturbationFrame;

public class StartTest {

	/** Runs Start.main and returns what it printed on standard output. */
	private static String start(String... args) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// Autoflush is on, so each println goes straight into the buffer.
		System.setOut(new PrintStream(out, true));
		try {
			Start.main(args);
		} finally {
			// Restoring in finally means a throwing main cannot leave later tests printing into
			// this buffer.
			System.setOut(old);
		}
		// Carriage returns are stripped so the expected text, written with plain \n, also matches
		// Windows line endings.
		return out.toString().replace("\r", "");
	}

	@Test
	public void sbmlFilePrintsSteadyStatesOfTheSample() {
		String text = start("--sbmlfile", "test_sets/THelper_network.xml");
		// all off, Th1 and Th2, each of the last two with and without IL12
		assertTrue(text, text.contains("Steady states: 5\nstate\tGATA3\tIFNg\tIFNgR\tIL12\tIL12R\tIL4\tIL4R"));
		assertTrue(text, text.contains("\nSS4\t1\t0\t0\t0\t0\t1\t1\t0\t0\t0\t1\t0\n"));
	}

	@Test
	public void perturbationWithDisplayOpensTheDeskInsteadOfPrinting() throws Exception {
		// Skipped without a display, since this run opens windows.
		assumeFalse(GraphicsEnvironment.isHeadless());
		String text = start("--perturbation", "test_sets/THelper_network.xml", "test_sets/THelper_perturbation.prt", "--d", "x");
		// The empty task waits until events queued on the event thread before it have run, so a
		// window shown from there exists before the frames are listed.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertFalse(text, text.contains("# IL12_pulse"));
		boolean deskShown = false;
		for (Frame f : Frame.getFrames()) {
			// The flag stays true once any visible PerturbationFrame is seen, and every frame is
			// disposed so no window outlives the test.
			deskShown = deskShown || (f instanceof PerturbationFrame && f.isVisible());
			f.dispose();
		}
		assertTrue(deskShown);
	}
}
