package org.belnelor.dynamicalsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.dl.InputFiles;
import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.dl.GraphContainer;

public class SimulatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private GraphContainer network(String netText) throws Exception {
		// one file per call, numbered by the files already there
		return new GraphContainer(InputFiles.write(folder, folder.getRoot().list().length + ".net", netText));
	}

	/** The steady states as strings of 0/1 in node order, extraction off. */
	private static List<String> steadyStates(GraphContainer gr, boolean useBDD) {
		Simulator sim = new Simulator(gr);
		sim.setUseBDDnalysis(useBDD);
		sim.setExtractContinuousState(false);
		sim.run();
		List<String> states = new ArrayList<String>();
		for (NetworkState st : gr.getStates()) {
			String s = "";
			for (AbstractGraphNode nd : gr.getNodes()) {
				s += st.getNodeStates().get(nd.getName()).getDiscreteValue().intValue();
			}
			states.add(s);
		}
		return states;
	}

	@Test
	public void booleanRule() throws Exception {
		// activator only (A has no input and keeps its value)
		assertEquals(Arrays.asList("00", "11"), steadyStates(network("A -> B\n"), true));
		// inhibitor only: B is on without its inhibitor
		assertEquals(Arrays.asList("01", "10"), steadyStates(network("A -| B\n"), true));
		// both: C = A and not B
		assertEquals(Arrays.asList("000", "010", "101", "110"), steadyStates(network("A -> C\nB -| C\n"), true));
		// two activators: C = A or B
		assertEquals(Arrays.asList("000", "011", "101", "111"), steadyStates(network("A -> C\nB -> C\n"), true));
		// a node inhibiting itself has no steady state
		assertEquals(Arrays.asList(), steadyStates(network("A -| A\n"), true));
		// an inactive edge is no input, so B keeps its value
		GraphContainer inactive = network("A -| B\n");
		inactive.getEdges().get(0).setActive(false);
		assertEquals(Arrays.asList("00", "01", "10", "11"), steadyStates(inactive, true));
	}

	@Test
	public void bothSearchesAgree() throws Exception {
		Random rnd = new Random(9);
		String net = "";
		for (int i = 0; i < 14; i++) {
			for (int k = 0; k < 2; k++) {
				net += "N" + (10 + rnd.nextInt(14)) + (rnd.nextInt(3) == 0 ? " -| " : " -> ") + "N" + (10 + i) + "\n";
			}
		}
		GraphContainer gr = network(net);
		assertTrue(gr.getNumberOfNodes() >= 12);
		List<String> bdd = steadyStates(gr, true);
		assertTrue(bdd.size() > 1);
		assertEquals(bdd, steadyStates(gr, false));
		List<String> sorted = new ArrayList<String>(bdd);
		java.util.Collections.sort(sorted);
		assertEquals(sorted, bdd);
		assertEquals("SS" + bdd.size(), gr.getStates().get(bdd.size() - 1).getId());
	}
}
