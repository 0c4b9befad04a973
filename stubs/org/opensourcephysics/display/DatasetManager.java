// Stand-in for the Open Source Physics library (org.opensourcephysics), which no registry serves:
// only the members this program calls.
package org.opensourcephysics.display;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;

/**
 * The datasets of a plot, by index. A dataset is made the first time its index is used, with
 * all lower indices, each with the next colour of a short palette.
 */
public class DatasetManager implements Drawable {
	private static final Color[] PALETTE = { Color.red, Color.blue, Color.green.darker(), Color.magenta, Color.orange, Color.cyan.darker(), Color.black };
	private final ArrayList<Dataset> datasets = new ArrayList<Dataset>();

	/**
	 * The live list of datasets; index i holds dataset i.
	 */
	public ArrayList<Dataset> getDatasets() {
		return datasets;
	}

	public Dataset getDataset( int index ) {
		synchronized ( datasets ) {
			while ( datasets.size() <= index ) {
				datasets.add( new Dataset( PALETTE[datasets.size() % PALETTE.length] ) );
			}
			return datasets.get( index );
		}
	}

	public void append( int index, double x, double y ) {
		getDataset( index ).append( x, y );
	}

	/**
	 * Removes the points of every dataset; the datasets, with their names and colours, stay.
	 */
	public void clear() {
		for ( Dataset dataset : snapshot() ) {
			dataset.clear();
		}
	}

	public void setXYColumnNames( int index, String xName, String yName ) {
		getDataset( index ).setXYColumnNames( xName, yName );
	}

	ArrayList<Dataset> snapshot() {
		synchronized ( datasets ) {
			return new ArrayList<Dataset>( datasets );
		}
	}

	public void draw( DrawingPanel panel, Graphics g ) {
		for ( Dataset dataset : snapshot() ) {
			dataset.draw( panel, g );
		}
	}
}
