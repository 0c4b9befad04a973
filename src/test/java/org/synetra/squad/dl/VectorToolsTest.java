/*
 * Checks that a cycle is a circular permutation of its own copy, but not of the order A, C, B.
 */
package org.synetra.squad.dl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class VectorToolsTest {

	@Test
	public void cyclesInTheSameOrderAreCircularPermutations() {
		Vector<String> cycle = new Vector<String>(Arrays.asList("A", "B", "C"));
		assertTrue(VectorTools.areCircularPermutations(cycle, new Vector<String>(cycle)));
		assertFalse(VectorTools.areCircularPermutations(cycle, new Vector<String>(Arrays.asList("A", "C", "B"))));
	}
}
