package org.synetra.squad.dl;

import edu.uci.ics.jung.exceptions.FatalException;
import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.decorators.StringLabeller;
import edu.uci.ics.jung.graph.impl.DirectedSparseEdge;
import edu.uci.ics.jung.graph.impl.DirectedSparseGraph;
import edu.uci.ics.jung.graph.impl.SparseVertex;
import edu.uci.ics.jung.utils.UserData;
import edu.uci.ics.jung.visualization.Coordinates;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.GraphEdge;
import org.synetra.squad.bl.GraphNode;
import org.synetra.squad.bl.IEdge;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.NodeValueState;
import org.jdom.Attribute;
import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Reads and writes graphs and network states in the MML v2 format.
 */
public class MML2IO {
	
	protected boolean directed;
	protected boolean undirected;
	private ArrayList<NetworkState> states;

	private StringLabeller mmlLabeller; 	
	private Graph theGraph;	
	
	/**
	 * Load mmlfile into the Jung Graph
	 * This method fills the MMLGraph using file from the specified file name.
	 */
	public Graph load(String fileName)	{
		
		try {
			
			File myFile = new File(fileName);			
			SAXBuilder sx = new SAXBuilder();			
			sx.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sx.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc=sx.build(myFile.toURI().getPath());			
			Element root  = doc.getRootElement();
			
			
			/*
			 * Parse the graph
			 */
			this.theGraph = this.readGraph(root.getChild("graph"));
		
			/*
			 * Parse all the nodes
			 */
			List<Element> allNodes = root.getChild("graph").getChild("nodes").getChildren();
			// JDOM getChild returns null when "nodes" or "edges" is missing. The resulting
			// NullPointerException is not caught here.
			for(Element nd: allNodes) {
				this.readNode(nd);
		    }
			
			/*
			 * Parse all the edges
			 */
			List<Element> allEdges = root.getChild("graph").getChild("edges").getChildren();
			for(Element ed: allEdges) {
				this.readEdge(ed);
		    }
			
			/*
			 * Parse all the states
			 */
			this.states = loadStates(fileName);
			
		}catch( JDOMException e ) {
			e.printStackTrace();
			throw new FatalException("An error occured while reasing the STATES attribute of the file, make sure that the tags are well formatted and that all the STATES have different ID's ");
		}catch( IOException e ) { 
			e.printStackTrace();
			throw new FatalException("An error occured while reasing the STATES attribute of the file, make sure that the tags are well formatted and that all the STATES have different ID's ");
		}
		
		return this.theGraph;
	}

	/**
	 * Constructor
	 * This constructor creates a parser for MML files.
	 */
	public MML2IO() {}

	/**
	 * Constructor
	 * This constructor creates a parser and loads the given mml file.
	 * file name to load
	 */
	public MML2IO(String fileName) {
		//TODO: check if the file is .mml and throw exeption if it is not
		this();
		// Loading starts at construction, so parse errors surface from the constructor as
		// FatalException.
		this.load(fileName);
	}
	
	/*
	 * PARSE THE GRAPH
	 * 
	 * Every attribute of the graph element is stored as user data of the graph.
	 */
	private Graph readGraph(Element graphNode)
	{
	
		Graph myGraph = new DirectedSparseGraph();
		// The labeller maps node ids to vertices for this one graph. It is replaced each time
		// readGraph runs.
		this.mmlLabeller = StringLabeller.getLabeller(myGraph);

		for( Attribute at : (List<Attribute>) graphNode.getAttributes() ) {
			myGraph.setUserDatum( at.getName(), at.getValue(), UserData.SHARED);
		}
		return myGraph;
	}
		
	
	/*
	 * PARSE NODES
	 */
	private Vertex readNode(Element node) 
	{
		// The vertex is added before labelling. A duplicate id aborts the whole load with
		// FatalException.
		Vertex theNode = this.theGraph.addVertex( new SparseVertex() );			
		String idString = node.getAttributeValue("id");
        
		try {
            this.mmlLabeller.setLabel(theNode, idString);
        }catch(StringLabeller.UniqueLabelException ule){
            throw new FatalException("Ids must be unique");
        }		
		
        for( Attribute at : (List<Attribute>) node.getAttributes() ) {
			  // The "id" attribute is stored too, which is what getVertexByName and
			  // VerticesNameSorter read. All values are kept as strings.
			  theNode.setUserDatum( at.getName(), at.getValue(), UserData.SHARED);
		}

		return theNode;
	}

