/*
 * Shows a JUNG network graph in a Swing dialog and repaints it while a numeric simulation steps,
 * colouring nodes from their user data and edges by their sign. The constructor runs
 * initializeGraph, which builds the labels, renderer, layout, viewer, buttons and dialog in that
 * order. The static entry points load a GraphContainer from a file and show the dialog on the
 * event dispatch thread. For an animation they also drive an ODESystemSolver for a fixed number of
 * timed steps while a plot observes the solver. Node positions move between the layout and the
 * vertices' posx/posy user data: makeDefinedLayout reads them and saveLayout writes them back. The
 * animator is not itself a window: it keeps a JDialog and forwards the window API to it, so
 * callers can use it like one.
 */
package org.synetra.squad.pl;

import edu.uci.ics.jung.graph.ArchetypeVertex;
import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.decorators.DirectionalEdgeArrowFunction;
import edu.uci.ics.jung.graph.decorators.EdgeArrowFunction;
import edu.uci.ics.jung.graph.decorators.EdgePaintFunction;
import edu.uci.ics.jung.graph.decorators.StringLabeller;
import edu.uci.ics.jung.graph.decorators.VertexPaintFunction;
import edu.uci.ics.jung.utils.UserData;
import edu.uci.ics.jung.visualization.AbstractLayout;
import edu.uci.ics.jung.visualization.Coordinates;
import edu.uci.ics.jung.visualization.GraphZoomScrollPane;
import edu.uci.ics.jung.visualization.PluggableRenderer;
import edu.uci.ics.jung.visualization.SettableVertexLocationFunction;
import edu.uci.ics.jung.visualization.ShapePickSupport;
import edu.uci.ics.jung.visualization.StaticLayout;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ScalingControl;
import edu.uci.ics.jung.visualization.control.ViewScalingControl;

import java.awt.AWTException;
import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.BufferCapabilities;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.ImageCapabilities;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.MenuComponent;
import java.awt.Paint;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerListener;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyListener;
import java.awt.event.InputMethodListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.im.InputContext;
import java.awt.im.InputMethodRequests;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.VolatileImage;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLayeredPane;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.border.LineBorder;

import org.synetra.squad.bl.IObservable;
import org.synetra.squad.bl.IObserver;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.perturbations.bl.Protocol;
import org.synetra.squad.perturbations.bl.ProtocolFactory;

/**
 * <p/>
 * Graph animation
 */
public class GraphAnimator implements IObserver {

    /**
     * Graph handed to the constructor; the code reads its "sizex"/"sizey" datum, each vertex's
     * "id", "posx", "posy" (and "state" under ANIMATED_COLOR) datum, and each edge's "sign" datum.
     */
    private Graph theGraph;
    /**
     * Rebuilt on every initializeGraph call, so edge and vertex paint rules set earlier do not
     * carry over.
     */
    private PluggableRenderer theRenderer;
    /**
     * Built by initializeGraph; updateDisplay, getImage and the zoom buttons act on it.
     */
    private VisualizationViewer vv;
    /**
     * Dialog that hosts the viewer and button panel; the forwarding methods below all act on it,
     * and initializeGraph replaces it with a new one each time it runs.
     */
    private JDialog delegate;
    /**
     * Built by initializeGraph; setButtonsVisible toggles it.
     */
    private JPanel pnlButtons;

    /**
     * Graph mouse of the current viewer; its mode combo box is placed in the button panel.
     */
    protected DefaultModalGraphMouse gm;
    /**
     * Layout chosen by initializeGraph; saveLayout reads vertex positions from it, so it must be
     * the layout the viewer draws.
     */
    private AbstractLayout graphLayout;
    /**
     * Filled only by makeDefinedLayout; for the circle and random layouts it is created but stays
     * empty.
     */
    private SettableVertexLocationFunction vertexLocations;

