package org.synetra.squad.pl;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.decorators.VertexPaintFunction;

import java.awt.Paint;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.belnelor.algorithms.GraphAlgorithms;
import org.synetra.squad.bl.NetworkState;

/**
 * Dialog to choose one of the steady states as the initial state of the simulation. It lists the
 * states with the value of every node and shows the network coloured by the selected state.
 */
public class SteadyStateSelector extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	private List<NetworkState> states;

	/**
	 * The index chosen with OK; stays null on Cancel or when the window is closed.
	 */
	private Integer selectedStateIndex = null;

	/**
	 * The colours of the selected state, read by the graph at every paint.
	 */
	private VertexPaintFunction stateColor;

	private javax.swing.JButton butCancel;

	private javax.swing.JButton butOk;

	private javax.swing.JPanel pnlButtons;

	private javax.swing.JPanel pnlGraph;

	private javax.swing.JScrollPane scrStates;

	private javax.swing.JTable tblStates;

	/**
	 * @param states the states to choose from
	 * @param graph the network the states belong to
	 */
	public SteadyStateSelector(List<NetworkState> states, Graph graph) {
		this.states = states;
		this.initComponents();
		this.fillStatesTable(graph);
		this.showGraph(graph);
		if (states.size() > 0) {
			this.tblStates.setRowSelectionInterval(0, 0);
		}
		this.setLocationRelativeTo(null);
	}

	/**
	 * @return the index of the chosen state in the list, null when none was chosen
	 */
	public Integer getSelectedStateIndex() {
		return this.selectedStateIndex;
	}

	/**
	 * One row per state: its id, then the value of every node (0 for the nodes a state does not
	 * hold, as when the state is loaded).
	 */
	private void fillStatesTable(Graph graph) {
		List<String> nodeNames = GraphAlgorithms.getSortedNodeNames(graph);
		DefaultTableModel model = new DefaultTableModel() {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		model.addColumn("id");
		for (String name : nodeNames) {
			model.addColumn(name);
		}
		for (NetworkState st : this.states) {
			Object[] row = new Object[nodeNames.size() + 1];
			row[0] = st.getId();
			for (int i = 0; i < nodeNames.size(); i++) {
				Double value = st.getContinuousValue(nodeNames.get(i));
				row[i + 1] = value == null ? 0.0 : value;
			}
			model.addRow(row);
		}
		this.tblStates.setModel(model);
	}

	/**
	 * Puts the graph window's view into this dialog, painted with the colours of the selected
	 * state.
	 */
	private void showGraph(Graph graph) {
		VertexPaintFunction selectedColors = new VertexPaintFunction() {
			public Paint getFillPaint(Vertex vt) {
				return SteadyStateSelector.this.stateColor == null ? java.awt.Color.white
						: SteadyStateSelector.this.stateColor.getFillPaint(vt);
			}

			public Paint getDrawPaint(Vertex vt) {
				return java.awt.Color.BLACK;
			}
		};
		GraphAnimator anim = new GraphAnimator(graph, selectedColors);
		anim.setButtonsVisible(false);
		this.pnlGraph.add(anim.getContentPane(), java.awt.BorderLayout.CENTER);
		// only the view is kept; the animator's own window is never shown
		anim.dispose();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		this.scrStates = new javax.swing.JScrollPane();
		this.tblStates = new javax.swing.JTable();
		this.pnlGraph = new javax.swing.JPanel();
		this.pnlButtons = new javax.swing.JPanel();
		this.butOk = new javax.swing.JButton();
		this.butCancel = new javax.swing.JButton();

		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("Select a steady state");

		this.tblStates.setDefaultRenderer(Object.class, new StatesCellRender());
		this.tblStates.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.tblStates.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		this.tblStates.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
				SteadyStateSelector.this.tblStatesValueChanged(evt);
			}
		});
		this.scrStates.setBorder(javax.swing.BorderFactory.createTitledBorder("Steady states"));
		this.scrStates.setPreferredSize(new java.awt.Dimension(450, 150));
		this.scrStates.setViewportView(this.tblStates);
		this.getContentPane().add(this.scrStates, java.awt.BorderLayout.NORTH);

		this.pnlGraph.setLayout(new java.awt.BorderLayout());
		this.pnlGraph.setBorder(javax.swing.BorderFactory.createTitledBorder("Network in the selected state"));
		this.pnlGraph.setPreferredSize(new java.awt.Dimension(450, 320));
		this.getContentPane().add(this.pnlGraph, java.awt.BorderLayout.CENTER);

		this.pnlButtons.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
		this.butOk.setText("OK");
		this.butOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				SteadyStateSelector.this.butOkActionPerformed(evt);
			}
		});
		this.pnlButtons.add(this.butOk);
		this.butCancel.setText("Cancel");
		this.butCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				SteadyStateSelector.this.butCancelActionPerformed(evt);
			}
		});
		this.pnlButtons.add(this.butCancel);
		this.getContentPane().add(this.pnlButtons, java.awt.BorderLayout.SOUTH);

		this.getRootPane().setDefaultButton(this.butOk);
		this.pack();
	}

	private void tblStatesValueChanged(javax.swing.event.ListSelectionEvent evt) {
		int row = this.tblStates.getSelectedRow();
		this.stateColor = row < 0 ? null : GraphAnimator.STEADYSTATE_COLOR(this.states.get(row));
		this.pnlGraph.repaint();
	}

	private void butOkActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butOkActionPerformed
	{//GEN-HEADEREND:event_butOkActionPerformed
		int row = this.tblStates.getSelectedRow();
		this.selectedStateIndex = row < 0 ? null : row;
		this.dispose();
	}//GEN-LAST:event_butOkActionPerformed

	private void butCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butCancelActionPerformed
	{//GEN-HEADEREND:event_butCancelActionPerformed
		this.selectedStateIndex = null;
		this.dispose();
	}//GEN-LAST:event_butCancelActionPerformed
}
