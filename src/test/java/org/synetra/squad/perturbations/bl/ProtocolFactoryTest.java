/*
 * Writes malformed protocol files and checks that ProtocolFactory.generate fails with an
 * IOException whose message names the problem. The three cases are a root that is not a protocol,
 * an unknown action element, and an initial state id that matches no state.
 */
package org.synetra.squad.perturbations.bl;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.dl.InputFiles;

public class ProtocolFactoryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Called once per test: the rule gives each test a fresh folder, and newFile refuses a name
	 * that already exists.
	 */
	private String generateError(String text) throws Exception {
		final String file = InputFiles.write(folder, "p.prt", text);
		// assertThrows fails the test if nothing is thrown, and otherwise returns the exception so
		// its message can be checked.
		return assertThrows(IOException.class, () -> ProtocolFactory.generate(file)).getMessage();
	}

	@Test
	public void fileThatIsNotAProtocolThrows() throws Exception {
		// The root element is mml, not protocol.
		String msg = generateError("<mml level=\"2\"><graph/></mml>");
		assertTrue(msg, msg.contains("not a protocol"));
	}

	@Test
	public void unknownActionThrows() throws Exception {
		// The element is named pulse; the time-course files use singlepulse, and here pulse must
		// be rejected.
		String msg = generateError("<protocol level=\"1.0\"><perturbations>"
				+ "<perturbation id=\"p1\" initialstate=\"s1\">"
				+ "<pulse parameter=\"state\" target=\"A\" time=\"1.0\" value=\"1.0\"/>"
				+ "</perturbation></perturbations><states><state id=\"s1\"/></states></protocol>");
		assertTrue(msg, msg.contains("Unknown action pulse"));
	}

	@Test
	public void missingInitialStateThrows() throws Exception {
		// Only s1 is declared, so the id nowhere cannot be resolved.
		String msg = generateError("<protocol level=\"1.0\"><perturbations>"
				+ "<perturbation id=\"p1\" initialstate=\"nowhere\"/>"
				+ "</perturbations><states><state id=\"s1\"/></states></protocol>");
		// The message is expected to name both the missing id and the perturbation that refers to
		// it.
		assertTrue(msg, msg.contains("initial state nowhere of perturbation p1"));
	}
}