    /**
     * Runs the animation of the graph based on a particular file source
     *
     * @param networkFile file where is the model description
     * @param perturbatorFile file where are the specifications of the perturbation
     */
    @SuppressWarnings("serial")
    public static void showAnimation(String networkFile, String perturbatorFile) {
        // Final so the anonymous Runnable below can capture it.
        final GraphAnimator anim;

        // Stays null when the protocol cannot be read or yields no perturbation; the null check
        // below stops the run in that case.
        ODESystemSolver oss = null;
        try {
            // An IOException while loading the network is caught at the end of the method: the
            // stack trace is printed and no window is shown.
            GraphContainer grContainer = new GraphContainer(networkFile);
            Graph gr = grContainer.getGraph();
            // ANIMATED_COLOR parses each vertex's "state" datum whenever it is painted, so the
            // network must give every vertex one.
            anim = new GraphAnimator(gr, ANIMATED_COLOR());
            try {
                // Only the exact empty string selects the unperturbed solver; a null name is not
                // equal to the empty string and goes to ProtocolFactory.
                if (!"".equals(perturbatorFile)) {
                    Protocol pert = ProtocolFactory.generate(perturbatorFile);
                    // Only index 0 of the protocol's perturbations drives the solver; with three
                    // perturbations, the second and third are not used.
                    if (pert.getPerturbations().size()>0) {
                        oss = new ODESystemSolver(grContainer,
                                pert.getPerturbations().get(0));
                    }
                } else {
                    oss = new ODESystemSolver(grContainer);
                }
            } catch (Exception e) {
                // Any failure while reading the protocol or building the solver ends up here,
                // printed, with oss left null.
                e.printStackTrace();
            }
            // A protocol that could not be read or holds no perturbation leaves nothing to run.
            if (oss == null) {
                System.err.println("No perturbation could be read from " + perturbatorFile);
                anim.dispose();
                return;
            }

            // JDialog defaults to hiding on close; this makes closing release the window instead.
            anim.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

            /* to plot */
            final PlotFrameDisplay plot = new PlotFrameDisplay("time", "state","dynamic simulation",null);
            // Starts the plot with no datasets so only this run's data shows, and lets the time
            // axis rescale as steps are added.
            plot.clearDatasets();
            plot.setAutoscaleX(true);
            // The plot, not the animator, is registered with the solver; the graph is repainted by
            // the explicit updateDisplay call in the loop below.
            oss.registerObserver(plot);

            // A Thread is used here only as a Runnable: it is never started, and its run method
            // executes on the event dispatch thread.
            Thread tr1 = new Thread() {
                public void run() {
                    anim.setVisible(true);
                }
            };
            try {
                // Blocks until the dialog has been made visible. invokeAndWait throws an Error
                // when called from the event dispatch thread, so showAnimation must run on another
                // thread, which the sleeping loop below needs anyway.
                SwingUtilities.invokeAndWait(tr1);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            }
            Thread tr2 = new Thread() {
                public void run() {
                    plot.setVisible(true);
                }
            };
            // Unlike the dialog, the plot is shown without waiting, so it may appear after the
            // first steps have already run.
            SwingUtilities.invokeLater(tr2);

            // The solver is initialised once, before the first run call.
            oss.initialize();
            // 100 iterations with a 100 ms pause each give about ten seconds of pauses plus solver
            // time, all on the calling thread.
            for (int m = 0; m < 100; m++) {
                try {
                    // An interrupt only prints its stack trace; the step still runs and the loop
                    // keeps going.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // One solver step per iteration; how much simulated time a step covers is up to
                // the solver.
                oss.run();

                // Both repaints only queue paint requests, so the windows redraw on the event
                // thread while this loop continues.
                plot.repaint();
                anim.updateDisplay();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Displays a graph from a file without a dynamic simulation in it
     *
     * @param networkFile path to file with the model description
     */
    public static void displayGraphFromFile(String networkFile) {
        final GraphAnimator anim;

        try {
            // Load failures are printed by the catch below and nothing is shown.
            GraphContainer grContainer = new GraphContainer(networkFile);
            Graph gr = grContainer.getGraph();
            grContainer.getNodes();
            grContainer.getEdges();

            anim = new GraphAnimator(gr, ANIMATED_COLOR());
            // A second initializeGraph call rebuilds renderer, viewer and dialog with all-white
            // nodes, so the dialog made by the constructor is never shown, and no "state" datum is
            // needed to paint.
            anim.initializeGraph(DEFAULT_COLOR());
            Thread tr1 = new Thread() {
                public void run() {
                    anim.setVisible(true);
                }
            };
            try {
                // Blocks until the dialog is visible; must not be called from the event dispatch
                // thread.
                SwingUtilities.invokeAndWait(tr1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Constructor
     *
     * @param gr        graph to display
     * @param colorRules define how the nodes are colored
     */
    public GraphAnimator(Graph gr, VertexPaintFunction colorRules) {
        // Object's constructor; the class extends nothing, and window behaviour comes from the
        // delegate dialog.
        super();
        theGraph = gr;
        // Runs during construction so every field is set before any other method is called. A null
        // colorRules leaves the renderer's default vertex paint.
        initializeGraph(colorRules);
    }


    /**
     * Detemines if the buttons are displayed
     *
     * @param isVisible whether the button panel is shown
     */
    public void setButtonsVisible(boolean isVisible) {
        // Hiding the panel leaves only the scrollable viewer in the dialog; the zoom, save and
        // mouse-mode controls go with it.
        pnlButtons.setVisible(isVisible);
    }

    /**
     * Initializes the graph and customizes various elements: renderer, labeller, edge paint function
     *
     * @param colorRules define how the nodes are colored during the animation
     */
    public void initializeGraph(VertexPaintFunction colorRules) {
        // A new renderer on each call, so the paint and label settings below are always set
        // afresh.
        theRenderer = new PluggableRenderer();

        // The labeller is fetched from the graph itself, so labels already on vertices are kept
        // and the loop below only fills in missing ones.
        final StringLabeller theLabeller = StringLabeller.getLabeller(theGraph);
        // Copied into a Vector so vertices can be read by index in the loop.
        Vector allVertices = new Vector(theGraph.getVertices());

        for (int i = 0; i < allVertices.size(); i++) {
            final String theLabel = theLabeller.getLabel((ArchetypeVertex) allVertices.get(i));
            // A vertex without a label is labelled with the text of its "id" datum, so each such
            // vertex must carry that datum.
            if (theLabel == null) {
                String id = ((Vertex) allVertices.get(i)).getUserDatum("id").toString();
                try {
                    theLabeller.setLabel((Vertex) allVertices.get(i), id);
                } catch (StringLabeller.UniqueLabelException ex) {
                    ex.printStackTrace();
                }
            }

        }


        theRenderer.setVertexStringer(theLabeller);
        // Labels are drawn next to the nodes instead of centred on them.
        theRenderer.setVertexLabelCentering(false);

        EdgePaintFunction epf = new EdgePaintFunction() {

            // Picks the line colour from the edge's "sign" datum: "positive" gives green,
            // "negative" red, any other value black. Every edge must carry a sign datum.
            public java.awt.Paint getDrawPaint(Edge e) {
                if (e.getUserDatum("sign").equals("positive")) {
                    return Color.GREEN;
                } else if (e.getUserDatum("sign").equals("negative")) {
                    theRenderer.getEdgeArrowFunction().getArrow(e).getPathIterator(AffineTransform
                            .getRotateInstance(50), 50);
                    return Color.RED;
                } else {
                    return Color.BLACK;
                }
            }

            public java.awt.Paint getFillPaint(Edge e) {
                // A null fill paint leaves the edge shape unfilled; only the line is drawn in the
                // colour above.
                return null;
            }
        };
        // Arrows of size 10 by 10 with notch depth 0 on directed edges.
        EdgeArrowFunction arr = new DirectionalEdgeArrowFunction(10, 10, 0);
        theRenderer.setEdgeArrowFunction(arr);
        theRenderer.setEdgePaintFunction(epf);

        // With null rules the renderer keeps its default vertex colours.
        if (colorRules != null) {
            theRenderer.setVertexPaintFunction(colorRules);
        }

        // use the stored coordinates if any vertex has them
        boolean hasCoord = false;
        Vertex vt;
        for (Iterator iterator = theGraph.getVertices().iterator(); iterator.hasNext();) {
            vt = (Vertex) iterator.next();
            // Any single vertex with both coordinates is enough to choose the defined layout;
            // vertices without them are then placed by makeDefinedLayout's fallback.
            if(vt.getUserDatum("posx") != null && vt.getUserDatum("posy") != null){
                hasCoord = true;
            }
        }
        // Must exist before makeDefinedLayout runs, since that method fills it.
        vertexLocations = new NodePositioner();


        // Precedence: stored coordinates first, then the vertex count. A graph of 8 vertices
        // without coordinates gets the circle layout, one of 11 the random one, and one of 50
        // where any vertex has coordinates the defined layout.
        if(hasCoord){
            makeDefinedLayout();
        } else if (theGraph.getVertices().size()<=10){
            makeCircleLayout();
        } else {
            makeRandomLayout();
        }
        // The viewer draws graphLayout with theRenderer, so the layout must be chosen before this
        // line.
        vv = new VisualizationViewer(graphLayout, theRenderer);
        vv.setBorder(new LineBorder(Color.black));

        int width;
        int height;        

        // If "sizex" is present, "sizey" must be too; both are parsed as integers, e.g. "600" and
        // "400" give a 600 by 400 viewer. Without "sizex" the viewer is 200 by 200.
        if(theGraph.getUserDatum("sizex") != null) {
            width = Integer.parseInt(theGraph.getUserDatum("sizex").toString());            
            height = Integer.parseInt(theGraph.getUserDatum("sizey").toString());
        } else {
            width = 200;
            height = 200;
        }

        vv.setSize(new Dimension(width, height));
        // Scale 1 keeps the drawing at its natural size; the translation then shifts it 20 units
        // right and down.
        vv.getViewTransformer().setScale(1d, 1d, new Point2D.Double(width-50, height-50));
        vv.getViewTransformer().setTranslate(20, 20);
        // Restarts the layout now that the viewer is attached to it.
        graphLayout.restart();

        gm = new DefaultModalGraphMouse();
        // Zooming by mouse wheel centres on the pointer instead of the view centre.
        gm.setZoomAtMouse(true);

        vv.setGraphMouse(gm);
        // Nodes and edges are picked by their drawn shapes when clicked.
        vv.setPickSupport(new ShapePickSupport());

        GraphZoomScrollPane scroller = new GraphZoomScrollPane(vv);
        // The scroll pane asks for the graph size, but the dialog is later set to 450 by 450 and
        // packed, which decides the final window size.
        scroller.setPreferredSize(new Dimension(width, height));

        // Each call builds a new dialog; all the forwarding methods then act on this one.
        delegate = new JDialog();

        delegate.setLayout(new BorderLayout());
        delegate.getContentPane().add(scroller, BorderLayout.CENTER);

        //set up the controls
        final ScalingControl scaler = new ViewScalingControl();
        JButton butPlus = new JButton("Zoom +");
        butPlus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                scaler.scale(vv, 1.1f, vv.getCenter());
            }
        });
        JButton butMinus = new JButton("Zoom -");
        butMinus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                scaler.scale(vv, 1 / 1.1f, vv.getCenter());
            }
        });

        // Saves positions into the vertices' user data, not into a file; a later initializeGraph
        // on the same graph then uses the defined layout.
        JButton butSaveLayOut = new JButton("Save layout");
        butSaveLayOut.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveLayout();
            }
        });

