// Stand-in for the dcolt library (com.tlabs.dcolt), which no registry serves: only the members
// this program calls.
package com.tlabs.dcolt;

/**
 * Makes the matrices of this package. fulldynamic_dense makes dense ones that can grow.
 */
public class DynamicDoubleFactory2D {
	public static final DynamicDoubleFactory2D fulldynamic_dense = new DynamicDoubleFactory2D();

	private DynamicDoubleFactory2D() {
	}

	/**
	 * A zero-filled matrix of the given size with no column headers.
	 */
	public DecoratedDoubleMatrix2D makeDecorated( int rows, int columns ) {
		return new DecoratedDoubleMatrix2D( rows, columns );
	}
}
