/*
 * Plots named series of (x, y) points in an Open Source Physics PlotFrame and shows a color legend
 * below the plot. The points can arrive live from an ODE solver through the observer callback,
 * come from a tab-separated file, or come from a decorated matrix whose first column is x. The
 * base constructor creates the frame, and setupDisplay then replaces the frame's content with a
 * vertical split pane: the drawing panel sits on top and a scrolling legend panel below. Every
 * data path in the class ends in append. append gives each new series name the next dataset index,
 * styles that dataset and adds a legend entry; later points for a known name go straight to its
 * index. Most of the remaining methods forward unchanged to the wrapped frame, so callers can use
 * this object much like the frame.
 */
package org.synetra.squad.pl;

import cern.colt.matrix.DoubleMatrix1D;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;

import de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel;

import java.awt.AWTException;
import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.BufferCapabilities;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.ImageCapabilities;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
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
import java.awt.im.InputContext;
import java.awt.im.InputMethodRequests;
import java.awt.image.BufferStrategy;
import java.awt.image.ColorModel;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.VolatileImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.IObservable;
import org.synetra.squad.bl.IObserver;
import org.synetra.squad.bl.ode.ODESystemSolver;
import org.synetra.squad.dl.TabSeparatedDataFile;
import org.opensourcephysics.controls.XMLControlElement;
import org.opensourcephysics.display.Dataset;
import org.opensourcephysics.display.DatasetManager;
import org.opensourcephysics.display.Drawable;
import org.opensourcephysics.display.DrawingPanel;
import org.opensourcephysics.display.InteractiveMouseHandler;
import org.opensourcephysics.display.axes.DrawableAxes;
import org.opensourcephysics.frames.PlotFrame;
import org.opensourcephysics.tools.DatasetTool;

/**
 * Implements only IObserver and is not itself a Component. The forwarding methods imitate a
 * frame's API, but the object cannot be passed where an AWT Component or Window is required; pass
 * the wrapped frame or getAsInternalFrame for that.
 */
public class PlotFrameDisplay implements IObserver {

