// Stand-in for the Open Source Physics library (org.opensourcephysics), which no registry serves:
// only the members this program calls.
package org.opensourcephysics.display;

/**
 * The type of PlotFrame.setInteractiveMouseHandler's argument; this program makes none.
 */
public interface InteractiveMouseHandler {
}
