package org.synetra.squad.pl;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * Hands out the colours and marker shapes of the plotted series from one fixed palette, either
 * in the order the series appear or chosen from the series name.
 */
public class LineColorDispatcher {

	/** clearly different colours, used in this order */
	private static final Color[] COLORS = { new Color(0, 0, 220), new Color(220, 0, 0), new Color(0, 150, 0),
			new Color(255, 140, 0), new Color(130, 0, 160), new Color(0, 160, 170), new Color(230, 0, 200),
			new Color(140, 70, 20), new Color(70, 70, 70), new Color(130, 130, 0) };

	/** marker kinds: square, circle, triangle, diamond */
	private static final int SHAPES = 4;

	private static final double MARKER_SIZE = 6;

	private static final double LEGEND_MARKER_SIZE = 8;

	/**
	 * The colour cycles through the palette with the index; the marker shape changes each time
	 * the colours start over, so the first 40 series all look different.
	 */
	public static PlotColorDataContainer getPlotColorDataFromIndex(int index) {
		PlotColorDataContainer pt = new PlotColorDataContainer();
		pt.lineColor = COLORS[index % COLORS.length];
		pt.markerColor = pt.lineColor;
		int shapeKind = (index / COLORS.length) % SHAPES;
		pt.markerShape = getShape(shapeKind, MARKER_SIZE);
		pt.legendrShape = getShape(shapeKind, LEGEND_MARKER_SIZE);
		return pt;
	}

	/**
	 * The palette entry picked from the name alone, so a name gets the same colour and marker in
	 * every plot. Different names can share an entry.
	 */
	public static PlotColorDataContainer getPlotColorDataFromName(String name) {
		return getPlotColorDataFromIndex(Math.floorMod(name.hashCode(), COLORS.length * SHAPES));
	}

	/**
	 * @param kind 0 square, 1 circle, 2 triangle, 3 diamond
	 * @param size width and height
	 * @return the shape centred on (0, 0)
	 */
	private static Shape getShape(int kind, double size) {
		double h = size / 2;
		switch (kind) {
		case 0:
			return new Rectangle2D.Double(-h, -h, size, size);
		case 1:
			return new Ellipse2D.Double(-h, -h, size, size);
		case 2:
			GeneralPath tr = new GeneralPath();
			tr.moveTo(0, -h);
			tr.lineTo(h, h);
			tr.lineTo(-h, h);
			tr.closePath();
			return tr;
		default:
			GeneralPath di = new GeneralPath();
			di.moveTo(0, -h);
			di.lineTo(h, 0);
			di.lineTo(0, h);
			di.lineTo(-h, 0);
			di.closePath();
			return di;
		}
	}
}
