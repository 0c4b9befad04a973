/*
 * Checks that reading a missing file and writing onto a directory raise IOException, for both the
 * network reader and writer and the tab-separated data file. It also loads an SBML reaction that
 * carries no sign and expects it to become one positive edge.
 */
package org.synetra.squad.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reading and writing network and data files: failures reach the caller.
 */
public class DataFilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void missingFilesThrowIOException() {
		// The path lies inside the temporary folder but no file is created there, so it does not
		// exist.
		String missing = new File(folder.getRoot(), "none.res").getPath();
		assertThrows(IOException.class, () -> NetIO.load(missing));
		assertThrows(IOException.class, () -> new TabSeparatedDataFile(missing).readMatrix());
		// Both the matrix reader and the plain reader are expected to fail in the same way.
		assertThrows(IOException.class, () -> new TabSeparatedDataFile(missing).read());
	}

	@Test
	public void failedWritesThrowIOException() throws Exception {
		// a folder cannot be opened as a file
		File target = folder.newFolder("out");
		GraphContainer gr = new GraphContainer(InputFiles.write(folder, "ab.net", "A -> B\n"));
		// The target is the directory created just above, so opening it for writing must fail.
		assertThrows(IOException.class, () -> NetIO.writeToFile(gr.getGraph(), target));
		// An empty Vector is enough here, so the expected failure comes from the target rather
		// than from the rows.
		assertThrows(IOException.class, () -> new TabSeparatedDataFile(target.getPath()).write(new Vector()));
	}

	@Test
	public void sbmlReactionWithoutTypeGivesPositiveEdge() throws Exception {
		// One reaction has species s1 (named A) as reactant and s2 (named B) as product, with no
		// modifier or sign information.
		GraphContainer gr = new GraphContainer(InputFiles.write(folder, "plain.xml",
				"<sbml xmlns=\"http://www.sbml.org/sbml/level2/version4\" level=\"2\" version=\"4\"><model id=\"m\">"
				+ "<listOfSpecies><species id=\"s1\" name=\"A\"/><species id=\"s2\" name=\"B\"/></listOfSpecies>"
				+ "<listOfReactions><reaction id=\"re1\">"
				+ "<listOfReactants><speciesReference species=\"s1\"/></listOfReactants>"
				+ "<listOfProducts><speciesReference species=\"s2\"/></listOfProducts>"
				+ "</reaction></listOfReactions></model></sbml>"));
		assertEquals(1, gr.getNumberOfEdges());
		// With no type given, the edge's sign is expected to default to positive.
		assertEquals("positive", gr.getEdges().get(0).getSign());
	}
}
