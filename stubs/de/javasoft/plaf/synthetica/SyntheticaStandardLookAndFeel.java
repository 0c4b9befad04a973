// Stand-in for the Synthetica look and feel (de.javasoft.plaf.synthetica), a commercial library
// that no registry serves: only the members this program calls, on Swing's own Metal look.
package de.javasoft.plaf.synthetica;

import java.text.ParseException;

public class SyntheticaStandardLookAndFeel extends SyntheticaLookAndFeel {
	/**
	 * Declares ParseException because the callers catch it; this stand-in never throws it.
	 */
	public SyntheticaStandardLookAndFeel() throws ParseException {
	}
}
