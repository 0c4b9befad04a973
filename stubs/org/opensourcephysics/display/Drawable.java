// Stand-in for the Open Source Physics library (org.opensourcephysics), which no registry serves:
// only the members this program calls.
package org.opensourcephysics.display;

import java.awt.Graphics;

/**
 * Something a DrawingPanel draws, in the panel's current scale.
 */
public interface Drawable {
	void draw( DrawingPanel panel, Graphics g );
}
