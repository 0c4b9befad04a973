package org.synetra.squad.pl;

import java.awt.Color;
import java.awt.Shape;

/**
 * The colours and marker shapes given to one plotted series and its legend entry. Both shapes
 * are centred on (0, 0).
 */
public class PlotColorDataContainer {

	public Color lineColor;
	public Color markerColor;
	/** the marker drawn at each data point */
	public Shape markerShape;
	/** the marker drawn in the legend entry */
	public Shape legendrShape;

}
