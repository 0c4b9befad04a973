package org.synetra.squad.dl;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.GraphEdge;
import org.synetra.squad.bl.GraphNode;
import org.synetra.squad.bl.IEdge;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.pl.GraphAnimator;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * This class holds a graph together with the information about it
 * (source file, states, nodes and edges).
 */
public class GraphContainer implements Cloneable{
	
	String networkFileName;
	Graph theGraph;
	List<NetworkState> states;
	ArrayList<AbstractGraphNode> nodes;
	ArrayList<IEdge> edges;
	
	/**
	 * The graph is loaded here. States are only filled for MML v2 files and stay null for every
	 * other format.
	 */
	public GraphContainer(String fileName)
	throws IOException
	{
		this.networkFileName = fileName;
		this.loadGraphFromFile(fileName);				
	}
	
	/**
	 * Read a SQUAD graph file and return a graph structure
	 * @param fileName
	 *            file path
	 * @return SQUAD's graph file
	 * @throws IOException 
	 */
	private Graph loadGraphFromFile(String fileName) throws IOException 
	{
		// Every failure is rethrown as the same generic IOException, including the "not
		// recognized" one below. The real cause only appears in the printed stack trace.
		try {
			// The suffix check is case-sensitive, so "net.MML" falls through to the unrecognized
			// branch.
			if(fileName.endsWith(".mml")){
				//ensure the format is MML
				File myFile = new File(fileName);

				SAXBuilder sx = new SAXBuilder();			
				sx.setFeature("http://xml.org/sax/features/external-general-entities", false);
				sx.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				// This parse only inspects the root element. MML2IO parses the file again on its
				// own.
				Document doc=sx.build(myFile.toURI().getPath());

				Element root  = doc.getRootElement();

				// A root without a "level" attribute throws NullPointerException here, which ends
				// up as the generic load error. Any level ending in "2" counts as v2.
				if( root.getName().equals("mml") && root.getAttributeValue("level").endsWith("2") ){
					/*
					 * MML v2
					 */
					MML2IO myMML2= new MML2IO();
					myMML2.load(fileName);					
					theGraph = myMML2.getGraph();
					states = myMML2.getStates();
				}else{
					/*
					 * MML v1
					 */
					MMLIO mmlFile = new MMLIO();
					// networkFileName is always the same as fileName, because the constructor sets
					// it just before loading.
					theGraph = mmlFile.load(this.networkFileName);					
				}
			}else if(fileName.endsWith(".xml")){				
				SBMLIO sbmlFile = new SBMLIO();				
				theGraph=sbmlFile.load(fileName);
			}else if(fileName.endsWith(".net")){	
				NetIO netFile = new NetIO();
				theGraph=netFile.load(fileName);
			}else{
				throw new IOException("The file type is not recognized");
			}
		}catch(Exception e) {
			e.printStackTrace();
			throw new IOException("The file could not be loaded");
		}
		return theGraph;
	}
	
	public static void saveGraphToFile(Graph gr, List<NetworkState> networkstates, File fileOut, boolean saveCurrentConfiguration) 
			throws IOException{

		try{
			MML2IO.writeToFile(gr,networkstates, fileOut, saveCurrentConfiguration);

		} catch(IOException e) {
			e.printStackTrace();
			throw new IOException("An error occured while saving the file");			
		}
	}
	
	public GraphContainer(Graph aGraph)
	{
		this.theGraph = aGraph;
	}
	
	/**
	 * Display the graph in a graph animator window
	 */
	public void displayDirectedGraph()
	{			 
		GraphAnimator gr = new GraphAnimator(this.theGraph, GraphAnimator.DEFAULT_COLOR());
		gr.setVisible(true);
	}	
	