	/*
	 * PARSE EDGES 
	 */
	private Edge readEdge(Element edge) 
	{				
		// Both "source" and "target" are required, and their ids must name nodes already read.
		String sourceId = edge.getAttribute("source").getValue();			
		Vertex sourceVertex = this.mmlLabeller.getVertex(sourceId);			
		String targetId = edge.getAttribute("target").getValue();			  
		Vertex targetVertex = this.mmlLabeller.getVertex(targetId);

		Edge theEdge=new DirectedSparseEdge(sourceVertex, targetVertex);
		this.theGraph.addEdge(theEdge);
		
		for( Attribute at : (List<Attribute>) edge.getAttributes() ) {
		  theEdge.setUserDatum( at.getName(), at.getValue(), UserData.SHARED);
		}	
		return theEdge;
	}

	/*
	 * GETTERS AND SETTERS
	 */
	/**
	 * Returns the graph after loading.
	 */	
	public Graph getGraph() {
		return this.theGraph;
	}
	
	/**
	 * Return all the states included in the file after load
	 */
	public ArrayList <NetworkState> getStates() {
		return this.states;
	}
	
	
	/*
	 * EXPORT METHODS
	 */
	/**
	 * Write a graph into the file  
	 * @param gr	Graph to be saved on file 
	 * @param networkstates All states related to the network that will be saved on file 
	 * @param fileOut File to write in
	 * @param saveCurrentConfiguration Flag to save the actual configuration of the network as initial settings
	 */
	public static void writeToFile(Graph gr, List<NetworkState> networkstates, File fileOut, boolean saveCurrentConfiguration) 
			throws IOException{
		
		/*
		 * Create the root
		 */
		Element root = new Element("mml");
		// GraphContainer picks MML2IO only when this level ends in "2".
		root.getAttributes().add( new Attribute("level","2") );
		Document doc = new Document(root);
		
		/*
		 * Disclaimer
		 */
		root.addContent( new Comment("Modelomics Markup Language (MML) v2.0") );
		
		/*
		 * Create model and graph
		 */
		Element model = new Element("model");
		Element graph = new Element("graph");
		root.getChildren().add(model);
		root.getChildren().add(graph);
		/*
		 * Create nodes, edges and states
		 */
		Element nodes = new Element("nodes");
		Element edges= new Element("edges");
		Element states= new Element("states");
		graph.getChildren().add(nodes);
		graph.getChildren().add(edges);
		// The states element is always written. When it is empty, loadStates returns null on
		// reload.
		graph.getChildren().add(states);
		
		ArrayList<AbstractGraphNode> listOfNodes=GraphNode.getNodesFromGraph(gr);
		ArrayList<IEdge> listOfEdges=GraphEdge.getIedgesFromGraph(gr);
		
		/*
		 * Sort nodes alphabetically
		 */
				
		Collections.sort(listOfNodes,new AbstractGraphNode.NodeSorter());
		/*
		 * Loop to save nodes
		 */
		for (AbstractGraphNode nd: listOfNodes){
			Element newNode= new Element("node");	
			newNode.getAttributes().add( new Attribute("id",nd.getName()) );
			
			/*
			 * Save the actual configuration of the nodes
			 */
			if(saveCurrentConfiguration){
				newNode.getAttributes().add( new Attribute("state",nd.getInitialState().toString()) );
				newNode.getAttributes().add( new Attribute("decay",nd.getInitialDecay().toString()) );
				newNode.getAttributes().add( new Attribute("gain",nd.getInitialGain().toString()) );
				newNode.getAttributes().add( new Attribute("visible", String.valueOf(nd.isVisible())) );
			}else{
				// Defaults used when the current configuration is not saved: state 0, decay 1,
				// gain 10, visible true. Edges get weight 1.
				newNode.getAttributes().add( new Attribute("state","0") );
				newNode.getAttributes().add( new Attribute("decay","1") );
				newNode.getAttributes().add( new Attribute("gain","10") );
				newNode.getAttributes().add( new Attribute("visible","true") );
			}
			
			/*
			 * Get the position of the node
			 */
			Coordinates pos = nd.getNodePosition();
			// The position is optional. On load it comes back as "posx"/"posy" string data.
			if (pos != null) {
				newNode.getAttributes().add(new Attribute("posx", Double
						.toString(pos.getX())));
				newNode.getAttributes().add(new Attribute("posy", Double
						.toString(pos.getY())));
			}
			
			nodes.getChildren().add(newNode);
		}
		
		

		/*
		 * Loop to save edges
		 */
		for (IEdge ed:listOfEdges){
				
				Element newEdge= new Element("edge");				
				
				// Every '>' in the description becomes '-', e.g. "a>b" is written as "a-b".
				newEdge.getAttributes().add( new Attribute("id",ed.getDescription().replace(">", "-")) );
				newEdge.getAttributes().add( new Attribute("source",ed.getSource()) );
				newEdge.getAttributes().add( new Attribute("target",ed.getTarget()) );
				newEdge.getAttributes().add( new Attribute("sign",ed.getSign()) );
				
				
				/*
				 * Save the actual configuration of the edges
				 */
				if(saveCurrentConfiguration){
					newEdge.getAttributes().add( new Attribute("weight",ed.getWeight().toString()) );
				}else{
					newEdge.getAttributes().add( new Attribute("weight","1") );
				}
				edges.getChildren().add(newEdge);
		}
		
		/*
		 * Loop to save states
		 */
		if(networkstates!=null && !networkstates.isEmpty()){
			
			for (NetworkState nt : networkstates){
				Element newState = new Element("state");								
				newState.getAttributes().add( new Attribute("id", nt.getId() ));
					
				for(Map.Entry<String,NodeValueState> nodeState : nt.getNodeStates().entrySet() ){
					
					// Only nodes with a continuous value above 0 are written. Zero or negative
					// values are dropped and are absent after reload.
					if ( nodeState.getValue().getContinuousValue() > 0 ){					
						Element newActiveNode= new Element("activenode");
						
						newActiveNode.getAttributes().add( new Attribute("id",nodeState.getKey() ));
						newActiveNode.getAttributes().add( new Attribute("statediscrete",nodeState.getValue().getDiscreteValue().toString() ));
						newActiveNode.getAttributes().add( new Attribute("state",nodeState.getValue().getContinuousValue().toString() ));
						newState.getChildren().add(newActiveNode);					
				
					}
				}
				
				states.getChildren().add(newState);
			}
		}
		
		/*
		 * Write the file
		 */
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		// try-with-resources closes the writer even when output fails.
		try (FileWriter writer = new FileWriter(fileOut)) {
			outputter.output(doc, writer);
		}catch(IOException e){
			e.printStackTrace();
			throw new IOException ("The mml file could not be created");
		}
	}

