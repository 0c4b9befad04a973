/*
 * Reads and writes whitespace-separated text tables at one file path fixed at construction.
 * readMatrix and writeMatrix map a header line plus numeric rows to a DecoratedDoubleMatrix2D with
 * column headers. read and write handle raw string tokens as a Vector of row Vectors.
 */
package org.synetra.squad.dl;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;
import com.tlabs.dcolt.DynamicDoubleFactory2D;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class TabSeparatedDataFile {
	private String fullFileName;
	
	public TabSeparatedDataFile( String fileName ) {
		fullFileName = fileName;
	}
	
	public DecoratedDoubleMatrix2D readMatrix() throws IOException{
		// The matrix starts empty and grows as lines arrive, so an empty file yields a 0 by 0
		// matrix.
		DecoratedDoubleMatrix2D matrx = DynamicDoubleFactory2D.fulldynamic_dense.makeDecorated( 0, 0 );
		//get data
		BufferedReader inputData = new BufferedReader( new FileReader( fullFileName ) );
		try {
			String line;
			int lineNumber = 0;
			ArrayList<String> titles = new ArrayList<String>();
		    while ( (line = inputData.readLine() ) != null) {    	
		    	if ( lineNumber == 0 ) {
		    		//create column titles
			        StringTokenizer tokens = new StringTokenizer( line );
			        while ( tokens.hasMoreTokens() ) {
			          titles.add( tokens.nextToken() );
			        }		            
			        matrx.extendTo( 0, titles.size() );
			        matrx.setColumnHeaders( titles );
		    	} else {
			        StringTokenizer tokens = new StringTokenizer( line );
			        // Each data line adds exactly one row, even a blank line, whose cells then
			        // keep their initial values. Tokens fill columns left to right: the third line
			        // "0.5 3" sets row 1 to 0.5 and 3.
			        matrx.extendTo( matrx.rows() + 1, matrx.columns() );
			        //Read each item in row
			        int tokenCounter = 0;
			        while ( tokens.hasMoreTokens() ) {
			              matrx.set( lineNumber - 1, tokenCounter, Double.parseDouble( tokens.nextToken() ) );
			              tokenCounter++;
			        }
		    	}
		        lineNumber++;
		    }
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			// closed also when a non-numeric token throws
			try {
				inputData.close();
			} catch ( IOException ex ) {
				ex.printStackTrace();
			}
		}
		return matrx;
	}	
	
	public void writeMatrix( DecoratedDoubleMatrix2D fullData ) throws IOException {
		writeMatrix( fullData, fullFileName );
	}
	
	public static BufferedWriter writeMatrix( DecoratedDoubleMatrix2D fullData, String fullFileName ) throws IOException {
		BufferedWriter out = new BufferedWriter( new FileWriter( fullFileName ) );
		String headers = "";
		for( Object colName: fullData.getColumnHeaders() ) {
			// Cells are joined with tabs and trim removes the trailing tab. The header and each
			// row therefore end without a separator, as in "1.0<tab>2.5".
			headers = headers + colName.toString() + "\t";
		}
		headers = headers.trim();
		out.write( headers + "\n" );
		String data = "";
		for( int row = 0; row < fullData.rows(); row++ ) {
			data = "";
			for( int column = 0; column < fullData.columns(); column++ ) {
				data = data + String.valueOf( fullData.get( row, column ) ) + "\t";
		    }
			data = data.trim();
			out.write( data + "\n" );
		}
		out.close();
		return out;
	}
	
	/**
	 * Returns every line as a Vector of string tokens; a blank line gives an empty Vector. A missing
	 * file throws FileNotFoundException.
	 */
	public Vector read() throws IOException {		
		Vector rawData = new Vector();		
		//get data
		BufferedReader inputData = new BufferedReader( new FileReader( fullFileName ) );
		try {
			String line;
		    while ((line = inputData.readLine()) != null) {    	
		        Vector oneRow = new Vector();
		        StringTokenizer tokens = new StringTokenizer(line);
		        while (tokens.hasMoreTokens()) {
		              oneRow.add(tokens.nextToken());
		        }
		        rawData.add(oneRow);
		    } 
		} catch (IOException ex) {
			// A read error is only printed, and the rows read so far are returned.
			ex.printStackTrace();
		}
		try{
			inputData.close();
		} catch ( IOException ex ) {
			ex.printStackTrace();
		}	
		return rawData;
	}

	
	/**
	 * Unlike writeMatrix, each cell is followed by a tab, including the last one. read() still
	 * splits such lines correctly. A failed write throws, and the file is closed.
	 */
	public void write( Vector fullData ) throws IOException {
		try( BufferedWriter out = new BufferedWriter( new FileWriter( fullFileName ) ) ){
		    for( int row = 0; row < fullData.size(); row++ ) {
		    	// Every element of fullData must itself be a Vector, and each cell is written
		    	// through its toString.
		    	Vector oneRow = (Vector) fullData.get( row );		    	
		    	for( int column = 0; column < oneRow.size(); column++ ) {		    		
		    		out.write( oneRow.get( column ).toString() + "\t" ); 
		        }
		    	out.write( "\n" );	    	
		    }
		}
	}
}
