package org.synetra.squad.pl;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import org.synetra.squad.bl.IEdge;

/**
 * Table of the edges: name, sign, weight and whether the edge takes part in the dynamics. Weight
 * and activity are written straight into the edges, where the solver reads them.
 */
public class EdgesTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUMN_NAMES = { "edge", "sign", "weight", "active" };

	private static final int COL_NAME = 0;
	private static final int COL_SIGN = 1;
	private static final int COL_WEIGHT = 2;
	private static final int COL_ACTIVE = 3;

	private ArrayList<IEdge> edges;

	/**
	 * @param edges one row per edge, in this order
	 */
	public EdgesTableModel(ArrayList<IEdge> edges) {
		this.edges = edges;
	}

	public int getRowCount() {
		return this.edges.size();
	}

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	/**
	 * The active flag is Boolean so the table shows a check box; the weight stays Object, so the
	 * panel's renderer draws it and the default editor gives it back as text.
	 */
	@Override
	public Class<?> getColumnClass(int column) {
		if (column == COL_ACTIVE) {
			return Boolean.class;
		}
		return Object.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == COL_WEIGHT || column == COL_ACTIVE;
	}

	public Object getValueAt(int row, int column) {
		IEdge ed = this.edges.get(row);
		switch (column) {
		case COL_NAME:
			return ed.getName();
		case COL_SIGN:
			return ed.getSign();
		case COL_WEIGHT:
			return ed.getWeight();
		case COL_ACTIVE:
			return ed.getActive();
		default:
			return null;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		IEdge ed = this.edges.get(row);
		if (column == COL_WEIGHT) {
			ed.setInitialWeight(Double.valueOf(value.toString()), true);
		} else if (column == COL_ACTIVE) {
			ed.setActive((Boolean) value);
		} else {
			return;
		}
		this.fireTableCellUpdated(row, column);
	}
}