	/*
	 * STATES
	 */
	/**
	 * STATES PARSING
	 * 
	 */
	public ArrayList<NetworkState> loadStates(String fileName) {
		// The file is parsed a third time. Parse errors are only printed, and this.states is
		// returned unchanged.
		try {			
			File myFile = new File(fileName);			
			SAXBuilder sx = new SAXBuilder();			
			sx.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sx.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc=sx.build(myFile.toURI().getPath());			
			Element root  = doc.getRootElement();
			/*
			 * Check whether the graph contains states
			 */
			if( root.getChild("graph").getChild("states") != null) {
			
				this.states = new ArrayList<NetworkState>();
				/*
				 * Parse states
				 */				
				List<Element> myStates = root.getChild("graph").getChild("states").getChildren();
			
				for(Element st: myStates) {
					NetworkState myState= parseState(st);					
					this.states.add(myState);									
				} 
			
				// An empty states element yields null, not an empty list.
				if(this.states.size()==0){
					this.states=null;
				}
			}
		
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
		
		return this.states;
	}
	
	/**
	 * Parse a state element and its active nodes
	 * @param stateNode
	 * @return the parsed network state
	 */
	public static NetworkState parseState(Element stateNode) {

		// Each child must have a "state" attribute, otherwise parseDouble(null) throws.
		// "statediscrete" is optional, so state="0.7" alone gives 0.7 for both values.
		NetworkState newState = new NetworkState(stateNode.getAttributeValue("id"));
		for(Element el :  (List<Element>) stateNode.getChildren()) {
			Double valCont = Double.parseDouble(el.getAttributeValue("state"));
			Double valDiscrete = valCont;
			
			if(el.getAttribute("statediscrete")!=null ){
				valDiscrete = Double.parseDouble(el.getAttributeValue("statediscrete"));
			}
			
			String id = el.getAttributeValue("id");
			
			newState.put(id, new NodeValueState(id,valDiscrete,valCont));
		}
		return newState;		
	}

	/**
	 * Loads a collection of MML files. 
	 * This method fills a List with all the Graphs obtained from all the files 
	 * in the specified directory that match the specified filter.
	 * 
	 * @param dirName
	 *            file/dir to load
	 * @param filter
	 *            check file specific extension
	 * @return The Graph list
	 * 
	 * 
	 */
	public List<Graph> loadGraphCollection(String dirName, FilenameFilter filter) {

		File dir = new File(dirName);

		if ( ! dir.isDirectory() ) {
			  throw new FatalException("Parameter dirName must be a directory");  
			}

		// A null filter lists every entry in the directory.
		String[] files = dir.list(filter);

		List<Graph> graphCollection = new ArrayList<Graph>();

		for ( int i=0; i<files.length; i++ ) {
		  String currentFile = dirName + File.separatorChar + files[i];
		  // A fresh instance per file keeps labellers and states from mixing between files.
		  MML2IO mmlFile = new MML2IO();
		  Graph graph = mmlFile.load(currentFile);
		  graphCollection.add(graph);    
		}

		return graphCollection;
	}
}
