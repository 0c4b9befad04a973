// Stand-in for the Synthetica look and feel (de.javasoft.plaf.synthetica), a commercial library
// that no registry serves: only the members this program calls, on Swing's own Metal look.
package de.javasoft.plaf.synthetica;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

public class SyntheticaLookAndFeel extends MetalLookAndFeel {

	/**
	 * Plain fonts instead of Metal's bold ones, in a new theme so that no bold font made earlier
	 * is kept: the forms give their buttons fixed widths that fit plain labels.
	 */
	public SyntheticaLookAndFeel() {
		UIManager.put("swing.boldMetal", Boolean.FALSE);
		setCurrentTheme(new OceanTheme());
	}

	/**
	 * Does nothing: this stand-in has no extended file chooser, so Swing's own one is always used.
	 */
	public static void setExtendedFileChooserEnabled( boolean enabled ) {
	}

	/** Narrower button margins and smaller radio button labels than Metal's, for the same fixed widths. */
	@Override
	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);
		table.put("Button.margin", new InsetsUIResource(2, 2, 2, 2));
		table.put("RadioButton.font", new FontUIResource(table.getFont("RadioButton.font").deriveFont(11f)));
	}
}
