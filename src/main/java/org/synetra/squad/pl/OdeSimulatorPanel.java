/*
 * Loads a network graph into a Swing panel, lets the user edit its initial node and edge values in
 * tables, and runs it as an ODE simulation whose output is plotted and can be animated on the
 * graph. A GraphContainer supplies the nodes, edges, graph and saved steady states.
 * initializeSimulation builds an ODESystemSolver from that same container and registers the plot,
 * and the graph animator when one exists, as its observers. Calls follow a fixed order:
 * Initialize, then either a blocking Run or a Start/Stop stepwise run, then Reset, and each step
 * enables only the controls valid for the next one. With a parent container the results are pushed
 * to that parent, which is cast to GUI; with no parent the panel runs standalone.
 */
package org.synetra.squad.pl;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;

import java.awt.Container;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.belnelor.dynamicalsystem.OctaveExport;
import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.FileFilterNetwork;
import org.synetra.squad.dl.FileUtils;
import org.synetra.squad.dl.FileViewNetwork;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.perturbations.bl.Perturbator;

/**
 * This class is the GUI to simulate and analyse a discrete model as a dynamical
 * ssytem.
 * 
 */
public class OdeSimulatorPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * Opens the panel standalone on a sample model file. Passing null as the parent hides the
	 * Results button and keeps results away from any parent GUI.
	 */
	public static void main(String[] args) throws IOException {
		String fileName = "samples/2statesMML.mml";
		OdeSimulatorPanel theSimulator = new OdeSimulatorPanel(fileName, null);
		JFrame mainFrame = new JFrame();
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainFrame.setResizable(false);
		mainFrame.add(theSimulator, java.awt.BorderLayout.CENTER);
		mainFrame.pack();
		mainFrame.setVisible(true);
	}

	/**
	 * The network being simulated. The tables, solver, animator, Octave export and save all read
	 * this one object, so replacing it means rebuilding both tables through
	 * loadNetworkDataFromGraph.
	 */
	private GraphContainer grCont;

	/**
	 * Replaced with a new table and model by every fillInitialStateTable call, so a reference to
	 * an older table goes stale after a reload or a steady-state selection.
	 */
	private JTable tblInitialState;

	private JTable tblEdges;

	private ODESystemSolver theODESystemSolver;

	/**
	 * Steady states of the loaded network. loadSteadyStates points this field at the caller's list
	 * instead of copying its entries, so both names share one list afterwards.
	 */
	private List<NetworkState> theSteadyStates = new ArrayList<NetworkState>();

	/**
	 * Recreated by each initializeSimulation and null before the first one, so the visualization,
	 * run and step methods all require Initialize to have happened.
	 */
	private PlotFrameDisplay plot = null;

	/**
	 * Optional perturbation passed into the solver. When it is non-null, its id becomes the plot
	 * title.
	 */
	private Perturbator pert;

	/**
	 * Null means standalone mode. When set, it must be a GUI, because results are shown and erased
	 * by casting it.
	 */
	private Container parentGUI = null;

	/**
	 * Created by displayNetwork. When present, initializeSimulation registers it as a solver
	 * observer and reset detaches it again.
	 */
	private GraphAnimator theGraphAnimator = null;

	private InitialStateTableModel initTableModel;

	/**
	 * Set by the constructor to whether it received a null parent.
	 */
	private boolean isStandAlone = false;

	private JButton butExportOctave;

	private JButton butInitialize, butLoadStates, butReset, butRunSimulation, butSaveNetworkStates, butShowData,
	butShowGraph, butStepRunSimulation, butStepStopSimulation;

	private JCheckBox chkColorByNodeName;

	private JRadioButton chkCompleteSimulation;

	private JCheckBox chkDisplayNetwork;

	private JCheckBox chkOptimalTime;

	private JRadioButton chkProgrSimulation;

	private ButtonGroup grpAuto_ManualSim;

	private JLabel jLabel2;

	private JPanel jPanel1;

	private JTabbedPane jTabbedPane1;

	private JLabel lblMaxTime, lblSlices, lblSS;

	private JPanel pnlCompleteSimulation;

	private JScrollPane pnlEdges;

	private JPanel pnlProgressiveSimulation;

	private JPanel pnlRunType;

	private JScrollPane pnlSStates;

	private JPanel pnlSimulationControls;

	private JPanel pnlOptions;

	/**
	 * Step-delay control. Its value, between 10 and 500, is handed to the solver as the delay
	 * between steps.
	 */
	private JSlider slideSpeed;

	/**
	 * Read only when the stop-at-steady-state box is unchecked, and always by the Octave export.
	 */
	private JSpinner txtMaxTime;

	private JTextField txtNumbStates;

	private JSpinner txtSlices;

	/**
	 * Creates new form OdeSimulatorPanel
	 */
	public OdeSimulatorPanel(boolean standalone) {
		// The widgets must exist before any other method here touches them, so initComponents runs
		// first. Standalone mode hides the Results button because that button only forwards
		// results to a parent GUI.
		this.initComponents();
		if (standalone) {
			this.butShowData.setVisible(false);
			this.isStandAlone = true;
		} else {
			this.butShowData.setVisible(true);
			this.isStandAlone = false;
		}
		// Starts in complete-simulation mode with the progressive panel hidden. Both mode radios
		// stay disabled until setControlsForSimulationStart enables them.
		this.pnlProgressiveSimulation.setVisible(false);
		this.chkCompleteSimulation.setEnabled(false);
		this.chkProgrSimulation.setEnabled(false);
	}

	/**
	 * 
	 * @param gr
	 * @param parent
	 */
	public OdeSimulatorPanel(GraphContainer gr, Container parent) {
		// The panel is standalone exactly when no parent is given.
		this(parent == null);
		this.parentGUI = parent;
		// Tables are built before the steady states load, because loadSteadyStates writes the
		// first state into the nodes and then rebuilds the node table, which needs the container
		// to be set.
		this.loadNetworkDataFromGraph(gr);
		// Any failure while loading steady states is printed and swallowed, leaving the panel
		// usable with no states.
		try {
			this.loadSteadyStates(this.grCont.getStates());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The Load Steady State button stays disabled unless at least one state was adopted.
		if (this.theSteadyStates.size() > 0) {
			this.butLoadStates.setEnabled(true);
		}
	}

	/**
	 * 
	 * @param fileName
	 *            file with path
	 * @param parent
	 * @throws IOException
	 */
	public OdeSimulatorPanel(String fileName, Container parent) throws IOException {
		// The file is read before the chained constructor builds any widgets, so an IOException
		// from reading reaches the caller with no panel created.
		this(new GraphContainer(fileName), parent);
	}

	/**
	 * @return the results of the current simulation
	 */
	public DecoratedDoubleMatrix2D getCurrentResults() {
		// Valid only after initializeSimulation has created a solver; before that the solver field
		// is null.
		return this.theODESystemSolver.getResults();
	}

	/**
	 * method to load the steady-states
	 * 
	 * @param sStates
	 */
	private void loadSteadyStates(List<NetworkState> sStates) {
		this.theSteadyStates.clear();
		if (sStates != null) {
			// States are adopted only when the network has nodes and the list is non-empty.
			// Otherwise the field keeps the emptied list, and the count text changes only for a
			// null list, which shows "0".
			if (this.grCont.getNodes().size() > 0 && sStates.size() > 0) {
				this.theSteadyStates = sStates;
				this.txtNumbStates.setText(String.valueOf(this.theSteadyStates.size()));
				// State index 0 is written into the node objects as the default initial condition.
				// The node table is then rebuilt so it shows those values.
				this.theSteadyStates.get(0).fillNodesWithState(this.grCont.getNodes(), true);
				this.fillInitialStateTable();
			}
		} else {
			this.txtNumbStates.setText("0");
		}
	}

	/**
	 * It retrieve the network information (nodes and edges) from
	 * the graph
	 * 
	 * @param inputGraph
	 */
	public void loadNetworkDataFromGraph(GraphContainer inputGraph) {
		this.grCont = inputGraph;
		// Sorts the list returned by getNodes with NodeSorter. The tables then call getNodes
		// again, so their rows follow the sorted order when the container hands back that same
		// list.
		Collections.sort(this.grCont.getNodes(), new AbstractGraphNode.NodeSorter());
		this.fillInitialStateTable();
		this.fillEdges();
	}

	/**
	 * resets the default parameters for the simulation functionalities
	 * 
	 * @param stopAtSS
	 * @param maxTime
	 * @param timeSlices
	 */
	public void setAutoRunParemeters(boolean stopAtSS, int maxTime, int timeSlices) {
		// Writes the widgets, not the solver; the values take effect at the next runSimulation,
		// which reads them. The spinners must keep Integer values because runSimulation casts them
		// to Integer.
		this.chkOptimalTime.setSelected(stopAtSS);
		this.txtMaxTime.setValue(maxTime);
		this.txtSlices.setValue(timeSlices);
	}

	public void saveNetwork() {
		// Yes saves the graph together with its node and edge configuration, No saves it without
		// that configuration, and Cancel returns at once. Closing the dialog yields CLOSED_OPTION,
		// which is neither Cancel nor Yes, so it goes on like No.
		Integer dialResult = JOptionPane.showOptionDialog(this,
				"Would you also like to save the current node and edge configuration ?",
				"Save network", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, 0);
		// the user hit cancel
		if (dialResult == JOptionPane.CANCEL_OPTION) {
			return;
		}
		JFileChooser savDi = new JFileChooser();
		savDi.setAcceptAllFileFilterUsed(false);
		// Only the mml filter is offered, and the chosen file is given the mml extension before
		// anything is written.
		savDi.addChoosableFileFilter(new FileFilterNetwork(new String[] { "mml" }));
		savDi.setFileView(new FileViewNetwork());
		if (savDi.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			try {
				File fileOut = FileUtils.changeFileExtension("mml",
						savDi.getSelectedFile(), true);
				if (fileOut != null) {
					GraphContainer.saveGraphToFile(this.grCont.getGraph(), this.theSteadyStates,
							fileOut, dialResult.equals(JOptionPane.YES_OPTION));
				} // save was canceled
			} catch (IOException e) {
				// I/O errors are shown in a dialog and printed, and the panel's state is left as
				// it was.
				JOptionPane.showMessageDialog(this, e.getMessage(), "An error has occurred while saving the file",
						JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}
	}

	/**
	 *
	 * @param fileName
	 */
	public void loadNetworkDataFromFile(String fileName) {
		try {
			// The current states and graph are dropped once the file is read. If reading the file
			// throws, the exception is printed and the panel keeps its network.
			GraphContainer grCont = new GraphContainer(fileName);
			this.theSteadyStates = null;
			this.grCont = null;
			// initComponents recreates every widget, so the rebuilt tables land in fresh scroll
			// panes. The new container's steady states are not loaded by this method.
			this.initComponents();
			this.loadNetworkDataFromGraph(grCont);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fill the Initial state table
	 */
	private void fillInitialStateTable() {
		// Each call builds a new model from the current node list as an array and wraps it in a
		// new table. Node values written just before the call, such as a chosen steady state,
		// therefore show up in the rebuilt rows.
		this.initTableModel = new InitialStateTableModel(this.grCont.getNodes().toArray(new AbstractGraphNode[0]));
		this.tblInitialState = new JTable(this.initTableModel);
		// Commits an in-progress cell edit when the table loses focus, so a typed but unconfirmed
		// value is kept when the user clicks a button such as Initialize.
		this.tblInitialState.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		this.tblInitialState.setDefaultRenderer(Object.class, new StatesCellRender());
		this.tblInitialState.setSurrendersFocusOnKeystroke(true);
		// Columns 2, 3 and 4 get spinner editors built with different arguments. Column 3 passes
		// null as its second argument where the others pass a number.
		this.tblInitialState.getColumnModel().getColumn(2).setCellEditor(new SpinnerCellEditor(0.0, 1.0, 0.1));
		this.tblInitialState.getColumnModel().getColumn(3).setCellEditor(new SpinnerCellEditor(1.0, null, 1.0));
		this.tblInitialState.getColumnModel().getColumn(4).setCellEditor(new SpinnerCellEditor(0.0, 1000.0, 1.0));
		// The old table is removed from the viewport before the new one is added, so the Nodes tab
		// shows exactly one table.
		this.pnlSStates.getViewport().removeAll();
		this.pnlSStates.getViewport().add(this.tblInitialState);
	}

	/**
	 * fill the Edges table
	 */
	private void fillEdges() {
		// Follows the node-table pattern: a new table over the container's edges is swapped into
		// the Edges tab viewport.
		this.tblEdges = new JTable(new EdgesTableModel(this.grCont.getEdges()));
		this.tblEdges.setDefaultRenderer(Object.class, new StatesCellRender());
		this.pnlEdges.getViewport().removeAll();
		this.pnlEdges.getViewport().add(this.tblEdges);
	}

	/**
	 * Display controls neede to work with steady state
	 * 
	 * @param isVisible
	 */
	public void setSteadyStateVisibility(boolean isVisible) {
		// Shows or hides the steady-state count, the load button, its label and the save button
		// together.
		this.txtNumbStates.setVisible(isVisible);
		this.butLoadStates.setVisible(isVisible);
		this.lblSS.setVisible(isVisible);
		this.butSaveNetworkStates.setVisible(isVisible);
	}

	/**
	 * 
	 * @param isVisible
	 */
	public void setLoadButtonsVisibility(boolean isVisible) {
	}

	/**
	 * creates a new plot and solver for the current network
	 */
	public void initializeSimulation() {
		this.plot = null;
		// A new plot window is made on every initialization. It is titled from the perturbation's
		// id when one is set.
		this.plot = new PlotFrameDisplay("time", "state", "dynamic simulation", this.parentGUI);
		this.theODESystemSolver = null;
		if (this.theODESystemSolver != null) {
			this.resetResultDataOnGUI();
			this.theODESystemSolver.dispose();
		}
		// The solver is built from the same container the tables edit, together with the optional
		// perturbation, so the node and edge values on screen at this moment are what it receives.
		this.theODESystemSolver = new ODESystemSolver(this.grCont, this.pert);
		this.theODESystemSolver.initialize();
		if (this.pert != null) {
			this.plot.setTitle(this.pert.getId());
		}
		// The plot observes the solver so it receives simulation output. An existing animator is
		// also registered and redrawn, which reattaches it after reset removed it.
		this.theODESystemSolver.registerObserver(this.plot);
		if (this.theGraphAnimator != null) {
			this.theODESystemSolver.registerObserver(this.theGraphAnimator);
			this.theGraphAnimator.updateDisplay();
		}
		// Locks the tables and enables the run controls now that a solver exists.
		this.setControlsForSimulationStart();
	}

	private void initializeVisualization() {
		// Needs initializeSimulation to have run first so the plot exists. The plot is made
		// visible later on the event thread.
		if (this.plot != null) {
			this.showPlot();
		}
		// An animator is created only when none exists; later initializations reuse it. It is
		// placed one pixel below the plot's bottom edge: a plot at (20, 40) with height 300 puts
		// the animator at (20, 341).
		if (this.chkDisplayNetwork.isSelected() && this.theGraphAnimator == null) {
			this.displayNetwork();
			this.theGraphAnimator.setLocation(new Point(this.plot.getX(), this.plot.getY() + this.plot.getHeight()
					+ 1));
		}
	}

	public void showPlot() {
		// invokeLater defers showing to the event dispatch thread, after the current event
		// finishes.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				OdeSimulatorPanel.this.plot.setVisible(true);
			}
		});
	}

	public PlotFrameDisplay getPlot() {
		return this.plot;
	}

	/**
	 * shows the plot as an internal frame
	 */
	public void showPlotAsIntFrame(Container parentContainer, final boolean displayLegend) {
		// Builds the internal-frame form of the plot, with or without a legend, on the event
		// dispatch thread and makes it visible.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				JInternalFrame jt = OdeSimulatorPanel.this.plot.getAsInternalFrame(displayLegend);
				jt.setVisible(true);
			}
		});
	}

	public void runSimulation() {
		// With stop-at-steady-state checked, only that flag is set, and the spinner values are not
		// passed, so the solver keeps whatever time limit it already has. Otherwise max time and
		// slices per unit are passed as Integers.
		if (this.chkOptimalTime.isSelected()) {
			this.theODESystemSolver.setStopAtSteadyState(true);
		} else {
			this.theODESystemSolver.setStopAtSteadyState(false);
			this.theODESystemSolver.setTimeMax((Integer) this.txtMaxTime.getValue());
			this.theODESystemSolver.setSlicesPerUnit((Integer) this.txtSlices.getValue());
		}
		// disables everything so the user cannot do anything except eventually
		// click show running time graph or abort
		this.butInitialize.setEnabled(false);
		this.butStepRunSimulation.setEnabled(false);
		this.butStepStopSimulation.setEnabled(false);
		this.slideSpeed.setEnabled(false);
		// The plot's color mode is fixed for this run, and its checkbox stays locked until reset
		// enables it again.
		this.plot.setColorByName(this.chkColorByNodeName.isSelected());
		this.chkColorByNodeName.setEnabled(false);
		// The steps after runSync treat the run as finished: reset restores the controls, the plot
		// is repainted, and the results are pushed to the parent GUI, which also re-enables
		// Initialize and the tables.
		this.theODESystemSolver.runSync();
		this.reset();
		this.plot.repaint();
		this.displayResultDataToGUI();
	}

	public void startStepSimulation(int initialSpeed) {
		// During a stepwise run only Stop stays usable. Run, the time options and Results are
		// locked so the settings cannot change mid-run.
		this.butStepStopSimulation.setEnabled(true);
		this.butStepRunSimulation.setEnabled(false);
		this.butRunSimulation.setEnabled(false);
		this.chkOptimalTime.setEnabled(false);
		this.txtMaxTime.setEnabled(false);
		this.txtSlices.setEnabled(false);
		this.butShowData.setEnabled(false);
		// The slider value becomes the initial step delay; the default is 100, within 10 to 500.
		this.theODESystemSolver.setStepDelay(initialSpeed);
		this.plot.setColorByName(this.chkColorByNodeName.isSelected());
		this.chkColorByNodeName.setEnabled(false);
		this.theODESystemSolver.start();
	}

	public void stopStepSimulation() {
		// Stopping re-enables Start, which calls start on the same solver again, and enables
		// Results so the current output can be pushed to the parent.
		this.theODESystemSolver.stop();
		this.chkOptimalTime.setEnabled(true);
		this.butStepStopSimulation.setEnabled(false);
		this.butStepRunSimulation.setEnabled(true);
		this.butShowData.setEnabled(true);
	}

	/**
	 * returns the status of the simulator to the initial stte third button pushed
	 */
	public void reset() {
		// Returns the controls to their state before Initialize: only Initialize, the tables and
		// the color option stay active.
		this.tblEdges.setEnabled(true);
		this.tblInitialState.setEnabled(true);
		this.butInitialize.setEnabled(true);
		this.butReset.setEnabled(false);
		this.butRunSimulation.setEnabled(false);
		this.chkOptimalTime.setEnabled(false);
		this.txtMaxTime.setEnabled(false);
		this.txtSlices.setEnabled(false);
		this.chkProgrSimulation.setEnabled(false);
		this.chkCompleteSimulation.setEnabled(false);
		this.butStepRunSimulation.setEnabled(false);
		this.chkOptimalTime.setEnabled(false);
		this.butStepStopSimulation.setEnabled(false);
		this.slideSpeed.setEnabled(false);
		this.butShowData.setEnabled(false);
		this.chkColorByNodeName.setEnabled(true);
		// The animator is detached from the solver so it stops receiving output, then redrawn.
		// initializeSimulation registers it again on the next Initialize. Reaching this branch
		// requires a solver to exist.
		if (this.theGraphAnimator != null) {
			this.theODESystemSolver.removeObserver(this.theGraphAnimator);
			this.theGraphAnimator.updateDisplay();
		}
		this.tblEdges.setEnabled(true);
		this.tblInitialState.setEnabled(true);
	}

	/**
	 * method called to set the controls when the dynamical has been
	 * initialized. Generally used from outside this class
	 */
	public void setControlsForSimulationStart() {
		// Puts the controls in the after-Initialize state: run options are enabled, and Stop and
		// Results stay off until a stepwise run starts.
		this.butInitialize.setEnabled(false);
		this.butReset.setEnabled(true);
		this.butRunSimulation.setEnabled(true);
		this.chkOptimalTime.setEnabled(true);
		// Calling the change handler with null syncs the spinners to the checkbox, so they are
		// enabled exactly when stop-at-steady-state is unchecked. Reset had disabled them
		// unconditionally.
		this.chkOptimalTimeStateChanged(null);
		this.chkProgrSimulation.setEnabled(true);
		this.chkCompleteSimulation.setEnabled(true);
		this.butStepRunSimulation.setEnabled(true);
		this.butStepStopSimulation.setEnabled(false);
		this.butShowData.setEnabled(false);
		this.slideSpeed.setEnabled(true);
		// The tables are locked so the network cannot be edited while a solver built from it is in
		// use.
		this.tblEdges.setEnabled(false);
		this.tblInitialState.setEnabled(false);
	}

	/**
	 * shows the network in an animated window
	 */
	public void displayNetwork() {
		// Each call builds a new animator over the container's graph and replaces the field. It is
		// registered only if a solver already exists; otherwise initializeSimulation registers it
		// later.
		this.theGraphAnimator = new GraphAnimator(this.grCont.getGraph(), GraphAnimator.ANIMATED_COLOR());
		if (this.theODESystemSolver != null) {
			this.theODESystemSolver.registerObserver(this.theGraphAnimator);
		}
		this.theGraphAnimator.setVisible(true);
	}

	public void hideNetwork() {
		// Requires both a solver and an animator to exist.
		this.theODESystemSolver.removeObserver(this.theGraphAnimator);
		this.theGraphAnimator.setVisible(false);
	}

	/**
	 * Method called from outside to show the simulation controls
	 * 
	 * @param show
	 */
	public void setShowSimulationControls(boolean show) {
		// The display-network checkbox is always hidden here. Its selection follows show, and that
		// selection decides in initializeVisualization whether the animator opens on Initialize.
		this.pnlSimulationControls.setVisible(show);
		this.butInitialize.setVisible(show);
		this.butReset.setVisible(show);
		this.chkDisplayNetwork.setVisible(false);
		this.chkDisplayNetwork.setSelected(show);
	}

	/**
	 * The simulation module exists only in the context of a GUI
	 */
	private void displayResultDataToGUI() {
		// Does nothing without a parent. With one, it re-enables the tables and Initialize,
		// disables the run buttons, syncs the spinners, and passes the nodes and the solver
		// results to the parent after casting it to GUI, so any other parent type throws
		// ClassCastException.
		if (this.parentGUI != null) {
			this.tblEdges.setEnabled(true);
			this.tblInitialState.setEnabled(true);
			this.butInitialize.setEnabled(true);
			this.butRunSimulation.setEnabled(false);
			this.butStepRunSimulation.setEnabled(false);
			this.butStepStopSimulation.setEnabled(false);
			this.chkOptimalTime.setEnabled(false);
			this.chkOptimalTimeStateChanged(null);
			((GUI) this.parentGUI).showResults(this.grCont.getNodes(), this.getCurrentResults());
		}
	}

	private void resetResultDataOnGUI() {
		// Uses the same GUI cast as displayResultDataToGUI, so the same parent-type requirement
		// applies.
		if (this.parentGUI != null) {
			((GUI) this.parentGUI).eraseResults();
		}
	}

	/**
	 * method to select a state as an initial state of the graph
	 */
	private void displaySteadyStateSelector() {
		// The selector is modal, so setVisible blocks until it closes, and the index read
		// afterwards is the user's final choice.
		SteadyStateSelector ssSelect = new SteadyStateSelector(this.theSteadyStates, this.grCont.getGraph());
		ssSelect.setModal(true);
		ssSelect.setVisible(true);
		Integer selectedStateIndex = ssSelect.getSelectedStateIndex();
		// A null index means nothing was chosen, and the nodes are left as they are. Otherwise
		// that state overwrites the node values.
		if (selectedStateIndex != null) {
			this.theSteadyStates.get(selectedStateIndex).fillNodesWithState(this.grCont.getNodes(), true);
			// fills the table with current states
			this.fillInitialStateTable();
		}
	}

	/**
	 *
	 * @param time
	 */
	public void updateDelayTime(int time) {
		// Ignored until a solver exists. Before Initialize, a slider change takes effect only when
		// Start passes the slider's value.
		if (this.theODESystemSolver != null) {
			this.theODESystemSolver.setStepDelay(time);
		}
	}

	/**
	 * shows the ODEs as an Octave script
	 */
	public void exportToOctave() {
		// Spinner values are read through toString and parsed, so any integer-valued model works.
		// They are used even when stop-at-steady-state is checked, and the script opens in a
		// DialNotepad owned by a new JFrame that is never shown.
		String octOut = OctaveExport.getTextForOctave(this.grCont, Integer.valueOf(this.txtMaxTime.getValue().toString()),
				Integer.valueOf(this.txtSlices.getValue().toString()));
		new DialNotepad(new JFrame(), true, octOut, "Octave Script").setVisible(true);
	}

	public ODESystemSolver getODESystemSolver() {
		return this.theODESystemSolver;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		// Creates every widget before configuring any, because the listeners and layouts below
		// refer to widgets created further down.
		this.grpAuto_ManualSim = new javax.swing.ButtonGroup();
		this.butLoadStates = new javax.swing.JButton();
		this.lblSS = new javax.swing.JLabel();
		this.txtNumbStates = new javax.swing.JTextField();
		this.pnlSimulationControls = new javax.swing.JPanel();
		this.pnlCompleteSimulation = new javax.swing.JPanel();
		this.butRunSimulation = new javax.swing.JButton();
		this.chkOptimalTime = new javax.swing.JCheckBox();
		this.txtMaxTime = new javax.swing.JSpinner();
		this.lblMaxTime = new javax.swing.JLabel();
		this.txtSlices = new javax.swing.JSpinner();
		this.lblSlices = new javax.swing.JLabel();
		this.pnlProgressiveSimulation = new javax.swing.JPanel();
		this.butStepRunSimulation = new javax.swing.JButton();
		this.butStepStopSimulation = new javax.swing.JButton();
		this.butShowData = new javax.swing.JButton();
		this.slideSpeed = new javax.swing.JSlider();
		this.jLabel2 = new javax.swing.JLabel();
		this.pnlRunType = new javax.swing.JPanel();
		this.chkCompleteSimulation = new javax.swing.JRadioButton();
		this.chkProgrSimulation = new javax.swing.JRadioButton();
		this.butInitialize = new javax.swing.JButton();
		this.butReset = new javax.swing.JButton();
		this.jTabbedPane1 = new javax.swing.JTabbedPane();
		this.pnlSStates = new javax.swing.JScrollPane();
		this.pnlEdges = new javax.swing.JScrollPane();
		this.pnlOptions = new javax.swing.JPanel();
		this.chkColorByNodeName = new javax.swing.JCheckBox();
		this.chkDisplayNetwork = new javax.swing.JCheckBox();
		this.jPanel1 = new javax.swing.JPanel();
		this.butExportOctave = new javax.swing.JButton();
		this.butSaveNetworkStates = new javax.swing.JButton();
		this.butShowGraph = new javax.swing.JButton();
		
		this.butLoadStates.setText("Load Steady State");
		this.butLoadStates.setToolTipText("Selects a node configuration from the computed steady-states");
		// Disabled until the constructor finds at least one steady state.
		this.butLoadStates.setEnabled(false);
		this.butLoadStates.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butLoadStatesActionPerformed(evt);
			}
		});
		
		this.lblSS.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
		this.lblSS.setText("Steady states found:");
		
		this.txtNumbStates.setEditable(false);
		this.txtNumbStates.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
		this.txtNumbStates.setForeground(new java.awt.Color(51, 102, 255));
		this.txtNumbStates.setHorizontalAlignment(javax.swing.JTextField.CENTER);
		this.txtNumbStates.setToolTipText("Number of steady-states identified by the logical analysis of the network");
		this.txtNumbStates.setOpaque(false);
		
		// AbsoluteLayout places the run-type radios at (20,20) in a 300 by 20 box, the
		// complete-run panel at (0,40) and the progressive panel at (0,70), each 410 by 30. The
		// two mode panels sit on separate rows and are switched only through visibility.
		this.pnlSimulationControls.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
		
		this.pnlSimulationControls.setBorder(javax.swing.BorderFactory.createTitledBorder(
				javax.swing.BorderFactory.createEtchedBorder(), "Simulation controls"));
		this.pnlSimulationControls.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		this.pnlSimulationControls.setOpaque(false);
		
		this.pnlCompleteSimulation.setLayout(new java.awt.GridBagLayout());
		
		this.pnlCompleteSimulation.setAlignmentX(0F);
		this.pnlCompleteSimulation.setAlignmentY(0F);
		this.pnlCompleteSimulation.setEnabled(false);
		this.pnlCompleteSimulation.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		this.pnlCompleteSimulation.setMaximumSize(new java.awt.Dimension(26, 30));
		this.pnlCompleteSimulation.setMinimumSize(new java.awt.Dimension(26, 30));
		this.pnlCompleteSimulation.setOpaque(false);
		this.pnlCompleteSimulation.setPreferredSize(new java.awt.Dimension(26, 30));
		this.butRunSimulation.setText("Run");
		this.butRunSimulation.setToolTipText("Run the analysis");
		this.butRunSimulation.setAlignmentX(0.5F);
		this.butRunSimulation.setEnabled(false);
		this.butRunSimulation.setPreferredSize(new java.awt.Dimension(57, 20));
		this.butRunSimulation.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butRunSimulationActionPerformed(evt);
			}
		});
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 4;
		this.pnlCompleteSimulation.add(this.butRunSimulation, gridBagConstraints);
		
		this.chkOptimalTime.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		// Checked by default, so runs stop at steady state and the time spinners stay disabled
		// until the user unchecks it.
		this.chkOptimalTime.setSelected(true);
		this.chkOptimalTime.setText("Stop at std-state");
		this.chkOptimalTime.setToolTipText("If checked the simulation stops as soon as a steady state is reached");
		this.chkOptimalTime.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.chkOptimalTime.setEnabled(false);
		this.chkOptimalTime.setMargin(new java.awt.Insets(0, 0, 0, 0));
		this.chkOptimalTime.setMinimumSize(new java.awt.Dimension(200, 13));
		this.chkOptimalTime.setOpaque(false);
		this.chkOptimalTime.setPreferredSize(new java.awt.Dimension(110, 13));
		// A ChangeListener fires on any button model change, such as press or rollover, not only
		// on selection. The handler only re-reads isSelected, so the extra calls leave the same
		// result.
		this.chkOptimalTime.addChangeListener(new javax.swing.event.ChangeListener()
		{
			public void stateChanged(final javax.swing.event.ChangeEvent evt)
			{
				OdeSimulatorPanel.this.chkOptimalTimeStateChanged(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 4);
		this.pnlCompleteSimulation.add(this.chkOptimalTime, gridBagConstraints);
		
		this.txtMaxTime.setToolTipText("Maximum time of the simulation");
		this.txtMaxTime.setEnabled(false);
		this.txtMaxTime.setMaximumSize(new java.awt.Dimension(15, 18));
		this.txtMaxTime.setMinimumSize(new java.awt.Dimension(15, 18));
		this.txtMaxTime.setPreferredSize(new java.awt.Dimension(50, 18));
		// Default run settings: max time 100 and 3 slices per unit of time.
		this.txtMaxTime.setValue(100);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		this.pnlCompleteSimulation.add(this.txtMaxTime, gridBagConstraints);
		
		this.lblMaxTime.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		this.lblMaxTime.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		this.lblMaxTime.setText("max time");
		this.lblMaxTime.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 3;
		this.pnlCompleteSimulation.add(this.lblMaxTime, gridBagConstraints);
		
		this.txtSlices.setToolTipText("Number of timepoints per unit opf time to collect");
		this.txtSlices.setEnabled(false);
		this.txtSlices.setPreferredSize(new java.awt.Dimension(40, 20));
		this.txtSlices.setValue(3);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 4;
		this.pnlCompleteSimulation.add(this.txtSlices, gridBagConstraints);
		
		this.lblSlices.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		this.lblSlices.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		this.lblSlices.setText("slices / time");
		this.lblSlices.setEnabled(false);
		this.lblSlices.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 4;
		this.pnlCompleteSimulation.add(this.lblSlices, gridBagConstraints);
		
		this.pnlSimulationControls.add(this.pnlCompleteSimulation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0,
				40, 410, 30));
		
		this.pnlProgressiveSimulation.setLayout(new java.awt.GridBagLayout());
		
		this.pnlProgressiveSimulation.setBackground(new java.awt.Color(204, 204, 255));
		this.pnlProgressiveSimulation.setAlignmentX(0F);
		this.pnlProgressiveSimulation.setAlignmentY(0F);
		this.pnlProgressiveSimulation.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		this.pnlProgressiveSimulation.setOpaque(false);
		this.butStepRunSimulation.setText("Start");
		this.butStepRunSimulation.setToolTipText("Run the simulation in a step-wise manner");
		this.butStepRunSimulation.setAlignmentX(0.5F);
		this.butStepRunSimulation.setEnabled(false);
		this.butStepRunSimulation.setPreferredSize(new java.awt.Dimension(57, 20));
		this.butStepRunSimulation.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butStepRunSimulationActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 14);
		this.pnlProgressiveSimulation.add(this.butStepRunSimulation, gridBagConstraints);
		
		this.butStepStopSimulation.setText("Stop");
		this.butStepStopSimulation.setToolTipText("Stop the simulation");
		this.butStepStopSimulation.setAlignmentX(0.5F);
		this.butStepStopSimulation.setEnabled(false);
		this.butStepStopSimulation.setPreferredSize(new java.awt.Dimension(55, 20));
		this.butStepStopSimulation.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butStepStopSimulationActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 8);
		this.pnlProgressiveSimulation.add(this.butStepStopSimulation, gridBagConstraints);
		
		this.butShowData.setText("Results");
		this.butShowData.setToolTipText("Display the numerical results of the simulation");
		this.butShowData.setAlignmentX(0.5F);
		this.butShowData.setEnabled(false);
		this.butShowData.setMinimumSize(new java.awt.Dimension(90, 23));
		this.butShowData.setPreferredSize(new java.awt.Dimension(67, 20));
		this.butShowData.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butShowDataActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
		this.pnlProgressiveSimulation.add(this.butShowData, gridBagConstraints);
		
		this.slideSpeed.setBackground(new java.awt.Color(255, 255, 255));
		this.slideSpeed.setForeground(new java.awt.Color(0, 0, 0));
		// Range 10 to 500, starting at 100. setInverted puts 500 at the left end, so dragging
		// right sends a smaller value to setStepDelay. Only a mouse release sends it; keyboard
		// changes do not.
		this.slideSpeed.setMaximum(500);
		this.slideSpeed.setMinimum(10);
		this.slideSpeed.setToolTipText("Speed of the simulation");
		this.slideSpeed.setValue(100);
		this.slideSpeed.setAlignmentX(0F);
		this.slideSpeed.setAlignmentY(0F);
		this.slideSpeed.setEnabled(false);
		this.slideSpeed.setExtent(2);
		this.slideSpeed.setInverted(true);
		this.slideSpeed.setOpaque(false);
		this.slideSpeed.addMouseListener(new java.awt.event.MouseAdapter()
		{
			@Override
			public void mouseReleased(final java.awt.event.MouseEvent evt)
			{
				OdeSimulatorPanel.this.slideSpeedMouseReleased(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.ipadx = 32;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		this.pnlProgressiveSimulation.add(this.slideSpeed, gridBagConstraints);
		
		this.jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		this.jLabel2.setText(" speed");
		this.pnlProgressiveSimulation.add(this.jLabel2, new java.awt.GridBagConstraints());
		
		this.pnlSimulationControls.add(this.pnlProgressiveSimulation, new org.netbeans.lib.awtextra.AbsoluteConstraints(
				0, 70, 410, 30));
		
		this.pnlRunType.setLayout(new java.awt.GridLayout(1, 2));
		
		this.pnlRunType.setEnabled(false);
		// Both radios share one ButtonGroup, so exactly one mode is selected. Their action
		// handlers swap which mode panel is visible.
		this.grpAuto_ManualSim.add(this.chkCompleteSimulation);
		this.chkCompleteSimulation.setSelected(true);
		this.chkCompleteSimulation.setText("Complete simulation");
		this.chkCompleteSimulation.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.chkCompleteSimulation.setMargin(new java.awt.Insets(0, 0, 0, 0));
		this.chkCompleteSimulation.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.chkCompleteSimulationActionPerformed(evt);
			}
		});
		this.pnlRunType.add(this.chkCompleteSimulation);
		
		this.grpAuto_ManualSim.add(this.chkProgrSimulation);
		this.chkProgrSimulation.setText("Progressive simulation");
		this.chkProgrSimulation.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.chkProgrSimulation.setMargin(new java.awt.Insets(0, 0, 0, 0));
		this.chkProgrSimulation.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.chkProgrSimulationActionPerformed(evt);
			}
		});
		this.pnlRunType.add(this.chkProgrSimulation);
		
		this.pnlSimulationControls.add(this.pnlRunType, new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 300,
				20));
		
		this.butInitialize.setText("Initialize ");
		this.butInitialize.setToolTipText("Initialize or reset the simulation");
		this.butInitialize.setPreferredSize(new java.awt.Dimension(100, 20));
		this.butInitialize.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butInitializeActionPerformed(evt);
			}
		});
		
		this.butReset.setText("Reset");
		this.butReset.setToolTipText("Initialize or reset the simulation");
		this.butReset.setEnabled(false);
		this.butReset.setPreferredSize(new java.awt.Dimension(100, 20));
		this.butReset.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butResetActionPerformed(evt);
			}
		});
		
		this.pnlSStates.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlSStates.setBorder(javax.swing.BorderFactory.createTitledBorder("Current Node Configuration"));
		this.pnlSStates.setAlignmentX(0F);
		this.pnlSStates.setAlignmentY(0F);
		this.pnlSStates.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		this.pnlSStates.setOpaque(false);
		this.jTabbedPane1.addTab("Nodes", this.pnlSStates);
		
		this.pnlEdges.setBackground(new java.awt.Color(255, 255, 255));
		this.pnlEdges.setBorder(javax.swing.BorderFactory.createTitledBorder("Current Edge Configuration"));
		this.pnlEdges.setAlignmentX(0F);
		this.pnlEdges.setAlignmentY(0F);
		this.pnlEdges.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		this.pnlEdges.setOpaque(false);
		this.jTabbedPane1.addTab("Edges", this.pnlEdges);
		
		this.jTabbedPane1.getAccessibleContext().setAccessibleName("Nodes");
		
		// GridLayout(3, 0) gives three rows with as many columns as needed: the color option, the
		// display option and the Octave export row.
		this.pnlOptions.setLayout(new java.awt.GridLayout(3, 0));
		
		this.pnlOptions.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Options"));
		this.pnlOptions.setAlignmentX(0F);
		this.pnlOptions.setAlignmentY(0F);
		this.pnlOptions.setEnabled(false);
		this.pnlOptions.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		this.pnlOptions.setMaximumSize(new java.awt.Dimension(26, 30));
		this.pnlOptions.setMinimumSize(new java.awt.Dimension(26, 30));
		this.pnlOptions.setOpaque(false);
		this.pnlOptions.setPreferredSize(new java.awt.Dimension(26, 30));
		this.chkColorByNodeName.setText("Color plot by node name");
		this.chkColorByNodeName.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.chkColorByNodeName.setMargin(new java.awt.Insets(0, 0, 0, 0));
		this.pnlOptions.add(this.chkColorByNodeName);
		
		// Checked by default, so Initialize opens the network animator unless
		// setShowSimulationControls(false) clears it.
		this.chkDisplayNetwork.setSelected(true);
		this.chkDisplayNetwork.setText("Always display network during simulations");
		this.chkDisplayNetwork.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		this.chkDisplayNetwork.setMargin(new java.awt.Insets(0, 0, 0, 0));
		this.pnlOptions.add(this.chkDisplayNetwork);
		
		this.butExportOctave.setText("Export to Octave");
		this.butExportOctave.setToolTipText("Exports the ODEs to the OCTAVE numerical solver");
		this.butExportOctave.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butExportOctaveActionPerformed(evt);
			}
		});
		
		final org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(this.jPanel1);
		this.jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(
						jPanel1Layout.createSequentialGroup()
								.add(this.butExportOctave)
								.addContainerGap(289, Short.MAX_VALUE)));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(
						jPanel1Layout.createSequentialGroup()
								.add(this.butExportOctave, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		
		this.pnlOptions.add(this.jPanel1);
		
		this.butSaveNetworkStates.setText("Save Network & Data");
		this.butSaveNetworkStates.setToolTipText("Saves the current network with the associated steady-states");
		this.butSaveNetworkStates.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butSaveNetworkStatesActionPerformed(evt);
			}
		});
		
		this.butShowGraph.setText("Display network");
		this.butShowGraph.setToolTipText("Initialize or reset the simulation");
		this.butShowGraph.setPreferredSize(new java.awt.Dimension(100, 40));
		this.butShowGraph.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				OdeSimulatorPanel.this.butShowGraphActionPerformed(evt);
			}
		});
		
		// From top to bottom the panel stacks: Initialize and Reset beside the steady-state count
		// and load button, the simulation controls (108 high), the node and edge tabs (207 high),
		// the save and display buttons, and the options (81 high).
		final org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(
						layout.createSequentialGroup()
								.addContainerGap()
								.add(
										layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(
														layout.createSequentialGroup()
																.add(this.butSaveNetworkStates)
																.addPreferredGap(
																		org.jdesktop.layout.LayoutStyle.RELATED, 134,
																		Short.MAX_VALUE)
																.add(this.butShowGraph,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		131,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
												.add(
														layout.createSequentialGroup()
																.add(this.butInitialize,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		91,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																.add(this.butReset,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		88,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED,
																		94, Short.MAX_VALUE).add(this.butLoadStates))
												.add(
														org.jdesktop.layout.GroupLayout.TRAILING,
														layout.createSequentialGroup()
																.add(this.lblSS)
																.add(5, 5, 5)
																.add(this.txtNumbStates,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		31,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
								.addContainerGap()).add(this.jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						420, Short.MAX_VALUE).add(this.pnlSimulationControls,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE).add(this.pnlOptions,
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE));
		layout.setVerticalGroup(layout
				.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(
						layout.createSequentialGroup()
								.add(
										layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(
														layout.createSequentialGroup().add(38, 38, 38).add(
																layout.createParallelGroup(
																		org.jdesktop.layout.GroupLayout.BASELINE).add(
																		this.butInitialize,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		-1,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																		.add(this.butReset,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																				-1,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
												.add(
														layout.createSequentialGroup().addContainerGap().add(
																layout.createParallelGroup(
																		org.jdesktop.layout.GroupLayout.BASELINE).add(
																		this.lblSS).add(
																		this.txtNumbStates,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		-1,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																.add(this.butLoadStates)))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(this.pnlSimulationControls, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 108,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(this.jTabbedPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 207,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(
										layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(
												this.butSaveNetworkStates).add(this.butShowGraph,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 22,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
										this.pnlOptions, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 81,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));
	}
	
	/**
	 * 
	 * @param evt
	 */
	private void butExportOctaveActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butExportOctaveActionPerformed
	{//GEN-HEADEREND:event_butExportOctaveActionPerformed
		this.exportToOctave();
	}//GEN-LAST:event_butExportOctaveActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butSaveNetworkStates1ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butSaveNetworkStates1ActionPerformed
	{//GEN-HEADEREND:event_butSaveNetworkStates1ActionPerformed
	}//GEN-LAST:event_butSaveNetworkStates1ActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butSaveNetworkStates2ActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butSaveNetworkStates2ActionPerformed
	{//GEN-HEADEREND:event_butSaveNetworkStates2ActionPerformed
	}//GEN-LAST:event_butSaveNetworkStates2ActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void chkCompleteSimulationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_chkCompleteSimulationActionPerformed
	{//GEN-HEADEREND:event_chkCompleteSimulationActionPerformed
		// Complete mode shows Run with its time options and hides the stepwise Start, Stop,
		// Results and speed controls.
		this.pnlCompleteSimulation.setVisible(true);
		this.pnlProgressiveSimulation.setVisible(false);
	}//GEN-LAST:event_chkCompleteSimulationActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void chkProgrSimulationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_chkProgrSimulationActionPerformed
	{//GEN-HEADEREND:event_chkProgrSimulationActionPerformed
		// Progressive mode shows the stepwise controls and hides Run and its time options.
		this.pnlCompleteSimulation.setVisible(false);
		this.pnlProgressiveSimulation.setVisible(true);
	}//GEN-LAST:event_chkProgrSimulationActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butShowDataActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butShowDataActionPerformed
	{//GEN-HEADEREND:event_butShowDataActionPerformed
		// Pushes the current solver results to the parent GUI. The button is hidden in standalone
		// mode, where there is no parent to receive them.
		this.displayResultDataToGUI();
	}//GEN-LAST:event_butShowDataActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butShowGraphActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butShowGraphActionPerformed
	{//GEN-HEADEREND:event_butShowGraphActionPerformed
		// Each press builds and shows another animator, replacing the one held in the field.
		this.displayNetwork();
	}//GEN-LAST:event_butShowGraphActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butResetActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butResetActionPerformed
	{//GEN-HEADEREND:event_butResetActionPerformed
		this.reset();
	}//GEN-LAST:event_butResetActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butSaveNetworkStatesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butSaveNetworkStatesActionPerformed
	{//GEN-HEADEREND:event_butSaveNetworkStatesActionPerformed
		this.saveNetwork();
	}//GEN-LAST:event_butSaveNetworkStatesActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butLoadStatesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butLoadStatesActionPerformed
	{//GEN-HEADEREND:event_butLoadStatesActionPerformed
		this.displaySteadyStateSelector();
	}//GEN-LAST:event_butLoadStatesActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void slideSpeedMouseReleased(java.awt.event.MouseEvent evt)//GEN-FIRST:event_slideSpeedMouseReleased
	{//GEN-HEADEREND:event_slideSpeedMouseReleased
		// Ignored while the slider is disabled, which is the case before Initialize and during a
		// blocking run.
		if (this.slideSpeed.isEnabled()) {
			this.updateDelayTime(this.slideSpeed.getValue());
		}
	}//GEN-LAST:event_slideSpeedMouseReleased
	
	/**
	 * 
	 * @param evt
	 */
	private void butStepStopSimulationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butStepStopSimulationActionPerformed
	{//GEN-HEADEREND:event_butStepStopSimulationActionPerformed
		this.stopStepSimulation();
	}//GEN-LAST:event_butStepStopSimulationActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butStepRunSimulationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butStepRunSimulationActionPerformed
	{//GEN-HEADEREND:event_butStepRunSimulationActionPerformed
		// Start reads the slider value at the moment of the press, so the delay matches its
		// current position even if no release event was handled.
		this.startStepSimulation(this.slideSpeed.getValue());
	}//GEN-LAST:event_butStepRunSimulationActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butRunSimulationActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butRunSimulationActionPerformed
	{//GEN-HEADEREND:event_butRunSimulationActionPerformed
		this.runSimulation();
	}//GEN-LAST:event_butRunSimulationActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void butInitializeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butInitializeActionPerformed
	{//GEN-HEADEREND:event_butInitializeActionPerformed
		// The order matters: initializeVisualization shows the plot and positions the animator
		// against it, so the plot created by initializeSimulation must already exist.
		this.initializeSimulation();
		this.initializeVisualization();
	}//GEN-LAST:event_butInitializeActionPerformed
	
	/**
	 * 
	 * @param evt
	 */
	private void chkOptimalTimeStateChanged(javax.swing.event.ChangeEvent evt)//GEN-FIRST:event_chkOptimalTimeStateChanged
	{//GEN-HEADEREND:event_chkOptimalTimeStateChanged
		// The spinners are editable only when the run is not stopped at steady state. This matches
		// runSimulation, which reads them only in that case.
		if (this.chkOptimalTime.isSelected()) {
			this.txtMaxTime.setEnabled(false);
			this.txtSlices.setEnabled(false);
		} else {
			this.txtMaxTime.setEnabled(true);
			this.txtSlices.setEnabled(true);
		}
	}//GEN-LAST:event_chkOptimalTimeStateChanged
	
}
