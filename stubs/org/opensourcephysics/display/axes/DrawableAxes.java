// Stand-in for the Open Source Physics library (org.opensourcephysics), which no registry serves:
// only the members this program calls.
package org.opensourcephysics.display.axes;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;

/**
 * Cartesian axes around a DrawingPanel's plot area: a frame with numbered ticks and a light grid,
 * the x label below, the y label turned along the left side, and the title on top.
 */
public class DrawableAxes implements Drawable {
	private String xLabel;
	private String yLabel;
	private String title;

	public DrawableAxes( String xLabel, String yLabel, String title ) {
		this.xLabel = xLabel;
		this.yLabel = yLabel;
		this.title = title;
	}

	public void setXLabel( String label ) {
		xLabel = label;
	}

	public void setYLabel( String label ) {
		yLabel = label;
	}

	public void setTitle( String title ) {
		this.title = title;
	}

	public void draw( DrawingPanel panel, Graphics g ) {
		Graphics2D g2 = (Graphics2D) g.create();
		Rectangle area = panel.getPlotArea();
		FontMetrics fm = g2.getFontMetrics();
		double step = tickStep( panel.getXMax() - panel.getXMin() );
		for ( double x = Math.ceil( panel.getXMin() / step ) * step; x <= panel.getXMax() + step * 1e-9; x += step ) {
			int px = panel.xToPix( x );
			g2.setColor( Color.lightGray );
			g2.drawLine( px, area.y, px, area.y + area.height );
			g2.setColor( Color.black );
			g2.drawLine( px, area.y + area.height, px, area.y + area.height + 4 );
			String text = number( x, step );
			g2.drawString( text, px - fm.stringWidth( text ) / 2, area.y + area.height + 5 + fm.getAscent() );
		}
		step = tickStep( panel.getYMax() - panel.getYMin() );
		for ( double y = Math.ceil( panel.getYMin() / step ) * step; y <= panel.getYMax() + step * 1e-9; y += step ) {
			int py = panel.yToPix( y );
			g2.setColor( Color.lightGray );
			g2.drawLine( area.x, py, area.x + area.width, py );
			g2.setColor( Color.black );
			g2.drawLine( area.x - 4, py, area.x, py );
			String text = number( y, step );
			g2.drawString( text, area.x - 6 - fm.stringWidth( text ), py + fm.getAscent() / 2 );
		}
		g2.drawRect( area.x, area.y, area.width, area.height );
		if ( xLabel != null ) {
			g2.drawString( xLabel, area.x + ( area.width - fm.stringWidth( xLabel ) ) / 2, area.y + area.height + 8 + fm.getAscent() + fm.getHeight() );
		}
		if ( title != null ) {
			g2.drawString( title, area.x + ( area.width - fm.stringWidth( title ) ) / 2, area.y - 8 );
		}
		if ( yLabel != null ) {
			g2.translate( 12 + fm.getAscent() / 2, area.y + ( area.height + fm.stringWidth( yLabel ) ) / 2 );
			g2.rotate( -Math.PI / 2 );
			g2.drawString( yLabel, 0, 0 );
		}
		g2.dispose();
	}

	/**
	 * A step of 1, 2 or 5 times a power of ten that gives about five ticks over range.
	 */
	private static double tickStep( double range ) {
		double power = Math.pow( 10, Math.floor( Math.log10( range / 5 ) ) );
		double ratio = range / 5 / power;
		return power * ( ratio < 1.5 ? 1 : ratio < 3.5 ? 2 : ratio < 7.5 ? 5 : 10 );
	}

	/**
	 * value with as many decimals as step needs; 0 for a value that only rounding keeps off 0.
	 */
	private static String number( double value, double step ) {
		int decimals = Math.max( 0, (int) Math.ceil( -Math.log10( step ) - 1e-9 ) );
		return String.format( "%." + decimals + "f", Math.abs( value ) < step * 1e-6 ? 0.0 : value );
	}
}
