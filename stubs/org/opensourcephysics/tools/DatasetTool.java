// Stand-in for the Open Source Physics library (org.opensourcephysics), which no registry serves:
// only the members this program calls.
package org.opensourcephysics.tools;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.opensourcephysics.display.Dataset;

/**
 * A window listing the points of one dataset as it stands when the window is made: a row number
 * and the x and y columns, named after the dataset's column names.
 */
public class DatasetTool extends JFrame {
	private static final long serialVersionUID = 1L;

	public DatasetTool( Dataset dataset ) {
		super( dataset.getName() );
		double[][] points = dataset.getPoints();
		Object[][] rows = new Object[points[0].length][];
		for ( int i = 0; i < rows.length; i++ ) {
			rows[i] = new Object[] { i, points[0][i], points[1][i] };
		}
		JTable table = new JTable( rows, new Object[] { "row", dataset.getXColumnName(), dataset.getYColumnName() } );
		table.setEnabled( false );
		getContentPane().add( new JScrollPane( table ) );
		setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		pack();
	}
}
