// Stand-in for the Synthetica look and feel (de.javasoft.plaf.synthetica), a commercial library
// that no registry serves: only the members this program calls, on Swing's own Metal look.
package de.javasoft.plaf.synthetica;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class SyntheticaLookAndFeel extends MetalLookAndFeel {
	/**
	 * Does nothing: this stand-in has no extended file chooser, so Swing's own one is always used.
	 */
	public static void setExtendedFileChooserEnabled( boolean enabled ) {
	}
}
