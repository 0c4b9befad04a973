package org.synetra.squad.dl;

import edu.uci.ics.jung.exceptions.FatalException;
import edu.uci.ics.jung.graph.ArchetypeVertex;
import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.decorators.StringLabeller;
import edu.uci.ics.jung.graph.impl.DirectedSparseGraph;
import edu.uci.ics.jung.graph.impl.SparseVertex;
import edu.uci.ics.jung.utils.GraphUtils;
import edu.uci.ics.jung.utils.UserData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds a directed graph from "graph", "node" and "edge" elements. All other
 * elements are ignored.
 */
public class MMLFileHandler extends DefaultHandler
{

	private Graph mmlGraph;
	private StringLabeller mmlLabeller;
 
	protected Graph getGraph() {
		return mmlGraph;
	}

	protected StringLabeller getLabeller() {
		return mmlLabeller;
	}
	/**
	
	 * Returns a java.util.Map containing the attributes of an element, given
	 * its Attributes object.
	  
	 */
	  private Map getAttributeMap(Attributes attrs) 
	{
	    
	    // Keys are qualified attribute names. A null Attributes gives an empty map.
	    Map map = new HashMap();
	    
	    if ( attrs != null ) {
	    
	      for ( int i=0; i < attrs.getLength(); i++ ) {
	        map.put(attrs.getQName(i), attrs.getValue(i));
	      }
	    }
	    
	    return map;
	    
	  }


	  /*
	   * MMLHANDLER METHODS
	   */  

	  /**
	   * Creates a new directed graph and stores the given attributes as its user data.
	   */
	  protected void createGraph(Map attributeMap){

	    // Each graph element replaces the previous graph and labeller, dropping any nodes read
	    // before it.
	    this.mmlGraph = new DirectedSparseGraph();

	    this.mmlLabeller = StringLabeller.getLabeller(this.mmlGraph);

	    Iterator keyIt = attributeMap.keySet().iterator();
	    while ( keyIt.hasNext() ) {
	      Object key = keyIt.next();
	      Object value = attributeMap.get(key);
	      this.mmlGraph.setUserDatum( key, value, UserData.SHARED);
	    }
	  }

	  /**
	   * Adds an edge between the labelled source and target vertices.
	   */
	  protected Edge createEdge(Map attributeMap){
	    
	    // Get the source and target vertices
	    String sourceId = (String) attributeMap.get("source");
	    // The ids must match labels set by earlier node elements. An edge before any graph element
	    // fails here with NullPointerException.
	    Vertex sourceVertex = this.mmlLabeller.getVertex(sourceId);
	    
	    String targetId = (String) attributeMap.get("target");
	    Vertex targetVertex = this.mmlLabeller.getVertex(targetId);

	    Edge theEdge = GraphUtils.addEdge(this.mmlGraph,sourceVertex,targetVertex);
	   
	    Iterator keyIt = attributeMap.keySet().iterator();
	    while ( keyIt.hasNext() ) {
	      Object key = keyIt.next();
	      Object value = attributeMap.get(key);
	      theEdge.setUserDatum( key, value, UserData.SHARED);
	    }
	    
	    return theEdge;

	  }

	  /**
	   * Adds a vertex labelled with the given id to the graph.
	   */
	  protected ArchetypeVertex createNode(Map attributeMap){

	    // A node before any graph element is rejected with FatalException rather than
	    // NullPointerException.
	    if ( this.mmlGraph == null ) {
	      throw new FatalException("Error parsing graph. Graph " +
	      								 "element must be specified before node element.");
	    }

	    ArchetypeVertex theNode = this.mmlGraph.addVertex( new SparseVertex() );
	    String idString = (String) attributeMap.get("id");
	    try {
	      // Labels must be unique per graph. A repeated id raises FatalException.
	      this.mmlLabeller.setLabel((Vertex) theNode, idString);
	    } catch (StringLabeller.UniqueLabelException ule) {
	      throw new FatalException("Ids must be unique");
	    }

	    Iterator keyIt = attributeMap.keySet().iterator();
	    while ( keyIt.hasNext() ) {
	      Object key = keyIt.next();
	      Object value = attributeMap.get(key);
	      theNode.setUserDatum( key, value, UserData.SHARED);
	    }

	    return theNode;
	  }

	  /*
	   * CONTENT HANDLER METHODS
	   */

	  /**
	 * (non-Javadoc)
	 * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String namespaceURI, String lName, 
				   String qName, Attributes attrs) throws SAXException
	 {
	    
	    // Get the map of attributes.
	    Map attributeMap = this.getAttributeMap(attrs);
	    
	    // Figure out which element opened.
	    if (qName.toLowerCase().equals("graph")) {      
	      // Create a new graph.
	      this.createGraph(attributeMap);
	      
	    } else if (qName.toLowerCase().equals("node")) {
	      // Create a new node.
	      this.createNode(attributeMap);
	      
	    } else if (qName.toLowerCase().equals("edge")) {
	      // Create a new edge.
	      this.createEdge(attributeMap);
	    }
	  }

}
