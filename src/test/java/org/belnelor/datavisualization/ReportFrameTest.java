package org.belnelor.datavisualization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JScrollPane;

import org.junit.Test;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;
import com.tlabs.dcolt.DynamicDoubleFactory2D;

/**
 * The virtual blot: one lane per series, darker bands for higher values. Needs a display (the blot
 * is a window): run under Xvfb.
 */
public class ReportFrameTest {

	@Test
	public void lanePerSeriesDarkerForHigherValues() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		// time, then three series: low, high, rising
		double[][] rows = { { 0, 0.2, 0.9, 0.0 }, { 1, 0.2, 0.9, 0.5 }, { 2, 0.2, 0.9, 1.0 }, { 3, 0.2, 0.9, 3.0 } };
		DecoratedDoubleMatrix2D data = DynamicDoubleFactory2D.fulldynamic_dense.makeDecorated(4, 4);
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				data.set(r, c, rows[r][c]);
			}
		}
		data.setColumnHeaders(Arrays.asList("time", "low", "high", "rising"));
		ReportFrame frame = new ReportFrame(data, "blot");
		Component blot = ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
		Dimension size = blot.getPreferredSize();
		blot.setSize(size);
		BufferedImage img = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		blot.paint(g);
		g.dispose();
		frame.dispose();

		// across the middle of the lanes: a dark run for every series
		int midY = ReportFrame.TOP_MARGIN + ReportFrame.LANE_HEIGHT / 2;
		int lanes = 0;
		boolean inLane = false;
		for (int x = 0; x < size.width; x++) {
			boolean dark = img.getRGB(x, midY) != Color.white.getRGB();
			if (dark && !inLane) {
				lanes++;
			}
			inLane = dark;
		}
		assertEquals(3, lanes);

		int lowGrey = this.grey(img, 0, 1);
		int highGrey = this.grey(img, 1, 1);
		assertTrue(highGrey < lowGrey);
		assertEquals(Math.round(255 * 0.8), lowGrey);
		// down the rising lane the bands darken; 3.0 is drawn like 1.0 (black)
		assertEquals(255, this.grey(img, 2, 0));
		assertTrue(this.grey(img, 2, 1) < 255);
		assertEquals(0, this.grey(img, 2, 2));
		assertEquals(0, this.grey(img, 2, 3));
	}

	/** grey level in the middle of the band of a row in a lane (both from 0) */
	private int grey(BufferedImage img, int lane, int row) {
		int x = ReportFrame.LEFT_MARGIN + lane * (ReportFrame.LANE_WIDTH + ReportFrame.LANE_GAP)
				+ ReportFrame.LANE_WIDTH / 2;
		int y = ReportFrame.TOP_MARGIN + (2 * row + 1) * ReportFrame.LANE_HEIGHT / 8;
		return new Color(img.getRGB(x, y)).getRed();
	}
}
