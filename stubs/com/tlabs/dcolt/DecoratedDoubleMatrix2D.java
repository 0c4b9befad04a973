// Stand-in for the dcolt library (com.tlabs.dcolt), which no registry serves: only the members
// this program calls.
package com.tlabs.dcolt;

import java.util.ArrayList;
import java.util.List;

/**
 * A DynamicDoubleMatrix2D with a header for each column. The header list is kept as given, not
 * copied.
 */
public class DecoratedDoubleMatrix2D extends DynamicDoubleMatrix2D {
	private List<String> columnHeaders = new ArrayList<String>();

	DecoratedDoubleMatrix2D( int rows, int columns ) {
		super( rows, columns );
	}

	public List<String> getColumnHeaders() {
		return columnHeaders;
	}

	public void setColumnHeaders( List<String> headers ) {
		columnHeaders = headers;
	}
}
