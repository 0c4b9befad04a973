// Stand-in for the Open Source Physics library (org.opensourcephysics), which no registry serves:
// only the members this program calls.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;

/**
 * A named series of (x, y) points, drawn as markers, joined by lines when connected. Points may be
 * appended from any thread while the panel paints.
 */
public class Dataset implements Drawable {
	private double[] xs = new double[16];
	private double[] ys = new double[16];
	private int count;
	private String name = "";
	private String xColumnName = "x";
	private String yColumnName = "y";
	private boolean connected;
	private Color lineColor;
	private Color fillColor;
	private Shape customMarker;
	private int markerSize = 2;

	Dataset( Color color ) {
		lineColor = color;
		fillColor = color;
	}

	public synchronized void append( double x, double y ) {
		if ( count == xs.length ) {
			xs = Arrays.copyOf( xs, count * 2 );
			ys = Arrays.copyOf( ys, count * 2 );
		}
		xs[count] = x;
		ys[count] = y;
		count++;
	}

	/**
	 * Removes every point.
	 */
	public synchronized void clear() {
		count = 0;
	}

	/**
	 * A copy of the points: {x values, y values}.
	 */
	public synchronized double[][] getPoints() {
		return new double[][] { Arrays.copyOf( xs, count ), Arrays.copyOf( ys, count ) };
	}

	public String getName() {
		return name;
	}

	public void setName( String name ) {
		this.name = name;
	}

	public String getXColumnName() {
		return xColumnName;
	}

	public String getYColumnName() {
		return yColumnName;
	}

	public void setXYColumnNames( String xName, String yName ) {
		xColumnName = xName;
		yColumnName = yName;
	}

	public void setConnected( boolean connected ) {
		this.connected = connected;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor( Color color ) {
		lineColor = color;
	}

	/**
	 * The colour markers are filled with.
	 */
	public Color getFillColor() {
		return fillColor;
	}

	public void setMarkerColor( Color color ) {
		fillColor = color;
	}

	/**
	 * Half the side of the square marker drawn when there is no custom marker.
	 */
	public void setMarkerSize( int size ) {
		markerSize = size;
	}

	/**
	 * A shape drawn centred on each point, filled with the marker colour and outlined in the line
	 * colour, instead of the square marker.
	 */
	public void setCustomMarker( Shape marker ) {
		customMarker = marker;
	}

	public void draw( DrawingPanel panel, Graphics g ) {
		double[][] points = getPoints();
		int n = points[0].length;
		int[] px = new int[n];
		int[] py = new int[n];
		for ( int i = 0; i < n; i++ ) {
			px[i] = panel.xToPix( points[0][i] );
			py[i] = panel.yToPix( points[1][i] );
		}
		Graphics2D g2 = (Graphics2D) g.create();
		Rectangle area = panel.getPlotArea();
		g2.clip( area );
		if ( connected ) {
			g2.setColor( lineColor );
			g2.drawPolyline( px, py, n );
		}
		// markers on the edge of the plot area are drawn whole
		g2.setClip( area.x - 10, area.y - 10, area.width + 20, area.height + 20 );
		Shape marker = customMarker != null ? customMarker : new Rectangle2D.Double( -markerSize, -markerSize, 2 * markerSize, 2 * markerSize );
		Rectangle2D bounds = marker.getBounds2D();
		for ( int i = 0; i < n; i++ ) {
			Graphics2D m = (Graphics2D) g2.create();
			m.translate( px[i] - bounds.getCenterX(), py[i] - bounds.getCenterY() );
			m.setColor( fillColor );
			m.fill( marker );
			m.setColor( lineColor );
			m.draw( marker );
			m.dispose();
		}
		g2.dispose();
	}
}
