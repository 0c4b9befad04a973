package org.synetra.squad.pl;

import edu.uci.ics.jung.visualization.DefaultSettableVertexLocationFunction;

/**
 * Holds the node positions read from the network file, which the graph window hands to its
 * layout. JUNG's default settable location function does all the work.
 */
public class NodePositioner extends DefaultSettableVertexLocationFunction {

}
