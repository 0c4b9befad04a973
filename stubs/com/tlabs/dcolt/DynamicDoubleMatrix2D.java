// Stand-in for the dcolt library (com.tlabs.dcolt), which no registry serves: only the members
// this program calls. The values are kept in a Colt matrix.
package com.tlabs.dcolt;

import cern.colt.matrix.DoubleMatrix1D;
import cern.colt.matrix.DoubleMatrix2D;
import cern.colt.matrix.impl.DenseDoubleMatrix2D;

/**
 * A dense double matrix that can change its size. Made by DynamicDoubleFactory2D.
 */
public class DynamicDoubleMatrix2D {
	private DoubleMatrix2D storage;

	DynamicDoubleMatrix2D( int rows, int columns ) {
		storage = new DenseDoubleMatrix2D( rows, columns );
	}

	public int rows() {
		return storage.rows();
	}

	public int columns() {
		return storage.columns();
	}

	public double get( int row, int column ) {
		return storage.get( row, column );
	}

	public void set( int row, int column, double value ) {
		storage.set( row, column, value );
	}

	/**
	 * Gives the matrix the new size. The values that fit in it are kept; new cells are 0.
	 */
	public void extendTo( int rows, int columns ) {
		DoubleMatrix2D grown = new DenseDoubleMatrix2D( rows, columns );
		int keptRows = Math.min( rows, rows() );
		int keptColumns = Math.min( columns, columns() );
		grown.viewPart( 0, 0, keptRows, keptColumns ).assign( storage.viewPart( 0, 0, keptRows, keptColumns ) );
		storage = grown;
	}

	/**
	 * A view of one column: it reads through to this matrix until the next extendTo.
	 */
	public DoubleMatrix1D viewColumn( int column ) {
		return storage.viewColumn( column );
	}
}
