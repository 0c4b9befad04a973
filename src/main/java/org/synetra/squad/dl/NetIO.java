/*
 * Reads and writes a plain-text signed directed network, one edge per line, using "->" for a
 * positive link and "-|" for a negative one. load builds a JUNG DirectedSparseGraph from such a
 * file. Each vertex carries its name as the "id" user datum, and each edge carries "sign",
 * "source" and "target" data. writeToFile writes one line per edge from
 * GraphEdge.getIedgesFromGraph. main loads a fixed file and shows it in a Swing window, colouring
 * each edge by the sign datum that load set.
 */
package org.synetra.squad.dl;

import edu.uci.ics.jung.graph.DirectedEdge;
import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.decorators.EdgePaintFunction;
import edu.uci.ics.jung.graph.decorators.StringLabeller;
import edu.uci.ics.jung.graph.impl.DirectedSparseEdge;
import edu.uci.ics.jung.graph.impl.DirectedSparseGraph;
import edu.uci.ics.jung.graph.impl.DirectedSparseVertex;
import edu.uci.ics.jung.utils.UserData;
import edu.uci.ics.jung.visualization.ISOMLayout;
import edu.uci.ics.jung.visualization.PluggableRenderer;
import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Color;
import java.awt.Paint;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

import org.belnelor.algorithms.GraphAlgorithms;
import org.synetra.squad.bl.GraphEdge;
import org.synetra.squad.bl.IEdge;

public class NetIO {	
	/**
	 * Takes a .net file as input and returns a Jung graph.
	 * Each line holds one edge, Eg:
	 * 
		node_1 -> node_2
		node_3 -| node_2
	 * Lines that do not match this form are skipped. A missing file throws FileNotFoundException.
	 */
	public static Graph load( String fileName ) throws IOException {
		// Vertices are found by name, not through a local map: a vertex is added only when its
		// name is absent from the names GraphAlgorithms reports for the graph's current vertices.
		DirectedSparseGraph theGraph = new DirectedSparseGraph();
		BufferedReader inputData = new BufferedReader( new FileReader( fileName ) );
		try {
			String line;
		    while ((line = inputData.readLine()) != null) {
		    	//declare regular expression
		    	Pattern regEx = Pattern.compile( "(^\\S+)\\s+(-[>|])\\s+(\\S+).*$" );
		        Matcher lineToParse = regEx.matcher( line );		       

		        if ( lineToParse.matches() ) {
			        //check if source node exists.  Otherwise, add it
			        Vector existingVertices = new Vector( theGraph.getVertices() );
			        Vector namesOfNodes = GraphAlgorithms.getNamesOfVertices( existingVertices, theGraph );
			        String nameOfFromVertex = lineToParse.group(1).trim().replace( " ","_" );
			        Vertex fromVertex = null;
			        if ( namesOfNodes.contains( nameOfFromVertex ) ) {
			        	fromVertex = GraphAlgorithms.getNodeByName( theGraph, nameOfFromVertex );
			        } else {
			        	fromVertex = theGraph.addVertex( new DirectedSparseVertex() );
			        	fromVertex.addUserDatum( "id", nameOfFromVertex, UserData.SHARED );
			        }
			        // The names are fetched again after the source may have been added. This way a
			        // self-loop line such as "A -> A" finds the new A instead of adding a second
			        // vertex named A.
			        existingVertices = new Vector( theGraph.getVertices() );
			        namesOfNodes = GraphAlgorithms.getNamesOfVertices( existingVertices, theGraph );
			        //check if target node exists.  Otherwise, add it
				    String nameOfToVertex = lineToParse.group(3).trim().replace( " ","_" );
				    Vertex toVertex = null;		    
			        if ( namesOfNodes.contains( nameOfToVertex ) ) {
			        	toVertex = GraphAlgorithms.getNodeByName( theGraph, nameOfToVertex );
			        } else {
			        	toVertex = theGraph.addVertex( new DirectedSparseVertex() );
			        	toVertex.addUserDatum( "id", nameOfToVertex, UserData.SHARED );
			        }
			        
			        //add edge at this point
			        // Only the first line for a given pair of vertices creates an edge. A later
			        // line for the same pair, even with the other arrow, is ignored and the first
			        // sign stays.
			        if ( !GraphAlgorithms.edgeExists( theGraph, fromVertex, toVertex ) ) {
				        DirectedEdge oneEdge = (DirectedEdge) theGraph.addEdge( new DirectedSparseEdge( fromVertex, toVertex ) );
				        // The pattern only admits "->" or "-|", so exactly one of these branches
				        // sets the sign.
				        if ( lineToParse.group( 2 ).equals( "->" ) ) {		
				        	oneEdge.addUserDatum( "sign", "positive", UserData.SHARED );
		
				        } else if ( lineToParse.group( 2 ).equals( "-|" ) ) {
				        	oneEdge.addUserDatum( "sign", "negative", UserData.SHARED );
				        }
				        
				        // The endpoint names are stored on the edge as well as on the two
				        // vertices.
				        oneEdge.addUserDatum( "source", nameOfFromVertex, UserData.SHARED );
				        oneEdge.addUserDatum( "target", nameOfToVertex, UserData.SHARED );
			        }
		        }
		    }
		} catch ( IOException ex ) {
			// A read error stops parsing and is only printed, and the graph built from the lines
			// read so far is returned. Only opening a missing file throws from load.
			ex.printStackTrace();
		}
		try {
			inputData.close();
		} catch ( IOException ex ) {
			ex.printStackTrace();
		}
		return theGraph;
	}
	
	public static void writeToFile( Graph gr, File outputFile ) throws IOException {			    		
		// Each edge is written as its description with every "--" replaced by "->", one per line.
		// Any other text in the description is written unchanged.
		ArrayList<IEdge> edgeList = GraphEdge.getIedgesFromGraph( gr );
		//Create buffered 
		try( BufferedWriter out = new BufferedWriter( new FileWriter( outputFile ) ) ){
		    for( IEdge edg: edgeList ){
		    	out.write( edg.getDescription().replace( "--","->" ) + "\n" );		    	
		    }
		}
	}
	
	/**
	 * Demo entry point: the loaded graph is laid out with ISOMLayout and drawn with vertex names
	 * as labels that are not centred.
	 */
	public static void main( String args[] ) throws IOException {
		JFrame mainFrame = new JFrame();
		
		Graph theGraph = load( "/home/user/projects/ModelingSuite/test/Arabidopsis_minimal.net" );
		
		PluggableRenderer theRenderer = new PluggableRenderer();
		StringLabeller theLabeller = StringLabeller.getLabeller( theGraph );
		theRenderer.setVertexStringer( theLabeller );	
		theRenderer.setVertexLabelCentering( false );
		
		EdgePaintFunction epf = new EdgePaintFunction(){
			public Paint getDrawPaint(Edge e) {
				// This relies on the values set by load: green for "positive", red for "negative",
				// and black for any other value.
				if ( e.getUserDatum( "sign" ).equals( "positive" ) ){
					return Color.GREEN;
				} else if ( e.getUserDatum( "sign" ).equals( "negative" ) ){
					return Color.RED;
				}
				return Color.BLACK;
			}

			public Paint getFillPaint(Edge e) {
				return null;
			}
		};
		theRenderer.setEdgePaintFunction( epf );
		
		VisualizationViewer vv = new VisualizationViewer( new ISOMLayout( theGraph ), theRenderer );		
		mainFrame.getContentPane().add( vv );
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainFrame.pack();
		mainFrame.setVisible(true);		
	}
}