        JButton butSaveImage = new JButton("Save image");
        // A cancelled save dialog returns quietly; a write failure arrives as the IOException from
        // saveImage and its message is shown in a dialog.
        butSaveImage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    saveImage();
                } catch (IOException e1) {
                    JOptionPane.showMessageDialog(delegate, e1.getMessage());
                }
            }
        });


        // Switching the combo box changes how drags on the viewer are handled.
        JComboBox modeBox = gm.getModeComboBox();
        modeBox.setAlignmentX(0.5f);

        // The panel never reports a maximum size larger than its preferred size, so a layout that
        // honours maximum sizes will not stretch it.
        JPanel modePanel = new JPanel(new BorderLayout()) {
            private static final long serialVersionUID = 1L;

            public Dimension getMaximumSize() {
                return getPreferredSize();
            }
        };
        modePanel.setBorder(BorderFactory.createTitledBorder("Mouse Mode"));
        modePanel.add(modeBox);

        // Buttons are centred in one row and wrap onto further rows when the dialog is too narrow.
        pnlButtons = new JPanel();
        pnlButtons.setLayout(new FlowLayout(FlowLayout.CENTER));
        pnlButtons.add(butPlus);
        pnlButtons.add(butMinus);
        pnlButtons.add(butSaveLayOut);
        pnlButtons.add(butSaveImage);

        pnlButtons.add(modePanel);

        delegate.getContentPane().add(pnlButtons, BorderLayout.SOUTH);

        // pack then sizes the dialog to this 450 by 450 preferred size.
        delegate.setPreferredSize(new Dimension(450, 450));
        delegate.pack();

    }

    /**
     * Makes a random distribution of the nodes
     */
    private void makeRandomLayout() {
        // A static layout with no preset locations, set up on a 200 by 200 area.
        graphLayout = new StaticLayout(theGraph);
        graphLayout.initialize(new Dimension(200, 200));
    }

    /**
     * Makes a circular distribution of the nodes
     */
    private void makeCircleLayout() {
        // Used only for graphs of at most ten vertices without stored coordinates; set up on the
        // same 200 by 200 area.
        graphLayout = new ConstantCircleLayout(theGraph);
        graphLayout.initialize(new Dimension(200, 200));
    }

    /**
     * Sets the position of the nodes according to the user configuration
     */
    private void makeDefinedLayout() {
        // Positions come from vertexLocations, filled by the loop below before initialize is
        // called.
        graphLayout = new StaticLayout(theGraph);

        Double x = 0.0;
        Double y = 0.0;
        // Counts every vertex in iteration order, including those with stored coordinates, so
        // fallback positions depend on a vertex's place in the order.
        int vertexCounter = 1;
        Vertex vt;
        for (Iterator iterator = theGraph.getVertices().iterator(); iterator.hasNext();) {
            vt = (Vertex) iterator.next();
            if(vt.getUserDatum("posx") != null && vt.getUserDatum("posy") != null){
                // The data is read through toString, so both the Double values written by
                // saveLayout and numeric strings are accepted.
                x = Double.parseDouble(vt.getUserDatum("posx").toString());
                y = Double.parseDouble(vt.getUserDatum("posy").toString());
            } else{
                // Fallback column at x = 0: the third vertex in iteration order, if it has no
                // coordinates, goes to (0, 150).
                x = 0.0;
                y = vertexCounter*50.0;
            }
            vertexLocations.setLocation(vt, new Coordinates(x, y));
            vertexCounter +=1;
        }

        // Passing the filled location function makes the layout start from these positions instead
        // of random ones.
        graphLayout.initialize(new Dimension(200, 200), vertexLocations);

    }

    /**
     * Repaints only for a notifier whose class is exactly ODESystemSolver; a subclass of it or any
     * other observable is ignored.
     */
    public void updateObserver(IObservable obsvble, Object args) {
        if (obsvble.getClass() == ODESystemSolver.class) {
            updateDisplay();
        }

    }

    /**
     * Saves the current appearance of the graph in an image file.
     *
     * @throws java.io.IOException if something is wrong at writing the file
     */
    public void saveImage() throws IOException {

        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle("Save current graph image");
        // Parented on the current dialog; any choice other than approve ends the method without
        // writing.
        int returnVal = fc.showSaveDialog(delegate);
        if (returnVal != JFileChooser.APPROVE_OPTION) {
            return;
        }
        String selFileName = fc.getSelectedFile().getAbsolutePath();
        // Drops a trailing extension so the file always ends in .jpg: "/tmp/net.png" becomes
        // "/tmp/net.jpg". In "/tmp/a.b/net" the only dot is followed by a slash, so nothing is
        // removed and "/tmp/a.b/net.jpg" is written.
        if (selFileName.contains(".")) {
            selFileName = selFileName.replaceFirst("\\.[^./]*$", "");
        }
        try {
            // An existing file of that name is overwritten without asking.
            ImageIO.write(getImage(), "jpg", new File(selFileName + ".jpg"));
            JOptionPane.showMessageDialog(delegate, "The file has been saved");
        } catch (IOException e) {
            e.printStackTrace();
            // The cause is printed above and replaced by a generic message, which the Save image
            // button shows to the user.
            throw new IOException("The image could not be saved");
        }
    }

    /**
     * Gets the current appearance of the graph as an <code>Image</code>
     *
     * @return the displayed graph as an image
     */

    public BufferedImage getImage() {
        // Double buffering is turned off while painting into the image and turned back on
        // afterwards, so the viewer draws straight into the image's graphics.
        vv.setDoubleBuffered(false);
        // The image takes the viewer's current size, so a zoomed view is captured as shown on
        // screen; the viewer needs a non-zero size, which initializeGraph gives it.
        BufferedImage bi = new BufferedImage(vv.getSize().width, vv.getSize().height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = bi.createGraphics();
        graphics.setColor(vv.getBackground());
        // The background is filled first because a TYPE_INT_RGB image starts black.
        graphics.fillRect(0, 0, vv.getSize().width, vv.getHeight());
        // Paints only the viewer, without the button panel or window frame.
        vv.paint(graphics);
        vv.setDoubleBuffered(true);
        return bi;
    }


    /**
     * Stores the current node positions in the vertices' user data
     */
    public void saveLayout() {
        Vertex vt;
        for (Iterator iterator = theGraph.getVertices().iterator(); iterator.hasNext();) {

            vt = (Vertex) iterator.next();


            // Reads the layout's current positions, so nodes dragged in the viewer are saved where
            // they now sit.
            Double x = graphLayout.getLocation(vt).getX();
            Double y = graphLayout.getLocation(vt).getY();

            // A vertex with neither key gets both added; a vertex that already has either key goes
            // to the set branch. The values are stored as Double objects, which makeDefinedLayout
            // reads back through toString.
            if (vt.getUserDatum("posx") == null && vt.getUserDatum("posy") == null) {
                vt.addUserDatum("posx", x, UserData.SHARED);
                vt.addUserDatum("posy", y, UserData.SHARED);
            } else {
                vt.setUserDatum("posx", x, UserData.SHARED);
                vt.setUserDatum("posy", y, UserData.SHARED);
            }

        }
    }
    
    /**
     * Defines the rule used by the renderer to paint the fill color of the nodes during the animation
     * depending on the value of their discrete variable
     * @return a <code>VertexPaintFunction</code> object
     */
    public static VertexPaintFunction ANIMATED_COLOR (){
        return new VertexPaintFunction() {
            public Paint getFillPaint(Vertex vt) {

                // Reads the "state" datum on every paint, so each repaint shows whatever value the
                // vertex holds at that moment.
                double stateValue = Double.parseDouble(vt.getUserDatum("state").toString());

                // With saturation 0 the colour is a grey whose brightness is 1 minus the state:
                // state 0 paints white, 0.25 light grey at brightness 0.75, and 1 black.
                return Color.getHSBColor(52, 0, 1 - Double.valueOf(stateValue).floatValue());
            }

            public Paint getDrawPaint(Vertex vt) {
                // Outlines are black whatever the state.
                return Color.BLACK;
            }

        };
    }

    /**
     * Defines the rule used to paint the node's color during the animation depending on
     * its value in the discrete steady states network
     * @param nt the discrete steady state network
     * @return a <code>VertexPaintFunction</code> object
     */
    public static VertexPaintFunction STEADYSTATE_COLOR (final NetworkState nt){
        return new VertexPaintFunction() {
            public Paint getFillPaint(Vertex vt) {
                // Values are looked up by the vertex's "id" datum; a vertex with no value in the
                // network state is painted white.
                if (nt.getContinuousValue(vt.getUserDatum("id")) != null) {
                    double sstateValue = nt.getContinuousValue(vt.getUserDatum("id"));

                    // Exactly 1 gives red; any other positive value, such as 0.5 or 2, gives
                    // orange; 0 or a negative value falls through to white.
                    if (sstateValue == 1) {                            //is True
                        return Color.RED;
                    } else if (sstateValue > 0) {    //Undetermined
                        return Color.orange;
                    }
                    //Is False
                    return Color.white;
                }
                return Color.white;
            }

            public Paint getDrawPaint(Vertex vt) {
                return Color.BLACK;
            }
        };
    }

    /**
     * Defines the default methods for the node colors (be careful, it always return the same value for any node)
     * @return A <code>VertexPaintFunction</code> object
     */
    public static VertexPaintFunction DEFAULT_COLOR  (){
        return new VertexPaintFunction() {

            // Every vertex gets a white fill and a black outline, and no user datum is read, so
            // any graph can be shown with it.
            public Paint getFillPaint(Vertex vt) {
                return Color.white;
            }

            public Paint getDrawPaint(Vertex vt) {
                return Color.BLACK;
            }

        };
    }

    /**
     * repaints the graph display
     */
    public void updateDisplay() {
        // Repaints this animator's viewer. Safe to call from the solver's notification path,
        // since repaint only queues the paint.
        vv.repaint();
    }

    /**
     * Shows a sample network without simulation; the path is resolved against the working
     * directory.
     */
    public static void main(String[] args) {

        displayGraphFromFile("samples/mml2.mml");

    }
    /**
     * Forwards the old AWT 1.0 event hook to the dialog; like every forwarder below, it acts on
     * whichever dialog initializeGraph built last.
     */
    public boolean action(Event evt, Object what) {
        return delegate.action(evt, what);
    }

    /**
     * JDialog puts added components in its content pane, which already holds the viewer at index 0
     * and the button panel at index 1.
     */
    public Component add(Component comp, int index) {
        return delegate.add(comp, index);
    }

    public void add(Component comp, Object constraints, int index) {
        delegate.add(comp, constraints, index);
    }

    /**
     * The content pane uses BorderLayout, so constraints such as BorderLayout.NORTH choose where
     * the component goes next to the graph and buttons.
     */
    public void add(Component comp, Object constraints) {
        delegate.add(comp, constraints);
    }

    public Component add(Component comp) {
        return delegate.add(comp);
    }

    /**
     * The popup menu is attached to the dialog itself, not to the content pane.
     */
    public void add(PopupMenu popup) {
        delegate.add(popup);
    }

    public Component add(String name, Component comp) {
        return delegate.add(name, comp);
    }

    public void addComponentListener(ComponentListener l) {
        delegate.addComponentListener(l);
    }

    public void addContainerListener(ContainerListener l) {
        delegate.addContainerListener(l);
    }

    public void addFocusListener(FocusListener l) {
        delegate.addFocusListener(l);
    }

    public void addHierarchyBoundsListener(
            HierarchyBoundsListener l) {
        delegate.addHierarchyBoundsListener(l);
    }

    public void addHierarchyListener(HierarchyListener l) {
        delegate.addHierarchyListener(l);
    }

    public void addInputMethodListener(InputMethodListener l) {
        delegate.addInputMethodListener(l);
    }

    public void addKeyListener(KeyListener l) {
        delegate.addKeyListener(l);
    }

    /**
     * Listeners added here are on the dialog, not on the viewer, which keeps its own graph mouse.
     */
    public void addMouseListener(MouseListener l) {
        delegate.addMouseListener(l);
    }

    public void addMouseMotionListener(MouseMotionListener l) {
        delegate.addMouseMotionListener(l);
    }

    public void addMouseWheelListener(MouseWheelListener l) {
        delegate.addMouseWheelListener(l);
    }

    /**
     * Creates the dialog's native peer; AWT normally calls this itself when the dialog is packed
     * or shown.
     */
    public void addNotify() {
        delegate.addNotify();
    }

    public void addPropertyChangeListener(
            PropertyChangeListener listener) {
        delegate.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(
            String propertyName,
            PropertyChangeListener listener) {
        delegate.addPropertyChangeListener(propertyName, listener);
    }

    public void addWindowFocusListener(WindowFocusListener l) {
        delegate.addWindowFocusListener(l);
    }

    /**
     * With DISPOSE_ON_CLOSE, as set by showAnimation, a registered listener also receives
     * windowClosed after the user closes the dialog.
     */
    public void addWindowListener(WindowListener l) {
        delegate.addWindowListener(l);
    }

    public void addWindowStateListener(WindowStateListener l) {
        delegate.addWindowStateListener(l);
    }

    public void applyComponentOrientation(
            ComponentOrientation o) {
        delegate.applyComponentOrientation(o);
    }

    public void applyResourceBundle(ResourceBundle rb) {
        delegate.applyResourceBundle(rb);
    }

    public void applyResourceBundle(String rbName) {
        delegate.applyResourceBundle(rbName);
    }

    public boolean areFocusTraversalKeysSet(int id) {
        return delegate.areFocusTraversalKeysSet(id);
    }

    /**
     * Deprecated AWT 1.0 form of getBounds.
     */
    public Rectangle bounds() {
        return delegate.bounds();
    }

    public int checkImage(
            Image image,
            ImageObserver observer) {
        return delegate.checkImage(image, observer);
    }

    public int checkImage(
            Image image,
            int width, int height,
            ImageObserver observer) {
        return delegate.checkImage(image, width, height, observer);
    }

    public boolean contains(int x, int y) {
        return delegate.contains(x, y);
    }

    public boolean contains(Point p) {
        return delegate.contains(p);
    }

    public int countComponents() {
        return delegate.countComponents();
    }

    /**
     * Buffer strategies belong to the dialog window, not to the viewer, which paints through
     * Swing.
     */
    public void createBufferStrategy(
            int numBuffers,
            BufferCapabilities caps) throws AWTException {
        delegate.createBufferStrategy(numBuffers, caps);
    }

    public void createBufferStrategy(int numBuffers) {
        delegate.createBufferStrategy(numBuffers);
    }

    public Image createImage(ImageProducer producer) {
        return delegate.createImage(producer);
    }

    public Image createImage(int width, int height) {
        return delegate.createImage(width, height);
    }

    public VolatileImage createVolatileImage(
            int width, int height,
            ImageCapabilities caps) throws AWTException {
        return delegate.createVolatileImage(width, height, caps);
    }

    public VolatileImage createVolatileImage(
            int width,
            int height) {
        return delegate.createVolatileImage(width, height);
    }

    public void deliverEvent(Event e) {
        delegate.deliverEvent(e);
    }

    /**
     * Deprecated AWT 1.0 form of setEnabled(false).
     */
    public void disable() {
        delegate.disable();
    }

    /**
     * Releases the dialog.
     */
    public void dispose() {
        // showAnimation calls this when no solver could be built; a later pack or setVisible(true)
        // can make the dialog displayable again.
        delegate.dispose();
    }

    public void doLayout() {
        delegate.doLayout();
    }

    public void enable() {
        delegate.enable();
    }

    public void enable(boolean b) {
        delegate.enable(b);
    }

    public void enableInputMethods(boolean enable) {
        delegate.enableInputMethods(enable);
    }

    public boolean equals(Object obj) {
        return delegate.equals(obj);
    }

    public Component findComponentAt(int x, int y) {
        return delegate.findComponentAt(x, y);
    }

    public Component findComponentAt(Point p) {
        return delegate.findComponentAt(p);
    }

    /**
     * Property listeners registered through addPropertyChangeListener on this animator receive
     * these events, since both go to the same dialog.
     */
    public void firePropertyChange(
            String propertyName,
            byte oldValue, byte newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(
            String propertyName,
            char oldValue, char newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(
            String propertyName,
            double oldValue, double newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(
            String propertyName,
            float oldValue, float newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(
            String propertyName,
            long oldValue,
            long newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(
            String propertyName,
            short oldValue,
            short newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public AccessibleContext getAccessibleContext() {
        return delegate.getAccessibleContext();
    }

    public float getAlignmentX() {
        return delegate.getAlignmentX();
    }

    public float getAlignmentY() {
        return delegate.getAlignmentY();
    }

    public Color getBackground() {
        return delegate.getBackground();
    }

    public int getBaseline(int width, int height) {
        return delegate.getBaseline(width, height);
    }

    public Component.BaselineResizeBehavior getBaselineResizeBehavior() {
        return delegate.getBaselineResizeBehavior();
    }

    /**
     * Bounds of the dialog window in its parent's coordinates, not of the viewer inside it.
     */
    public Rectangle getBounds() {
        return delegate.getBounds();
    }

    public Rectangle getBounds(Rectangle rv) {
        return delegate.getBounds(rv);
    }

    public BufferStrategy getBufferStrategy() {
        return delegate.getBufferStrategy();
    }

    public ColorModel getColorModel() {
        return delegate.getColorModel();
    }

    public Component getComponent(int n) {
        return delegate.getComponent(n);
    }

    public Component getComponentAt(int x, int y) {
        return delegate.getComponentAt(x, y);
    }

    public Component getComponentAt(Point p) {
        return delegate.getComponentAt(p);
    }

    public int getComponentCount() {
        return delegate.getComponentCount();
    }

    public ComponentListener[] getComponentListeners() {
        return delegate.getComponentListeners();
    }

    public ComponentOrientation getComponentOrientation() {
        return delegate.getComponentOrientation();
    }

    public Component[] getComponents() {
        return delegate.getComponents();
    }

    public int getComponentZOrder(Component comp) {
        return delegate.getComponentZOrder(comp);
    }

    public ContainerListener[] getContainerListeners() {
        return delegate.getContainerListeners();
    }

    /**
     * Holds the scroll pane with the viewer in the centre and the button panel in the south.
     */
    public Container getContentPane() {
        return delegate.getContentPane();
    }

    public Cursor getCursor() {
        return delegate.getCursor();
    }

    /**
     * DISPOSE_ON_CLOSE only after showAnimation set it; otherwise JDialog's default of hiding on
     * close.
     */
    public int getDefaultCloseOperation() {
        return delegate.getDefaultCloseOperation();
    }

    public DropTarget getDropTarget() {
        return delegate.getDropTarget();
    }

    public boolean getFocusableWindowState() {
        return delegate.getFocusableWindowState();
    }

    public Container getFocusCycleRootAncestor() {
        return delegate.getFocusCycleRootAncestor();
    }

    public FocusListener[] getFocusListeners() {
        return delegate.getFocusListeners();
    }

    public Component getFocusOwner() {
        return delegate.getFocusOwner();
    }

    public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
        return delegate.getFocusTraversalKeys(id);
    }

    public boolean getFocusTraversalKeysEnabled() {
        return delegate.getFocusTraversalKeysEnabled();
    }

    public FocusTraversalPolicy getFocusTraversalPolicy() {
        return delegate.getFocusTraversalPolicy();
    }

    public Font getFont() {
        return delegate.getFont();
    }

    public FontMetrics getFontMetrics(Font font) {
        return delegate.getFontMetrics(font);
    }

    public Color getForeground() {
        return delegate.getForeground();
    }

    public Component getGlassPane() {
        return delegate.getGlassPane();
    }

    /**
     * Graphics of the whole dialog, and null while it is not displayable; getImage is the way to
     * capture just the graph.
     */
    public Graphics getGraphics() {
        return delegate.getGraphics();
    }

    public GraphicsConfiguration getGraphicsConfiguration() {
        return delegate.getGraphicsConfiguration();
    }

    public int getHeight() {
        return delegate.getHeight();
    }

    public HierarchyBoundsListener[]
    getHierarchyBoundsListeners() {
        return delegate.getHierarchyBoundsListeners();
    }

    public HierarchyListener[] getHierarchyListeners() {
        return delegate.getHierarchyListeners();
    }

    public List<Image> getIconImages() {
        return delegate.getIconImages();
    }

    public boolean getIgnoreRepaint() {
        return delegate.getIgnoreRepaint();
    }

    public InputContext getInputContext() {
        return delegate.getInputContext();
    }

    public InputMethodListener[] getInputMethodListeners() {
        return delegate.getInputMethodListeners();
    }

    public InputMethodRequests getInputMethodRequests() {
        return delegate.getInputMethodRequests();
    }

    public Insets getInsets() {
        return delegate.getInsets();
    }

    public JMenuBar getJMenuBar() {
        return delegate.getJMenuBar();
    }

    public KeyListener[] getKeyListeners() {
        return delegate.getKeyListeners();
    }

    public JLayeredPane getLayeredPane() {
        return delegate.getLayeredPane();
    }

    public LayoutManager getLayout() {
        return delegate.getLayout();
    }

    public <T extends EventListener> T[]
    getListeners(Class<T> listenerType) {
        return delegate.getListeners(listenerType);
    }

    public Locale getLocale() {
        return delegate.getLocale();
    }

    public Point getLocation() {
        return delegate.getLocation();
    }

    public Point getLocation(Point rv) {
        return delegate.getLocation(rv);
    }

    /**
     * Throws IllegalComponentStateException unless the dialog is showing on screen.
     */
    public Point getLocationOnScreen() {
        return delegate.getLocationOnScreen();
    }

    public Dimension getMaximumSize() {
        return delegate.getMaximumSize();
    }

    public Dimension getMinimumSize() {
        return delegate.getMinimumSize();
    }

    public Dialog.ModalExclusionType getModalExclusionType() {
        return delegate.getModalExclusionType();
    }

    public Dialog.ModalityType getModalityType() {
        return delegate.getModalityType();
    }

    public Component getMostRecentFocusOwner() {
        return delegate.getMostRecentFocusOwner();
    }

    public MouseListener[] getMouseListeners() {
        return delegate.getMouseListeners();
    }

    public MouseMotionListener[] getMouseMotionListeners() {
        return delegate.getMouseMotionListeners();
    }

    /**
     * Null when the pointer is outside the dialog.
     */
    public java.awt.Point getMousePosition()
            throws HeadlessException {
        return delegate.getMousePosition();
    }

    public java.awt.Point getMousePosition(boolean allowChildren)
            throws HeadlessException {
        return delegate.getMousePosition(allowChildren);
    }

    public MouseWheelListener[] getMouseWheelListeners() {
        return delegate.getMouseWheelListeners();
    }

    public String getName() {
        return delegate.getName();
    }

    public Window[] getOwnedWindows() {
        return delegate.getOwnedWindows();
    }

    public Window getOwner() {
        return delegate.getOwner();
    }

    public Container getParent() {
        return delegate.getParent();
    }

    /**
     * 450 by 450 as set by initializeGraph, until setPreferredSize changes it.
     */
    public Dimension getPreferredSize() {
        return delegate.getPreferredSize();
    }

    public PropertyChangeListener[]
    getPropertyChangeListeners() {
        return delegate.getPropertyChangeListeners();
    }

    public PropertyChangeListener[]
    getPropertyChangeListeners(
            String propertyName) {
        return delegate.getPropertyChangeListeners(propertyName);
    }

    public JRootPane getRootPane() {
        return delegate.getRootPane();
    }

    public Dimension getSize() {
        return delegate.getSize();
    }

    public Dimension getSize(Dimension rv) {
        return delegate.getSize(rv);
    }

    /**
     * No title is set anywhere in this class, so this returns whatever setTitle last set.
     */
    public String getTitle() {
        return delegate.getTitle();
    }

    public Toolkit getToolkit() {
        return delegate.getToolkit();
    }

    public TransferHandler getTransferHandler() {
        return delegate.getTransferHandler();
    }

    public int getWidth() {
        return delegate.getWidth();
    }

    public WindowFocusListener[]
    getWindowFocusListeners() {
        return delegate.getWindowFocusListeners();
    }

    public WindowListener[] getWindowListeners() {
        return delegate.getWindowListeners();
    }

    public WindowStateListener[]
    getWindowStateListeners() {
        return delegate.getWindowStateListeners();
    }

    public int getX() {
        return delegate.getX();
    }

    public int getY() {
        return delegate.getY();
    }

    public boolean gotFocus(Event evt, Object what) {
        return delegate.gotFocus(evt, what);
    }

    public boolean handleEvent(Event evt) {
        return delegate.handleEvent(evt);
    }

    public boolean hasFocus() {
        return delegate.hasFocus();
    }

    public int hashCode() {
        return delegate.hashCode();
    }

    /**
     * Deprecated AWT 1.0 form of setVisible(false).
     */
    public void hide() {
        delegate.hide();
    }

    public boolean imageUpdate(
            Image img, int infoflags,
            int x, int y, int w, int h) {
        return delegate.imageUpdate(img, infoflags, x, y, w, h);
    }

    public void invalidate() {
        delegate.invalidate();
    }

    public boolean isActive() {
        return delegate.isActive();
    }

    public boolean isAlwaysOnTopSupported() {
        return delegate.isAlwaysOnTopSupported();
    }

    public boolean isAncestorOf(Component c) {
        return delegate.isAncestorOf(c);
    }

    public boolean isBackgroundSet() {
        return delegate.isBackgroundSet();
    }

    public boolean isCursorSet() {
        return delegate.isCursorSet();
    }

    public boolean isDisplayable() {
        return delegate.isDisplayable();
    }

    public boolean isDoubleBuffered() {
        return delegate.isDoubleBuffered();
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    public boolean isFocusable() {
        return delegate.isFocusable();
    }

    public boolean isFocusCycleRoot() {
        return delegate.isFocusCycleRoot();
    }

    public boolean isFocusCycleRoot(Container container) {
        return delegate.isFocusCycleRoot(container);
    }

    public boolean isFocused() {
        return delegate.isFocused();
    }

    public boolean isFocusOwner() {
        return delegate.isFocusOwner();
    }

    public boolean isFocusTraversable() {
        return delegate.isFocusTraversable();
    }

    public boolean isFocusTraversalPolicySet() {
        return delegate.isFocusTraversalPolicySet();
    }

    public boolean isFontSet() {
        return delegate.isFontSet();
    }

    public boolean isForegroundSet() {
        return delegate.isForegroundSet();
    }

    public boolean isLightweight() {
        return delegate.isLightweight();
    }

    public boolean isLocationByPlatform() {
        return delegate.isLocationByPlatform();
    }

    public boolean isMaximumSizeSet() {
        return delegate.isMaximumSizeSet();
    }

    public boolean isMinimumSizeSet() {
        return delegate.isMinimumSizeSet();
    }

    /**
     * JDialog's no-argument constructor builds a modeless dialog, so setVisible(true) returns at
     * once; the static entry points depend on that when they show it inside invokeAndWait.
     */
    public boolean isModal() {
        return delegate.isModal();
    }

    public boolean isOpaque() {
        return delegate.isOpaque();
    }

    public boolean isPreferredSizeSet() {
        return delegate.isPreferredSizeSet();
    }

    public boolean isResizable() {
        return delegate.isResizable();
    }

    public boolean isShowing() {
        return delegate.isShowing();
    }

    public boolean isUndecorated() {
        return delegate.isUndecorated();
    }

    public boolean isValid() {
        return delegate.isValid();
    }

    public boolean isVisible() {
        return delegate.isVisible();
    }

    public boolean keyDown(Event evt, int key) {
        return delegate.keyDown(evt, key);
    }

    public boolean keyUp(Event evt, int key) {
        return delegate.keyUp(evt, key);
    }

    /**
     * Deprecated AWT 1.0 form of doLayout.
     */
    public void layout() {
        delegate.layout();
    }

    public void list() {
        delegate.list();
    }

    public void list(PrintStream out, int indent) {
        delegate.list(out, indent);
    }

    public void list(PrintStream out) {
        delegate.list(out);
    }

    public void list(PrintWriter out, int indent) {
        delegate.list(out, indent);
    }

    public void list(PrintWriter out) {
        delegate.list(out);
    }

    public Component locate(int x, int y) {
        return delegate.locate(x, y);
    }

    public Point location() {
        return delegate.location();
    }

    public boolean lostFocus(Event evt, Object what) {
        return delegate.lostFocus(evt, what);
    }

    public Dimension minimumSize() {
        return delegate.minimumSize();
    }

    public boolean mouseDown(Event evt, int x, int y) {
        return delegate.mouseDown(evt, x, y);
    }

    public boolean mouseDrag(Event evt, int x, int y) {
        return delegate.mouseDrag(evt, x, y);
    }

    public boolean mouseEnter(Event evt, int x, int y) {
        return delegate.mouseEnter(evt, x, y);
    }

    public boolean mouseExit(Event evt, int x, int y) {
        return delegate.mouseExit(evt, x, y);
    }

    public boolean mouseMove(Event evt, int x, int y) {
        return delegate.mouseMove(evt, x, y);
    }

    public boolean mouseUp(Event evt, int x, int y) {
        return delegate.mouseUp(evt, x, y);
    }

    public void move(int x, int y) {
        delegate.move(x, y);
    }

    public void nextFocus() {
        delegate.nextFocus();
    }

    /**
     * Resizes the dialog to its preferred size; initializeGraph already packs once.
     */
    public void pack() {
        delegate.pack();
    }

    /**
     * Paints the whole dialog, buttons included, whereas getImage paints only the viewer.
     */
    public void paint(Graphics g) {
        delegate.paint(g);
    }

    public void paintAll(Graphics g) {
        delegate.paintAll(g);
    }

    public void paintComponents(Graphics g) {
        delegate.paintComponents(g);
    }

    public boolean postEvent(Event e) {
        return delegate.postEvent(e);
    }

    public Dimension preferredSize() {
        return delegate.preferredSize();
    }

    public boolean prepareImage(
            Image image,
            ImageObserver observer) {
        return delegate.prepareImage(image, observer);
    }

    public boolean prepareImage(
            Image image,
            int width, int height,
            ImageObserver observer) {
        return delegate.prepareImage(image, width, height, observer);
    }

    public void print(Graphics g) {
        delegate.print(g);
    }

    public void printAll(Graphics g) {
        delegate.printAll(g);
    }

    public void printComponents(Graphics g) {
        delegate.printComponents(g);
    }

    /**
     * JDialog removes the component from the content pane when it sits there, so passing the
     * button panel removes the controls.
     */
    public void remove(Component comp) {
        delegate.remove(comp);
    }

    public void remove(int index) {
        delegate.remove(index);
    }

    public void remove(MenuComponent popup) {
        delegate.remove(popup);
    }

    public void removeAll() {
        delegate.removeAll();
    }

    public void removeComponentListener(ComponentListener l) {
        delegate.removeComponentListener(l);
    }

    public void removeContainerListener(ContainerListener l) {
        delegate.removeContainerListener(l);
    }

    public void removeFocusListener(FocusListener l) {
        delegate.removeFocusListener(l);
    }

    public void removeHierarchyBoundsListener(
            HierarchyBoundsListener l) {
        delegate.removeHierarchyBoundsListener(l);
    }

    public void removeHierarchyListener(HierarchyListener l) {
        delegate.removeHierarchyListener(l);
    }

    public void removeInputMethodListener(InputMethodListener l) {
        delegate.removeInputMethodListener(l);
    }

    public void removeKeyListener(KeyListener l) {
        delegate.removeKeyListener(l);
    }

    public void removeMouseListener(MouseListener l) {
        delegate.removeMouseListener(l);
    }

    public void removeMouseMotionListener(
            MouseMotionListener l) {
        delegate.removeMouseMotionListener(l);
    }

    public void removeMouseWheelListener(
            MouseWheelListener l) {
        delegate.removeMouseWheelListener(l);
    }

    public void removeNotify() {
        delegate.removeNotify();
    }

    public void removePropertyChangeListener(
            PropertyChangeListener listener) {
        delegate.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(
            String propertyName,
            PropertyChangeListener listener) {
        delegate.removePropertyChangeListener(propertyName, listener);
    }

    public void removeWindowFocusListener(
            WindowFocusListener l) {
        delegate.removeWindowFocusListener(l);
    }

    public void removeWindowListener(WindowListener l) {
        delegate.removeWindowListener(l);
    }

    public void removeWindowStateListener(
            WindowStateListener l) {
        delegate.removeWindowStateListener(l);
    }

    /**
     * Repaints the whole dialog; updateDisplay repaints only the graph viewer.
     */
    public void repaint() {
        delegate.repaint();
    }

    public void repaint(
            int x, int y,
            int width, int height) {
        delegate.repaint(x, y, width, height);
    }

    public void repaint(
            long time,
            int x, int y,
            int width, int height) {
        delegate.repaint(time, x, y, width, height);
    }

    public void repaint(long tm) {
        delegate.repaint(tm);
    }

    public void requestFocus() {
        delegate.requestFocus();
    }

    public boolean requestFocusInWindow() {
        return delegate.requestFocusInWindow();
    }

    public void reshape(
            int x, int y,
            int width, int height) {
        delegate.reshape(x, y, width, height);
    }

    public void resize(Dimension d) {
        delegate.resize(d);
    }

    public void resize(int width, int height) {
        delegate.resize(width, height);
    }

    public void setBackground(Color c) {
        delegate.setBackground(c);
    }

    public void setBounds(
            int x, int y,
            int width, int height) {
        delegate.setBounds(x, y, width, height);
    }

    public void setBounds(Rectangle r) {
        delegate.setBounds(r);
    }

    public void setComponentOrientation(
            ComponentOrientation o) {
        delegate.setComponentOrientation(o);
    }

    public void setComponentZOrder(
            Component comp,
            int index) {
        delegate.setComponentZOrder(comp, index);
    }

    public void setContentPane(Container contentPane) {
        delegate.setContentPane(contentPane);
    }

    public void setCursor(Cursor cursor) {
        delegate.setCursor(cursor);
    }

    /**
     * Takes the WindowConstants values, for example JDialog.DISPOSE_ON_CLOSE as used by
     * showAnimation.
     */
    public void setDefaultCloseOperation(int operation) {
        delegate.setDefaultCloseOperation(operation);
    }

    public void setDropTarget(DropTarget dt) {
        delegate.setDropTarget(dt);
    }

    public void setEnabled(boolean b) {
        delegate.setEnabled(b);
    }

    public void setFocusable(boolean focusable) {
        delegate.setFocusable(focusable);
    }

    public void setFocusableWindowState(
            boolean focusableWindowState) {
        delegate.setFocusableWindowState(focusableWindowState);
    }

    public void setFocusCycleRoot(
            boolean focusCycleRoot) {
        delegate.setFocusCycleRoot(focusCycleRoot);
    }

    public void setFocusTraversalKeys(
            int id,
            Set<? extends AWTKeyStroke> keystrokes) {
        delegate.setFocusTraversalKeys(id, keystrokes);
    }

    public void setFocusTraversalKeysEnabled(
            boolean focusTraversalKeysEnabled) {
        delegate.setFocusTraversalKeysEnabled(focusTraversalKeysEnabled);
    }

    public void setFocusTraversalPolicy(
            FocusTraversalPolicy policy) {
        delegate.setFocusTraversalPolicy(policy);
    }

    public void setFont(Font f) {
        delegate.setFont(f);
    }

    public void setForeground(Color c) {
        delegate.setForeground(c);
    }

    public void setGlassPane(Component glassPane) {
        delegate.setGlassPane(glassPane);
    }

    public void setIconImage(Image image) {
        delegate.setIconImage(image);
    }

    public void setIconImages(List<? extends Image> icons) {
        delegate.setIconImages(icons);
    }

    public void setIgnoreRepaint(boolean ignoreRepaint) {
        delegate.setIgnoreRepaint(ignoreRepaint);
    }

    public void setJMenuBar(JMenuBar menu) {
        delegate.setJMenuBar(menu);
    }

    public void setLayeredPane(JLayeredPane layeredPane) {
        delegate.setLayeredPane(layeredPane);
    }

    /**
     * JDialog applies the manager to its content pane, replacing the BorderLayout that places the
     * viewer in the centre and the buttons in the south.
     */
    public void setLayout(LayoutManager manager) {
        delegate.setLayout(manager);
    }

    public void setLocale(Locale l) {
        delegate.setLocale(l);
    }

    public void setLocation(int x, int y) {
        delegate.setLocation(x, y);
    }

    public void setLocation(Point p) {
        delegate.setLocation(p);
    }

    public void setLocationByPlatform(
            boolean locationByPlatform) {
        delegate.setLocationByPlatform(locationByPlatform);
    }

    public void setLocationRelativeTo(Component c) {
        delegate.setLocationRelativeTo(c);
    }

    public void setMaximumSize(Dimension maximumSize) {
        delegate.setMaximumSize(maximumSize);
    }

    public void setMinimumSize(Dimension minimumSize) {
        delegate.setMinimumSize(minimumSize);
    }

    /**
     * A modal dialog makes setVisible(true) block until it closes, including when called inside
     * invokeAndWait.
     */
    public void setModal(boolean modal) {
        delegate.setModal(modal);
    }

    public void setModalExclusionType(
            Dialog.ModalExclusionType exclusionType) {
        delegate.setModalExclusionType(exclusionType);
    }

    public void setModalityType(
            Dialog.ModalityType type) {
        delegate.setModalityType(type);
    }

    public void setName(String name) {
        delegate.setName(name);
    }

    /**
     * Takes effect on the window size only at the next pack.
     */
    public void setPreferredSize(Dimension preferredSize) {
        delegate.setPreferredSize(preferredSize);
    }

    public void setResizable(boolean resizable) {
        delegate.setResizable(resizable);
    }

    public void setSize(Dimension d) {
        delegate.setSize(d);
    }

    public void setSize(int width, int height) {
        delegate.setSize(width, height);
    }

    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    public void setTransferHandler(TransferHandler newHandler) {
        delegate.setTransferHandler(newHandler);
    }

    /**
     * AWT allows this only while the dialog is not displayable, that is before it is packed or
     * shown, and otherwise throws IllegalComponentStateException.
     */
    public void setUndecorated(boolean undecorated) {
        delegate.setUndecorated(undecorated);
    }

    /**
     * Callers on other threads should make this call on the event dispatch thread, as the static
     * entry points do.
     */
    public void setVisible(boolean b) {
        delegate.setVisible(b);
    }

    public void show() {
        delegate.show();
    }

    public void show(boolean b) {
        delegate.show(b);
    }

    public Dimension size() {
        return delegate.size();
    }

    public void toBack() {
        delegate.toBack();
    }

    public void toFront() {
        delegate.toFront();
    }

    /**
     * Returns the dialog's description, not one of the animator.
     */
    public String toString() {
        return delegate.toString();
    }

    public void transferFocus() {
        delegate.transferFocus();
    }

    public void transferFocusBackward() {
        delegate.transferFocusBackward();
    }

    public void transferFocusDownCycle() {
        delegate.transferFocusDownCycle();
    }

    public void transferFocusUpCycle() {
        delegate.transferFocusUpCycle();
    }

    public void update(Graphics g) {
        delegate.update(g);
    }

    /**
     * Lays out the dialog's components again after additions or removals through the forwarders
     * above.
     */
    public void validate() {
        delegate.validate();
    }

}
