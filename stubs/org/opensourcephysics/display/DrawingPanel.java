// Stand-in for the Open Source Physics library (org.opensourcephysics), which no registry serves:
// only the members this program calls.
package org.opensourcephysics.display;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.ArrayList;

import javax.swing.JPanel;

/**
 * A panel that draws its drawables, in order, in a plot area with margins for the axes. An
 * autoscaled axis spans the data of the datasets among the drawables, widened to take in the
 * limits set with limitAutoscaleX / limitAutoscaleY (NaN: no limit at that end).
 */
public class DrawingPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final int LEFT = 60, RIGHT = 20, TOP = 30, BOTTOM = 45;
	private final ArrayList<Drawable> drawables = new ArrayList<Drawable>();
	private boolean autoscaleX = true, autoscaleY = true;
	private double limitXMin = Double.NaN, limitXMax = Double.NaN, limitYMin = Double.NaN, limitYMax = Double.NaN;
	private double xmin = 0, xmax = 1, ymin = 0, ymax = 1;
	private boolean antialiasShape, antialiasText;
	private String message;

	public DrawingPanel() {
		setPreferredSize( new Dimension( 450, 300 ) );
	}

	public synchronized void addDrawable( Drawable drawable ) {
		drawables.add( drawable );
	}

	public synchronized void removeDrawable( Drawable drawable ) {
		drawables.remove( drawable );
	}

	/**
	 * A copy of the drawables, in drawing order.
	 */
	public synchronized ArrayList<Drawable> getDrawables() {
		return new ArrayList<Drawable>( drawables );
	}

	public void limitAutoscaleX( double min, double max ) {
		limitXMin = min;
		limitXMax = max;
	}

	public void limitAutoscaleY( double min, double max ) {
		limitYMin = min;
		limitYMax = max;
	}

	public boolean isAutoscaleX() {
		return autoscaleX;
	}

	public boolean isAutoscaleY() {
		return autoscaleY;
	}

	public void setAutoscaleX( boolean autoscale ) {
		autoscaleX = autoscale;
	}

	public void setAutoscaleY( boolean autoscale ) {
		autoscaleY = autoscale;
	}

	/**
	 * Fixes the x range and turns x autoscaling off.
	 */
	public void setPreferredMinMaxX( double min, double max ) {
		xmin = min;
		xmax = max;
		autoscaleX = false;
	}

	/**
	 * Fixes the y range and turns y autoscaling off.
	 */
	public void setPreferredMinMaxY( double min, double max ) {
		ymin = min;
		ymax = max;
		autoscaleY = false;
	}

	public void setAntialiasShapeOn( boolean on ) {
		antialiasShape = on;
	}

	public void setAntialiasTextOn( boolean on ) {
		antialiasText = on;
	}

	/**
	 * A line of text shown in the lower right corner; null shows none.
	 */
	public void setMessage( String message ) {
		this.message = message;
		repaint();
	}

	public double getXMin() {
		return xmin;
	}

	public double getXMax() {
		return xmax;
	}

	public double getYMin() {
		return ymin;
	}

	public double getYMax() {
		return ymax;
	}

	/**
	 * The rectangle, in pixels, the axes frame and the data are drawn in.
	 */
	public Rectangle getPlotArea() {
		return new Rectangle( LEFT, TOP, Math.max( 1, getWidth() - LEFT - RIGHT ), Math.max( 1, getHeight() - TOP - BOTTOM ) );
	}

	public int xToPix( double x ) {
		Rectangle area = getPlotArea();
		return (int) Math.round( area.x + ( x - xmin ) / ( xmax - xmin ) * area.width );
	}

	public int yToPix( double y ) {
		Rectangle area = getPlotArea();
		return (int) Math.round( area.y + area.height - ( y - ymin ) / ( ymax - ymin ) * area.height );
	}

	@Override
	protected void paintComponent( Graphics g ) {
		super.paintComponent( g );
		ArrayList<Drawable> list = getDrawables();
		scale( list );
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING, antialiasShape ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF );
		g2.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, antialiasText ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF );
		for ( Drawable drawable : list ) {
			drawable.draw( this, g );
		}
		if ( message != null ) {
			g.setColor( getForeground() );
			g.drawString( message, getWidth() - RIGHT - g.getFontMetrics().stringWidth( message ), getHeight() - 5 );
		}
	}

	/**
	 * Sets the autoscaled ranges from the points of the datasets among the drawables.
	 */
	private void scale( ArrayList<Drawable> list ) {
		double x0 = Double.NaN, x1 = Double.NaN, y0 = Double.NaN, y1 = Double.NaN;
		for ( Drawable drawable : list ) {
			ArrayList<Dataset> sets = new ArrayList<Dataset>();
			if ( drawable instanceof DatasetManager ) {
				sets = ( (DatasetManager) drawable ).snapshot();
			} else if ( drawable instanceof Dataset ) {
				sets.add( (Dataset) drawable );
			}
			for ( Dataset set : sets ) {
				double[][] points = set.getPoints();
				for ( int i = 0; i < points[0].length; i++ ) {
					x0 = min( x0, points[0][i] );
					x1 = max( x1, points[0][i] );
					y0 = min( y0, points[1][i] );
					y1 = max( y1, points[1][i] );
				}
			}
		}
		if ( autoscaleX ) {
			double[] range = range( min( x0, limitXMin ), max( x1, limitXMax ) );
			xmin = range[0];
			xmax = range[1];
		}
		if ( autoscaleY ) {
			double[] range = range( min( y0, limitYMin ), max( y1, limitYMax ) );
			ymin = range[0];
			ymax = range[1];
		}
	}

	/**
	 * A drawable range from lo to hi: 0 to 1 when there is nothing, widened by 1 when empty.
	 */
	private static double[] range( double lo, double hi ) {
		if ( Double.isNaN( lo ) ) {
			lo = Double.isNaN( hi ) ? 0 : hi - 1;
		}
		if ( Double.isNaN( hi ) ) {
			hi = lo + 1;
		}
		if ( lo == hi ) {
			lo -= 0.5;
			hi += 0.5;
		}
		return new double[] { lo, hi };
	}

	/** The smaller of a and b, ignoring NaN. */
	private static double min( double a, double b ) {
		return Double.isNaN( a ) ? b : Double.isNaN( b ) ? a : Math.min( a, b );
	}

	/** The larger of a and b, ignoring NaN. */
	private static double max( double a, double b ) {
		return Double.isNaN( a ) ? b : Double.isNaN( b ) ? a : Math.max( a, b );
	}
}
