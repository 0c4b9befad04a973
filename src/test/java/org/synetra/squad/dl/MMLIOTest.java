/*
 * Writes a level-1 MML graph of three nodes and two edges and loads it through GraphContainer. It
 * checks the node and edge counts and the missing states. It also checks the source, sign and
 * active flag of the B-to-C edge.
 */
package org.synetra.squad.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.bl.IEdge;

public class MMLIOTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadsMmlLevel1ThroughGraphContainer() throws Exception {
		GraphContainer gr = new GraphContainer(InputFiles.write(folder, "net1.mml", "<mml level=\"1\"><graph directed=\"true\">"
				+ "<node id=\"A\"/><node id=\"B\"/><node id=\"C\"/>"
				+ "<edge source=\"A\" target=\"B\" sign=\"positive\"/>"
				+ "<edge source=\"B\" target=\"C\" sign=\"negative\" active=\"false\"/>"
				+ "</graph></mml>"));
		assertEquals(3, gr.getNumberOfNodes());
		assertEquals(2, gr.getNumberOfEdges());
		// The file has no states, and the container is expected to give null rather than an empty
		// list.
		assertNull(gr.getStates());
		assertNotNull(GraphContainer.getVertexByName("C", gr.getGraph()));
		// C has a single input, so the first filtered input is the B-to-C edge.
		IEdge bc = GraphContainer.getFilteredInputs(GraphContainer.getNodeByName(gr.getNodes(), "C"), gr.getEdges(), null).get(0);
		assertEquals("B", bc.getSource());
		assertEquals("negative", bc.getSign());
		// The attribute active="false" is expected to be read as an inactive edge.
		assertFalse(bc.getActive());
	}
}
