// Stand-in for the Open Source Physics library (org.opensourcephysics), which no registry serves:
// only the members this program calls.
package org.opensourcephysics.controls;

/**
 * The type of PlotFrame.replaceAction's argument; this program makes none.
 */
public class XMLControlElement {
}
