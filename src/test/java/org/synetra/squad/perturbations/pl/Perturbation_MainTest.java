package org.synetra.squad.perturbations.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.dl.InputFiles;

public class Perturbation_MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String perturbOde(String net, String prt) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Perturbation_Main.perturbOde(net, prt);
		} finally {
			System.setOut(old);
		}
		return out.toString().replace("\r", "");
	}

	/** The value of a node (column) at the first row at or after the given time; rows[1] is the header. */
	private static double valueAt(String[] rows, int column, double time) {
		for (int r = 2; r < rows.length; r++) {
			String[] cells = rows[r].split("\t");
			if (Double.parseDouble(cells[0]) >= time - 1e-6) {
				return Double.parseDouble(cells[column]);
			}
		}
		throw new AssertionError("no row at time " + time);
	}

	@Test
	public void printsEachPerturbationsTimeCourse() throws Exception {
		// A has no input and keeps its value; C is only activated by B
		String net = InputFiles.write(folder, "chain.net", "A -> B\nB -> C\n");
		String prt = InputFiles.write(folder, "p.prt", "<protocol level=\"1.0\"><perturbations>"
				+ "<perturbation id=\"pulseA\" initialstate=\"zero\">"
				+ "<singlepulse parameter=\"state\" target=\"A\" time=\"10.0\" value=\"1.0\"/></perturbation>"
				+ "<perturbation id=\"rangeC\" initialstate=\"zero\">"
				+ "<rangepulse parameter=\"state\" target=\"C\" timestart=\"20.0\" timestop=\"40.0\" value=\"1.0\"/>"
				+ "</perturbation></perturbations><states><state id=\"zero\"/></states></protocol>");
		String text = perturbOde(net, prt);
		String[] blocks = text.split("# ");
		assertEquals(text, 3, blocks.length);
		assertTrue(blocks[1].startsWith("pulseA\n"));
		assertTrue(blocks[2].startsWith("rangeC\n"));

		String[] pulse = blocks[1].trim().split("\n");
		String[] range = blocks[2].trim().split("\n");
		assertEquals("time\tA\tB\tC", pulse[1]);
		// 100 time units at 3 slices each, plus time 0, plus the id and header lines
		assertEquals(2 + 301, pulse.length);
		assertEquals(0.0, valueAt(pulse, 1, 9.5), 0.0);
		assertEquals(1.0, valueAt(pulse, 1, 10.5), 0.0);
		assertTrue(valueAt(pulse, 3, 100) > 0.5);
		// the other run keeps A off and holds C only within its range
		assertEquals(0.0, valueAt(range, 1, 100), 0.0);
		assertEquals(0.0, valueAt(range, 3, 19.5), 0.0);
		assertEquals(1.0, valueAt(range, 3, 30), 0.05);
		assertTrue(valueAt(range, 3, 100) < 0.01);
	}
}
