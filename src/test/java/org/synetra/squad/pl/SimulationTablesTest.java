/*
 * Loads a sample network and wraps its nodes and edges in the simulation panel's table models.
 * Tests check that edits made through the tables — an edge weight, an edge's active tick and a
 * node's state — change the next solver run. They also check that a failed network load leaves the
 * panel able to simulate.
 */
package org.synetra.squad.pl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.GraphContainer;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;

/**
 * The node and edge tables of the simulation panel write what the solver reads. Network: A -| B,
 * B -| A, A -> C.
 */
public class SimulationTablesTest {

	private GraphContainer grCont;
	private InitialStateTableModel nodeTable;
	private EdgesTableModel edgeTable;

	@Before
	public void setUp() throws Exception {
		// Reloaded before each test, so table edits never carry from one test into another.
		this.grCont = new GraphContainer("samples/2statesMML.mml");
		this.nodeTable = new InitialStateTableModel(this.grCont.getNodes().toArray(new AbstractGraphNode[0]));
		this.edgeTable = new EdgesTableModel(this.grCont.getEdges());
	}

	/** runs to time 5 and gives the column of node C */
	private double[] runC() {
		// A new solver is built for each run, so it reads the values the tables hold at that
		// moment.
		ODESystemSolver solver = new ODESystemSolver(this.grCont);
		solver.setStopAtSteadyState(false);
		solver.setTimeMax(5);
		// Time 5 at 2 slices per unit gives 5 × 2 + 1 = 11 rows, so row 10 is time 5 and row 0 is
		// time 0.
		solver.setSlicesPerUnit(2);
		solver.initialize();
		solver.runSync();
		DecoratedDoubleMatrix2D res = solver.getResults();
		int col = res.getColumnHeaders().indexOf("C");
		double[] c = new double[res.rows()];
		for (int r = 0; r < c.length; r++) {
			c[r] = res.get(r, col);
		}
		return c;
	}

	/**
	 * Finds a row by the name in column 0, such as an edge named A-C, and returns -1 when no row
	 * has that name.
	 */
	private int row(javax.swing.table.TableModel model, String name) {
		List<Object> names = new ArrayList<Object>();
		for (int r = 0; r < model.getRowCount(); r++) {
			names.add(model.getValueAt(r, 0));
		}
		return names.indexOf(name);
	}

	@Test
	public void editedWeightChangesTheNextRun() {
		double before = this.runC()[10];
		// the table's default editor hands the weight back as text
		this.edgeTable.setValueAt("5", this.row(this.edgeTable, "A-C"), 2);
		double after = this.runC()[10];
		// The two runs must differ by more than 1e-3 at time 5.
		assertNotEquals(before, after, 1e-3);
	}

	@Test
	public void untickedEdgeLeavesItsTargetAlone() {
		// This first checks that C moves away from 0 while the edge is active, so the 0 seen later
		// comes from the untick.
		assertNotEquals(0.0, this.runC()[10], 1e-3);
		// Column 3 of the edge table holds the active tick.
		this.edgeTable.setValueAt(Boolean.FALSE, this.row(this.edgeTable, "A-C"), 3);
		// C has no active input left, so it keeps its initial value
		double[] c = this.runC();
		// The last row is time 5.
		assertEquals(0.0, c[c.length - 1], 0);
	}

	@Test
	public void editedStateIsWhereTheNextRunStarts() {
		// A run comes first, so the edit must take effect even after a solver has already used the
		// nodes.
		this.runC();
		// Column 2 of the node table holds the state.
		this.nodeTable.setValueAt(0.4, this.row(this.nodeTable, "C"), 2);
		double[] c = this.runC();
		// Row 0 is time 0, so the run must start from the edited value.
		assertEquals(0.4, c[0], 0);
	}

	@Test
	public void failedLoadKeepsThePanelsNetwork() {
		// The panel is a Swing component and needs a display.
		assumeFalse(GraphicsEnvironment.isHeadless());
		OdeSimulatorPanel panel = new OdeSimulatorPanel(this.grCont, null);
		// The file does not exist, so the load fails.
		panel.loadNetworkDataFromFile("samples/none.mml");
		panel.initializeSimulation();
		// Results after the failed load show that the panel still holds the network loaded before
		// it.
		assertNotNull(panel.getCurrentResults());
	}
}
