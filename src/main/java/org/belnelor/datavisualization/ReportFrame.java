package org.belnelor.datavisualization;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JPanel;

/**
 * The "virtual blot": shows a time series like a western blot. Each series (columns 1 to n of the
 * matrix) gets a lane labelled with its header; down the lane, each row of the matrix is a band
 * at its time (column 0), the darker the higher the value: 0 is white, 1 black, and values out of
 * this range are clamped.
 */
public class ReportFrame extends javax.swing.JFrame {

	private static final long serialVersionUID = 1L;

	/** width of a lane */
	static final int LANE_WIDTH = 40;

	/** space between two lanes */
	static final int LANE_GAP = 12;

	/** height of the lanes */
	static final int LANE_HEIGHT = 400;

	/** room on the left for the time axis */
	static final int LEFT_MARGIN = 60;

	/** room on top for the lane labels */
	static final int TOP_MARGIN = 40;

	/** times on the axis, short enough for the left margin */
	private static final DecimalFormat TIME_FORMAT = new DecimalFormat("0.###");

	private DecoratedDoubleMatrix2D data;

	private javax.swing.JScrollPane scrBlot;

	private BlotPanel pnlBlot;

	/**
	 * @param data column 0 holds the time, every other column a series named by its header
	 * @param title the window title
	 */
	public ReportFrame(DecoratedDoubleMatrix2D data, String title) {
		this.data = data;
		this.initComponents();
		this.setTitle(title);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		this.scrBlot = new javax.swing.JScrollPane();
		this.pnlBlot = new BlotPanel();

		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		this.pnlBlot.setBackground(Color.white);
		this.scrBlot.setViewportView(this.pnlBlot);
		this.getContentPane().add(this.scrBlot, java.awt.BorderLayout.CENTER);

		this.pack();
		// a blot of many series scrolls instead of growing past the screen
		this.setSize(Math.min(this.getWidth(), 1000), Math.min(this.getHeight(), 700));
	}

	/**
	 * @return the grey of a band: white for 0, black for 1
	 */
	static Color bandColor(double value) {
		double v = Math.max(0.0, Math.min(1.0, value));
		int grey = (int) Math.round(255 * (1 - v));
		return new Color(grey, grey, grey);
	}

	/**
	 * Draws the lanes, their labels and the time axis.
	 */
	private class BlotPanel extends JPanel {

		private static final long serialVersionUID = 1L;

		BlotPanel() {
			int lanes = Math.max(ReportFrame.this.data.columns() - 1, 0);
			this.setPreferredSize(new Dimension(LEFT_MARGIN + lanes * (LANE_WIDTH + LANE_GAP) + LANE_GAP, TOP_MARGIN
					+ LANE_HEIGHT + 30));
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			DecoratedDoubleMatrix2D mat = ReportFrame.this.data;
			int rows = mat.rows();
			if (rows == 0) {
				return;
			}
			List<String> headers = mat.getColumnHeaders();
			FontMetrics fm = g.getFontMetrics();
			double tStart = mat.get(0, 0);
			double tEnd = mat.get(rows - 1, 0);
			// the last band is as long as the step before it (one time unit for a single row)
			double tLast = rows > 1 ? 2 * tEnd - mat.get(rows - 2, 0) : tStart + 1;
			for (int col = 1; col < mat.columns(); col++) {
				int x = LEFT_MARGIN + (col - 1) * (LANE_WIDTH + LANE_GAP);
				// one band per row, from its time to the next row's time
				for (int row = 0; row < rows; row++) {
					int y0 = this.timeToY(mat.get(row, 0), tStart, tLast);
					int y1 = this.timeToY(row + 1 < rows ? mat.get(row + 1, 0) : tLast, tStart, tLast);
					g.setColor(bandColor(mat.get(row, col)));
					g.fillRect(x, y0, LANE_WIDTH, Math.max(y1 - y0, 1));
				}
				g.setColor(Color.gray);
				g.drawRect(x, TOP_MARGIN, LANE_WIDTH, LANE_HEIGHT);
				// the label is centred above the lane, in two heights so long neighbours do not
				// overlap
				String label = headers.get(col);
				int labelY = TOP_MARGIN - 8 - ((col - 1) % 2) * (fm.getHeight());
				g.setColor(Color.black);
				g.drawString(label, x + (LANE_WIDTH - fm.stringWidth(label)) / 2, labelY);
			}
			// time axis: the first and last time and the label
			g.setColor(Color.black);
			g.drawString(headers.get(0), 4, TOP_MARGIN - 8);
			g.drawString(TIME_FORMAT.format(tStart), 4, TOP_MARGIN + fm.getAscent());
			g.drawString(TIME_FORMAT.format(tEnd), 4, this.timeToY(tEnd, tStart, tLast) + fm.getAscent());
		}

		/**
		 * @return the height in the lane of time t, the lane running from tStart to tLast
		 */
		private int timeToY(double t, double tStart, double tLast) {
			return TOP_MARGIN + (int) Math.round((t - tStart) / (tLast - tStart) * LANE_HEIGHT);
		}
	}
}
