package org.synetra.squad.pl;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the node and edge tables. Numbers are centred; while the table is disabled (during a
 * simulation) the cells are greyed.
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
		if (!table.isEnabled()) {
			this.setBackground(DISABLED_BACKGROUND);
			this.setForeground(Color.gray);
		}
		return this;
	}
}
