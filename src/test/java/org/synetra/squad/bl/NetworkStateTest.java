/*
 * Builds a three-node network and a state holding discrete and continuous values, writes both to
 * an MML file, and reloads the file. It checks which node values come back. It then fills the
 * reloaded nodes from the read state and checks the node values that result.
 */
package org.synetra.squad.bl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.dl.InputFiles;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.dl.MML2IO;

public class NetworkStateTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void stateSurvivesSaveAndLoad() throws Exception {
		GraphContainer gr = new GraphContainer(InputFiles.write(folder, "n.net", "A -> B\nB -| C\n"));
		NetworkState st = new NetworkState("SS7");
		st.put("A", new NodeValueState("A", 1.0, 0.9));
		st.put("B", new NodeValueState("B", 1.0, 0.8));
		st.put("C", new NodeValueState("C", 0.0, 0.0));
		File mml = new File(folder.getRoot(), "n.mml");
		// The state list holds one entry, so exactly one state is expected after reading.
		MML2IO.writeToFile(gr.getGraph(), Collections.singletonList(st), mml, false);

		GraphContainer back = new GraphContainer(mml.getPath());
		assertEquals(1, back.getStates().size());
		NetworkState read = back.getStates().get(0);
		assertEquals("SS7", read.getId());
		// The tolerance is zero, so 0.9 must pass through the file unchanged.
		assertEquals(0.9, read.getContinuousValue("A"), 0);
		assertEquals(1.0, read.getNodeStates().get("B").getDiscreteValue(), 0);
		assertEquals(0.8, read.getContinuousValue("B"), 0);
		// C was stored as 0 discrete and 0 continuous, and the test expects such a node to be
		// absent from the read state.
		assertFalse(read.getNodeStates().containsKey("C"));

		// C is set to 0.5 first, so the fill can be seen to reset a node that the state does not
		// name.
		GraphContainer.getNodeByName(back.getNodes(), "C").setState(0.5);
		// With the flag true, C is expected to get 0 as both its state and its initial state,
		// while A and B take their continuous values.
		read.fillNodesWithState(back.getNodes(), true);
		assertEquals(0.9, GraphContainer.getNodeByName(back.getNodes(), "A").getState(), 0);
		assertEquals(0.8, GraphContainer.getNodeByName(back.getNodes(), "B").getState(), 0);
		assertEquals(0.0, GraphContainer.getNodeByName(back.getNodes(), "C").getState(), 0);
		assertEquals(0.0, GraphContainer.getNodeByName(back.getNodes(), "C").getInitialState(), 0);
	}
}