	/**
	 * Return a list containing the input edges to the specified node
	 * @param targetNode
	 * @param edgeList
	 * @param sign
	 * @return a list containing the input edges to the specified node
	 */
	public static List<IEdge> getFilteredInputs(AbstractGraphNode targetNode, List<IEdge> edgeList, String sign)
	{
		Vector<IEdge> inputs = new Vector<IEdge>();
		for (IEdge ed: edgeList)
		{
			// A null sign accepts every edge. Both the sign and the target name are compared
			// ignoring case.
			if (((sign==null) || ed.getSign().equalsIgnoreCase(sign)) &&
					(ed.getTarget().equalsIgnoreCase(targetNode.getName())))
				inputs.add(ed);
		}
		return inputs;
	}
	
	/**
	 * Return a node of a list given its name
	 * @param nodes
	 * @param nodeName
	 * @return a node of a list given its name
	 */
	public static AbstractGraphNode getNodeByName(List<AbstractGraphNode> nodes, String nodeName)
	{
		for (AbstractGraphNode nd: nodes)
		{
			// The match is exact and case-sensitive. The first match wins, and null means no node
			// has that name.
			if (nd.getName().equals(nodeName))
				return nd;
		}
		return null;
	}

	
	/**
	 * Return a vertex of a graph given its id
	 * @param vertexName
	 * @param gr
	 * @return a vertex of the graph given its id, or null if none matches
	 */
	public static Vertex getVertexByName(String vertexName, Graph gr)
	{
		Iterator<Vertex> i= gr.getVertices().iterator();		 		
		while(i.hasNext()){														
			Vertex vt= i.next();
			// Every vertex must carry an "id" datum, otherwise this throws NullPointerException.
			if( vt.getUserDatum("id").equals(vertexName) ){
				return vt;
			}
		}
		return null;
	}
	
	
	/**
	 * Return a node index by name
	 * @param nodes
	 * @param nodeName
	 * @return the index of the node, or -1 if it is not in the list
	 */
	public static int getNodeIndexByName(List<AbstractGraphNode> nodes, String nodeName)
	{
		for (int i =0; i<nodes.size();i++)
		{
			if (nodes.get(i).getName().equals(nodeName))
				return i;
		}
		return -1;
	}
	
	/**
	 * Orders vertices by the string form of their "id" datum, using case-sensitive natural order.
	 */
	public static class VerticesNameSorter implements Comparator<Vertex> {
		public int compare(Vertex o1, Vertex o2) {
			return o1.getUserDatum("id").toString()
					.compareTo(o2.getUserDatum("id").toString());
		}
	}
	 
	
	/**
	 * Return the number of nodes in the graph
	 * @return the number of nodes in the graph
	 */
	public int getNumberOfNodes()
	{
		return this.theGraph.getVertices().size();
	}
	
	/**
	 * Return the number of edges in the graph
	 * @return the number of edges in the graph
	 */
	public int getNumberOfEdges()
	{
		return this.theGraph.getEdges().size();
	}
	
	
	public String getFileName() {
		return networkFileName;
	}
	
	public Graph getGraph() {
		return theGraph;
	}
	
	public void setGraph(Graph theGraph) {
		this.theGraph = theGraph;
	}
	
	public List<NetworkState> getStates() {
		return states;
	}
	
	public void setStates(List<NetworkState> states) {
		this.states = states;
	}

	public ArrayList<AbstractGraphNode> getNodes() {
		
		// Built on first use and cached. setGraph does not clear this cache, and getEdges caches
		// the same way.
		if(nodes==null){
			nodes = GraphNode.getNodesFromGraph(this.getGraph());
		}
		return nodes;
	}
	
	public ArrayList<IEdge> getEdges() {
		if (edges==null) {
			edges = GraphEdge.getIedgesFromGraph(this.getGraph());
		}	
		return edges;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		// The clone gets its own copy of the graph and builds its own node and edge lists from it;
		// only the states are shared with the original.
		GraphContainer cl = (GraphContainer) super.clone();
		cl.theGraph = (Graph) theGraph.copy();
		cl.nodes = null;
		cl.edges = null;
		return cl;
	}

}
