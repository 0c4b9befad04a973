/*
 * Runs a desktop window that simulates perturbations of a network. The user loads a network file
 * and a perturbation protocol, optionally edits the protocol, and initializes. Initializing builds
 * a solver pool plus one plot frame per perturbation, then runs it either in one complete pass or
 * step by step, and finally opens a report per perturbation. The fields grCont, prot,
 * odeSolverPool and plots hold the shared state. Initialize needs both grCont and prot, and run,
 * step and reset need a successful initialization. Solver i, perturbation i, plot i and results
 * entry i are paired purely by list position.
 */
package org.synetra.squad.perturbations.pl;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.HeadlessException;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;
import org.belnelor.datavisualization.ReportFrame;
import org.belnelor.squad2.AppProperties;
import org.belnelor.squad2.Log4JConfigurator;
import org.synetra.squad.bl.IObservable;
import org.synetra.squad.bl.IObserver;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.FileFilterNetwork;
import org.synetra.squad.dl.FileUtils;
import org.synetra.squad.dl.FileViewNetwork;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.perturbations.bl.ODESytemSolverPoolPerturbation;
import org.synetra.squad.perturbations.bl.Perturbator;
import org.synetra.squad.perturbations.bl.Protocol;
import org.synetra.squad.perturbations.bl.ProtocolFactory;
import org.synetra.squad.pl.GraphAnimator;
import org.synetra.squad.pl.PlotFrameDisplay;

/**
 * Implements IObserver so that the solver pool can call back into the frame while a step-wise run
 * is in progress; see updateObserver.
 */
public class PerturbationFrame extends javax.swing.JFrame implements IObserver {

	private static final Logger log = Logger.getLogger(PerturbationFrame.class);

	private static final long serialVersionUID = 1L;

