package org.synetra.squad.pl;

import javax.swing.table.AbstractTableModel;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.guiutils.GUIFactory;

/**
 * Table of the nodes and their starting configuration: name, display flag and the initial
 * state, decay and gain. Edits go straight into the nodes as their initial values and reset the
 * current ones, so the next initialization of the simulation starts from them.
 */
public class InitialStateTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final int COL_NAME = 0;
	private static final int COL_DISPLAY = 1;
	private static final int COL_STATE = 2;
	private static final int COL_DECAY = 3;
	private static final int COL_GAIN = 4;

	private AbstractGraphNode[] nodes;

	/**
	 * @param nodes one row per node, in this order
	 */
	public InitialStateTableModel(AbstractGraphNode[] nodes) {
		this.nodes = nodes;
	}

	public int getRowCount() {
		return this.nodes.length;
	}

	public int getColumnCount() {
		return COL_STATE + GUIFactory.GRAPHNODE_PARAMETERS.length;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case COL_NAME:
			return "node";
		case COL_DISPLAY:
			return "display";
		default:
			return GUIFactory.GRAPHNODE_PARAMETERS[column - COL_STATE];
		}
	}

	/**
	 * The display flag is Boolean so the table shows a check box. Every other column is left as
	 * Object, so the panel's renderer draws it.
	 */
	@Override
	public Class<?> getColumnClass(int column) {
		if (column == COL_DISPLAY) {
			return Boolean.class;
		}
		return Object.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column != COL_NAME;
	}

	public Object getValueAt(int row, int column) {
		AbstractGraphNode nd = this.nodes[row];
		switch (column) {
		case COL_NAME:
			return nd.getName();
		case COL_DISPLAY:
			return nd.isVisible();
		case COL_STATE:
			return nd.getInitialState();
		case COL_DECAY:
			return nd.getInitialDecay();
		case COL_GAIN:
			return nd.getInitialGain();
		default:
			return null;
		}
	}

	/**
	 * Numbers may come as a Double from the spinner editors or as text from the default editor.
	 */
	@Override
	public void setValueAt(Object value, int row, int column) {
		AbstractGraphNode nd = this.nodes[row];
		switch (column) {
		case COL_DISPLAY:
			nd.setVisible((Boolean) value);
			break;
		case COL_STATE:
			nd.setInitialState(Double.valueOf(value.toString()), true);
			break;
		case COL_DECAY:
			nd.setInitialDecay(Double.valueOf(value.toString()), true);
			break;
		case COL_GAIN:
			nd.setInitialGain(Double.valueOf(value.toString()), true);
			break;
		default:
			return;
		}
		this.fireTableCellUpdated(row, column);
	}
}
