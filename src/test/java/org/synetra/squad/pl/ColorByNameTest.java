package org.synetra.squad.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assume.assumeFalse;

import java.awt.Color;
import java.awt.GraphicsEnvironment;

import org.junit.Test;
import org.opensourcephysics.display.Dataset;

/**
 * "Color plot by node name": a node gets the same colour in every plot, whatever the order its
 * series appears in, and two names need not share one. Needs a display (the plot is a window): run under Xvfb.
 */
public class ColorByNameTest {

	private Color colorOf(PlotFrameDisplay plot, String name) {
		return ((Dataset) plot.getDatasetManager().getDatasets().get(plot.datasetList.get(name))).getLineColor();
	}

	@Test
	public void sameNodeSameColorInTwoPlots() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		PlotFrameDisplay first = new PlotFrameDisplay("time", "state", "first", null);
		first.setColorByName(true);
		for (String name : new String[] { "A", "B", "C", "D", "E" }) {
			first.append(name, 0, 0.5);
		}
		PlotFrameDisplay second = new PlotFrameDisplay("time", "state", "second", null);
		second.setColorByName(true);
		second.append("E", 0, 0.5);
		second.append("C", 0, 0.5);

		assertEquals(this.colorOf(first, "C"), this.colorOf(second, "C"));
		assertEquals(this.colorOf(first, "E"), this.colorOf(second, "E"));
		assertNotEquals(this.colorOf(first, "C"), this.colorOf(first, "E"));
		first.dispose();
		second.dispose();
	}
}
