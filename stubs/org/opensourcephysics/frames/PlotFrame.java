// Stand-in for the Open Source Physics library (org.opensourcephysics), which no registry serves:
// only the members this program calls.
package org.opensourcephysics.frames;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.opensourcephysics.controls.XMLControlElement;
import org.opensourcephysics.display.Dataset;
import org.opensourcephysics.display.DatasetManager;
import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.InteractiveMouseHandler;
import org.opensourcephysics.display.axes.DrawableAxes;
import org.opensourcephysics.tools.DatasetTool;

/**
 * A window plotting numbered datasets over labelled axes in a DrawingPanel. Its menu bar has a
 * Data menu whose Data Table item lists the points of each dataset.
 */
public class PlotFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	private DrawingPanel drawingPanel = new DrawingPanel();
	private DrawableAxes axes;
	private DatasetManager datasetManager = new DatasetManager();
	private ThreadGroup constructorThreadGroup = Thread.currentThread().getThreadGroup();
	private boolean animated, autoclear, keepHidden;

	public PlotFrame( String xLabel, String yLabel, String title ) {
		super( title );
		axes = new DrawableAxes( xLabel, yLabel, title );
		drawingPanel.addDrawable( axes );
		drawingPanel.addDrawable( datasetManager );
		getContentPane().add( drawingPanel, BorderLayout.CENTER );
		JMenuBar menuBar = new JMenuBar();
		JMenu data = new JMenu( "Data" );
		JMenuItem table = new JMenuItem( "Data Table" );
		table.addActionListener( e -> showDataTable( true ) );
		data.add( table );
		menuBar.add( data );
		setJMenuBar( menuBar );
		setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		pack();
	}

	/**
	 * Adds the point (x, y) to dataset datasetIndex, making the dataset if needed, and repaints.
	 * Safe to call from any thread.
	 */
	public void append( int datasetIndex, double x, double y ) {
		datasetManager.append( datasetIndex, x, y );
		drawingPanel.repaint();
	}

	public DatasetManager getDatasetManager() {
		return datasetManager;
	}

	public Dataset getDataset( int datasetIndex ) {
		return datasetManager.getDataset( datasetIndex );
	}

	public DrawingPanel getDrawingPanel() {
		return drawingPanel;
	}

	public DrawableAxes getAxes() {
		return axes;
	}

	/**
	 * Opens a DatasetTool for every dataset when show is true.
	 */
	public void showDataTable( boolean show ) {
		// Only a true argument does anything in this stub, and each call opens one DatasetTool
		// window per dataset; Open Source Physics' PlotFrame instead shows a single data table
		// frame for its datasets and hides that frame when show is false.
		for ( int i = 0; show && i < datasetManager.getDatasets().size(); i++ ) {
			new DatasetTool( getDataset( i ) ).setVisible( true );
		}
	}

	/**
	 * Sets connected on every dataset there is now.
	 */
	public void setConnected( boolean connected ) {
		for ( int i = 0; i < datasetManager.getDatasets().size(); i++ ) {
			getDataset( i ).setConnected( connected );
		}
	}

	/**
	 * Removes every drawable but the axes and the datasets.
	 */
	public void clearDrawables() {
		for ( Drawable drawable : drawingPanel.getDrawables() ) {
			if ( drawable != axes && drawable != datasetManager ) {
				drawingPanel.removeDrawable( drawable );
			}
		}
	}

	/**
	 * The drawables of drawableClass (or a subclass), the axes and the datasets included.
	 */
	public ArrayList getDrawables( Class drawableClass ) {
		ArrayList<Drawable> found = new ArrayList<Drawable>();
		for ( Drawable drawable : drawingPanel.getDrawables() ) {
			if ( drawableClass.isInstance( drawable ) ) {
				found.add( drawable );
			}
		}
		return found;
	}

	/**
	 * Puts panel in place of the drawing panel, with the axes and the datasets.
	 */
	public void setDrawingPanel( DrawingPanel panel ) {
		getContentPane().remove( drawingPanel );
		drawingPanel = panel;
		panel.addDrawable( axes );
		panel.addDrawable( datasetManager );
		getContentPane().add( panel, BorderLayout.CENTER );
		validate();
	}

	/**
	 * Adds a button to the menu bar that calls target's public method named command, which takes
	 * no argument.
	 */
	public JButton addButton( String name, String text, String command, Object target ) {
		JButton button = new JButton( text );
		button.setName( name );
		button.addActionListener( e -> {
			try {
				target.getClass().getMethod( command ).invoke( target );
			} catch ( ReflectiveOperationException ex ) {
				ex.printStackTrace();
			}
		} );
		getJMenuBar().add( button );
		getJMenuBar().revalidate();
		return button;
	}

	/**
	 * The menu bar's menu titled menuName, or null.
	 */
	public JMenu getMenu( String menuName ) {
		for ( int i = 0; i < getJMenuBar().getMenuCount(); i++ ) {
			JMenu menu = getJMenuBar().getMenu( i );
			if ( menu != null && menu.getText().equals( menuName ) ) {
				return menu;
			}
		}
		return null;
	}

	public JMenu removeMenu( String menuName ) {
		JMenu menu = getMenu( menuName );
		if ( menu != null ) {
			getJMenuBar().remove( menu );
		}
		return menu;
	}

	public JMenuItem removeMenuItem( String menuName, String itemName ) {
		JMenu menu = getMenu( menuName );
		for ( int i = 0; menu != null && i < menu.getItemCount(); i++ ) {
			JMenuItem item = menu.getItem( i );
			if ( item != null && item.getText().equals( itemName ) ) {
				menu.remove( item );
				return item;
			}
		}
		return null;
	}

	/**
	 * Prints the drawing panel on one page.
	 */
	public int print( Graphics graphics, PageFormat pageFormat, int pageIndex ) {
		if ( pageIndex > 0 ) {
			return Printable.NO_SUCH_PAGE;
		}
		( (Graphics2D) graphics ).translate( pageFormat.getImageableX(), pageFormat.getImageableY() );
		drawingPanel.printAll( graphics );
		return Printable.PAGE_EXISTS;
	}

	// One-line stand-ins for the rest of the frame's members. This plot is linear and cartesian
	// only, and has no XML menus, inspectors, clipboard or number formats: those members do nothing.
	public void addDrawable( Drawable drawable ) { drawingPanel.addDrawable( drawable ); }
	public void removeDrawable( Drawable drawable ) { drawingPanel.removeDrawable( drawable ); }
	public void replaceDrawable( Drawable oldDrawable, Drawable newDrawable ) { removeDrawable( oldDrawable ); addDrawable( newDrawable ); }
	public ArrayList getDrawables() { return drawingPanel.getDrawables(); }
	public ArrayList getObjectOfClass( Class objectClass ) { return getDrawables( objectClass ); }
	public void removeObjectsOfClass( Class objectClass ) { for ( Object drawable : getDrawables( objectClass ) ) removeDrawable( (Drawable) drawable ); }
	public void clearData() { datasetManager.clear(); }
	public void clearDataAndRepaint() { clearData(); drawingPanel.repaint(); }
	public void render() { drawingPanel.repaint(); }
	public void invalidateImage() { drawingPanel.repaint(); }
	public void bufferStrategyShow() { }
	public void createBufferStrategy() { }
	public ThreadGroup getConstructorThreadGroup() { return constructorThreadGroup; }
	public boolean isIconified() { return ( getExtendedState() & ICONIFIED ) != 0; }
	public boolean wishesToExit() { return getDefaultCloseOperation() == EXIT_ON_CLOSE; }
	public boolean isAnimated() { return animated; }
	public void setAnimated( boolean animated ) { this.animated = animated; }
	public boolean isAutoclear() { return autoclear; }
	public void setAutoclear( boolean autoclear ) { this.autoclear = autoclear; }
	public boolean isKeepHidden() { return keepHidden; }
	public void setKeepHidden( boolean keepHidden ) { this.keepHidden = keepHidden; }
	public boolean isAutoscaleX() { return drawingPanel.isAutoscaleX(); }
	public boolean isAutoscaleY() { return drawingPanel.isAutoscaleY(); }
	public void setAutoscaleX( boolean autoscale ) { drawingPanel.setAutoscaleX( autoscale ); }
	public void setAutoscaleY( boolean autoscale ) { drawingPanel.setAutoscaleY( autoscale ); }
	public void limitAutoscaleX( double min, double max ) { drawingPanel.limitAutoscaleX( min, max ); }
	public void limitAutoscaleY( double min, double max ) { drawingPanel.limitAutoscaleY( min, max ); }
	public void setPreferredMinMax( double minX, double maxX, double minY, double maxY ) { setPreferredMinMaxX( minX, maxX ); setPreferredMinMaxY( minY, maxY ); }
	public void setPreferredMinMaxX( double minX, double maxX ) { drawingPanel.setPreferredMinMaxX( minX, maxX ); }
	public void setPreferredMinMaxY( double minY, double maxY ) { drawingPanel.setPreferredMinMaxY( minY, maxY ); }
	public void setXLabel( String label ) { axes.setXLabel( label ); }
	public void setYLabel( String label ) { axes.setYLabel( label ); }
	public void setCartesian( String xName, String yName, String plotName ) { axes.setXLabel( xName ); axes.setYLabel( yName ); axes.setTitle( plotName ); }
	public void setConnected( int datasetIndex, boolean connected ) { getDataset( datasetIndex ).setConnected( connected ); }
	public void setCustomMarker( int datasetIndex, Shape marker ) { getDataset( datasetIndex ).setCustomMarker( marker ); }
	public void setLineColor( int datasetIndex, Color color ) { getDataset( datasetIndex ).setLineColor( color ); }
	public void setMarkerColor( int datasetIndex, Color markerColor ) { getDataset( datasetIndex ).setMarkerColor( markerColor ); }
	public void setMarkerColor( int datasetIndex, Color lineColor, Color markerColor ) { setLineColor( datasetIndex, lineColor ); setMarkerColor( datasetIndex, markerColor ); }
	public void setMarkerSize( int datasetIndex, int size ) { getDataset( datasetIndex ).setMarkerSize( size ); }
	/**
	 * Both arguments are ignored in this stub, so markers stay the square sized by setMarkerSize
	 * unless setCustomMarker gives another shape; in Open Source Physics the shape code is passed
	 * on to the dataset's marker shape.
	 */
	public void setMarkerShape( int datasetIndex, int markerShape ) { }
	public void setXYColumnNames( int datasetIndex, String xName, String yName ) { datasetManager.setXYColumnNames( datasetIndex, xName, yName ); }
	public void setXYColumnNames( int datasetIndex, String xName, String yName, String datasetName ) { setXYColumnNames( datasetIndex, xName, yName ); getDataset( datasetIndex ).setName( datasetName ); }
	public void setMessage( String message ) { drawingPanel.setMessage( message ); }
	/**
	 * messageType is ignored in this stub, and the text always goes to the lower right corner; in
	 * Open Source Physics the second argument picks the corner of the drawing panel the message is
	 * shown in.
	 */
	public void setMessage( String message, int messageType ) { drawingPanel.setMessage( message ); }
	public void setInteriorBackground( Color color ) { drawingPanel.setBackground( color ); }
	public void setInteractiveMouseHandler( InteractiveMouseHandler handler ) { }
	public void setLogScale( boolean logX, boolean logY ) { }
	public void setLogScaleX( boolean logScale ) { }
	public void setLogScaleY( boolean logScale ) { }
	public void setPixelsPerUnit( boolean linked, double xScale, double yScale ) { }
	public void setPolar( String name, double scale ) { }
	/**
	 * This stub has no effect, so the x and y ranges are still scaled apart and a unit can differ
	 * in length on the two axes; in Open Source Physics a true value keeps one unit equally long
	 * on both axes.
	 */
	public void setSquareAspect( boolean square ) { }
	public void setXPointsLinked( boolean linked ) { }
	public void setRowNumberVisible( boolean visible ) { }
	public void setMaximumFractionDigits( int digits ) { }
	public void setMaximumFractionDigits( String name, int digits ) { }
	public void setEnabledCopy( boolean enabled ) { }
	public void setEnabledPaste( boolean enabled ) { }
	public void setEnabledReplace( boolean enabled ) { }
	public void setCustomInspector( Window inspector ) { }
	public void parseXMLMenu( String path ) { }
	public void parseXMLMenu( String path, Class listenerClass ) { }
	public void inspectXML() { }
	public void saveXML() { }
	public void replaceAction( XMLControlElement control ) { }
	public void lostOwnership( Clipboard clipboard, Transferable contents ) { }
}