	/** initialize LookAndFeel */
	static {
		// Runs once when the class loads, before any constructor, so the look and feel is in place
		// for every component initComponents builds. Each failure is only printed, and the window
		// still opens.
		try {
			try {
				// Must be set before any Swing component exists, because components already built
				// keep the look they were created with.
				UIManager.setLookAndFeel(new SyntheticaStandardLookAndFeel());
				// The feature release of the running Java: 5 shows the warning, 6 and above do not.
				if (Runtime.version().feature() < 6) {
					JOptionPane.showMessageDialog(null,	"JAVA version 1.6 or above is required to run this applications, some features might not function properly ",
							"Java Version Warning",
							JOptionPane.WARNING_MESSAGE);
				}
				// On any system whose os.name does not start with "Windows", the look and feel's
				// extended file chooser is switched off for the JFileChooser dialogs created
				// later.
				if (!System.getProperty("os.name").startsWith("Windows"))
				{
					SyntheticaLookAndFeel.setExtendedFileChooserEnabled(false);
				}
			} catch (UnsupportedLookAndFeelException e) {
				e.printStackTrace();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (HeadlessException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created by initializeAll, disposed before it is replaced and again when the window closes.
	 * It stays null until the first successful initialization, so runSimulation,
	 * startStepSimulation, reset and updateDelayTime must not be reached before then.
	 */
	ODESytemSolverPoolPerturbation odeSolverPool;
	/**
	 * One plot per solver, in pool iteration order. Entry 0 also supplies the legend shown in
	 * pnlSimulatorTabs.
	 */
	ArrayList<PlotFrameDisplay> plots = new ArrayList<PlotFrameDisplay>();
	ArrayList<GraphAnimator> graphs = new ArrayList<GraphAnimator>();
	int simulationCounter = 0;
	/**
	 * Network currently loaded. It is null when none is loaded or after a failed load or read.
	 */
	GraphContainer grCont;
	/**
	 * Protocol whose perturbation list lines up by index with the pool's solvers. It is cleared
	 * whenever a new network loads.
	 */
	Protocol prot;

	JTable tblInitialState;

	List<NetworkState> states;

	/**
	 * Internal plot frames keyed by perturbation id plus "_PLOT", e.g. id KO1 is stored as
	 * "KO1_PLOT". A repeated id replaces the earlier entry.
	 */
	HashMap<String, JInternalFrame> currentPanels = new HashMap<String, JInternalFrame>();

	/**
	 * Configures Log4J before anything logs, then builds the window on the event dispatch thread.
	 * The two paths are relative, so they resolve against the working directory. If either load
	 * fails, the window still opens, showing an error dialog and an empty field.
	 */
	public static void main(String[] args) {
		Log4JConfigurator.configureLog4J(AppProperties.LOG4JCONFIG);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				PerturbationFrame inst = new PerturbationFrame("test_sets/THelper_network.xml",
						"test_sets/THelper_perturbation.prt");
				inst.setVisible(true);
			}
		});
	}

	/**
	 * Every other constructor chains here, so all widgets exist before any file is loaded.
	 * initComponents must run first because the lines below touch pnlLogo and panels it creates.
	 */
	public PerturbationFrame() {
		super();
		initComponents();
		// Swing delivers windowClosing to listeners before it applies the frame's EXIT_ON_CLOSE
		// operation, so the pool is disposed before the JVM exits.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				closeWindowEvents();
			}
		});
		setTitle("SQUAD");
		ClassLoader cl = this.getClass().getClassLoader();
		// Resolved through the class loader, so the image path is relative to the classpath root,
		// not to the working directory.
		ImageIcon im = new ImageIcon(cl.getResource("images/SquadLogo.png"));
		setTitle("Squad Perturbation Desk");

		// setup the logo panel
		pnlLogo.setLayout(new BorderLayout());
		// Replaces the GroupLayout that initComponents installed on pnlLogo, so the logo label
		// alone sits at the top of the panel.
		JLabel jl = new JLabel(im);
		pnlLogo.add(jl, BorderLayout.NORTH);
		
		// Both panels start hidden: setControlsForSimulationStart later chooses which simulation
		// panel shows, and displayResultPanel reveals the results.
		pnlProgressiveSimulation.setVisible(false);
		pnlResults.setVisible(false);

	}

	/**
	 * Loads the network before the protocol because loadNetwork clears prot; in the other order
	 * the protocol would be discarded straight away. A null or empty name is skipped and leaves
	 * that field blank.
	 */
	public PerturbationFrame(String networkFileName, String perturbationFileName) {
		this();
		if (networkFileName != null && !networkFileName.equals("")) {
			this.loadNetwork(networkFileName);
		}
		if (perturbationFileName != null && !perturbationFileName.equals("")) {
			this.loadPerturbation(perturbationFileName);
		}

	}

	/**
	 * Constructor
	 * 
	 * @param gr
	 */
	public PerturbationFrame(GraphContainer gr) {
		// Keeps the object returned by gr.clone() rather than gr itself, shows its file name and
		// fills the node table. prot stays null, so a protocol must still be loaded or edited
		// before Initialize. If CloneNotSupportedException is thrown, grCont stays null.
		this();
		try {
			grCont = (GraphContainer) gr.clone();
			txtNetworkFile.setText(grCont.getFileName());
			loadNodeVisibilityTable();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 * 
	 * @param networkFileName
	 */
	public PerturbationFrame(String networkFileName) {
		// Passes a null protocol name, so only the network is loaded.
		this(networkFileName, null);
	}

	@Override
	public void updateObserver(IObservable obsvble, Object args) {
		// Compares the exact runtime class, so a notifier whose class is a subclass of
		// ODESystemSolver does not match. On a match only the desktop is repainted, and args is
		// ignored.
		if (obsvble.getClass() == ODESystemSolver.class) {
			deskPlayGround.repaint();
		}
	}

	// JFrame related methods
	private void initializeAll() {
		// Both inputs are checked before anything changes, so either warning leaves the existing
		// pool, plots and desktop exactly as they were.
		if (grCont == null) {
			JOptionPane.showMessageDialog(this, "You need to load a valid network file",
					"Initialization warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		if (prot == null) {
			JOptionPane.showMessageDialog(this, "You need to load a valid perturbation file",
					"Initialization warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		// With the auto-erase menu option selected (it starts selected), every internal frame and
		// tab is removed first. Otherwise the new plot frames are added beside the old ones.
		if (mnuChkEraseWindows.isSelected()) {
			deskPlayGround.removeAll();
			deskPlayGround.repaint();
			tabsPerturb.removeAll();
		}

		// try to initialize the model
		try {
			// The old pool is disposed and the field nulled before construction. If the
			// constructor then throws, the field does not keep pointing at a disposed pool.
			if (odeSolverPool != null) {
				odeSolverPool.dispose();
				odeSolverPool = null;
			}
			// The pool is built from the current network and protocol. The loop below assumes it
			// yields its solvers in the same order as prot.getPerturbations().
			odeSolverPool = new ODESytemSolverPoolPerturbation(grCont, prot);
		} catch (IOException e1) {
			JOptionPane.showMessageDialog(this,
					"The network file could not be read", "Initialization warning",
					JOptionPane.ERROR_MESSAGE);
			// A read failure drops the network and blanks its field, so a network must be loaded
			// again before the next initialization.
			grCont = null;
			txtNetworkFile.setText("");
			return;
		}

		// Position of the current solver, used to look up its perturbation in the protocol list.
		int simCounter = 0;
		// initialize the proper number of panels and plotter objects
		graphs.clear();
		plots.clear();
		// Solver i gets plot i, titled and keyed by the id of perturbation i. For perturbations
		// [WT, KO], the frames are titled WT and KO and stored as WT_PLOT and KO_PLOT. If the pool
		// yielded more solvers than the list has perturbations, get(simCounter) would throw
		// IndexOutOfBoundsException.
		for (ODESystemSolver sim : odeSolverPool) {
			PlotFrameDisplay plt = new PlotFrameDisplay("time", "state",
					"dynamic simulation", this);
			plt.setTitle(prot.getPerturbations().get(simCounter).getId());
			plots.add(plt);
			// The frame gets its 500 by 300 size here; tiling below may resize it.
			JInternalFrame jt = plt.getAsInternalFrame(false);
			jt.setClosable(true);
			jt.setMaximizable(true);
			jt.setResizable(true);
			jt.setVisible(true);
			jt.setSize(new Dimension(500, 300));
			currentPanels.put(prot.getPerturbations().get(simCounter).getId() + "_PLOT", jt);
			deskPlayGround.add(jt);
			// A vetoed selection is ignored, and the frame is still added and shown.
			try {
				jt.setSelected(true);
			} catch (PropertyVetoException e) {
			}
			jt.setVisible(true);
			
			// Registers the plot as an observer of its own solver only, so each plot hears from
			// exactly one solver.
			sim.registerObserver(plt);

			simCounter++;
		}
		// Switches the controls only after the pool and every plot exist, locking the file
		// controls and enabling the run controls.
		setControlsForSimulationStart();
		// Tiling is optional and reads the menu check box, which starts selected.
		if (mnuChkTile.isSelected()) {
			TileAction.tile(deskPlayGround);
		}
	}

	/**
	 * Load the selected network file.
	 * 
	 * @param networkFileName
	 */
	private void loadNetwork(String networkFileName) {
		// grCont is nulled before parsing, so a failed parse leaves no network at all rather than
		// the previous one.
		try {
			grCont = null;
			grCont = new GraphContainer(networkFileName);
			txtNetworkFile.setText(grCont.getFileName());
			// Rebuilds the node table from the new network's nodes.
			loadNodeVisibilityTable();

			// reset perturbation file
			prot = null;
			// A successful network load clears the protocol, so Initialize warns until a protocol
			// is loaded or edited after this network.
			txtPerturbFile.setText("");
		} catch (IOException e) {
			// On failure both the field and grCont are cleared. prot is left as it was, though
			// Initialize still refuses without a network.
			txtNetworkFile.setText("");
			JOptionPane.showMessageDialog(this,
					"An error occurred while parsing the network file",
					"Initialization warning", JOptionPane.ERROR_MESSAGE);
			grCont = null;
			txtNetworkFile.setText("");
		}
	}

	/**
	 * Load the selected perturbation file.
	 * 
	 * @param perturbationFileName
	 */
	private void loadPerturbation(String perturbationFileName) {
		try {
			// The path is shown before parsing and blanked again if ProtocolFactory.generate
			// throws any Exception. The field therefore keeps a name only when its protocol
			// parsed.
			txtPerturbFile.setText(perturbationFileName);
			prot = ProtocolFactory.generate(perturbationFileName);
		} catch (Exception e) {
			// A failed parse also drops any earlier protocol, so prot becomes null rather than
			// staying stale.
			prot = null;
			txtPerturbFile.setText("");
			JOptionPane.showMessageDialog(this,
					"An error occurred while parsing the perturbation file",
					"Initialization warning", JOptionPane.ERROR_MESSAGE);
			log.error("An error occurred while parsing the perturbation file", e);
			e.printStackTrace();
		}
	}

	/** Set the table models and graphics for the node visibility table */
	private void loadNodeVisibilityTable() {
		// One row per node from grCont.getNodes(), so grCont must be non-null here; every caller
		// sets it just before.
		TableModel initTableModel = new DisplayNodeTableModel(grCont.getNodes());

		// A new JTable is created on each load. The viewport is emptied first so that only the
		// latest table is displayed.
		tblInitialState = new JTable(initTableModel);
		pnlNodeVisibility.getViewport().removeAll();
		pnlNodeVisibility.getViewport().add(tblInitialState);

		// node names centered, with home color
		DefaultTableCellRenderer dtcr = (DefaultTableCellRenderer) tblInitialState.getDefaultRenderer(String.class);
		// These renderers are the table's shared defaults for the String and Double column
		// classes. Which columns they affect depends on the column classes DisplayNodeTableModel
		// reports.
		dtcr.setHorizontalAlignment(JLabel.CENTER);
		dtcr.setForeground(java.awt.Color.blue);

		// and the values centered
		DefaultTableCellRenderer dtcr1 = (DefaultTableCellRenderer) tblInitialState.getDefaultRenderer(Double.class);
		// Double cells are only centered, without the blue foreground given to String cells.
		dtcr1.setHorizontalAlignment(JLabel.CENTER);

	}

	private void viewNetwork() {
		// Does nothing when no network is loaded. Otherwise each click opens a separate animator
		// window.
		if (grCont != null) {
			GraphAnimator gr = new GraphAnimator(grCont.getGraph(),
					GraphAnimator.DEFAULT_COLOR());
			gr.setVisible(true);
		}
	}

	public void runSimulation() {
		// Requires a prior initializeAll, since it uses the pool and plots.get(0). The spinners
		// were filled with int values, so they hold Integer and the casts hold; the defaults are
		// 100 and 3. The call returns before the legend and results panel are updated below.
		odeSolverPool.runSimulation(false,
				(Integer) txtMaxTime.getValue(), (Integer) txtSlices.getValue());
		// The first plot's legend stands for all plots. The panel is emptied first so repeated
		// runs do not stack legends, and validate lays out the newly added child.
		pnlSimulatorTabs.removeAll();
		pnlSimulatorTabs.add(plots.get(0).getLegendFrame());
		pnlSimulatorTabs.validate();
		deskPlayGround.repaint();
		displayResultPanel();
	}

	public void startStepSimulation() {
		// During a step run only Stop stays usable: Start, Run and both spinners are disabled, and
		// stopStepSimulation re-enables only Start.
		butStepStopSimulation.setEnabled(true);
		butStepRunSimulation.setEnabled(false);
		butRunSimulation.setEnabled(false);
		txtMaxTime.setEnabled(false);
		txtSlices.setEnabled(false);
		// (de)activate the stop sign

		odeSolverPool.registerObserver(this);
		odeSolverPool.startStepSimulation(slideSpeed.getValue());
		pnlSimulatorTabs.removeAll();
		pnlSimulatorTabs.add(plots.get(0).getLegendFrame());
		pnlSimulatorTabs.validate();

		// Results stay hidden while stepping; stopStepSimulation shows them again.
		pnlResults.setVisible(false);

	}

	public void stopStepSimulation() {
		// Start is re-enabled, but Run and the spinners stay disabled until Reset and a new
		// initialization.
		butStepStopSimulation.setEnabled(false);
		odeSolverPool.stopStepSimulation();
		butStepRunSimulation.setEnabled(true);
		displayResultPanel();
	}

	public void reset() {
		// Enable init button and graph selection control only
		butInitialize.setEnabled(true);
		butReset.setEnabled(false);
		butEditPerturbation.setEnabled(true);
		tblInitialState.setEnabled(true);

		// Disable the rest control
		butRunSimulation.setEnabled(false);
		txtMaxTime.setEnabled(false);
		txtSlices.setEnabled(false);
		chkProgrSimulation.setEnabled(false);
		chkCompleteSimulation.setEnabled(false);
		butStepRunSimulation.setEnabled(false);
		butStepStopSimulation.setEnabled(false);
		slideSpeed.setEnabled(false);

		// Only the lists and the pool state are cleared. The plot frames remain on the desktop
		// until the Clear menu or an auto-erasing initialization removes them.
		graphs.clear();
		plots.clear();
		odeSolverPool.reset();
		
		butLoadNetwork.setEnabled(true);
		butLoadProtocol.setEnabled(true);
		butEditPerturbation.setEnabled(true);
		txtNetworkFile.setEnabled(true);
		txtPerturbFile.setEnabled(true);
		pnlResults.setVisible(false);
	}

	private void displayResultPanel() {
		// Item i becomes the id of perturbation i, which viewReport maps back to solver i by
		// position. The list is rebuilt on each call, so stale ids do not linger.
		pnlResults.setVisible(true);
		cmbAnalysisList.removeAllItems();
		for (Perturbator prt : prot.getPerturbations()) {
			cmbAnalysisList.addItem(prt.getId());
		}
	}

	private void viewReport() {
		// The index is read now on the event thread, while the report is built later through
		// invokeLater, which reads the selected item's text again at that time. An index of -1
		// (nothing selected) opens nothing. Selecting the second item gives index 1 and so
		// odeSolverPool.get(1).
		final int reportIndex = cmbAnalysisList.getSelectedIndex();
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				if (reportIndex > -1) {
					ReportFrame rp = new ReportFrame(odeSolverPool.get(reportIndex).getResults(), cmbAnalysisList.getSelectedItem().toString());
					rp.setVisible(true);
				}				
			}
		});		
	}

	/** Allows to edit a perturbation file in the EditFrame dialog */
	private void editPerturbationFile() {
		// The editor is built from grCont, so a network is required even when no protocol exists
		// yet.
		if (grCont == null) {
			JOptionPane.showMessageDialog(this, "You need to load a network file first",
					"Edit protocol", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		EditFrame ed = null;
		// Without a protocol the editor starts from its own default. Otherwise it receives
		// prot.clone() rather than prot itself, and prot is replaced only by the reload further
		// down.
		if (prot == null) {
			ed = new EditFrame(this.grCont);
			log.info("edit default protocol");
		} else {
			ed = new EditFrame(this.grCont, (Protocol) prot.clone());
			log.info("edit existing protocol");
		}
		// Modal, so setVisible blocks until the editor closes and getValue can be read straight
		// after.
		ed.setModal(true);
		ed.setVisible(true);

		File newProtocolFile = null;
		// Any result other than OK leaves both prot and the protocol file untouched.
		if (ed.getValue() != JOptionPane.OK_OPTION) {
			log.info("do not modify protocol");
			return;
		}

		// YES writes to disk, while NO keeps the edit only through a temporary file that is parsed
		// back below.
		int result = JOptionPane.showConfirmDialog(
				this,
				"Save changes to file?\n If you choose NO, the edited protocol will be kept in memory and used\n but will erased when the application is closed",
				"Edit protocol", JOptionPane.YES_NO_OPTION);
		try {
			// YES writes to the path in txtPerturbFile, or asks for a path when that field is
			// empty. NO writes a temporary file. Either way, prot is then parsed back from the
			// written file rather than taken from the editor object.
			if (result == JOptionPane.YES_OPTION) {
				newProtocolFile = saveProtocolToFile(ed.getProtocol(), this.txtPerturbFile.getText());
				log.info("protocol file updated");
				// Null means the save dialog was cancelled. Nothing is reloaded then, so prot
				// keeps its earlier value and the edit is dropped.
				if (newProtocolFile != null) {
					txtPerturbFile.setText(newProtocolFile.getAbsolutePath());
				}
			} else {
				newProtocolFile = createTempProtocolFile(ed.getProtocol());
				log.info("protocol replaced with new protocol from temp file");
			}

			// Parsing the written file makes prot match exactly what was saved.
			if (newProtocolFile != null) {
				prot = ProtocolFactory.generate(newProtocolFile.getAbsolutePath());
			}
		} catch (IOException e) {
			// Any IOException gets the write message, and every other exception, such as one from
			// ProtocolFactory.generate, gets the reload message. In both cases prot keeps its
			// previous value.
			log.error("Error writing the modified protocol file", e);
			JOptionPane.showMessageDialog(this, "Error writing the modified protocol file",
					"Edit protocol", JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
			log.error("Error re-loading the modified protocol file", e);
			JOptionPane.showMessageDialog(this, "Error re-loading the modified protocol file",
					"Edit protocol", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Query new fileName first if fileName is ""
	 * 
	 * @param prot
	 * @param fileName
	 * @return output file
	 */
	private static File saveProtocolToFile(Protocol prot, String fileName) throws IOException {
		// A non-empty fileName is used as given and overwritten without asking. Only a null or
		// empty name opens a save dialog, restricted to the "prt" filter because the accept-all
		// filter is turned off.
		File fileOut = null;
		if ((fileName != null) && (!fileName.equals(""))) {
			fileOut = new File(fileName);
		} else {
			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setAcceptAllFileFilterUsed(false);
			String[] fileTypeArr = { "prt" };
			fileChooser.addChoosableFileFilter(new FileFilterNetwork(fileTypeArr));
			fileChooser.setFileView(new FileViewNetwork());

			// The dialog has no parent because the method is static. Cancelling returns null with
			// nothing written.
			int returnValue = fileChooser.showSaveDialog(null);
			if (returnValue == JFileChooser.APPROVE_OPTION) {
				fileOut = FileUtils.changeFileExtension("prt", fileChooser.getSelectedFile(), true);
			} else {
				return null;
			}
		}
		// call static savetofile
		EditFrame.saveToFile(prot, fileOut.getAbsolutePath());
		// Returns the file actually written, whose path the caller shows and parses.
		return fileOut;
	}

	/**
	 * Create a temporary file for the modified protocol
	 * 
	 * @param prot
	 * @return the new temporary file
	 */
	private static File createTempProtocolFile(Protocol prot) throws IOException {
		// Created in the default temporary directory with the prefix squad_protocol and a .tmp
		// suffix. deleteOnExit removes it when the JVM ends normally, so an edit kept with NO
		// lasts only for this session.
		File tmp = File.createTempFile("squad_protocol", ".tmp");
		EditFrame.saveToFile(prot, tmp.getAbsolutePath());
		tmp.deleteOnExit();
		return tmp;
	}

	/** Enable all the controls designed to modify the simulation */
	public void setControlsForSimulationStart() {
		// Disable init button, protocol editing and file loading controls
		butInitialize.setEnabled(false);
		// From here Reset is the only way back to loading or editing files. Stop stays disabled
		// until a step run starts.
		butReset.setEnabled(true);
		butEditPerturbation.setEnabled(false);
		// tblInitialState exists at this point because every path that sets grCont also builds the
		// table.
		tblInitialState.setEnabled(false);
		
		butLoadNetwork.setEnabled(false);
		butLoadProtocol.setEnabled(false);
		butEditPerturbation.setEnabled(false);
		txtNetworkFile.setEnabled(false);
		txtPerturbFile.setEnabled(false);

		// Enable the rest control
		butRunSimulation.setEnabled(true);
		txtMaxTime.setEnabled(true);
		txtSlices.setEnabled(true);
		lblMaxTime.setEnabled(true);
		lblSlices.setEnabled(true);

		chkProgrSimulation.setEnabled(true);
		chkCompleteSimulation.setEnabled(true);
		butStepRunSimulation.setEnabled(true);
		butStepStopSimulation.setEnabled(false);
		slideSpeed.setEnabled(true);

		// initiate the procressive simulation panel
		if (chkProgrSimulation.isSelected()) {
			pnlCompleteSimulation.setVisible(false);
			pnlProgressiveSimulation.setVisible(true);
		} else {
			pnlCompleteSimulation.setVisible(true);
			pnlProgressiveSimulation.setVisible(false);
		}

	}

	public void updateDelayTime() {
		// Forwards the current slider value. It is called only from the slider's mouse handler
		// while the slider is enabled, and the slider is enabled only after a pool exists.
		odeSolverPool.updateDelayTime(slideSpeed.getValue());
	}

	public void closeWindowEvents() {
		// The null check covers a window closed before any successful initialization.
		if (odeSolverPool != null) {
			odeSolverPool.dispose();
		}
	}

	/**
	 * Creates every widget field, which are all null until this runs, and wires each listener to
	 * its handler method. It reads no files and touches no pool.
	 */
	private void initComponents() {
		butGroup = new javax.swing.ButtonGroup();
		jSplitPane1 = new javax.swing.JSplitPane();
		jSplitPane2 = new javax.swing.JSplitPane();
		tabsPerturb = new javax.swing.JTabbedPane();
		jPanel1 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		butLoadNetwork = new javax.swing.JButton();
		txtNetworkFile = new javax.swing.JTextField();
		butLoadProtocol = new javax.swing.JButton();
		txtPerturbFile = new javax.swing.JTextField();
		pnlLogo = new javax.swing.JPanel();
		pnlSimulationControls = new javax.swing.JPanel();
		pnlCompleteSimulation = new javax.swing.JPanel();
		butRunSimulation = new javax.swing.JButton();
		txtMaxTime = new javax.swing.JSpinner();
		lblMaxTime = new javax.swing.JLabel();
		txtSlices = new javax.swing.JSpinner();
		lblSlices = new javax.swing.JLabel();
		pnlProgressiveSimulation = new javax.swing.JPanel();
		butStepRunSimulation = new javax.swing.JButton();
		butStepStopSimulation = new javax.swing.JButton();
		slideSpeed = new javax.swing.JSlider();
		jLabel2 = new javax.swing.JLabel();
		pnlRunType = new javax.swing.JPanel();
		chkCompleteSimulation = new javax.swing.JRadioButton();
		chkProgrSimulation = new javax.swing.JRadioButton();
		butInitialize = new javax.swing.JButton();
		butReset = new javax.swing.JButton();
		pnlNodeVisibility = new javax.swing.JScrollPane();
		butEditPerturbation = new javax.swing.JButton();
		butViewNetwork = new javax.swing.JButton();
		pnlResults = new javax.swing.JPanel();
		cmbAnalysisList = new javax.swing.JComboBox();
		jLabel1 = new javax.swing.JLabel();
		butViewReport = new javax.swing.JButton();
		pnlSimulatorTabs = new javax.swing.JPanel();
		deskPlayGround = new javax.swing.JDesktopPane();
		mnuMain = new javax.swing.JMenuBar();
		mnuWindows = new javax.swing.JMenu();
		mnuTile = new javax.swing.JMenuItem();
		mnuErase = new javax.swing.JMenuItem();
		jSeparator1 = new javax.swing.JSeparator();
		mnuChkTile = new javax.swing.JCheckBoxMenuItem();
		mnuChkEraseWindows = new javax.swing.JCheckBoxMenuItem();

		// Closing the window ends the JVM, after the windowClosing listener from the constructor
		// has disposed the pool.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

		// Vertical split: the controls panel on top, with the divider 600 pixels from the top.
		jSplitPane2.setDividerLocation(600);
		jSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

		tabsPerturb.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);

		jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
		tabsPerturb.addTab("All perturbations", jPanel1);

		jSplitPane2.setBottomComponent(tabsPerturb);

		jPanel3.setBackground(new java.awt.Color(204, 204, 204));
		jPanel3.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		jPanel3.setOpaque(false);

		butLoadNetwork.setText("Load Network");
		butLoadNetwork.setToolTipText("Initialize or reset the simulation");
		butLoadNetwork.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butLoadNetworkActionPerformed(evt);
			}
		});

		// Read-only. Only the load and edit code changes the text, so it shows the network in use
		// or nothing.
		txtNetworkFile.setEditable(false);
		txtNetworkFile.setForeground(new java.awt.Color(51, 51, 255));
		txtNetworkFile.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

		butLoadProtocol.setText("Load Protocol");
		butLoadProtocol.setToolTipText("Initialize or reset the simulation");
		butLoadProtocol.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butLoadProtocolActionPerformed(evt);
			}
		});

		// Read-only like the network field. Its text is the path saveProtocolToFile writes to when
		// YES is chosen after editing.
		txtPerturbFile.setEditable(false);
		txtPerturbFile.setForeground(new java.awt.Color(51, 51, 255));
		txtPerturbFile.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

		pnlLogo.setOpaque(false);

		org.jdesktop.layout.GroupLayout pnlLogoLayout = new org.jdesktop.layout.GroupLayout(
				pnlLogo);
		pnlLogo.setLayout(pnlLogoLayout);
		pnlLogoLayout.setHorizontalGroup(pnlLogoLayout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(0, 308, Short.MAX_VALUE));
		pnlLogoLayout.setVerticalGroup(pnlLogoLayout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(0, 69, Short.MAX_VALUE));

		// Children sit at fixed coordinates: the run-type radio row at y 20, the complete-run row
		// at y 40 and the progressive row at y 70.
		pnlSimulationControls.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
		pnlSimulationControls.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Simulation controls"));
		pnlSimulationControls.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		pnlSimulationControls.setOpaque(false);

		pnlCompleteSimulation.setLayout(new java.awt.GridBagLayout());
		pnlCompleteSimulation.setAlignmentX(0.0F);
		pnlCompleteSimulation.setAlignmentY(0.0F);
		// Disabling a panel does not disable its child controls; those are enabled one by one in
		// setControlsForSimulationStart.
		pnlCompleteSimulation.setEnabled(false);
		pnlCompleteSimulation.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		pnlCompleteSimulation.setMaximumSize(new java.awt.Dimension(26, 30));
		pnlCompleteSimulation.setMinimumSize(new java.awt.Dimension(26, 30));
		pnlCompleteSimulation.setOpaque(false);
		pnlCompleteSimulation.setPreferredSize(new java.awt.Dimension(26, 30));

		butRunSimulation.setText("Run");
		butRunSimulation.setToolTipText("Run the analysis");
		butRunSimulation.setAlignmentX(0.5F);
		// Run starts disabled and is enabled only by setControlsForSimulationStart after
		// initialization.
		butRunSimulation.setEnabled(false);
		butRunSimulation.setPreferredSize(new java.awt.Dimension(57, 20));
		butRunSimulation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butRunSimulationActionPerformed(evt);
			}
		});

		// With no gridx or gridy set, each added control takes the next column in a single row.
		// ipadx widens the button, and the insets leave a 12-pixel gap on its right.
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 4;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 12);
		pnlCompleteSimulation.add(butRunSimulation, gridBagConstraints);

		txtMaxTime.setToolTipText("Maximum time of the simulation");
		txtMaxTime.setEnabled(false);
		txtMaxTime.setMaximumSize(new java.awt.Dimension(15, 18));
		txtMaxTime.setMinimumSize(new java.awt.Dimension(15, 18));
		txtMaxTime.setPreferredSize(new java.awt.Dimension(50, 18));
		// Setting an int puts an Integer into the spinner's default number model, which the
		// Integer cast in runSimulation depends on.
		txtMaxTime.setValue(100);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		pnlCompleteSimulation.add(txtMaxTime, gridBagConstraints);

		lblMaxTime.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		lblMaxTime.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblMaxTime.setText("max time");
		lblMaxTime.setEnabled(false);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 3;
		pnlCompleteSimulation.add(lblMaxTime, gridBagConstraints);

		txtSlices.setToolTipText("Number of timepoints per unit opf time to collect");
		txtSlices.setEnabled(false);
		txtSlices.setPreferredSize(new java.awt.Dimension(40, 20));
		// Default of 3, sent as the third argument of the pool's runSimulation call.
		txtSlices.setValue(3);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 4;
		pnlCompleteSimulation.add(txtSlices, gridBagConstraints);

		lblSlices.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		lblSlices.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		lblSlices.setText("slices / time");
		lblSlices.setEnabled(false);
		lblSlices.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 4;
		pnlCompleteSimulation.add(lblSlices, gridBagConstraints);

		pnlSimulationControls.add(pnlCompleteSimulation,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 40, 290, 30));

		pnlProgressiveSimulation.setLayout(new java.awt.GridBagLayout());
		pnlProgressiveSimulation.setBackground(new java.awt.Color(204, 204, 255));
		pnlProgressiveSimulation.setAlignmentX(0.0F);
		pnlProgressiveSimulation.setAlignmentY(0.0F);
		pnlProgressiveSimulation.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		pnlProgressiveSimulation.setOpaque(false);

		butStepRunSimulation.setText("Start");
		butStepRunSimulation.setToolTipText("Run the simulation in a step-wise manner");
		butStepRunSimulation.setAlignmentX(0.5F);
		butStepRunSimulation.setEnabled(false);
		butStepRunSimulation.setPreferredSize(new java.awt.Dimension(57, 20));
		butStepRunSimulation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butStepRunSimulationActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 4;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 14);
		pnlProgressiveSimulation.add(butStepRunSimulation, gridBagConstraints);

		butStepStopSimulation.setText("Stop");
		butStepStopSimulation.setToolTipText("Stop the simulation");
		butStepStopSimulation.setAlignmentX(0.5F);
		butStepStopSimulation.setEnabled(false);
		butStepStopSimulation.setPreferredSize(new java.awt.Dimension(55, 20));
		butStepStopSimulation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butStepStopSimulationActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.ipadx = 3;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 8);
		pnlProgressiveSimulation.add(butStepStopSimulation, gridBagConstraints);

		slideSpeed.setBackground(new java.awt.Color(255, 255, 255));
		slideSpeed.setForeground(new java.awt.Color(0, 0, 0));
		// Range 10 to 500, starting at 100. Because the extent is 2, the value can reach at most
		// 498. The slider is inverted, so the high values sit at the left end.
		slideSpeed.setMaximum(500);
		slideSpeed.setMinimum(10);
		slideSpeed.setToolTipText("Speed of the simulation");
		slideSpeed.setValue(100);
		slideSpeed.setAlignmentX(0.0F);
		slideSpeed.setAlignmentY(0.0F);
		slideSpeed.setEnabled(false);
		slideSpeed.setExtent(2);
		slideSpeed.setInverted(true);
		slideSpeed.setOpaque(false);
		// The value reaches the pool only on mouse release, so changes made with the keyboard are
		// not forwarded.
		slideSpeed.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				slideSpeedMouseReleased(evt);
			}
		});

		pnlProgressiveSimulation.add(slideSpeed, new java.awt.GridBagConstraints());

		jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		jLabel2.setText(" speed");
		pnlProgressiveSimulation.add(jLabel2, new java.awt.GridBagConstraints());

		pnlSimulationControls.add(pnlProgressiveSimulation,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 70, 400, 30));

		// One row with two equal cells, one for each radio button.
		pnlRunType.setLayout(new java.awt.GridLayout(1, 2));
		pnlRunType.setEnabled(false);

		// The ButtonGroup makes the two radio buttons mutually exclusive. Complete starts
		// selected, so initialization shows the complete-run panel unless the choice is changed.
		butGroup.add(chkCompleteSimulation);
		chkCompleteSimulation.setSelected(true);
		chkCompleteSimulation.setText("Complete simulation");
		chkCompleteSimulation
				.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		chkCompleteSimulation.setEnabled(false);
		chkCompleteSimulation.setMargin(new java.awt.Insets(0, 0, 0, 0));
		chkCompleteSimulation.setOpaque(false);
		chkCompleteSimulation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkCompleteSimulationActionPerformed(evt);
			}
		});

		pnlRunType.add(chkCompleteSimulation);

		butGroup.add(chkProgrSimulation);
		chkProgrSimulation.setText("Progressive simulation");
		chkProgrSimulation.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		chkProgrSimulation.setEnabled(false);
		chkProgrSimulation.setMargin(new java.awt.Insets(0, 0, 0, 0));
		chkProgrSimulation.setOpaque(false);
		chkProgrSimulation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkProgrSimulationActionPerformed(evt);
			}
		});

		pnlRunType.add(chkProgrSimulation);

		// The radio row sits above both run panels, which overlap horizontally at x 10 and differ
		// only in height position.
		pnlSimulationControls.add(pnlRunType,
				new org.netbeans.lib.awtextra.AbsoluteConstraints(20, 20, 300, 20));

		butInitialize.setText("Initialize ");
		butInitialize.setToolTipText("Initialize or reset the simulation");
		butInitialize.setPreferredSize(new java.awt.Dimension(100, 20));
		butInitialize.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butInitializeActionPerformed(evt);
			}
		});

		butReset.setText("Reset");
		butReset.setToolTipText("Initialize or reset the simulation");
		butReset.setEnabled(false);
		butReset.setPreferredSize(new java.awt.Dimension(100, 20));
		butReset.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butResetActionPerformed(evt);
			}
		});

		pnlNodeVisibility.setBackground(new java.awt.Color(255, 255, 255));
		pnlNodeVisibility.setBorder(BorderFactory.createTitledBorder("Options"));
		pnlNodeVisibility.setAlignmentX(0.0F);
		pnlNodeVisibility.setAlignmentY(0.0F);
		pnlNodeVisibility.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 10));
		pnlNodeVisibility.setOpaque(false);

		butEditPerturbation.setText("Edit Protocol");
		butEditPerturbation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butEditPerturbationActionPerformed(evt);
			}
		});

		butViewNetwork.setText("View Network");
		butViewNetwork.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butViewNetworkActionPerformed(evt);
			}
		});

		// Hidden by the constructor and shown by displayResultPanel after a run or a stop.
		pnlResults.setBackground(new java.awt.Color(255, 204, 102));
		pnlResults.setBorder(BorderFactory.createTitledBorder(new LineBorder(
				new java.awt.Color(0, 0, 0), 1, true), "Results"));
		// Placeholder entries, replaced by perturbation ids in displayResultPanel before the
		// results panel first becomes visible.
		cmbAnalysisList.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
				"Item 1", "Item 2", "Item 3", "Item 4" }));

		jLabel1.setText("Analysis:");

		butViewReport.setText("View Report");
		butViewReport.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butViewReportActionPerformed(evt);
			}
		});

		// One row: the label, then the combo box (minimum 0, preferred 233, able to grow), then
		// the report button, followed by a fixed 37-pixel trailing gap.
		org.jdesktop.layout.GroupLayout pnlResultsLayout = new org.jdesktop.layout.GroupLayout(
				pnlResults);
		pnlResults.setLayout(pnlResultsLayout);
		pnlResultsLayout.setHorizontalGroup(pnlResultsLayout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(
				pnlResultsLayout.createSequentialGroup().addContainerGap().add(jLabel1)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
								cmbAnalysisList, 0, 233, Short.MAX_VALUE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(
								butViewReport).add(37, 37, 37)));
		pnlResultsLayout.setVerticalGroup(pnlResultsLayout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(
				pnlResultsLayout.createSequentialGroup().addContainerGap().add(
						pnlResultsLayout.createParallelGroup(
								org.jdesktop.layout.GroupLayout.BASELINE).add(jLabel1)
								.add(butViewReport).add(
										cmbAnalysisList,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
										org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
										org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap(
						org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Horizontally, the results, node table and controls span the panel width. The logo and
		// the two file rows are grouped together, and Initialize and Reset share a row, Reset at a
		// fixed 108 pixels.
		org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(
				jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout
				.setHorizontalGroup(jPanel3Layout
						.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(
								jPanel3Layout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												jPanel3Layout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.LEADING)
														.add(pnlResults,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.add(pnlNodeVisibility,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																434, Short.MAX_VALUE)
														.add(
																jPanel3Layout
																		.createSequentialGroup()
																		.add(
																				jPanel3Layout
																						.createParallelGroup(
																								org.jdesktop.layout.GroupLayout.LEADING)
																						.add(
																								pnlLogo,
																								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																						.add(
																								jPanel3Layout
																										.createSequentialGroup()
																										.add(
																												jPanel3Layout
																														.createParallelGroup(
																																org.jdesktop.layout.GroupLayout.TRAILING,
																																false)
																														.add(
																																butLoadProtocol,
																																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE)
																														.add(
																																butLoadNetwork,
																																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE))
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												jPanel3Layout
																														.createParallelGroup(
																																org.jdesktop.layout.GroupLayout.LEADING,
																																false)
																														.add(
																																jPanel3Layout
																																		.createSequentialGroup()
																																		.add(
																																				txtPerturbFile,
																																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																																				203,
																																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																																		.addPreferredGap(
																																				org.jdesktop.layout.LayoutStyle.RELATED)
																																		.add(
																																				butEditPerturbation,
																																				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																				Short.MAX_VALUE))
																														.add(
																																jPanel3Layout
																																		.createSequentialGroup()
																																		.add(
																																				txtNetworkFile,
																																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																																				203,
																																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																																		.addPreferredGap(
																																				org.jdesktop.layout.LayoutStyle.RELATED)
																																		.add(
																																				butViewNetwork)))))
																		.addContainerGap(
																				23,
																				Short.MAX_VALUE))
														.add(
																jPanel3Layout.createSequentialGroup()
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				butInitialize,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				butReset,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																				108,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																		.addContainerGap())
														.add(pnlSimulationControls,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																434, Short.MAX_VALUE))));
		// From top to bottom: logo, network row, protocol row, a 22-pixel gap, the Initialize and
		// Reset row, simulation controls 109 pixels high, the node table 213 pixels high, then the
		// results, which take the remaining height.
		jPanel3Layout
				.setVerticalGroup(jPanel3Layout
						.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(
								jPanel3Layout
										.createSequentialGroup()
										.addContainerGap()
										.add(pnlLogo,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.RELATED)
										.add(
												jPanel3Layout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.BASELINE)
														.add(butLoadNetwork).add(txtNetworkFile,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.add(butViewNetwork))
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.RELATED)
										.add(
												jPanel3Layout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.BASELINE)
														.add(txtPerturbFile,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.add(butLoadProtocol)
														.add(butEditPerturbation)).add(22, 22, 22)
										.add(
												jPanel3Layout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.BASELINE)
														.add(butInitialize,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
														.add(butReset,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.RELATED)
										.add(pnlSimulationControls,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												109,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.RELATED)
										.add(pnlNodeVisibility,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												213,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.RELATED)
										.add(pnlResults,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE).addContainerGap()));

		// Puts the whole controls column in the upper half of the vertical split.
		jSplitPane2.setTopComponent(jPanel3);

		// BorderLayout centers a child added without a constraint, so the single legend frame
		// fills the panel.
		pnlSimulatorTabs.setLayout(new java.awt.BorderLayout());
		pnlSimulatorTabs.setBackground(new java.awt.Color(204, 204, 255));
		pnlSimulatorTabs.setBorder(BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));
		pnlSimulatorTabs.setOpaque(false);
		jSplitPane2.setRightComponent(pnlSimulatorTabs);

		// Outer split: the controls column on the left and the desktop of plot frames on the
		// right.
		jSplitPane1.setLeftComponent(jSplitPane2);

		deskPlayGround.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
		deskPlayGround.setAutoscrolls(true);
		// Live drag repaints a frame's contents continuously while it is moved.
		deskPlayGround.setDragMode(javax.swing.JDesktopPane.LIVE_DRAG_MODE);
		jSplitPane1.setRightComponent(deskPlayGround);

		mnuWindows.setText("Windows");

		mnuTile.setText("Tile windows");
		mnuTile.setToolTipText("Tiles the plot windows");
		mnuTile.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mnuTileActionPerformed(evt);
			}
		});

		mnuWindows.add(mnuTile);

		mnuErase.setText("Clear windows");
		mnuErase.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mnuEraseActionPerformed(evt);
			}
		});

		mnuWindows.add(mnuErase);

		mnuWindows.add(jSeparator1);

		// Starts selected. initializeAll reads it to decide whether to tile the new plot frames.
		mnuChkTile.setSelected(true);
		mnuChkTile.setText("Tile windows on Initialize");
		mnuChkTile
				.setToolTipText("Tile the plots at each initialization");
		mnuWindows.add(mnuChkTile);

		// Starts selected. initializeAll reads it to decide whether to clear the desktop and tabs
		// first.
		mnuChkEraseWindows.setSelected(true);
		mnuChkEraseWindows.setText("Auto erase windows on initialize");
		mnuChkEraseWindows
				.setToolTipText("If checked, at every initialization all the graphs and plots are cleared");
		mnuWindows.add(mnuChkEraseWindows);

		mnuMain.add(mnuWindows);

		setJMenuBar(mnuMain);

		// The outer split pane fills the content pane, with a preferred size of 1135 by 770 that
		// can grow.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(
				org.jdesktop.layout.GroupLayout.TRAILING,
				jSplitPane1,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				1135, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				org.jdesktop.layout.GroupLayout.LEADING).add(
				org.jdesktop.layout.GroupLayout.TRAILING,
				jSplitPane1,
				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
				770, Short.MAX_VALUE));
		// Sizes the window to the preferred sizes set above. The constructor adds the logo label
		// after this point.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void butViewReportActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butViewReportActionPerformed
		viewReport();
	}// GEN-LAST:event_butViewReportActionPerformed

	private void butViewNetworkActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butViewNetworkActionPerformed
		viewNetwork();
	}// GEN-LAST:event_butViewNetworkActionPerformed

	private void butEditPerturbationActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butEditPerturbationActionPerformed
		editPerturbationFile();
	}// GEN-LAST:event_butEditPerturbationActionPerformed

	private void mnuEraseActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_mnuEraseActionPerformed
		// Removes the frames from view only; the pool, the plots list and currentPanels are left
		// unchanged.
		deskPlayGround.removeAll();
		deskPlayGround.repaint();
	}// GEN-LAST:event_mnuEraseActionPerformed

	private void mnuTileActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_mnuTileActionPerformed
		// Tiles whatever frames the desktop currently holds.
		TileAction.tile(deskPlayGround);
	}// GEN-LAST:event_mnuTileActionPerformed

	private void butResetActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butResetActionPerformed
		reset();
	}// GEN-LAST:event_butResetActionPerformed

	private void butInitializeActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butInitializeActionPerformed
		initializeAll();
	}// GEN-LAST:event_butInitializeActionPerformed

	private void chkProgrSimulationActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_chkProgrSimulationActionPerformed
		// Shows only the Start, Stop and speed controls.
		pnlCompleteSimulation.setVisible(false);
		pnlProgressiveSimulation.setVisible(true);
	}// GEN-LAST:event_chkProgrSimulationActionPerformed

	private void chkCompleteSimulationActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_chkCompleteSimulationActionPerformed
		// Shows only the Run button and the two spinners.
		pnlCompleteSimulation.setVisible(true);
		pnlProgressiveSimulation.setVisible(false);
	}// GEN-LAST:event_chkCompleteSimulationActionPerformed

	private void slideSpeedMouseReleased(java.awt.event.MouseEvent evt) {// GEN-FIRST:event_slideSpeedMouseReleased
		// Skips the update while the slider is disabled, which is the case whenever no pool has
		// been set up.
		if (slideSpeed.isEnabled()) {
			updateDelayTime();
		}
	}// GEN-LAST:event_slideSpeedMouseReleased

	private void butStepStopSimulationActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butStepStopSimulationActionPerformed
		stopStepSimulation();
	}// GEN-LAST:event_butStepStopSimulationActionPerformed

	private void butStepRunSimulationActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butStepRunSimulationActionPerformed
		startStepSimulation();
	}// GEN-LAST:event_butStepRunSimulationActionPerformed

	private void butRunSimulationActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butRunSimulationActionPerformed
		// Only OutOfMemoryError is caught here, and any other exception propagates to the event
		// thread. Because displayResultPanel is the last step of runSimulation, a run that fails
		// may leave the results panel unshown.
		try
		{
			runSimulation();
		}
		catch (OutOfMemoryError e) {
			JOptionPane.showMessageDialog(this,
					"Out of memory error \n The computation was not completed \n Try increasing the heap space size by chaning the -Xmx value in the Squad.bat or Squad.sh file",
					"Memory error", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}		
		
	}// GEN-LAST:event_butRunSimulationActionPerformed

	private void butLoadProtocolActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butLoadProtocolActionPerformed
		// The accept-all filter is off, so only the "prt" filter is offered. Cancelling the dialog
		// changes nothing.
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setAcceptAllFileFilterUsed(false);
		String[] fileTypeArr = { "prt" };
		fileChooser.addChoosableFileFilter(new FileFilterNetwork(fileTypeArr));
		fileChooser.setFileView(new FileViewNetwork());

		int returnVal = fileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			loadPerturbation(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}// GEN-LAST:event_butLoadProtocolActionPerformed

	private void butLoadNetworkActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_butLoadNetworkActionPerformed
		// The chooser offers the network file extensions. A successful load through loadNetwork
		// also clears the protocol.
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setAcceptAllFileFilterUsed(false);
		String[] fileTypeArr = { "net", "xml", "mml", "mml" };
		fileChooser.addChoosableFileFilter(new FileFilterNetwork(fileTypeArr));
		fileChooser.setFileView(new FileViewNetwork());

		int returnVal = fileChooser.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			loadNetwork(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}// GEN-LAST:event_butLoadNetworkActionPerformed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.ButtonGroup butGroup;
	private javax.swing.JButton butEditPerturbation;
	private javax.swing.JButton butInitialize;
	private javax.swing.JButton butLoadNetwork;
	private javax.swing.JButton butLoadProtocol;
	private javax.swing.JButton butReset;
	private javax.swing.JButton butRunSimulation;
	private javax.swing.JButton butStepRunSimulation;
	private javax.swing.JButton butStepStopSimulation;
	private javax.swing.JButton butViewNetwork;
	private javax.swing.JButton butViewReport;
	private javax.swing.JRadioButton chkCompleteSimulation;
	private javax.swing.JRadioButton chkProgrSimulation;
	/**
	 * Item order matches the perturbation order, and viewReport uses the selected index as the
	 * pool index.
	 */
	private javax.swing.JComboBox cmbAnalysisList;
	/**
	 * Holds the plot frames; it is cleared by the Clear menu item or by initialization when
	 * auto-erase is checked.
	 */
	private javax.swing.JDesktopPane deskPlayGround;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JSeparator jSeparator1;
	private javax.swing.JSplitPane jSplitPane1;
	private javax.swing.JSplitPane jSplitPane2;
	private javax.swing.JLabel lblMaxTime;
	private javax.swing.JLabel lblSlices;
	/**
	 * Read by initializeAll to decide whether to clear the desktop and tabs before adding new
	 * plots.
	 */
	private javax.swing.JCheckBoxMenuItem mnuChkEraseWindows;
	private javax.swing.JCheckBoxMenuItem mnuChkTile;
	private javax.swing.JMenuItem mnuErase;
	private javax.swing.JMenuBar mnuMain;
	private javax.swing.JMenuItem mnuTile;
	private javax.swing.JMenu mnuWindows;
	private javax.swing.JPanel pnlCompleteSimulation;
	private javax.swing.JPanel pnlLogo;
	/**
	 * Its viewport holds the node table rebuilt by loadNodeVisibilityTable.
	 */
	private javax.swing.JScrollPane pnlNodeVisibility;
	private javax.swing.JPanel pnlProgressiveSimulation;
	private javax.swing.JPanel pnlResults;
	private javax.swing.JPanel pnlRunType;
	private javax.swing.JPanel pnlSimulationControls;
	private javax.swing.JPanel pnlSimulatorTabs;
	/**
	 * Its value is passed to the pool when a step run starts and on each enabled mouse release.
	 */
	private javax.swing.JSlider slideSpeed;
	private javax.swing.JTabbedPane tabsPerturb;
	/**
	 * Holds Integer values, read and cast by runSimulation.
	 */
	private javax.swing.JSpinner txtMaxTime;
	private javax.swing.JTextField txtNetworkFile;
	private javax.swing.JTextField txtPerturbFile;
	private javax.swing.JSpinner txtSlices;
	// End of variables declaration//GEN-END:variables

}
