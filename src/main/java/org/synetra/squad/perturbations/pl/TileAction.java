package org.synetra.squad.perturbations.pl;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

/**
 * Lays the open internal frames of a desktop out in a grid that fills it.
 *
 */
public class TileAction {

	public static void tile(JDesktopPane desk) {
		JInternalFrame[] frames = desk.getAllFrames();
		if (frames.length == 0) {
			return;
		}
		// As many columns as the square root gives, rows enough for all the frames.
		int cols = (int) Math.ceil(Math.sqrt(frames.length));
		int rows = (int) Math.ceil((double) frames.length / cols);
		int width = desk.getWidth() / cols;
		int height = desk.getHeight() / rows;
		for (int i = 0; i < frames.length; i++) {
			frames[i].setBounds((i % cols) * width, (i / cols) * height, width, height);
		}
	}
}
