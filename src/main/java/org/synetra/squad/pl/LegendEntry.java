package org.synetra.squad.pl;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;

/**
 * One entry of a plot legend: a short sample of the series line with its marker in the middle,
 * followed by the series name.
 */
public class LegendEntry extends JComponent {

	private static final long serialVersionUID = 1L;

	/** length of the line sample */
	private static final int LINE_LENGTH = 30;

	/**
	 * Wide enough for three entries on a row of the 600 pixel legend, which is what the legend's
	 * height computation counts on.
	 */
	private static final Dimension ENTRY_SIZE = new Dimension(180, 20);

	private String name;
	private Color lineColor;
	private Color markerColor;
	private Shape markerShape;

	/**
	 * @param name the series name
	 * @param lineColor colour of the line sample
	 * @param markerColor fill colour of the marker
	 * @param markerShape the marker, centred on (0, 0)
	 */
	public LegendEntry(String name, Color lineColor, Color markerColor, Shape markerShape) {
		this.name = name;
		this.lineColor = lineColor;
		this.markerColor = markerColor;
		this.markerShape = markerShape;
		this.setToolTipText(name);
		this.setPreferredSize(ENTRY_SIZE);
		this.setMinimumSize(ENTRY_SIZE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int midY = this.getHeight() / 2;
		g2.setColor(this.lineColor);
		g2.setStroke(new BasicStroke(2));
		g2.drawLine(4, midY, 4 + LINE_LENGTH, midY);
		Shape marker = AffineTransform.getTranslateInstance(4 + LINE_LENGTH / 2, midY).createTransformedShape(
				this.markerShape);
		g2.setColor(this.markerColor);
		g2.fill(marker);
		g2.setColor(this.lineColor);
		g2.setStroke(new BasicStroke(1));
		g2.draw(marker);
		g2.setColor(Color.black);
		g2.setFont(this.getFont());
		int textY = midY + g2.getFontMetrics().getAscent() / 2 - 1;
		g2.drawString(this.name, LINE_LENGTH + 10, textY);
		g2.dispose();
	}
}
