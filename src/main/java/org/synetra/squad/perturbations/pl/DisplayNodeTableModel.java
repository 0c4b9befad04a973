/*
 * Shows a list of graph nodes as a three-column Swing table of name, initial state and a display
 * check box. Each row is the node at that list index, and the constructor keeps the caller's list
 * itself. Only the display column writes back: it sets the node's visible flag and reports that
 * one cell as updated.
 */
package org.synetra.squad.perturbations.pl;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.synetra.squad.bl.AbstractGraphNode;

/**
 * The desk's node table: each node's name, its initial state and whether the plots display it.
 *
 */
public class DisplayNodeTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private static final String[] COLUMN_NAMES = { "Node", "Initial state", "Display" };
	/**
	 * These classes let JTable choose renderers and editors: Boolean gives a check box and Double
	 * a number renderer.
	 */
	private static final Class[] COLUMN_CLASSES = { String.class, Double.class, Boolean.class };
	private List<AbstractGraphNode> nodes;

	public DisplayNodeTableModel(List<AbstractGraphNode> nodes) {
		this.nodes = nodes;
	}

	@Override
	public int getRowCount() {
		return nodes.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return COLUMN_CLASSES[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		AbstractGraphNode nd = nodes.get(row);
		switch (column) {
		case 0:
			return nd.getName();
		case 1:
			return nd.getInitialState();
		default:
			// Reached only for column 2, since getColumnCount limits columns to three.
			return nd.isVisible();
		}
	}

	/**
	 * Only the display column is editable.
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		return column == 2;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		// The column is not checked here because isCellEditable allows edits only in column 2,
		// whose Boolean editor supplies the value this cast expects.
		nodes.get(row).setVisible((Boolean) value);
		fireTableCellUpdated(row, column);
	}
}
