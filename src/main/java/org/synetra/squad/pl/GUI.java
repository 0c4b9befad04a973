/*
 * Builds the main window, a three-tab frame whose menus and buttons load a network into a
 * GraphContainer, analyse it in the background, and show, save, plot or blot the resulting
 * time-series table. Each listener calls a small handler that hands off to a few workers.
 * loadNetwork sets grCont, runNetworkAnalysis gives it to a Simulator run by NetworkAnalyseTask,
 * and that task's done method builds the OdeSimulatorPanel, while showResults installs a data
 * matrix in simulationTable. Many items stay disabled until a network or a table exists. Several
 * methods select tabs by the fixed indices 0, 1 and 2.
 */
package org.synetra.squad.pl;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutionException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ProgressMonitor;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import org.belnelor.datavisualization.ReportFrame;
import org.belnelor.dynamicalsystem.Simulator;
import org.belnelor.squad2.AppProperties;
import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.IObservable;
import org.synetra.squad.bl.IObserver;
import org.synetra.squad.dl.FileFilterNetwork;
import org.synetra.squad.dl.FileUtils;
import org.synetra.squad.dl.FileViewNetwork;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.dl.MatrixAsTableModel;
import org.synetra.squad.dl.TabSeparatedDataFile;
import org.synetra.squad.dl.VectorTools;
import org.synetra.squad.perturbations.pl.PerturbationFrame;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 *
 * The main GUI class for the application SQUAD
 */
public class GUI extends JFrame {

    private static final long serialVersionUID = 1L;
    String inputFile; // network file
    /**
     * The network loaded last. Only loadNetwork assigns it, and only after the file parsed without
     * error, so a failed load keeps the previous one. It is null until the first successful load,
     * and it is shared with the Simulator, the OdeSimulatorPanel, the graph view and the
     * perturbation frame.
     */
    GraphContainer grCont;
    /**
     * Reference to the simulator class
     */
    Simulator theSimulator;
    /**
     * Set to a fixed text in the constructor and passed as the title to every PlotFrameDisplay and
     * ReportFrame this class opens.
     */
    String frameTitle; //main tile used among all the  internal frames
    ProgressMonitor prgMon;
    /**
     * Panel on the Dynamic simulation tab, created by displaySimulationPanel and set back to null
     * by loadNetwork. When it is null, saveMMLMenuItemActionPerformed uses its own save dialog
     * instead of handing the save to the panel.
     */
    OdeSimulatorPanel odeSimulator;
    private JMenuItem aboutMenu;
    private JMenu advancedMenu;
    private JButton butLoadNetworkGui;
    private JButton butRunAnalysis;
    private JTextField currentBlotDataTextField;
    private JTextField currentNetworkTextField;
    /**
     * Holds the path of the file behind the table, or is empty when the table holds fresh results.
     * showResults clears it, and loadSeriesData and saveSimulationData fill it.
     * createTheVirtualBlot reads it to decide whether a temporary copy of the table must be
     * written first.
     */
    private JTextField currentTimeSeriesTextField;
    private JMenuItem displayManualMenuItem;
    /**
     * Content of tab 1. loadNetwork empties it, and displaySimulationPanel refills it with one
     * OdeSimulatorPanel.
     */
    private JPanel dynamicPanel;
    private JMenuItem exitMenuItem;
    private JMenu fileMenu;
    private JPanel generalInfoPanel;
    private JMenu helpMenu;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JMenuItem loadBlotDataMenuItem;
    private JMenuItem loadDataMenuItem;
    private JMenuBar mainMenuBar;
    private JTabbedPane mainTabbedPane;
    private JMenuItem mnuPerturbator;
    /**
     * Filled only by createVirtualBlot, from the matrix it has just read, and never cleared by
     * this class.
     */
    private JTextField numberOfBlotSeriesTextField;
    private JTextField numberOfEdgesTextField;
    private JTextField numberOfNodesTextField;
    private JTextField numberOfSeriesTextField;
    private JMenuItem openMenuItem;
    private JPanel pnlLogo;
    /**
     * Hidden by the constructor, shown by runNetworkAnalysis, and hidden again once the analysis
     * succeeds or fails.
     */
    private JPanel pnlRunningAnalysis;
    private JTextField pointsPerBlotSeriesTextField;
    /**
     * Row count of the table, written by showResults and by a successful saveSimulationData, and
     * blanked by eraseResults.
     */
    private JTextField pointsPerSeriesTextField;
    private JMenu prefAnalysisMenu;
    private JCheckBoxMenuItem prefExtractContinuous;
    /**
     * The two search choices share no ButtonGroup, so their handlers keep them exclusive by
     * deselecting each other.
     */
    private JRadioButtonMenuItem prefUseBDDMenuItem;
    private JRadioButtonMenuItem prefUseGLAMenuItem;
    /**
     * Runs from 0 to 2 to the power of the node count minus one, and is moved only through
     * NetworkAnalyseTask.process.
     */
    private JProgressBar progBar;
    private JMenu runMenu;
    private JMenuItem runSimulationMenuItem;
    private JMenuItem saveMMLMenuItem;
    private JMenuItem saveSimulationDataMenuItem;
    private JButton showPlot;
    private JButton showVirtualBlotButton;
    private JButton simulationDataSaveButton;
    private JPanel simulationPanel;
    private JScrollPane simulationScrollPane;
    /**
     * Its model is replaced outright by showResults. Table-reading methods use whatever model is
     * current at the time of the call.
     */
    private JTable simulationTable;
    private JFrame tableFrame;
    private JMenuItem viewCurrentNetworkMenuItem;
    private JMenuItem viewCurrentSimulationMenuItem;
    private JMenu viewMenu;
    private JMenuItem viewVirtualBlotMenuItem;

