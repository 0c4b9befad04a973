package org.synetra.squad.pl;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.visualization.contrib.CircleLayout;

import java.util.Arrays;

import org.synetra.squad.dl.GraphContainer;

/**
 * Circle layout that places the vertices in the order of their ids instead of a random one, so a
 * network opens the same way every time.
 */
public class ConstantCircleLayout extends CircleLayout {

	public ConstantCircleLayout(Graph g) {
		super(g);
	}

	/**
	 * Sorts the array in place by the vertices' "id" datum; the circle is filled in this order.
	 */
	@Override
	public void orderVertices(Vertex[] vertices) {
		Arrays.sort(vertices, new GraphContainer.VerticesNameSorter());
	}
}
