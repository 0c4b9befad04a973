package org.synetra.squad.pl;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.synetra.squad.guiutils.GUIFactory;

/**
 * Renderer of the node and edge tables. Numbers are centred; the cells of the state column are
 * shaded from white (state 0) to the table's selection colour (state 1), so a configuration can be
 * read at a glance. While the table is disabled (during a simulation) the cells are greyed.
 */
public class StatesCellRender extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	private static final Color DISABLED_BACKGROUND = new Color(235, 235, 235);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// setBackground and setForeground also keep the colour for the next cells, so the table's
		// own colours are restored first.
		this.setBackground(null);
		this.setForeground(null);
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (value instanceof Number) {
			this.setHorizontalAlignment(SwingConstants.CENTER);
		} else {
			this.setHorizontalAlignment(SwingConstants.LEADING);
		}
		boolean isStateColumn = GUIFactory.GRAPHNODE_PARAMETERS[0].equals(table.getColumnName(column));
		Color fullColor = table.isEnabled() ? table.getSelectionBackground() : Color.lightGray;
		if (isStateColumn && value instanceof Number) {
			double state = Math.max(0.0, Math.min(1.0, ((Number) value).doubleValue()));
			this.setBackground(blend(Color.white, fullColor, state));
		} else if (!table.isEnabled()) {
			this.setBackground(DISABLED_BACKGROUND);
		}
		if (!table.isEnabled()) {
			this.setForeground(Color.gray);
		}
		return this;
	}

	/**
	 * @return the colour a fraction f of the way from c0 to c1
	 */
	private static Color blend(Color c0, Color c1, double f) {
		return new Color((int) Math.round(c0.getRed() + f * (c1.getRed() - c0.getRed())),
				(int) Math.round(c0.getGreen() + f * (c1.getGreen() - c0.getGreen())),
				(int) Math.round(c0.getBlue() + f * (c1.getBlue() - c0.getBlue())));
	}
}
