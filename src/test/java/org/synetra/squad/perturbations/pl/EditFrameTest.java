/*
 * Builds a protocol of two perturbations covering three action kinds and two states, saves it with
 * EditFrame and reads it back with ProtocolFactory. The round trip must give identical XML and the
 * same action classes in the same order. It must also link each perturbation to a state object
 * from the read-back list. A second test edits a clone of the protocol and checks that the
 * original's XML is unchanged and that the clone's links stay inside the clone.
 */
package org.synetra.squad.perturbations.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.jdom.output.XMLOutputter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.NodeValueState;
import org.synetra.squad.perturbations.bl.GraphActionTimeConstant;
import org.synetra.squad.perturbations.bl.GraphActionTimePulse;
import org.synetra.squad.perturbations.bl.GraphActionTimeRange;
import org.synetra.squad.perturbations.bl.Perturbator;
import org.synetra.squad.perturbations.bl.Protocol;
import org.synetra.squad.perturbations.bl.ProtocolFactory;

public class EditFrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Two perturbations, one of each action, and two states. */
	private static Protocol sampleProtocol() {
		// s1 gives A and B explicit inactive values, while s2 holds a value for A only.
		NetworkState s1 = new NetworkState("s1", NodeValueState.createAllInactiveStates(2), new String[] { "A", "B" });
		NetworkState s2 = new NetworkState("s2");
		s2.put("A", new NodeValueState("A", 1.0, 0.8));
		Perturbator p1 = new Perturbator(s1, "p1");
		// A's state is pulsed to 1.0 at time 10.
		p1.addActionNode(new GraphActionTimePulse("A", "state", 10.0, 1.0));
		p1.addActionNode(new GraphActionTimeConstant("B", "decay", 5.0, 0.5));
		Perturbator p2 = new Perturbator(s2, "p2");
		p2.addActionNode(new GraphActionTimeRange("B", "state", 2.0, 4.0, 0.3));
		// Each list is wrapped in a new ArrayList, so the protocol gets lists it can change.
		return new Protocol(new ArrayList<Perturbator>(Arrays.asList(p1, p2)),
				new ArrayList<NetworkState>(Arrays.asList(s1, s2)));
	}

	@Test
	public void savedProtocolReadsBack() throws Exception {
		Protocol prot = sampleProtocol();
		File f = new File(folder.getRoot(), "p.prt");
		EditFrame.saveToFile(prot, f.getPath());
		Protocol back = ProtocolFactory.generate(f.getPath());

		XMLOutputter out = new XMLOutputter();
		// Comparing the serialised XML of both protocols checks all saved content in one string.
		assertEquals(out.outputString(prot.getXMLDocument()), out.outputString(back.getXMLDocument()));
		// Equal XML alone would not show that the reader built the right classes, so each action's
		// class is checked by position.
		assertEquals(GraphActionTimePulse.class, back.getPerturbations().get(0).getActionNodes().get(0).getClass());
		assertEquals(GraphActionTimeConstant.class, back.getPerturbations().get(0).getActionNodes().get(1).getClass());
		assertEquals(GraphActionTimeRange.class, back.getPerturbations().get(1).getActionNodes().get(0).getClass());
		// assertSame requires p2's initial state to be the very object in the read state list, not
		// an equal copy.
		assertSame(back.getStates().get(1), back.getPerturbations().get(1).getInitialState());
		// s2's continuous value for A must survive the save and the read.
		assertEquals(0.8, back.getStates().get(1).getContinuousValue("A"), 0.0);
	}

	@Test
	public void editsToTheEditorsCopyLeaveTheDeskProtocolAsItWas() {
		// The desk hands the editor prot.clone() and keeps prot on Cancel.
		Protocol prot = sampleProtocol();
		XMLOutputter out = new XMLOutputter();
		String before = out.outputString(prot.getXMLDocument());
		// clone returns Object, hence the cast.
		Protocol edited = (Protocol) prot.clone();
		// Three kinds of edit are made to the copy: a new action in a perturbation, a state's
		// continuous value and a protocol property.
		edited.getPerturbations().get(0).addChildMappableObject(new GraphActionTimePulse("B", "state", 30.0, 1.0));
		edited.getStates().get(1).setContinuousValue("A", 0.1);
		edited.getPropertyMaps().get("level").value = 2.0;

		// The original's XML is unchanged, so the clone must not share its perturbations, states
		// or property maps.
		assertEquals(before, out.outputString(prot.getXMLDocument()));
		// p1's two original actions plus the one just added.
		assertEquals(3, edited.getPerturbations().get(0).getActionNodes().size());
		// Inside the clone, p2 must still point at the clone's own state, not at the original's.
		assertSame(edited.getStates().get(1), edited.getPerturbations().get(1).getInitialState());
	}
}