    /**
     * Static blok define the LookAndFeel
     *
     * @see UnsupportedLookAndFeelException
     */
    static {
        //  Set the look and feel.
        try {
            // Runs once when the class is loaded, before any frame exists, so the Synthetica look
            // and feel applies to every component built later. The version and platform checks sit
            // in the same try, so a failure to install the look and feel skips them as well. The
            // outer ParseException catch is required because the look-and-feel constructor
            // declares it.
            try {
                UIManager.setLookAndFeel(
                        new SyntheticaStandardLookAndFeel());

                //check java version ("1.x..." for old releases, "x..." since Java 9)
                String sysVersion = System.getProperty("java.version");
                // Splitting on runs of non-digits turns "1.8.0_292" into 1, 8, 0, 292 and turns
                // "17.0.2" into 17, 0, 2.
                String[] versionParts = sysVersion.split("[^0-9]+");
                // A leading 1 marks the old numbering, so the second part is then taken as the
                // major version. "1.8.0_292" gives 8, "17.0.2" gives 17, and a bare "9", which has
                // a single part, gives 9.
                String majorVersion = (versionParts.length > 1 && versionParts[0].equals("1")) ? versionParts[1] : versionParts[0];

                // Only a major version below 6 gives the warning, and the code goes on after the
                // dialog. The dialog has a null parent because no frame exists yet during class
                // loading.
                if (Integer.parseInt(majorVersion) < 6) {
                    JOptionPane.showMessageDialog(null,
                            "JAVA version 1.6 or above is required to run this applications, some features might not function properly ", "Java Version Warning",
                            JOptionPane.WARNING_MESSAGE);
                }


                //check platform
                if (!(System.getProperty("os.name").startsWith("Windows"))) {
                    // Outside Windows, Synthetica's extended file chooser is turned off here,
                    // before any JFileChooser in this class is created.
                    SyntheticaLookAndFeel.setExtendedFileChooserEnabled(false);
                }
            } catch (UnsupportedLookAndFeelException e) {
                // Only printed. Swing then keeps its default look and feel, and the frame is still
                // built.
                e.printStackTrace();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * just a constructor
     */
    public GUI() {
        // initComponents must come first. The lines below use pnlLogo and pnlRunningAnalysis,
        // which it creates, and the setTitle here replaces the "Modeling suite" title it sets.
        initComponents();

        ClassLoader cl = getClass().getClassLoader();
        // The logo is looked up on the class path through this class's loader, so
        // images/SquadLogo.png has to be packaged alongside the classes.
        ImageIcon im = new ImageIcon(cl.getResource("images/SquadLogo.png"));
        frameTitle = "SQUAD Suite";
        setTitle("SQUAD");

        // Hide the running-analysis panel and show the logo
        pnlRunningAnalysis.setVisible(false);
        // Replaces the GroupLayout that initComponents gave pnlLogo, so the logo label can simply
        // be placed at the north edge. The label must be added after this call, not before.
        pnlLogo.setLayout(new BorderLayout());
        JLabel jl = new JLabel(im);
        pnlLogo.add(jl, BorderLayout.NORTH);



    }

    /**
     * a constructor that loads the given network file, if it exists
     * @param networkFile the string of the network full path
     * @see File
     * @see GUI#initComponents()
     */
    public GUI(String networkFile) {
        // The no-argument constructor builds the whole frame first, because loadNetwork writes
        // into its text fields, menu items and tabs.
        this();

        File nt = new File(networkFile);
        // A missing path only brings up an error dialog. The frame is still complete and usable,
        // with no network loaded and the analysis items still disabled.
        if (nt.exists()) {
            loadNetwork(new File(networkFile));
        } else {
            JOptionPane.showMessageDialog(this, "The file " + networkFile + "could not be found", "Load network", JOptionPane.ERROR_MESSAGE);
        }

    }
    //UTILS

    /**
     *
     * @return A reference to the showVirtualBlotButton button (JButton)
     */
    public JButton getVirtualBlotButton() {
        // Returns the live button, so a caller can change its state. Inside this class it is
        // enabled by showResults and loadSeriesData and disabled by eraseResults.
        return showVirtualBlotButton;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Every component is created before any layout is built, because the nested GroupLayouts
        // below refer to components from several panels. After that the method sets properties,
        // wires each listener to a private handler, assembles the menu bar and finally packs the
        // frame.
        tableFrame = new JFrame();
        mainTabbedPane = new JTabbedPane();
        generalInfoPanel = new JPanel();
        pnlLogo = new JPanel();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        butLoadNetworkGui = new JButton();
        butRunAnalysis = new JButton();
        jLabel1 = new JLabel();
        currentNetworkTextField = new JTextField();
        jLabel3 = new JLabel();
        numberOfNodesTextField = new JTextField();
        jLabel4 = new JLabel();
        numberOfEdgesTextField = new JTextField();
        jLabel2 = new JLabel();
        currentTimeSeriesTextField = new JTextField();
        jLabel5 = new JLabel();
        numberOfSeriesTextField = new JTextField();
        jLabel6 = new JLabel();
        pointsPerSeriesTextField = new JTextField();
        jLabel8 = new JLabel();
        currentBlotDataTextField = new JTextField();
        jLabel9 = new JLabel();
        numberOfBlotSeriesTextField = new JTextField();
        jLabel10 = new JLabel();
        pointsPerBlotSeriesTextField = new JTextField();
        pnlRunningAnalysis = new JPanel();
        progBar = new JProgressBar();
        jLabel7 = new JLabel();
        dynamicPanel = new JPanel();
        simulationPanel = new JPanel();
        simulationScrollPane = new JScrollPane();
        simulationTable = new JTable();
        simulationDataSaveButton = new JButton();
        showVirtualBlotButton = new JButton();
        showPlot = new JButton();
        mainMenuBar = new JMenuBar();
        fileMenu = new JMenu();
        openMenuItem = new JMenuItem();
        loadDataMenuItem = new JMenuItem();
        loadBlotDataMenuItem = new JMenuItem();
        saveMMLMenuItem = new JMenuItem();
        jSeparator1 = new JSeparator();
        saveSimulationDataMenuItem = new JMenuItem();
        jSeparator2 = new JSeparator();
        exitMenuItem = new JMenuItem();
        runMenu = new JMenu();
        runSimulationMenuItem = new JMenuItem();
        jSeparator4 = new JSeparator();
        prefAnalysisMenu = new JMenu();
        prefExtractContinuous = new JCheckBoxMenuItem();
        jSeparator3 = new JSeparator();
        prefUseBDDMenuItem = new JRadioButtonMenuItem();
        prefUseGLAMenuItem = new JRadioButtonMenuItem();
        viewMenu = new JMenu();
        viewCurrentNetworkMenuItem = new JMenuItem();
        viewCurrentSimulationMenuItem = new JMenuItem();
        viewVirtualBlotMenuItem = new JMenuItem();
        advancedMenu = new JMenu();
        mnuPerturbator = new JMenuItem();
        helpMenu = new JMenu();
        displayManualMenuItem = new JMenuItem();
        aboutMenu = new JMenuItem();

        // tableFrame only gets an empty layout of 400 by 300. Nothing in this class adds content
        // to it or shows it.
        GroupLayout tableFrameLayout = new GroupLayout(tableFrame.getContentPane());
        tableFrame.getContentPane().setLayout(tableFrameLayout);
        tableFrameLayout.setHorizontalGroup(
                tableFrameLayout.createParallelGroup(GroupLayout.LEADING).add(0, 400, Short.MAX_VALUE));
        tableFrameLayout.setVerticalGroup(
                tableFrameLayout.createParallelGroup(GroupLayout.LEADING).add(0, 300, Short.MAX_VALUE));

        // Closing the window ends the JVM, the same result as the Exit system menu item.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("Modeling suite");
        // Not resizable, so the sizes fixed by the layouts and by pack() at the end stay as the
        // window size.
        setResizable(false);

        mainTabbedPane.setBackground(new Color(238, 238, 238));
        mainTabbedPane.setAutoscrolls(true);
        mainTabbedPane.setName("tabDynamical"); // NOI18N

        GroupLayout pnlLogoLayout = new GroupLayout(pnlLogo);
        pnlLogo.setLayout(pnlLogoLayout);
        pnlLogoLayout.setHorizontalGroup(
                pnlLogoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 353, Short.MAX_VALUE));
        pnlLogoLayout.setVerticalGroup(
                pnlLogoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 69, Short.MAX_VALUE));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 94, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(0, 0, Short.MAX_VALUE));

        butLoadNetworkGui.setText("Load Network");
        butLoadNetworkGui.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                butLoadNetworkGuiActionPerformed(evt);
            }
        });

        butRunAnalysis.setText("Run Analysis");
        // Starts disabled. Only a successful loadNetwork enables it, after grCont has been
        // assigned, so runNetworkAnalysis always has a network to build its Simulator from.
        butRunAnalysis.setEnabled(false);
        butRunAnalysis.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                butRunAnalysisActionPerformed(evt);
            }
        });

        jLabel1.setText("Current network");

        currentNetworkTextField.setEditable(false);

        jLabel3.setText("nodes");

        numberOfNodesTextField.setEditable(false);

        jLabel4.setText("edges");

        numberOfEdgesTextField.setEditable(false);

        jLabel2.setText("current time series");

        currentTimeSeriesTextField.setEditable(false);

        jLabel5.setText("series");

        numberOfSeriesTextField.setEditable(false);

        jLabel6.setText("points per series");

        pointsPerSeriesTextField.setEditable(false);

        jLabel8.setText("current blot data");

        currentBlotDataTextField.setEditable(false);

        jLabel9.setText("series");

        numberOfBlotSeriesTextField.setEditable(false);

        jLabel10.setText("points per series");

        pointsPerBlotSeriesTextField.setEditable(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                        .add(butLoadNetworkGui, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
                        .add(71, 71, 71)
                        .add(butRunAnalysis, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                        .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
                        .add(jLabel1)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(jLabel4))
                        .add(jLabel3)))
                        .add(23, 23, 23)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(currentNetworkTextField, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, numberOfNodesTextField)
                        .add(GroupLayout.LEADING, numberOfEdgesTextField, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)))
                        .add(125, 125, 125))
                        .add(jPanel2Layout.createSequentialGroup()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
                        .add(jLabel6)
                        .add(jLabel5)
                        .add(jLabel2)
                        .add(jLabel8)
                        .add(jLabel9)
                        .add(jLabel10))
                        .add(13, 13, 13)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(currentBlotDataTextField, GroupLayout.DEFAULT_SIZE, 170, Short.MAX_VALUE)
                        .add(currentTimeSeriesTextField, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, pointsPerSeriesTextField)
                        .add(GroupLayout.LEADING, numberOfSeriesTextField, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE))
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, pointsPerBlotSeriesTextField)
                        .add(GroupLayout.LEADING, numberOfBlotSeriesTextField, GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)))
                        .add(125, 125, 125)))));
        // Gives the two buttons one shared width, and the three file-name fields another shared
        // width, each set by the widest member of its group.
        jPanel2Layout.linkSize(new Component[]{butLoadNetworkGui, butRunAnalysis}, GroupLayout.HORIZONTAL);
        jPanel2Layout.linkSize(new Component[]{currentBlotDataTextField, currentNetworkTextField, currentTimeSeriesTextField}, GroupLayout.HORIZONTAL);
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(butLoadNetworkGui)
                        .add(butRunAnalysis, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .add(14, 14, 14)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jLabel1)
                        .add(currentNetworkTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(9, 9, 9)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel3)
                        .add(numberOfNodesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel4)
                        .add(numberOfEdgesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(15, 15, 15)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .add(currentTimeSeriesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel5)
                        .add(numberOfSeriesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel6)
                        .add(pointsPerSeriesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(24, 24, 24)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel8)
                        .add(currentBlotDataTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel9)
                        .add(numberOfBlotSeriesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel10)
                        .add(pointsPerBlotSeriesTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Light blue box holding the "Running analysis" label and the progress bar. Its visibility
        // is switched by the constructor, by runNetworkAnalysis, by displaySimulationPanel and by
        // the failure branch of the worker.
        pnlRunningAnalysis.setBackground(new Color(204, 204, 255));
        pnlRunningAnalysis.setBorder(new LineBorder(new Color(153, 153, 255), 1, true));

        jLabel7.setText("Running analysis ...");

        GroupLayout pnlRunningAnalysisLayout = new GroupLayout(pnlRunningAnalysis);
        pnlRunningAnalysis.setLayout(pnlRunningAnalysisLayout);
        pnlRunningAnalysisLayout.setHorizontalGroup(
                pnlRunningAnalysisLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(pnlRunningAnalysisLayout.createSequentialGroup()
                        .addContainerGap(90, Short.MAX_VALUE)
                        .add(progBar, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
                        .add(68, 68, 68))
                        .add(pnlRunningAnalysisLayout.createSequentialGroup()
                        .add(151, 151, 151)
                        .add(jLabel7)
                        .addContainerGap(162, Short.MAX_VALUE)));
        pnlRunningAnalysisLayout.setVerticalGroup(
                pnlRunningAnalysisLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, pnlRunningAnalysisLayout.createSequentialGroup()
                        .add(jLabel7)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(progBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()));

        GroupLayout generalInfoPanelLayout = new GroupLayout(generalInfoPanel);
        generalInfoPanel.setLayout(generalInfoPanelLayout);
        generalInfoPanelLayout.setHorizontalGroup(
                generalInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(generalInfoPanelLayout.createSequentialGroup()
                        .addContainerGap(304, Short.MAX_VALUE)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                        .add(pnlRunningAnalysis, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(generalInfoPanelLayout.createSequentialGroup()
                        .add(31, 31, 31)
                        .add(generalInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(pnlLogo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(jPanel2, GroupLayout.PREFERRED_SIZE, 346, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(24, Short.MAX_VALUE)));
        generalInfoPanelLayout.setVerticalGroup(
                generalInfoPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, generalInfoPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(pnlLogo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(16, 16, 16)
                        .add(pnlRunningAnalysis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(616, 616, 616)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(1378, 1378, 1378)));

        // Tabs are added in an order that other methods address by index: 0 is General info, 1 is
        // Dynamic simulation, 2 is Simulation data. Adding a tab in front of these would shift
        // every setSelectedIndex call and the tab check in saveMMLMenuItemActionPerformed.
        mainTabbedPane.addTab("General info", generalInfoPanel);

        // BorderLayout, so that displaySimulationPanel can put the simulator panel at CENTER and
        // have it fill the tab.
        dynamicPanel.setLayout(new BorderLayout());
        mainTabbedPane.addTab("Dynamic simulation", dynamicPanel);

        simulationScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        simulationScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        simulationScrollPane.setEnabled(false);
        simulationScrollPane.setFocusable(false);
        simulationScrollPane.setRequestFocusEnabled(false);
        simulationScrollPane.setVerifyInputWhenFocusTarget(false);

        // Starts as an empty DefaultTableModel. showResults later installs a MatrixAsTableModel,
        // and showTimeSeriesPlot casts the model back to that type.
        simulationTable.setModel(new DefaultTableModel(
                new Object[][]{
                },
                new String[]{}));
        // With auto-resize off and both scroll bars always shown, each column keeps its own width,
        // so tables with many series scroll sideways instead of being squeezed.
        simulationTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        simulationTable.setColumnSelectionAllowed(true);
        simulationTable.setDragEnabled(true);
        simulationScrollPane.setViewportView(simulationTable);

        simulationDataSaveButton.setText("Save time series");
        // The three data buttons start disabled. showResults enables them once a table exists, and
        // eraseResults disables them again.
        simulationDataSaveButton.setEnabled(false);
        // Wired through a mouse listener, not an action listener, so the save runs on a completed
        // mouse click on the button.
        simulationDataSaveButton.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                simulationDataSaveButtonMouseClicked(evt);
            }
        });

        showVirtualBlotButton.setText("Show VirtualBlot");
        showVirtualBlotButton.setEnabled(false);
        showVirtualBlotButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                showVirtualBlotButtonActionPerformed(evt);
            }
        });

        showPlot.setText("Show Data Plot");
        showPlot.setEnabled(false);
        showPlot.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                showPlotActionPerformed(evt);
            }
        });

        GroupLayout simulationPanelLayout = new GroupLayout(simulationPanel);
        simulationPanel.setLayout(simulationPanelLayout);
        simulationPanelLayout.setHorizontalGroup(
                simulationPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(simulationPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(simulationPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(simulationScrollPane, GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
                        .add(simulationPanelLayout.createSequentialGroup()
                        .add(simulationDataSaveButton)
                        .addPreferredGap(LayoutStyle.RELATED, 34, Short.MAX_VALUE)
                        .add(showPlot, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                        .add(28, 28, 28)
                        .add(showVirtualBlotButton)))
                        .addContainerGap()));
        simulationPanelLayout.setVerticalGroup(
                simulationPanelLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, simulationPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(simulationScrollPane, GroupLayout.PREFERRED_SIZE, 451, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(simulationPanelLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(simulationDataSaveButton)
                        .add(showVirtualBlotButton)
                        .add(showPlot))
                        .add(145, 145, 145)));

        mainTabbedPane.addTab("Simulation data", simulationPanel);

        fileMenu.setText("File");

        openMenuItem.setText("Load network");
        openMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                openMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(openMenuItem);

        loadDataMenuItem.setText("Load time series");
        loadDataMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                loadDataMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(loadDataMenuItem);

        loadBlotDataMenuItem.setText("Load blot data");
        // Runs on mousePressed, so the blot file chooser opens as soon as the mouse button goes
        // down on the item.
        loadBlotDataMenuItem.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                loadBlotDataMenuItemMousePressed(evt);
            }
        });

        fileMenu.add(loadBlotDataMenuItem);

        saveMMLMenuItem.setText("Save network (MML2.0)");
        saveMMLMenuItem.setToolTipText("Save the network in MML 2.0 format");
        saveMMLMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                saveMMLMenuItemActionPerformed(evt);
            }
        });

        fileMenu.add(saveMMLMenuItem);
        fileMenu.add(jSeparator1);

        saveSimulationDataMenuItem.setText("Save simulation data");
        // Enabled only by loadSeriesData. Of its two mouse hooks, mousePressed does the save and
        // mouseClicked reaches an empty handler, so one click saves once.
        saveSimulationDataMenuItem.setEnabled(false);
        saveSimulationDataMenuItem.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                saveSimulationDataMenuItemMouseClicked(evt);
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                saveSimulationDataMenuItemMousePressed(evt);
            }
        });

        fileMenu.add(saveSimulationDataMenuItem);
        fileMenu.add(jSeparator2);

        exitMenuItem.setText("Exit system");
        // Exits on mousePressed through exitSystem, with no confirmation.
        exitMenuItem.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                exitSystem(evt);
            }
        });

        fileMenu.add(exitMenuItem);

        mainMenuBar.add(fileMenu);

        runMenu.setText("Run");
        // Routed to an empty handler. The Run menu's work is done by its items.
        runMenu.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                runMenuActionPerformed(evt);
            }
        });

        runSimulationMenuItem.setText("Analysis of ...");
        // Disabled until loadNetwork enables it and renames it to include the network file name.
        runSimulationMenuItem.setEnabled(false);
        runSimulationMenuItem.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                runSimulationMenuItemMousePressed(evt);
            }
        });

        runMenu.add(runSimulationMenuItem);
        runMenu.add(jSeparator4);

        prefAnalysisMenu.setText("Analysis Preferences");

        // Checked by default. Its state is read only when an analysis starts, and then passed to
        // the worker.
        prefExtractContinuous.setSelected(true);
        prefExtractContinuous.setText("Extract continuous states");
        prefExtractContinuous.setToolTipText("When checked the continuos values are derived from each discrete steady state ");
        prefExtractContinuous.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                prefExtractContinuousActionPerformed(evt);
            }
        });

        prefAnalysisMenu.add(prefExtractContinuous);
        jSeparator3.setEnabled(false);
        prefAnalysisMenu.add(jSeparator3);

        // BDD starts selected, and both search items are disabled with nothing here enabling them.
        // As set up, runNetworkAnalysis therefore always requests BDD search and always shows an
        // indeterminate bar.
        prefUseBDDMenuItem.setSelected(true);
        prefUseBDDMenuItem.setText("Use BDD to find Steady States (fast)");
        prefUseBDDMenuItem.setToolTipText("Finds Steady states by using Binary Decision Diagrams");
        prefUseBDDMenuItem.setEnabled(false);
        prefUseBDDMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                prefUseBDDMenuItemActionPerformed(evt);
            }
        });

        prefAnalysisMenu.add(prefUseBDDMenuItem);

        // Not in a ButtonGroup with the BDD item. Exclusivity rests entirely on the two handlers.
        prefUseGLAMenuItem.setText("Use GLA to find Steady States");
        prefUseGLAMenuItem.setToolTipText("Iterates over all the possible states to find Steady States");
        prefUseGLAMenuItem.setEnabled(false);
        prefUseGLAMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                prefUseGLAMenuItemActionPerformed(evt);
            }
        });

        prefAnalysisMenu.add(prefUseGLAMenuItem);

        runMenu.add(prefAnalysisMenu);

        mainMenuBar.add(runMenu);

        viewMenu.setText("View");

        viewCurrentNetworkMenuItem.setText("Graph of ...");
        // Enabled by loadNetwork, which also puts the file name into its text.
        viewCurrentNetworkMenuItem.setEnabled(false);
        viewCurrentNetworkMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                viewCurrentNetworkMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewCurrentNetworkMenuItem);

        viewCurrentSimulationMenuItem.setText("Simulation as a time-series plot");
        // Enabled by showResults and disabled by eraseResults, following whether the table has
        // data to plot.
        viewCurrentSimulationMenuItem.setEnabled(false);
        viewCurrentSimulationMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                viewCurrentSimulationMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewCurrentSimulationMenuItem);

        viewVirtualBlotMenuItem.setText("Simulation data as VirtualBlot");
        viewVirtualBlotMenuItem.setEnabled(false);
        viewVirtualBlotMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                viewVirtualBlotMenuItemActionPerformed(evt);
            }
        });

        viewMenu.add(viewVirtualBlotMenuItem);

        mainMenuBar.add(viewMenu);

        advancedMenu.setText("Advanced");

        mnuPerturbator.setText("Perturbator");
        mnuPerturbator.setToolTipText("Loads a form for the simulation of the network with a protocol of perturbations");
        // Always enabled. It opens a PerturbationFrame on whatever grCont holds at the moment of
        // the click.
        mnuPerturbator.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                mnuPerturbatorActionPerformed(evt);
            }
        });

        advancedMenu.add(mnuPerturbator);

        mainMenuBar.add(advancedMenu);

        helpMenu.setText("Help");

        displayManualMenuItem.setText("manual");
        displayManualMenuItem.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                displayManualMenuItemActionPerformed(evt);
            }
        });

        helpMenu.add(displayManualMenuItem);

        aboutMenu.setText("About SQUAD");
        aboutMenu.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                aboutMenuActionPerformed(evt);
            }
        });

        helpMenu.add(aboutMenu);

        mainMenuBar.add(helpMenu);

        setJMenuBar(mainMenuBar);

        // The tabbed pane fills the frame's width and is held at 532 pixels high. Together with
        // setResizable(false), the pack() below fixes the window at these sizes.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(mainTabbedPane, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                        .add(mainTabbedPane, GroupLayout.PREFERRED_SIZE, 532, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        pack();
    }

    /**
     * The button and the View menu item both go through createTheVirtualBlot, so each chooses
     * between the loaded file and the table contents the same way.
     */
    private void showVirtualBlotButtonActionPerformed(ActionEvent evt) {                                                      
        createTheVirtualBlot();

    }                                                     

    private void aboutMenuActionPerformed(ActionEvent evt) {                                          
        // Modal dialog owned by this frame. setVisible blocks until the dialog is closed, and
        // always-on-top keeps it above the main window meanwhile.
        AboutDialog ab = new AboutDialog(this, true);
        ab.setAlwaysOnTop(true);
        ab.setVisible(true);
    }                                         

    private void displayManualMenuItemActionPerformed(ActionEvent evt) {                                                      
        loadHelp();
    }                                                     

    private void openMenuItemActionPerformed(ActionEvent evt) {                                             
        // Passing null makes loadNetwork ask for a file with a chooser. The Load Network button
        // does the same.
        loadNetwork(null);
    }                                            

    private void loadDataMenuItemActionPerformed(ActionEvent evt) {                                                 

        // Only an IOException from reading the chosen file reaches this dialog. Cancelling the
        // chooser returns without a message.
        try {
            loadSeriesData();
        } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "The series data file could not be read", "Load data series", JOptionPane.ERROR_MESSAGE);
        }


    }                                                


    private void mnuPerturbatorActionPerformed(ActionEvent evt) {                                               
        loadPerturbator();
    }                                              

    private void showPlotActionPerformed(ActionEvent evt) {                                         
        showTimeSeriesPlot();
    }                                        

    /**
     * Nothing to do on toggle, because the checkbox is read only when an analysis starts.
     */
    private void prefExtractContinuousActionPerformed(ActionEvent evt) {                                                      
    }                                                     

    private void runMenuActionPerformed(ActionEvent evt) {                                        
    }                                       

    private void prefUseGLAMenuItemActionPerformed(ActionEvent evt) {                                                   
        // Deselects BDD by hand, because the two radio items share no ButtonGroup.
        prefUseBDDMenuItem.setSelected(false);
    }                                                  

    private void prefUseBDDMenuItemActionPerformed(ActionEvent evt) {                                                   
        // The counterpart of the GLA handler. Selecting BDD deselects GLA.
        prefUseGLAMenuItem.setSelected(false);

    }                                                  

    private void saveMMLMenuItemActionPerformed(ActionEvent evt) {                                                
        // On tab 1, with a simulator panel present, the save is handed to that panel and the
        // dialog is skipped. On any other tab, or before an analysis has produced a panel,
        // grCont's graph is saved through the dialog below.
        if (mainTabbedPane.getSelectedIndex() == 1) {
            if (odeSimulator != null) {
                odeSimulator.saveNetwork();
                return;
            }
        }
        JFileChooser savDi = new JFileChooser();
        savDi.addChoosableFileFilter(new FileFilterNetwork(new String[]{"mml"}));
        if (savDi.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                // The chosen file goes through changeFileExtension with "mml" and true. A null
                // result skips saving without any message.
                File fileOut = FileUtils.changeFileExtension("mml", savDi.getSelectedFile(), true);

                if (fileOut != null) {
                    GraphContainer.saveGraphToFile(grCont.getGraph(), null, fileOut,false);
                }
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this, e.getMessage(), "An error has occurred while saving the file", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        }

    }                                               

    private void butRunAnalysisActionPerformed(ActionEvent evt) {
        runNetworkAnalysis();
    }

    private void butLoadNetworkGuiActionPerformed(ActionEvent evt) {
        loadNetwork(null);

    }

    /**
     * The button's click and the menu item's press both end in saveSimulationData, so both write
     * the same format.
     */
    private void simulationDataSaveButtonMouseClicked(MouseEvent evt) {
        saveSimulationData();
    }

    private void saveSimulationDataMenuItemMousePressed(MouseEvent evt) {
        saveSimulationData();
    }

    private void saveSimulationDataMenuItemMouseClicked(MouseEvent evt) {
    }

    /**
     * Uses the loaded time-series file when the field names one. An empty field means the table
     * holds results with no file behind them, so the table is first written to a new temporary
     * file with the prefix for_visualblot, and that path is read back. If writing fails, the stack
     * trace is printed and the empty name is still passed to createVirtualBlot.
     */
    private void createTheVirtualBlot() {
        String file = currentTimeSeriesTextField.getText();
        if (file.equals("")) {//No file loaded
            //Create temporal file
            File temporalFile;
            try {
                temporalFile = File.createTempFile("for_visualblot", null);
                BufferedWriter fileWriter = new BufferedWriter(new FileWriter(temporalFile.getCanonicalPath()));
                fileWriter.close();
                //Write data to file
                Vector data = new Vector<Vector>(VectorTools.tableModelToMatrix(simulationTable.getModel()));
                TabSeparatedDataFile dataFile = new TabSeparatedDataFile(temporalFile.getCanonicalPath());
                dataFile.write(data);
                file = temporalFile.getCanonicalPath();

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        createVirtualBlot(file);
    }

    private void viewVirtualBlotMenuItemActionPerformed(ActionEvent evt) {
        createTheVirtualBlot();

    }

    /**
     * No filter is set on this chooser, so any file can be picked. createVirtualBlot reads it and
     * shows a dialog if reading fails.
     */
    private void loadBlotDataMenuItemMousePressed(MouseEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            String fileName = file.getAbsolutePath();
            createVirtualBlot(fileName);
        }
    }

    private void viewCurrentSimulationMenuItemActionPerformed(ActionEvent evt) {
        showTimeSeriesPlot();
    }

    private void runSimulationMenuItemMousePressed(MouseEvent evt) {
        runNetworkAnalysis();
    }

    private void viewCurrentNetworkMenuItemActionPerformed(ActionEvent evt) {
        // This item fires through an action listener and is enabled only by loadNetwork, so grCont
        // is set whenever it runs.
        grCont.displayDirectedGraph();
    }

    private void exitSystem(MouseEvent evt) {
        // Ends the JVM at once with status 0, without the window's own close processing.
        System.exit(0);
    }

    /**
     * @param args the command line arguments (not used)
     *
     */
    public static void main(String args[]) {
        // Builds and shows the frame on the event dispatch thread, as Swing requires. The sample
        // network path is resolved against the working directory. If it is not found, an error
        // dialog appears and the empty frame is shown anyway.
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                new GUI("samples/THelper_network.net").setVisible(true);
            }
        });
    }

    /**
     *
     * @param inputFile the network file <code>File</code>,
     * <code>null</code> if a choose prompt is required
     */
    private void loadNetwork(File inputFile) {

        File networkFile = inputFile;

        // With no file given, a chooser restricted to mml, net and xml files asks for one.
        // Cancelling leaves the current network, fields and tabs unchanged.
        if (networkFile == null) {
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setAcceptAllFileFilterUsed(false);
            fileChooser.addChoosableFileFilter(new FileFilterNetwork(new String[]{"mml", "net", "xml"}));
            fileChooser.setFileView(new FileViewNetwork());
            int returnVal = fileChooser.showOpenDialog(this);
            if (returnVal != JFileChooser.APPROVE_OPTION) {
                return;
            }
            networkFile = fileChooser.getSelectedFile();
        }
        try {

            // The GraphContainer constructor parses the file. If it throws IOException, control
            // jumps to the catch before any field or menu changes, so the earlier network stays
            // fully in place.
            grCont = new GraphContainer(networkFile.getAbsolutePath());

            // Menu texts name the file. For example, a file called net1.net gives "Graph of
            // net1.net" and "Analysis of net1.net".
            viewCurrentNetworkMenuItem.setText("Graph of " + networkFile.getName());
            viewCurrentNetworkMenuItem.setEnabled(true);
            runSimulationMenuItem.setText("Analysis of " + networkFile.getName());
            runSimulationMenuItem.setEnabled(true);

            currentNetworkTextField.setText(networkFile.getName());
            Integer value = grCont.getNumberOfNodes();
            numberOfNodesTextField.setText(value.toString());
            value = grCont.getNumberOfEdges();
            numberOfEdgesTextField.setText(value.toString());
            // Returns to the General info tab, where the node and edge counts have just been
            // written.
            mainTabbedPane.setSelectedIndex(0);

            // The old simulator panel belongs to the previous network, so it is removed and its
            // reference cleared. Saving as MML then goes through the dialog path until a new panel
            // is built.
            dynamicPanel.removeAll();
            odeSimulator = null;

            butRunAnalysis.setEnabled(true);

            // A non-null state list means the file carried steady states. Answering yes goes
            // straight to the simulation panel without running the Simulator. Answering no empties
            // that list in place and leaves the analysis to the user.
            if (grCont.getStates() != null) {
                if (JOptionPane.showConfirmDialog(this, "The file contains some pre-calculated steady states, would you like to skip the analysis?", "Network load", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    displaySimulationPanel(true);
                } else {
                    grCont.getStates().clear();
                }
            }

        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();

        }
    }

    /**
     * Writes the table's full matrix to a temporary file with the prefix for_plot, builds a
     * PlotFrameDisplay from that path, shows it, and then deletes the file. The cast needs the
     * MatrixAsTableModel that showResults installs, and the plot actions stay disabled until
     * showResults has run.
     */
    private void showTimeSeriesPlot() {
        try {
            File temporalFile = File.createTempFile("for_plot", null);
            //Write data to file
            String fileName = temporalFile.getAbsolutePath();
            TabSeparatedDataFile dataFile = new TabSeparatedDataFile(fileName);
            DecoratedDoubleMatrix2D data = ((MatrixAsTableModel) simulationTable.getModel()).getAllData();
            dataFile.writeMatrix(data);

            PlotFrameDisplay pl = new PlotFrameDisplay(fileName);
            pl.setTitle(frameTitle);
            pl.setVisible(true);

            temporalFile.delete();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only .res files are offered. Exceptions from reading the file go to the caller, which shows
     * the error dialog. A cancelled chooser does nothing.
     */
    private void loadSeriesData() throws IOException {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(new FileFilterNetwork(new String[]{"res"}));
        fileChooser.setFileView(new FileViewNetwork());
        int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            String fileName = file.getAbsolutePath();
            TabSeparatedDataFile dataFile = new TabSeparatedDataFile(fileName);

            // The matrix goes through showResults, which clears the file-name field. The path is
            // written only afterwards, so the field ends up naming this file, and
            // createTheVirtualBlot then reads the file directly.
            showResults(null, dataFile.readMatrix());


            currentTimeSeriesTextField.setText(file.getAbsolutePath());

            showPlot.setEnabled(true);
            showVirtualBlotButton.setEnabled(true);
            viewVirtualBlotMenuItem.setEnabled(true);
            // This is the only place the Save simulation data menu item is enabled.
            saveSimulationDataMenuItem.setEnabled(true);
        }
    }

    private void runNetworkAnalysis() {
        // Switches to General info, where the running-analysis panel and its bar are shown.
        mainTabbedPane.setSelectedIndex(0);
        // Each run gets a new Simulator built on the current grCont. It is stored in theSimulator,
        // which the worker then reads on its own thread.
        theSimulator = new Simulator(grCont);
        int numberOfNodes = theSimulator.getGraphContainer().getNumberOfNodes();
        // Number of on/off states of the network, 2 to the power of the node count. 10 nodes give
        // 1024 and a bar maximum of 1023. From 31 nodes upward the double exceeds the int range
        // and intValue saturates at Integer.MAX_VALUE.
        int totalStates = Double.valueOf(Math.pow(2, numberOfNodes)).intValue();
        pnlRunningAnalysis.setVisible(true);
        progBar.setValue(0);
        progBar.setMaximum(totalStates - 1);
        boolean useBDDAnalysis = prefUseBDDMenuItem.isSelected();

        // A determinate bar with percentage text is used only for GLA search over at most 5000
        // states. 12 nodes (4096 states) qualify, while 13 nodes (8192 states), or BDD search of
        // any size, give an indeterminate bar with no text.
        if (totalStates <= 5000 && !useBDDAnalysis) {
            progBar.setIndeterminate(false);
            progBar.setStringPainted(true);
        } else {
            progBar.setIndeterminate(true);
            progBar.setStringPainted(false);
        }

        // Both preferences are read now, on the event thread, and copied into the worker, so
        // changing them during a run has no effect on it.
        NetworkAnalyseTask worker = new NetworkAnalyseTask(useBDDAnalysis, prefExtractContinuous.isSelected());
        // execute returns at once and the window stays responsive. NetworkAnalyseTask runs the
        // simulator in the background, and its done method takes over on the event thread
        // afterwards.
        worker.execute();


    }

    /**
     *
     * @param loadFromFile if <code> true</code> then the steady states are
     * loaded from file
     */
    public void displaySimulationPanel(boolean loadFromFile) {

        // Builds a new OdeSimulatorPanel on grCont with this frame as its owner, switches to tab 1
        // and replaces that tab's content. validate is needed because the panel is added to a
        // container that is already displayed. If building the panel throws, the exception is only
        // printed: the running panel is already hidden, but the tab does not switch.
        try {
            pnlRunningAnalysis.setVisible(false);
            odeSimulator = new OdeSimulatorPanel(grCont, this);
            mainTabbedPane.setSelectedIndex(1);
            dynamicPanel.removeAll();
            dynamicPanel.add(odeSimulator, BorderLayout.CENTER);
            dynamicPanel.validate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadHelp() {
        try {
            // Opens the help address from AppProperties in the system browser. A malformed address
            // or a failed launch only prints a stack trace.
            Desktop.getDesktop().browse(new URI(AppProperties.HELP_URL));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private void loadAbout() {
    }

    /**
     * Shows the given data matrix in the simulation table
     *
     * @param nodes the network nodes
     * @param allData the data to display
     */
    public void showResults(List<AbstractGraphNode> nodes, DecoratedDoubleMatrix2D allData) {
        // New results are not those of a file; loadSeriesData sets the name again afterwards.
        currentTimeSeriesTextField.setText("");
        // The new MatrixAsTableModel replaces whatever model the table had before, including the
        // initial empty DefaultTableModel.
        MatrixAsTableModel dataModel = new MatrixAsTableModel(allData);
        simulationTable.setModel(dataModel);
        simulationTable.setColumnSelectionAllowed(true);
        simulationTable.setCellSelectionEnabled(false);

        // The first column is time. A matrix with a time column and three node columns therefore
        // shows 3 series, and each row counts as one point per series.
        Integer value = new Integer(simulationTable.getModel().getColumnCount() - 1);//Do not include time value
        numberOfSeriesTextField.setText(value.toString());
        value = new Integer(simulationTable.getModel().getRowCount());
        pointsPerSeriesTextField.setText(value.toString());

        viewCurrentSimulationMenuItem.setEnabled(true);

        showPlot.setEnabled(true);
        showVirtualBlotButton.setEnabled(true);
        simulationDataSaveButton.setEnabled(true);

        // Switches to the Simulation data tab so the new table is in view.
        mainTabbedPane.setSelectedIndex(2);
    }

    /**
     * Make sure to remove all results displayed in the simulation panel
     *
     */
    public void eraseResults() {
        // Fires a data-changed event on the current model, cast to DefaultTableModel. It then
        // blanks the two counts, disables every view of the data and switches to the Simulation
        // data tab.
        DefaultTableModel mod = (DefaultTableModel) simulationTable.getModel();
        mod.fireTableDataChanged();
        numberOfSeriesTextField.setText("");
        pointsPerSeriesTextField.setText("");

        viewCurrentSimulationMenuItem.setEnabled(false);

        showPlot.setEnabled(false);
        showVirtualBlotButton.setEnabled(false);
        simulationDataSaveButton.setEnabled(false);

        mainTabbedPane.setSelectedIndex(2);
    }

    /**
     * Reads the tab-separated file into a matrix, opens a ReportFrame on it titled with
     * frameTitle, and writes its size into the blot fields. Unlike the time-series counts, the
     * column count here includes every column, time included. An IOException gives the same dialog
     * as a failed series load.
     */
    private void createVirtualBlot(String fileName) {
        try {
            TabSeparatedDataFile dataFile = new TabSeparatedDataFile(fileName);
            DecoratedDoubleMatrix2D dataMAtrix = dataFile.readMatrix();
            ReportFrame rep = new ReportFrame(dataMAtrix, frameTitle);
            rep.setVisible(true);
            numberOfBlotSeriesTextField.setText(String.valueOf(dataMAtrix.columns()));
            pointsPerBlotSeriesTextField.setText(String.valueOf(dataMAtrix.rows()));
        } catch (IOException e) {
            e.printStackTrace();
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "The series data file could not be read", "Load data series", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Shared by the Save time series button and the Save simulation data menu item. Only .res
     * files are offered, and a cancelled chooser or a null from changeFileExtension returns
     * without writing anything.
     */
    private void saveSimulationData() {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.addChoosableFileFilter(new FileFilterNetwork(new String[]{"res"}));
        fileChooser.setFileView(new FileViewNetwork());
        int returnValue = fileChooser.showSaveDialog(this);
        if (returnValue == JFileChooser.APPROVE_OPTION) {
            File fileOut = FileUtils.changeFileExtension("res", fileChooser.getSelectedFile(), true);
            if (fileOut == null) {
                return;
            }
            String fileName = fileOut.getAbsolutePath();
            // try-with-resources closes the writer even when a write throws. The explicit close
            // below runs first on success, and closing an already closed writer has no further
            // effect.
            try (BufferedWriter out = new BufferedWriter(new FileWriter(fileName))) {
                // Output is tab separated: one header line of column names, then one line per row.
                // Every field is followed by a tab, so columns time and A give the header
                // "time\tA\t\n".
                //write the header
                for (int i = 0; i < simulationTable.getModel().getColumnCount(); i++) {
                    out.write(simulationTable.getModel().getColumnName(i) + "\t");
                }
                out.write("\n");
                for (int row = 0; row < simulationTable.getModel().getRowCount(); row++) {
                    for (int column = 0; column < simulationTable.getModel().getColumnCount(); column++) {
                        // Every cell goes through toString. If a row holds the Doubles 0.5 and
                        // 1.0, it is written as "0.5\t1.0\t\n". A table without rows writes only
                        // the header line.
                        out.write(simulationTable.getModel().getValueAt(row, column).toString() + "\t");
                    }
                    out.write("\n");
                }
                // Closed here so that a failed write is reported before the fields name the file.
                out.close();
                // After a successful save the table counts as backed by this file, so
                // createTheVirtualBlot will read the file instead of writing a temporary copy.
                currentTimeSeriesTextField.setText(fileName);
                Integer value = new Integer(simulationTable.getModel().getColumnCount() - 1);//Do not include time value
                numberOfSeriesTextField.setText(value.toString());
                value = new Integer(simulationTable.getModel().getRowCount());
                pointsPerSeriesTextField.setText(value.toString());
            } catch (java.io.IOException e) {
                // The message of the IOException is shown, and the file-name field and the counts
                // keep their earlier values.
                JOptionPane.showMessageDialog(this, e.getMessage(), "File error", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
            }
        }
    }

    public void loadPerturbator() {
        // Each call opens a separate PerturbationFrame on the current grCont. DISPOSE_ON_CLOSE
        // frees only that frame, so closing it leaves the main window running.
        PerturbationFrame prtF = new PerturbationFrame(grCont);

        prtF.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        prtF.setVisible(true);
    }

    /**
     * SwingWorker that runs theSimulator off the event thread and relays its progress. It
     * registers as the simulator's observer and turns each update into a published Integer.
     * process then moves the bar on the event thread, and done builds the simulation panel or
     * reports the failure. Void means the work returns no value, and Integer is the type of the
     * progress chunks.
     */
    private class NetworkAnalyseTask extends SwingWorker<Void, Integer> implements IObserver {

        /**
         * These initial values are always overwritten by the constructor. Only the arguments
         * passed in matter.
         */
        boolean useBDD = true;
        boolean extractContState = true;

        public NetworkAnalyseTask(boolean useBDDforSearch, boolean extractContinuousSteadtStates) {
            useBDD = useBDDforSearch;
            extractContState = extractContinuousSteadtStates;

        }

        @Override
        protected Void doInBackground() throws Exception {

            // Set on the worker thread just before run. Registering this task as the observer is
            // what routes the simulator's progress to updateObserver.
            theSimulator.setUseBDDnalysis(useBDD);
            theSimulator.registerObserver(this);

            // Only the unchecked case is passed on. When the box is checked, the simulator keeps
            // whatever setting it already has.
            if (!extractContState) {
                theSimulator.setExtractContinuousState(false);
            }

            // run blocks this worker thread until the analysis ends. Anything it throws is held by
            // SwingWorker and comes out in done, through get, as an ExecutionException.
            theSimulator.run();

            return null;
        }

        /**
         * Runs on the event thread after doInBackground has returned or thrown. The simulation
         * panel is shown only after a successful analysis; an exception from the simulator is
         * reported instead.
         */
        @Override
        protected void done() {
            try {
                get();
            } catch (InterruptedException | ExecutionException e) {
                // The running panel is hidden here because displaySimulationPanel, which normally
                // hides it, is skipped. For an ExecutionException, getCause is the exception the
                // simulator threw.
                pnlRunningAnalysis.setVisible(false);
                JOptionPane.showMessageDialog(GUI.this, "The analysis failed: " + e.getCause(), "Analysis error", JOptionPane.ERROR_MESSAGE);
                e.printStackTrace();
                return;
            }
            // Reached only when get returned normally, that is, when the simulator finished
            // without throwing.
            displaySimulationPanel(false);

        }

        /**
         * args must be an Integer, or the cast throws ClassCastException. The value is used
         * directly as the bar position, between 0 and totalStates - 1, and is handed to the
         * event thread.
         */
        @Override
        public void updateObserver(IObservable obsvble, Object args) {
            // publish may be called from any thread, and SwingWorker delivers the values to
            // process on the event thread.
            publish((Integer) args);
        }

        @Override
        protected void process(List<Integer> positions) {
            // Several published values can reach one process call, so only the newest position is
            // applied. Setting the earlier ones would be overwritten at once anyway.
            GUI.this.progBar.setValue(positions.get(positions.size() - 1));
        }
    }
}
