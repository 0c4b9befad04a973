package org.synetra.squad.dl;

import java.util.Vector;

/**
 * Prints results on the standard output.
 */
public class Stdout {

	/**
	 * Prints each inner vector on one line, its elements separated by tabs. Nothing is printed for
	 * null.
	 */
	public static void vectorOfVectors(Vector lines) {
		if (lines == null) {
			return;
		}
		for (Object line : lines) {
			StringBuilder text = new StringBuilder();
			for (Object element : (Vector) line) {
				if (text.length() > 0) {
					text.append("\t");
				}
				text.append(element);
			}
			System.out.println(text);
		}
	}
}
