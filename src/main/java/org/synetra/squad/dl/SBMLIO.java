/*
 * Builds a JUNG directed graph from an SBML Level 2 file read through the jigcell sbml2 library.
 * Each reaction becomes edges from every reactant and every modifier to every product, with the
 * sign taken from the CellDesigner reactionType annotation. Species become GraphNode vertices
 * keyed by their whitespace-normalised name, so each name yields one vertex for the whole parse.
 * Vertex positions are the centres of the species alias bounds in the model annotation, matched
 * through the alias named in each species reference's annotation. outputToMML parses a file this
 * way and hands the graph to MML2IO.
 */
package org.synetra.squad.dl;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.impl.DirectedSparseGraph;
import edu.uci.ics.jung.utils.UserData;

import java.awt.geom.Point2D;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import jigcell.sbml2.Annotations;
import jigcell.sbml2.Model;
import jigcell.sbml2.Reaction;
import jigcell.sbml2.SBMLLevel2Document;
import jigcell.sbml2.SimpleSpeciesReference;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.GraphEdge;
import org.synetra.squad.bl.GraphNode;
import org.synetra.squad.bl.IEdge;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class handles Input and Output of SBML model format.
 */
public class SBMLIO {
	String parsedFileName = "";
	
	/**
	 * This instance entry point delegates to the static parser and uses no instance state.
	 */
	public Graph load( String fileName ) throws IOException {
		return parseSBML( fileName );
	}
	
	
	public static Graph parseSBML( String fileName ) throws IOException {
		File fl = new File( fileName );
		Graph gr = new DirectedSparseGraph();
		// These collections live for a single parse. nodeList maps normalised names to nodes,
		// edgeNameList holds the descriptions of edges already added, and positionList maps alias
		// ids to centre points.
		HashMap	<String, AbstractGraphNode> nodeList = new HashMap<String, AbstractGraphNode>();
		ArrayList <String> edgeNameList = new ArrayList<String>();
		HashMap	<String, Point2D.Double> positionList = new HashMap<String,Point2D.Double>();
		try {
			// Load the SBML document from the file system
			SBMLLevel2Document document = SBMLLevel2Document.readDocument( fl.getAbsolutePath() );
			
			// Obtain the Model object from the Document
			Model model = document.getModel();
			// Get the list of all Reaction elements
			List reactions = model.getReactions();
			Annotations annoModel = model.getAnnotations();
			// Only the first model annotation is read. Without one, positionList stays empty and
			// no vertex gets posx or posy.
			if( annoModel.size() > 0 ) {
				String modelString = annoModel.get( 0 );
				// Each "." stands for a quote character. For example, modelDisplay sizeX="600"
				// sizeY="400" stores 600 as sizex and 400 as sizey.
				Pattern pt = Pattern.compile( "celldesigner:modelDisplay sizeX=.(\\d+)\" sizeY=.(\\d+)." );
			    Matcher mt = pt.matcher( modelString );
			    if ( mt.find() ) {
			    	Integer sizeX = Integer.parseInt( mt.group( 1 ) );
			    	Integer sizeY = Integer.parseInt( mt.group( 2 ) );
			    	gr.addUserDatum( "sizex", sizeX, UserData.SHARED );
			    	gr.addUserDatum( "sizey", sizeY, UserData.SHARED );			        
			    }		
			    // Positions are extracted from the same annotation even when the size pattern is
			    // not found.
			    positionList = extractNodePositions( annoModel.get( 0 ) );
			}			
			// Iterate over all Reactions in the Model
			for( int f = 0; f < reactions.size(); f++ ) {
				// get the current Reaction object
				Reaction myReac = (Reaction) reactions.get(f);
				List reactants = myReac.getReactant();
				List products = myReac.getProduct();
				List modifiers = myReac.getModifier();
				AbstractGraphNode startNode;
				AbstractGraphNode endNode;
				String edgeType;
				// Edges are made only inside this loop over products. A reaction with no products
				// therefore adds no edges, and no vertices for its reactants or modifiers. For
				// example, reactants A and B with modifier M and product P give A to P, B to P and
				// M to P.
				for( int x = 0; x < products.size(); x++ ) {
					endNode = createOrGetVertex( gr, products, nodeList, positionList, model, x );
					String ann = myReac.getAnnotations().size() > 0 ? myReac.getAnnotations().get( 0 ) : "";
					// 27 is the length of "<celldesigner:reactionType>". If the annotation lacks
					// the tags, indexOf gives -1, so posStart is 26 and posEnd is -1. Because
					// posEnd < posStart the type is empty, which yields a positive edge.
					int posStart = ann.indexOf( "<celldesigner:reactionType>" ) + 27;
					int posEnd = ann.indexOf( "</celldesigner:reactionType>" );
					String sbmlEdgeTypeString = posEnd < posStart ? "" : ann.substring( posStart, posEnd ).trim();
					// Any reaction type containing "INHIBITION" gives negative edges; every other
					// type, or none, gives positive ones.
					if ( sbmlEdgeTypeString.contains( "INHIBITION" ) ) {
						edgeType = "negative";
					} else {
						edgeType = "positive";
					}			
					if( reactants != null ) {
						for( int y = 0; y < reactants.size(); y++ ) {
							startNode = createOrGetVertex( gr, reactants, nodeList, positionList, model, y );
							createEdge( gr, startNode, endNode, edgeType, edgeNameList );
						}
					}
					if( modifiers != null ) {
						for(int z = 0; z < modifiers.size(); z++){
							startNode = createOrGetVertex( gr, modifiers, nodeList, positionList, model, z );
							createEdge( gr, startNode, endNode, edgeType, edgeNameList );
						}
					}		
				}	
			}		
			return gr;	
		} catch ( Exception e ) {
			// Any failure, including runtime errors from missing model elements, is printed and
			// replaced by one IOException, so the caller never receives a partial graph.
			e.printStackTrace();
			throw new IOException( "An error occurred while parsing the SBML file" );
		}	
	}
	