    /**
     * Maps a series name to its dataset index in the wrapped frame. Indices are handed out as 0,
     * 1, 2… in the order the names first reach append. The map iterates by name, not by index. It
     * is public and never cleared here, so outside edits change which dataset later points land
     * in.
     */
    public SortedMap<String, Integer> datasetList = new TreeMap<>();
    /**
     * Panel holding one LegendEntry per dataset, laid out left to right and wrapping. Its
     * preferred size is recomputed in addToLegend on every new entry.
     */
    private JPanel legend;
    /**
     * Scroll pane around the legend panel. It is the bottom half of the splitter unless
     * getAsInternalFrame or a caller of getLegendFrame moves it elsewhere.
     */
    private JScrollPane scroll;
    private PlotFrame delegate;         //The  frame where all of the data will be plottet 
    private Container parentComp;       //Parent component (used for "follow parent positioning")
    private boolean colorByName = false;       //Determines if datasets are given colors in the order they appear or based on thier name
    /**
     * Vertical split between the drawing panel (top) and the legend scroll pane (bottom), built in
     * setupDisplay.
     */
    private JSplitPane splitter;
    /**
     * Matrix behind the file and matrix constructors. Column 0 holds the x values and each later
     * column is one series named by its header. It stays null for the plain constructor.
     */
    DecoratedDoubleMatrix2D rawData;
    
    
    /**
     * Small demo that plots 200 randomly named datasets.
     */
    public static void main(String[] args) {
        
        // The look and feel is installed before any Swing component is created on the event
        // thread, so the frame below picks it up. Failures are printed, and the demo continues
        // with whatever look and feel is current.
        try {
            UIManager.setLookAndFeel(new SyntheticaStandardLookAndFeel());
        } catch (UnsupportedLookAndFeelException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // No parent container, so setupDisplay leaves the frame wherever the toolkit
                // places it.
                PlotFrameDisplay plt = new PlotFrameDisplay("A", "B", "C", null);
                plt.setVisible(true);
                plt.setConnected(true);
                Random r = new Random();

                // Sets the column names of dataset index 0 directly through the dataset manager.
                // In this demo, index 0 is the first random name that append registers.
                plt.getDatasetManager().setXYColumnNames(0, "time", "Alpha");
                for (int x = 0; x < 200; x++) {

                    // Makes a base-36 name from a random long. Names almost never repeat, so
                    // nearly every loop pass creates a new dataset and legend entry holding a
                    // single point; this exercises legend growth more than line drawing. Math.abs
                    // leaves Long.MIN_VALUE negative, so that one value would give a name starting
                    // with a minus sign.
                    String token = Long.toString(Math.abs(r.nextLong()), 36);

                    // Point (x, sin x) for x = 0…199; for example, x = 2 plots about 0.909.
                    plt.append(token, x, Math.sin(x));

                }
            }
        });

    }

    /**
     * parentComp must be assigned before setupDisplay, because setupDisplay reads it to place the
     * frame beside the parent.
     */
    public PlotFrameDisplay(String xAxisName, String yAxisName, String plotName, Container parent) {
        delegate = new PlotFrame(xAxisName, yAxisName, plotName);
        parentComp = parent;
        setupDisplay();
    }

    /**
     * Uses fixed axis labels "time" and "state", an empty title and no parent. Reading the file
     * must finish before buildPlot, which walks rawData; an IOException from the reader reaches
     * the caller after the empty frame has already been built.
     */
    public PlotFrameDisplay(String fileName) throws IOException {
        this("time", "state", "", null);
        readDataMatrix(fileName);
        buildPlot();
    }

    /**
     * Same labels as the file constructor. The given matrix becomes rawData and is plotted at
     * once, with no copy made here.
     */
    public PlotFrameDisplay(DecoratedDoubleMatrix2D data) {
        this("time", "state", "", null);
        rawData = data;
        buildPlot();
    }

    /**
     * Builds a JInternalFrame out of the wrapped frame's menu bar, drawing panel and, optionally,
     * the legend. Swing gives a component only one parent, so adding these components here takes
     * them out of the wrapped frame and the splitter. With displayLegend false the legend stays in
     * the splitter, without the drawing panel it shared it with. The frame is titled with the
     * wrapped frame's title.
     */
    public JInternalFrame getAsInternalFrame(boolean displayLegend) {
        JInternalFrame jt = new JInternalFrame(delegate.getTitle());
        jt.getContentPane().setLayout(new BorderLayout());
        // The size is copied from the wrapped frame, but pack at the end resizes the internal
        // frame to its children's preferred sizes.
        jt.setSize(this.delegate.getSize());
        jt.getContentPane().add(delegate.getJMenuBar(), BorderLayout.NORTH);
        jt.getContentPane().add(delegate.getDrawingPanel(), BorderLayout.CENTER);
        if (displayLegend) {
            jt.getContentPane().add(scroll, BorderLayout.SOUTH);
        }

        jt.pack();
        return jt;
    }

    /**
     * Turns rawData into datasets. The outer loop runs over series columns starting at 1, and the
     * inner loop over rows, so datasets are created in column order. With distinct headers, column
     * i becomes dataset index i − 1 on a fresh display. Example: a 5-row matrix with columns time,
     * A, B gives datasets A (0) and B (1) and ten append calls. Two columns with the same header
     * feed one dataset, because append keys on the name.
     */
    private void buildPlot() {

        // Column 0 supplies the x value for every row of every series.
        DoubleMatrix1D timeColumn = rawData.viewColumn(0);

        for (int i = 1; i < rawData.columns(); i++) {
            // The header object is turned into a string with toString; that string is the dataset
            // name, the datasetList key and the legend text.
            String seriesName = rawData.getColumnHeaders().get(i).toString();
            DoubleMatrix1D seriesData = rawData.viewColumn(i);

            for (int j = 0; j < seriesData.size(); j++) {
                append(seriesName, timeColumn.get(j), seriesData.get(j));
            }

        }
    }

    /**
     * Reads the whole tab-separated file into a decorated matrix. Reader errors propagate as
     * IOException, and rawData is left unchanged in that case.
     */
    private void readDataMatrix(String fileName) throws IOException {
        TabSeparatedDataFile inputData = new TabSeparatedDataFile(fileName);
        rawData = inputData.readMatrix();
    }

    @Override
    public void updateObserver(IObservable obsvble, Object args) {

        if (obsvble.getClass() == ODESystemSolver.class) {
            ODESystemSolver solver = (ODESystemSolver) obsvble;
            // A single time value is read once, so every node's point from this step shares the
            // same x.
            Double currentTime = solver.getCurrentSimulationTime();

            for (AbstractGraphNode nd : solver.getNodes()) {
                // Nodes that are hidden at this step get no point. Their dataset simply has a gap
                // in x if they become visible later, and one that was never visible gets no
                // dataset or legend entry.
                if (nd.isVisible()) {
                    append(nd.getName(), currentTime, nd.getState());
                }
            }

            this.repaint();

        }

    }

    /**
     * Adds a legend entry and re-sizes the legend panel so that the scroll pane can scroll over
     * all entries. The panel assumes three entries per row, whatever the FlowLayout actually fits
     * into the width. The entry just added guarantees that component 0 exists when its height is
     * read.
     */
    private void addToLegend(String name, Color lineColor, Color markerColor, Shape markerShape) {
        LegendEntry lg = new LegendEntry(name, lineColor, markerColor, markerShape);
        legend.add(lg);

        // Height is one row per 3 entries, a partial row included, times (first entry height + 8).
        // Example: 7 entries 20 px high give 3 * 28 = 84 px. Width follows the scroll pane's
        // current width.
        legend.setPreferredSize(new Dimension(scroll.getWidth(), ((legend.getComponentCount() + 2) / 3) * (legend.getComponent(0).getHeight() + 8)));
        // Re-lays out the scroll pane so the new preferred size of the legend takes effect and the
        // scroll bars update.
        scroll.validate();

    }

    /**
     * Returns the live scroll pane that sits in the splitter, not a copy. Adding it to another
     * container moves it out of this display.
     */
    public JScrollPane getLegendFrame() {
        return scroll;
    }

    /**
     * Adds one point to the dataset named datasetName, creating and styling that dataset on first
     * use. Example: appending to "a", "b", "a" maps a→0 and b→1; the third point goes to index 0
     * and adds no legend entry. Styling happens only at creation, so a later change to colorByName
     * affects only datasets created after it.
     */
    public void append(String datasetName, double xValue, double yValue) {
        if (!datasetList.containsKey(datasetName)) {
            // The next index equals the number of names seen so far. This matches the wrapped
            // frame's dataset numbering only while datasets are added through this method alone.
            int datasetKey = datasetList.size();

            datasetList.put(datasetName, datasetKey);

            // Appending to the new index makes the wrapped frame create the dataset. It must
            // happen before the dataset is fetched by index on the next line.
            delegate.append(datasetKey, xValue, yValue);
            Dataset dt = (Dataset) delegate.getDatasetManager().getDatasets().get(datasetKey);
            dt.setName(datasetName);
            dt.setConnected(true);

            PlotColorDataContainer ptCol;
            // With colorByName set, the color data is chosen from the name alone; otherwise it is
            // chosen from the dataset's index, i.e. its order of first appearance.
            if (colorByName) {
                ptCol = LineColorDispatcher.getPlotColorDataFromName(datasetName);
            } else {
                ptCol = LineColorDispatcher.getPlotColorDataFromIndex(datasetKey);
            }

            dt.setLineColor(ptCol.lineColor);
            dt.setMarkerColor(ptCol.markerColor);
            dt.setCustomMarker(ptCol.markerShape);

            // The legend gets the line and fill colors read back from the dataset after styling,
            // plus the shape meant for the legend, which is separate from the marker shape drawn
            // on the plot.
            addToLegend(datasetName, dt.getLineColor(), dt.getFillColor(), ptCol.legendrShape);

        } else {
            // A known name reuses its stored index, with no styling or legend work.
            int datasetKey = datasetList.get(datasetName);

            delegate.append(datasetKey, xValue, yValue);

        }

    }

    /**
     * Opens an Open Source Physics DatasetTool on one dataset. A negative index is clamped to 0,
     * so showDataset(-3) shows dataset 0. Indices above the last dataset are passed through
     * unchanged.
     */
    public void showDataset(int DatasetIndex) {
        DatasetTool tl = new DatasetTool(this.getDataset(Math.max(DatasetIndex, 0)));
        tl.setVisible(true);

    }

    /**
     * Builds the split layout: the legend panel inside a scroll pane, and a vertical split whose
     * top half is the drawing panel. It also positions and sizes the frame and sets the drawing
     * panel's autoscale, antialiasing and background. It runs from the base constructor, before
     * any data is appended.
     */
    private void setupDisplay() {

        legend = new JPanel();
        legend.setLayout(new FlowLayout(FlowLayout.LEFT));
        legend.setBackground(Color.white);
        scroll = new JScrollPane(legend);

        // Goes through this class's setLayout, which forwards to the wrapped frame.
        setLayout(new BorderLayout());
        splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        // The top component (the plot) gets 70% of any extra height and the legend 30%; the
        // divider is only 2 px wide.
        splitter.setResizeWeight(0.7);
        splitter.setDividerSize(2);

        // Empties the wrapped frame's content pane before adding the splitter, so the splitter is
        // its only child at the centre.
        getContentPane().removeAll();
        getContentPane().add(splitter, BorderLayout.CENTER);

        if (parentComp != null) {
            // Places the frame just right of the parent, top-aligned, with a 1 px gap. Example: a
            // parent at x = 100, width 400, y = 50 puts the frame at (501, 50).
            delegate.setLocation(parentComp.getX() + parentComp.getWidth() + 1, parentComp.getY());
        }

        DrawingPanel dr = delegate.getDrawingPanel();

        // Passes bounds to the drawing panel's autoscaling: 0 and 1 for y, and 0 and NaN for x.
        dr.limitAutoscaleY(0.0, 1.0);
        dr.limitAutoscaleX(0.0, Double.NaN);

        dr.setAntialiasShapeOn(true);
        dr.setAntialiasTextOn(true);
        dr.setBackground(Color.white);

        delegate.setSize(new Dimension(600, 500));
        // A zero minimum size lets the split divider shrink the plot area all the way.
        dr.setMinimumSize(new Dimension(0, 0));
        // An initial legend size for the empty display; addToLegend replaces it as soon as the
        // first entry arrives.
        legend.setPreferredSize(new Dimension(600, 100));
        scroll.setPreferredSize(new Dimension(600, 100));
        scroll.setAutoscrolls(true);
        // Adding the drawing panel to the splitter takes it out of whatever container the frame
        // had put it in.
        splitter.setTopComponent(dr);
        splitter.setBottomComponent(scroll);
    }

    /**
     * Clears the datasets in the wrapped frame's manager. datasetList and the legend panel are
     * left as they are, so a later append of a known name reuses its old index and adds no new
     * legend entry.
     */
    public void clearDatasets() {
        this.getDatasetManager().clear();
    }

    /**
     * The methods from here through wishesToExit forward to the wrapped PlotFrame with the same
     * arguments and return its result. None of them touches datasetList, the legend or the
     * splitter.
     */
    public Component add(Component comp, int index) {
        return delegate.add(comp, index);
    }

    public void add(Component comp, Object constraints, int index) {
        delegate.add(comp, constraints, index);
    }

    public void add(Component comp, Object constraints) {
        delegate.add(comp, constraints);
    }

    public Component add(Component comp) {
        return delegate.add(comp);
    }

    public void add(PopupMenu popup) {
        delegate.add(popup);
    }

    public Component add(String name, Component comp) {
        return delegate.add(name, comp);
    }

    public JButton addButton(String name, String text, String command, Object target) {
        return delegate.addButton(name, text, command, target);
    }

    public void addComponentListener(ComponentListener l) {
        delegate.addComponentListener(l);
    }

    public void addContainerListener(ContainerListener l) {
        delegate.addContainerListener(l);
    }

    /**
     * Extra drawables go to the wrapped frame's drawing panel and are drawn alongside the
     * datasets; they get no legend entry.
     */
    public void addDrawable(Drawable drawable) {
        delegate.addDrawable(drawable);
    }

    public void addFocusListener(FocusListener l) {
        delegate.addFocusListener(l);
    }

    public void addHierarchyBoundsListener(HierarchyBoundsListener l) {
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

    public void addMouseListener(MouseListener l) {
        delegate.addMouseListener(l);
    }

    public void addMouseMotionListener(MouseMotionListener l) {
        delegate.addMouseMotionListener(l);
    }

    public void addMouseWheelListener(MouseWheelListener l) {
        delegate.addMouseWheelListener(l);
    }

    public void addNotify() {
        delegate.addNotify();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        delegate.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        delegate.addPropertyChangeListener(propertyName, listener);
    }

    public void addWindowFocusListener(WindowFocusListener l) {
        delegate.addWindowFocusListener(l);
    }

    public void addWindowListener(WindowListener l) {
        delegate.addWindowListener(l);
    }

    public void addWindowStateListener(WindowStateListener l) {
        delegate.addWindowStateListener(l);
    }

    public void applyComponentOrientation(ComponentOrientation o) {
        delegate.applyComponentOrientation(o);
    }

    public boolean areFocusTraversalKeysSet(int id) {
        return delegate.areFocusTraversalKeysSet(id);
    }

    public void bufferStrategyShow() {
        delegate.bufferStrategyShow();
    }

    public int checkImage(Image image, ImageObserver observer) {
        return delegate.checkImage(image, observer);
    }

    public int checkImage(Image image, int width, int height, ImageObserver observer) {
        return delegate.checkImage(image, width, height, observer);
    }

    /**
     * Forwards to the frame's own data clearing. As with clearDatasets, the name-to-index map and
     * the legend are not reset.
     */
    public void clearData() {
        delegate.clearData();
    }

    public void clearDataAndRepaint() {
        delegate.clearDataAndRepaint();
    }

    public void clearDrawables() {
        delegate.clearDrawables();
    }

    public boolean contains(int x, int y) {
        return delegate.contains(x, y);
    }

    public boolean contains(Point p) {
        return delegate.contains(p);
    }

    public void createBufferStrategy() {
        delegate.createBufferStrategy();
    }

    public void createBufferStrategy(int numBuffers, BufferCapabilities caps) throws AWTException {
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

    public VolatileImage createVolatileImage(int width, int height, ImageCapabilities caps) throws AWTException {
        return delegate.createVolatileImage(width, height, caps);
    }

    public VolatileImage createVolatileImage(int width, int height) {
        return delegate.createVolatileImage(width, height);
    }

    /**
     * Disposes the wrapped frame. This wrapper holds no other resources, but its legend and
     * datasetList stay referenced by this object.
     */
    public void dispose() {
        delegate.dispose();
    }

    public void doLayout() {
        delegate.doLayout();
    }

    public void enableInputMethods(boolean enable) {
        delegate.enableInputMethods(enable);
    }

    /**
     * Only the wrapped frame and this object itself compare equal; another wrapper around a
     * different frame does not.
     */
    @Override
    public boolean equals(Object other) {
        // Equal to itself, and to the wrapped frame.
        return other == this || delegate.equals(other);
    }

    public Component findComponentAt(int x, int y) {
        return delegate.findComponentAt(x, y);
    }

    public Component findComponentAt(Point p) {
        return delegate.findComponentAt(p);
    }

    public void firePropertyChange(String propertyName, byte oldValue, byte newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, char oldValue, char newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, double oldValue, double newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, float oldValue, float newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, long oldValue, long newValue) {
        delegate.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void firePropertyChange(String propertyName, short oldValue, short newValue) {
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

    /**
     * Gives the axes object of the wrapped frame; changes to it apply to the plot shown in the
     * splitter.
     */
    public DrawableAxes getAxes() {
        return delegate.getAxes();
    }

    public Color getBackground() {
        return delegate.getBackground();
    }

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

    public ThreadGroup getConstructorThreadGroup() {
        return delegate.getConstructorThreadGroup();
    }

    public ContainerListener[] getContainerListeners() {
        return delegate.getContainerListeners();
    }

    /**
     * Returns the content pane that setupDisplay emptied and filled with the splitter; adding to
     * it changes that layout.
     */
    public Container getContentPane() {
        return delegate.getContentPane();
    }

    public Cursor getCursor() {
        return delegate.getCursor();
    }

    /**
     * Index-based access that matches the values stored in datasetList; showDataset goes through
     * here.
     */
    public Dataset getDataset(int datasetIndex) {
        return delegate.getDataset(datasetIndex);
    }

    /**
     * The manager holding the datasets that append creates; append fetches each new dataset from
     * it by index, and the demo names dataset 0's columns through it.
     */
    public DatasetManager getDatasetManager() {
        return delegate.getDatasetManager();
    }

    public int getDefaultCloseOperation() {
        return delegate.getDefaultCloseOperation();
    }

    public ArrayList getDrawables() {
        return delegate.getDrawables();
    }

    public ArrayList getDrawables(Class drawableClass) {
        return delegate.getDrawables(drawableClass);
    }

    /**
     * Returns the drawing panel that setupDisplay placed in the top half of the splitter and that
     * getAsInternalFrame can move out.
     */
    public DrawingPanel getDrawingPanel() {
        return delegate.getDrawingPanel();
    }

    public DropTarget getDropTarget() {
        return delegate.getDropTarget();
    }

    public int getExtendedState() {
        return delegate.getExtendedState();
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

    public Graphics getGraphics() {
        return delegate.getGraphics();
    }

    public GraphicsConfiguration getGraphicsConfiguration() {
        return delegate.getGraphicsConfiguration();
    }

    public int getHeight() {
        return delegate.getHeight();
    }

    public HierarchyBoundsListener[] getHierarchyBoundsListeners() {
        return delegate.getHierarchyBoundsListeners();
    }

    public HierarchyListener[] getHierarchyListeners() {
        return delegate.getHierarchyListeners();
    }

    public Image getIconImage() {
        return delegate.getIconImage();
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

    /**
     * Menu bar of the wrapped frame; getAsInternalFrame re-parents this same bar into the internal
     * frame.
     */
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

    public <T extends EventListener> T[] getListeners(Class<T> listenerType) {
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

    public Point getLocationOnScreen() {
        return delegate.getLocationOnScreen();
    }

    public Rectangle getMaximizedBounds() {
        return delegate.getMaximizedBounds();
    }

    public Dimension getMaximumSize() {
        return delegate.getMaximumSize();
    }

    public JMenu getMenu(String menuName) {
        return delegate.getMenu(menuName);
    }

    public MenuBar getMenuBar() {
        return delegate.getMenuBar();
    }

    public Dimension getMinimumSize() {
        return delegate.getMinimumSize();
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

    public Point getMousePosition() throws HeadlessException {
        return delegate.getMousePosition();
    }

    public Point getMousePosition(boolean allowChildren) throws HeadlessException {
        return delegate.getMousePosition(allowChildren);
    }

    public MouseWheelListener[] getMouseWheelListeners() {
        return delegate.getMouseWheelListeners();
    }

    public String getName() {
        return delegate.getName();
    }

    public ArrayList getObjectOfClass(Class objectClass) {
        return delegate.getObjectOfClass(objectClass);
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

    public Dimension getPreferredSize() {
        return delegate.getPreferredSize();
    }

    public PropertyChangeListener[] getPropertyChangeListeners() {
        return delegate.getPropertyChangeListeners();
    }

    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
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

    public int getState() {
        return delegate.getState();
    }

    /**
     * getAsInternalFrame uses this title for the internal frame it builds.
     */
    public String getTitle() {
        return delegate.getTitle();
    }

    public Toolkit getToolkit() {
        return delegate.getToolkit();
    }

    public int getWidth() {
        return delegate.getWidth();
    }

    public WindowFocusListener[] getWindowFocusListeners() {
        return delegate.getWindowFocusListeners();
    }

    public WindowListener[] getWindowListeners() {
        return delegate.getWindowListeners();
    }

    public WindowStateListener[] getWindowStateListeners() {
        return delegate.getWindowStateListeners();
    }

    public int getX() {
        return delegate.getX();
    }

    public int getY() {
        return delegate.getY();
    }

    public boolean hasFocus() {
        return delegate.hasFocus();
    }

    /**
     * Returns the wrapped frame's hash, so this object and the frame, which equals reports as
     * equal, hash alike.
     */
    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
        return delegate.imageUpdate(img, infoflags, x, y, w, h);
    }

    public void inspectXML() {
        delegate.inspectXML();
    }

    public void invalidate() {
        delegate.invalidate();
    }

    public void invalidateImage() {
        delegate.invalidateImage();
    }

    public boolean isActive() {
        return delegate.isActive();
    }

    public boolean isAncestorOf(Component c) {
        return delegate.isAncestorOf(c);
    }

    public boolean isAnimated() {
        return delegate.isAnimated();
    }

    public boolean isAutoclear() {
        return delegate.isAutoclear();
    }

    public boolean isAutoscaleX() {
        return delegate.isAutoscaleX();
    }

    public boolean isAutoscaleY() {
        return delegate.isAutoscaleY();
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

    public boolean isFocusTraversalPolicySet() {
        return delegate.isFocusTraversalPolicySet();
    }

    public boolean isFontSet() {
        return delegate.isFontSet();
    }

    public boolean isForegroundSet() {
        return delegate.isForegroundSet();
    }

    public boolean isIconified() {
        return delegate.isIconified();
    }

    public boolean isKeepHidden() {
        return delegate.isKeepHidden();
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

    /**
     * setupDisplay sets its autoscale limits on the drawing panel directly rather than through
     * these forwarders.
     */
    public void limitAutoscaleX(double min, double max) {
        delegate.limitAutoscaleX(min, max);
    }

    public void limitAutoscaleY(double min, double max) {
        delegate.limitAutoscaleY(min, max);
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

    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        delegate.lostOwnership(clipboard, contents);
    }

    public void paint(Graphics g) {
        delegate.paint(g);
    }

    public void paintAll(Graphics g) {
        delegate.paintAll(g);
    }

    public void paintComponents(Graphics g) {
        delegate.paintComponents(g);
    }

    public void parseXMLMenu(String path, Class listenerClass) {
        delegate.parseXMLMenu(path, listenerClass);
    }

    public void parseXMLMenu(String path) {
        delegate.parseXMLMenu(path);
    }

    public boolean prepareImage(Image image, ImageObserver observer) {
        return delegate.prepareImage(image, observer);
    }

    public boolean prepareImage(Image image, int width, int height, ImageObserver observer) {
        return delegate.prepareImage(image, width, height, observer);
    }

    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        return delegate.print(graphics, pageFormat, pageIndex);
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

    public void remove(Component comp) {
        delegate.remove(comp);
    }

    public void remove(int index) {
        delegate.remove(index);
    }

    public void remove(MenuComponent item) {
        delegate.remove(item);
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

    public void removeDrawable(Drawable drawable) {
        delegate.removeDrawable(drawable);
    }

    public void removeFocusListener(FocusListener l) {
        delegate.removeFocusListener(l);
    }

    public void removeHierarchyBoundsListener(HierarchyBoundsListener l) {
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

    public JMenu removeMenu(String menuName) {
        return delegate.removeMenu(menuName);
    }

    public JMenuItem removeMenuItem(String menuName, String itemName) {
        return delegate.removeMenuItem(menuName, itemName);
    }

    public void removeMouseListener(MouseListener l) {
        delegate.removeMouseListener(l);
    }

    public void removeMouseMotionListener(MouseMotionListener l) {
        delegate.removeMouseMotionListener(l);
    }

    public void removeMouseWheelListener(MouseWheelListener l) {
        delegate.removeMouseWheelListener(l);
    }

    public void removeNotify() {
        delegate.removeNotify();
    }

    public void removeObjectsOfClass(Class objectClass) {
        delegate.removeObjectsOfClass(objectClass);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        delegate.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        delegate.removePropertyChangeListener(propertyName, listener);
    }

    public void removeWindowFocusListener(WindowFocusListener l) {
        delegate.removeWindowFocusListener(l);
    }

    public void removeWindowListener(WindowListener l) {
        delegate.removeWindowListener(l);
    }

    public void removeWindowStateListener(WindowStateListener l) {
        delegate.removeWindowStateListener(l);
    }

    public void render() {
        delegate.render();
    }

    /**
     * updateObserver calls this once per solver notification, after all of that step's points are
     * appended.
     */
    public void repaint() {
        delegate.repaint();
    }

    public void repaint(int x, int y, int width, int height) {
        delegate.repaint(x, y, width, height);
    }

    public void repaint(long tm, int x, int y, int width, int height) {
        delegate.repaint(tm, x, y, width, height);
    }

    public void repaint(long tm) {
        delegate.repaint(tm);
    }

    public void replaceAction(XMLControlElement control) {
        delegate.replaceAction(control);
    }

    public void replaceDrawable(Drawable oldDrawable, Drawable newDrawable) {
        delegate.replaceDrawable(oldDrawable, newDrawable);
    }

    public void requestFocus() {
        delegate.requestFocus();
    }

    public boolean requestFocusInWindow() {
        return delegate.requestFocusInWindow();
    }

    public void saveXML() {
        delegate.saveXML();
    }

    public void setAnimated(boolean animated) {
        delegate.setAnimated(animated);
    }

    public void setAutoclear(boolean autoclear) {
        delegate.setAutoclear(autoclear);
    }

    public void setAutoscaleX(boolean autoscale) {
        delegate.setAutoscaleX(autoscale);
    }

    public void setAutoscaleY(boolean autoscale) {
        delegate.setAutoscaleY(autoscale);
    }

    public void setBackground(Color color) {
        delegate.setBackground(color);
    }

    public void setBounds(int x, int y, int width, int height) {
        delegate.setBounds(x, y, width, height);
    }

    public void setBounds(Rectangle r) {
        delegate.setBounds(r);
    }

    public void setCartesian(String xName, String yName, String plotName) {
        delegate.setCartesian(xName, yName, plotName);
    }

    public void setComponentOrientation(ComponentOrientation o) {
        delegate.setComponentOrientation(o);
    }

    /**
     * Forwards to the frame's connect setting; append separately marks each new dataset as
     * connected when it creates it.
     */
    public void setConnected(boolean connected) {
        delegate.setConnected(connected);
    }

    public void setConnected(int datasetIndex, boolean connected) {
        delegate.setConnected(datasetIndex, connected);
    }

    public void setContentPane(Container contentPane) {
        delegate.setContentPane(contentPane);
    }

    public void setCursor(Cursor cursor) {
        delegate.setCursor(cursor);
    }

    public void setCustomInspector(Window inspector) {
        delegate.setCustomInspector(inspector);
    }

    public void setCustomMarker(int datasetIndex, Shape marker) {
        delegate.setCustomMarker(datasetIndex, marker);
    }

    public void setDefaultCloseOperation(int operation) {
        delegate.setDefaultCloseOperation(operation);
    }

    public void setDrawingPanel(DrawingPanel panel) {
        delegate.setDrawingPanel(panel);
    }

    public void setDropTarget(DropTarget dt) {
        delegate.setDropTarget(dt);
    }

    public void setEnabled(boolean b) {
        delegate.setEnabled(b);
    }

    public void setEnabledCopy(boolean enabled) {
        delegate.setEnabledCopy(enabled);
    }

    public void setEnabledPaste(boolean enabled) {
        delegate.setEnabledPaste(enabled);
    }

    public void setEnabledReplace(boolean enabled) {
        delegate.setEnabledReplace(enabled);
    }

    public void setExtendedState(int state) {
        delegate.setExtendedState(state);
    }

    public void setFocusable(boolean focusable) {
        delegate.setFocusable(focusable);
    }

    public void setFocusableWindowState(boolean focusableWindowState) {
        delegate.setFocusableWindowState(focusableWindowState);
    }

    public void setFocusCycleRoot(boolean focusCycleRoot) {
        delegate.setFocusCycleRoot(focusCycleRoot);
    }

    public void setFocusTraversalKeys(int id, Set<? extends AWTKeyStroke> keystrokes) {
        delegate.setFocusTraversalKeys(id, keystrokes);
    }

    public void setFocusTraversalKeysEnabled(boolean focusTraversalKeysEnabled) {
        delegate.setFocusTraversalKeysEnabled(focusTraversalKeysEnabled);
    }

    public void setFocusTraversalPolicy(FocusTraversalPolicy policy) {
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

    public void setIgnoreRepaint(boolean ignoreRepaint) {
        delegate.setIgnoreRepaint(ignoreRepaint);
    }

    public void setInteractiveMouseHandler(InteractiveMouseHandler handler) {
        delegate.setInteractiveMouseHandler(handler);
    }

    public void setInteriorBackground(Color color) {
        delegate.setInteriorBackground(color);
    }

    public void setJMenuBar(JMenuBar menubar) {
        delegate.setJMenuBar(menubar);
    }

    public void setKeepHidden(boolean keepHidden) {
        delegate.setKeepHidden(keepHidden);
    }

    public void setLayeredPane(JLayeredPane layeredPane) {
        delegate.setLayeredPane(layeredPane);
    }

    /**
     * setupDisplay calls this to give the wrapped frame a BorderLayout before inserting the
     * splitter.
     */
    public void setLayout(LayoutManager manager) {
        delegate.setLayout(manager);
    }

    /**
     * Colors set here replace the ones append assigned, but the legend entry keeps the colors it
     * was given at creation.
     */
    public void setLineColor(int datasetIndex, Color color) {
        delegate.setLineColor(datasetIndex, color);
    }

    public void setLocale(Locale l) {
        delegate.setLocale(l);
    }

    /**
     * setupDisplay sets the initial position on the wrapped frame directly when a parent container
     * is given.
     */
    public void setLocation(int x, int y) {
        delegate.setLocation(x, y);
    }

    public void setLocation(Point p) {
        delegate.setLocation(p);
    }

    public void setLocationByPlatform(boolean locationByPlatform) {
        delegate.setLocationByPlatform(locationByPlatform);
    }

    public void setLocationRelativeTo(Component c) {
        delegate.setLocationRelativeTo(c);
    }

    public void setLogScale(boolean logX, boolean logY) {
        delegate.setLogScale(logX, logY);
    }

    public void setLogScaleX(boolean logScale) {
        delegate.setLogScaleX(logScale);
    }

    public void setLogScaleY(boolean logScale) {
        delegate.setLogScaleY(logScale);
    }

    public void setMarkerColor(int datasetIndex, Color lineColor, Color markerColor) {
        delegate.setMarkerColor(datasetIndex, lineColor, markerColor);
    }

    public void setMarkerColor(int datasetIndex, Color markerColor) {
        delegate.setMarkerColor(datasetIndex, markerColor);
    }

    public void setMarkerShape(int datasetIndex, int markerShape) {
        delegate.setMarkerShape(datasetIndex, markerShape);
    }

    public void setMarkerSize(int datasetIndex, int size) {
        delegate.setMarkerSize(datasetIndex, size);
    }

    public void setMaximizedBounds(Rectangle bounds) {
        delegate.setMaximizedBounds(bounds);
    }

    public void setMaximumFractionDigits(int digits) {
        delegate.setMaximumFractionDigits(digits);
    }

    public void setMaximumFractionDigits(String name, int digits) {
        delegate.setMaximumFractionDigits(name, digits);
    }

    public void setMaximumSize(Dimension maximumSize) {
        delegate.setMaximumSize(maximumSize);
    }

    public void setMenuBar(MenuBar menuBar) {
        delegate.setMenuBar(menuBar);
    }

    public void setMessage(String message, int messageType) {
        delegate.setMessage(message, messageType);
    }

    public void setMessage(String message) {
        delegate.setMessage(message);
    }

    public void setMinimumSize(Dimension minimumSize) {
        delegate.setMinimumSize(minimumSize);
    }

    public void setName(String name) {
        delegate.setName(name);
    }

    public void setPixelsPerUnit(boolean linked, double xScale, double yScale) {
        delegate.setPixelsPerUnit(linked, xScale, yScale);
    }

    public void setPolar(String name, double scale) {
        delegate.setPolar(name, scale);
    }

    public void setPreferredMinMax(double minX, double maxX, double minY, double maxY) {
        delegate.setPreferredMinMax(minX, maxX, minY, maxY);
    }

    public void setPreferredMinMaxX(double minX, double maxX) {
        delegate.setPreferredMinMaxX(minX, maxX);
    }

    public void setPreferredMinMaxY(double minY, double maxY) {
        delegate.setPreferredMinMaxY(minY, maxY);
    }

    public void setPreferredSize(Dimension preferredSize) {
        delegate.setPreferredSize(preferredSize);
    }

    public void setResizable(boolean resizable) {
        delegate.setResizable(resizable);
    }

    public void setRowNumberVisible(boolean visible) {
        delegate.setRowNumberVisible(visible);
    }

    /**
     * setupDisplay gives the frame an initial 600 × 500 size through the wrapped frame directly.
     */
    public void setSize(Dimension d) {
        delegate.setSize(d);
    }

    public void setSize(int width, int height) {
        delegate.setSize(width, height);
    }

    public void setSquareAspect(boolean square) {
        delegate.setSquareAspect(square);
    }

    public void setState(int state) {
        delegate.setState(state);
    }

    public void setTitle(String title) {
        delegate.setTitle(title);
    }

    public void setUndecorated(boolean undecorated) {
        delegate.setUndecorated(undecorated);
    }

    /**
     * Showing this object shows the wrapped frame, whose content pane holds the split layout built
     * in setupDisplay.
     */
    public void setVisible(boolean visible) {
        delegate.setVisible(visible);
    }

    public void setXLabel(String label) {
        delegate.setXLabel(label);
    }

    public void setXPointsLinked(boolean linked) {
        delegate.setXPointsLinked(linked);
    }

    public void setXYColumnNames(int datasetIndex, String xName, String yName, String datasetName) {
        delegate.setXYColumnNames(datasetIndex, xName, yName, datasetName);
    }

    public void setXYColumnNames(int datasetIndex, String xName, String yName) {
        delegate.setXYColumnNames(datasetIndex, xName, yName);
    }

    public void setYLabel(String label) {
        delegate.setYLabel(label);
    }

    public void showDataTable(boolean show) {
        delegate.showDataTable(show);
    }

    public void toBack() {
        delegate.toBack();
    }

    public void toFront() {
        delegate.toFront();
    }

    /**
     * The text is the wrapped frame's, so logs show the frame rather than this wrapper.
     */
    @Override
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

    public void validate() {
        delegate.validate();
    }

    /**
     * Forwards the frame's own exit flag; this wrapper keeps no exit state of its own.
     */
    public boolean wishesToExit() {
        return delegate.wishesToExit();
    }

    public boolean isColorByName() {
        return colorByName;
    }

    /**
     * Read in append only when a dataset is created, so existing datasets keep their colors after
     * this changes.
     */
    public void setColorByName(boolean colorByName) {
        this.colorByName = colorByName;
    }
}