	private static AbstractGraphNode createOrGetVertex( Graph gr, List speciesReferences, HashMap<String, AbstractGraphNode> nodeList, HashMap<String, Point2D.Double> positionList, Model model, int indexOfSpecies ) {
		AbstractGraphNode node;
		SimpleSpeciesReference speciesReference = (SimpleSpeciesReference) speciesReferences.get( indexOfSpecies );
		String speciesName = speciesReference.getSpecies( model ).getName().trim();
		// replace white spaces with _ character
		speciesName = speciesName.replaceAll( "\\s{1,}", "_" ).trim();
		if ( nodeList.containsKey( speciesName ) == false ) {
			node = new GraphNode( speciesName, 1.0, 10.0 );
			nodeList.put( speciesName, node );
			// The position is set only when the node is first created, using the alias from that
			// first reference. Later references with other aliases do not move it.
			Vertex vt = gr.addVertex( node.getVertex() );
			Point2D.Double position = returnNodePosition( getAlias( speciesReference ), positionList );
			if ( position != null ) {	
				vt.addUserDatum( "posx", position.x, UserData.SHARED );
				vt.addUserDatum( "posy", position.y, UserData.SHARED );
			}
		} else {
			node = nodeList.get( speciesName );
		}
		return node;
	}
	
	private static HashMap<String, Point2D.Double> extractNodePositions( String annotations ) {
		HashMap<String, Point2D.Double> listNodePositions = new HashMap<String,Point2D.Double>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities from the annotation text
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			factory.setXIncludeAware( false );
			factory.setExpandEntityReferences( false );
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse( new InputSource( new StringReader( annotations ) ) );
			Node node = doc.importNode( doc.getDocumentElement(), true );
			// This takes the fifth child node of the root, and whitespace text nodes count among
			// the children. If the root has fewer children, item returns null, and the
			// NullPointerException is not caught here but reaches parseSBML's handler.
			NodeList specRefList = node.getChildNodes().item( 4 ).getChildNodes();
			for( int x = 0; x < specRefList.getLength(); x++ ) {
				Node nd = specRefList.item( x );
				if ( nd.getNodeName().equals( "celldesigner:speciesAlias" ) ) {
					String speciesAlias = nd.getAttributes().getNamedItem( "id" ).getNodeValue();
					for( int y = 0; y < nd.getChildNodes().getLength(); y++ ) {
						if ( nd.getChildNodes().item(y).getNodeName().equals( "celldesigner:bounds" ) ) {
							Node bounds = nd.getChildNodes().item(y);
							// store the centre of the alias bounds
							Double width = Double.parseDouble( bounds.getAttributes().getNamedItem( "w" ).getNodeValue() );
							Double height = Double.parseDouble( bounds.getAttributes().getNamedItem( "h" ).getNodeValue() );
							// For example, x=100 and w=80 give a centre x of 140. If an alias has
							// several bounds children, the last one overwrites the rest.
							Double xpos = Double.parseDouble( bounds.getAttributes().getNamedItem( "x" ).getNodeValue() ) + ( width / 2 );
							Double ypos = Double.parseDouble( bounds.getAttributes().getNamedItem( "y" ).getNodeValue() ) + ( height / 2 );
							listNodePositions.put( speciesAlias, new Point2D.Double( xpos, ypos ) );							
						}
					}
				}
			}
		} catch ( SAXException e ) {
			// A parse or read error is printed, and the positions gathered so far are returned.
			e.printStackTrace();
		} catch ( IOException e ) {
			e.printStackTrace();
		} catch ( ParserConfigurationException e ) {
			e.printStackTrace();
		}
		return listNodePositions;
	}

	private static Point2D.Double returnNodePosition( String nodeAlias, HashMap<String, Point2D.Double> positionList ) {
		// A null alias, which getAlias returns when it finds none, simply yields null here, so the
		// vertex gets no position.
		return positionList.get( nodeAlias );		
	}
	
	private static String getAlias( SimpleSpeciesReference sp ) {
		if ( sp.getAnnotations().size() > 0 ) {
			String ann = sp.getAnnotations().get( 0 );
			// In <celldesigner:alias>sa12</celldesigner:alias>, the first "." matches ">", the
			// group captures "sa12", and ".+" matches "</" before the closing name.
			Pattern pt = Pattern.compile( "celldesigner:alias.(s.\\d*).+celldesigner:alias" );
		    Matcher mt = pt.matcher( ann );
		    if ( mt.find() ){
		        return mt.group( 1 );
		    }
		}
		return null;
	}

	private static void createEdge( Graph gr, AbstractGraphNode startNode, AbstractGraphNode endNode, String edgeType, ArrayList <String> edgeNameList ) {
		IEdge newEdge = new GraphEdge( startNode, endNode, edgeType, 1.0 );  
		// Duplicates are detected by description string across the whole parse, with a linear
		// search. The first edge with a given description is kept and later ones are dropped.
		if ( edgeNameList.contains( newEdge.getDescription() ) == false ) {
			edgeNameList.add( newEdge.getDescription() );
			gr.addEdge( newEdge.getEdge() );
		}
	}
	
	public static void outputToMML(String sbmlFileName, File fileOut ) throws IOException {
		// Parse failures reach the caller as the IOException from parseSBML, before anything is
		// written.
		Graph gr = parseSBML( sbmlFileName );
		MML2IO.writeToFile( gr, null, fileOut, false );
	}
	
	public String getParsedDataFileName(){
		return parsedFileName;
	}		
}
