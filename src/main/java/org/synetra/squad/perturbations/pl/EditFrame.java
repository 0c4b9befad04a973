/*
 * Dialog for editing a protocol of perturbations through a tree whose items wrap the protocol's
 * own objects. The add and remove buttons change the protocol lists at once, then buildTree
 * rebuilds the whole tree and reselects the affected object. Selecting an item fills the
 * right-hand panel with a label and a GUIFactory editor for each of that object's property maps.
 * Cancel only records CANCEL_OPTION and never undoes changes, so after the dialog closes the
 * caller reads getValue to decide whether to use getProtocol.
 */
package org.synetra.squad.perturbations.pl;

import java.awt.Component;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.synetra.squad.bl.GraphNode;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.NodeValueState;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.guiutils.GUIFactory;
import org.synetra.squad.guiutils.IGUIXMLMappable;
import org.synetra.squad.guiutils.PropertiesMap;
import org.synetra.squad.perturbations.bl.AbstractGraphAction;
import org.synetra.squad.perturbations.bl.GraphActionTimeConstant;
import org.synetra.squad.perturbations.bl.GraphActionTimePulse;
import org.synetra.squad.perturbations.bl.GraphActionTimeRange;
import org.synetra.squad.perturbations.bl.Perturbator;
import org.synetra.squad.perturbations.bl.Protocol;

/**
 * Editor of a protocol of perturbations. A tree shows the protocol, its perturbations with their
 * actions and its states with their node values; the selected item's properties are edited in
 * place.
 *
 */
public class EditFrame extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Network the protocol applies to: its node names size new states and give new actions their
	 * target, and it is handed to every property editor.
	 */
	private GraphContainer grCont;
	private Protocol protocol;
	/**
	 * Replaced by each buildTree call; the selection handler uses it to refresh the label of the
	 * item just left.
	 */
	private DefaultTreeModel treeModel;
	/** OK_OPTION once closed with OK, CANCEL_OPTION otherwise. */
	private int value = JOptionPane.CANCEL_OPTION;

	/**
	 * Starts from a new protocol holding one state, "initial", with every node at 0.
	 */
	public EditFrame(GraphContainer grCont) {
		// The new protocol starts with a state so that Add perturbation always finds a first state
		// to use as initial state.
		this(grCont, new Protocol(new ArrayList<Perturbator>(),
				new ArrayList<NetworkState>(Arrays.asList(newState(grCont, "initial")))));
	}

	/**
	 * Edits the given protocol.
	 */
	public EditFrame(GraphContainer grCont, Protocol prot) {
		super();
		this.grCont = grCont;
		this.protocol = prot;
		// Must come before buildTree, which fills treeProtocol created here.
		initComponents();
		setTitle("Protocol editor");
		buildTree(protocol);
	}

	/**
	 * Writes the protocol's XML document to the file, indented.
	 */
	public static void saveToFile(Protocol prot, String fileName) throws IOException {
		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
		try (FileWriter writer = new FileWriter(fileName)) {
			outputter.output(prot.getXMLDocument(), writer);
		}
	}

	public int getValue() {
		return value;
	}

	public Protocol getProtocol() {
		return protocol;
	}

	/** A state with every node of the network at 0. */
	private static NetworkState newState(GraphContainer grCont, String id) {
		ArrayList<String> names = GraphNode.getAllNodeNames(grCont.getNodes());
		// One value is created per node name, so the values and the names line up by position.
		return new NetworkState(id, NodeValueState.createAllInactiveStates(names.size()),
				names.toArray(new String[0]));
	}

	/** Rebuilds the tree from the protocol and selects the given object's item. */
	private void buildTree(Object selected) {
		// The two group items hold plain strings rather than protocol objects, so selecting them
		// shows no editors and Remove ignores them.
		DefaultMutableTreeNode root = new MappableTreeNode(protocol);
		DefaultMutableTreeNode perts = new DefaultMutableTreeNode("Perturbations");
		DefaultMutableTreeNode states = new DefaultMutableTreeNode("States");
		root.add(perts);
		root.add(states);
		for (Perturbator pert : protocol.getPerturbations()) {
			DefaultMutableTreeNode nd = new MappableTreeNode(pert);
			for (AbstractGraphAction act : pert.getActionNodes()) {
				nd.add(new MappableTreeNode(act));
			}
			perts.add(nd);
		}
		for (NetworkState st : protocol.getStates()) {
			DefaultMutableTreeNode nd = new MappableTreeNode(st);
			for (NodeValueState val : st.getNodeStates().values()) {
				nd.add(new MappableTreeNode(val));
			}
			states.add(nd);
		}
		treeModel = new DefaultTreeModel(root);
		treeProtocol.setModel(treeModel);
		// getRowCount grows as rows expand, so the loop also reaches the children that earlier
		// expansions reveal and the whole tree ends up open.
		for (int i = 0; i < treeProtocol.getRowCount(); i++) {
			treeProtocol.expandRow(i);
		}
		Enumeration<?> all = root.breadthFirstEnumeration();
		while (all.hasMoreElements()) {
			DefaultMutableTreeNode nd = (DefaultMutableTreeNode) all.nextElement();
			// Matched by identity, so only the item wrapping that very object is selected; if no
			// item matches, the tree is left without a selection.
			if (nd.getUserObject() == selected) {
				TreePath path = new TreePath(nd.getPath());
				treeProtocol.setSelectionPath(path);
				treeProtocol.scrollPathToVisible(path);
			}
		}
	}

	/** Shows the selected item's properties, each with its editor. */
	private void treeProtocolValueChanged(TreeSelectionEvent evt) {
		// Labels may have changed through the editors of the item left.
		if (evt.getOldLeadSelectionPath() != null) {
			treeModel.nodeChanged((TreeNode) evt.getOldLeadSelectionPath().getLastPathComponent());
		}
		// Cleared first so only the new item's editors remain; the revalidate and repaint at the
		// end are needed because components change after layout.
		pnlProperties.removeAll();
		Object obj = getSelectedObject();
		if (obj instanceof IGUIXMLMappable) {
			IGUIXMLMappable mappable = (IGUIXMLMappable) obj;
			for (PropertiesMap prop : mappable.getPropertyMaps().values()) {
				// Properties with no editor are skipped together with their label, which keeps the
				// two-column grid paired as label and editor.
				Component editor = GUIFactory.getComponent(prop, mappable, protocol, grCont);
				if (editor != null) {
					pnlProperties.add(new JLabel(prop.propertyName));
					pnlProperties.add(editor);
				}
			}
		}
		pnlProperties.revalidate();
		pnlProperties.repaint();
	}

	private Object getSelectedObject() {
		DefaultMutableTreeNode nd = (DefaultMutableTreeNode) treeProtocol.getLastSelectedPathComponent();
		return nd == null ? null : nd.getUserObject();
	}

	/** The selected perturbation, or the perturbation of the selected action. */
	private Perturbator getSelectedPerturbator() {
		DefaultMutableTreeNode nd = (DefaultMutableTreeNode) treeProtocol.getLastSelectedPathComponent();
		// An action item's parent is its perturbation's item, so one step up finds it; a state,
		// group or root selection gives null.
		if (nd != null && nd.getUserObject() instanceof AbstractGraphAction) {
			nd = (DefaultMutableTreeNode) nd.getParent();
		}
		return (nd != null && nd.getUserObject() instanceof Perturbator) ? (Perturbator) nd.getUserObject() : null;
	}

	private void addAction(AbstractGraphAction action) {
		Perturbator pert = getSelectedPerturbator();
		if (pert == null) {
			JOptionPane.showMessageDialog(this, "Select a perturbation first", "Edit protocol",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		pert.addChildMappableObject(action);
		// Selecting the new action right away shows its editors for its default values.
		buildTree(action);
	}

	private String firstNodeName() {
		// With a network that has no nodes, get(0) throws IndexOutOfBoundsException.
		return GraphNode.getAllNodeNames(grCont.getNodes()).get(0);
	}

	private void butAddPerturbationActionPerformed(java.awt.event.ActionEvent evt) {
		// The id counts from the current number of perturbations, so with two present the new one
		// is "perturbation3". It starts from the first state, and get(0) throws when every state
		// has been removed.
		Perturbator pert = new Perturbator(protocol.getStates().get(0),
				"perturbation" + (protocol.getPerturbations().size() + 1));
		protocol.addChildMappableObject(pert);
		buildTree(pert);
	}

	private void butAddPulseActionPerformed(java.awt.event.ActionEvent evt) {
		// The defaults are the first node and the parameter "state" at time 10 with value 1; the
		// range action below runs from 10 to 20.
		addAction(new GraphActionTimePulse(firstNodeName(), "state", 10.0, 1.0));
	}

	private void butAddConstantActionPerformed(java.awt.event.ActionEvent evt) {
		addAction(new GraphActionTimeConstant(firstNodeName(), "state", 10.0, 1.0));
	}

	private void butAddRangeActionPerformed(java.awt.event.ActionEvent evt) {
		addAction(new GraphActionTimeRange(firstNodeName(), "state", 10.0, 20.0, 1.0));
	}

	private void butAddStateActionPerformed(java.awt.event.ActionEvent evt) {
		// Named from the current count, so with only "initial" present the new state is "state2".
		NetworkState st = newState(grCont, "state" + (protocol.getStates().size() + 1));
		protocol.addChildMappableObject(st);
		buildTree(st);
	}

	private void butRemoveActionPerformed(java.awt.event.ActionEvent evt) {
		DefaultMutableTreeNode nd = (DefaultMutableTreeNode) treeProtocol.getLastSelectedPathComponent();
		// Nothing to remove without a selection or when the root, the protocol itself, is
		// selected.
		if (nd == null || nd.getParent() == null) {
			return;
		}
		Object obj = nd.getUserObject();
		Object parent = ((DefaultMutableTreeNode) nd.getParent()).getUserObject();
		// Each case removes the object from the list that holds it in the protocol. For a
		// perturbation or state the parent object is the group label, an interned string literal
		// that buildTree finds again by identity, so that group ends up selected.
		if (obj instanceof Perturbator) {
			protocol.getPerturbations().remove(obj);
		} else if (obj instanceof AbstractGraphAction) {
			((Perturbator) parent).getActionNodes().remove(obj);
		} else if (obj instanceof NetworkState) {
			protocol.getStates().remove(obj);
		} else if (obj instanceof NodeValueState) {
			((NetworkState) parent).getNodeStates().values().remove(obj);
		} else {
			return;
		}
		buildTree(parent);
	}

	private void butOKActionPerformed(java.awt.event.ActionEvent evt) {
		// Callers read value after the dialog is disposed to tell OK from Cancel.
		value = JOptionPane.OK_OPTION;
		dispose();
	}

	private void butCancelActionPerformed(java.awt.event.ActionEvent evt) {
		// Closing the window by its frame also leaves CANCEL_OPTION, the field's starting value.
		value = JOptionPane.CANCEL_OPTION;
		dispose();
	}

	/** A tree item named after the protocol object it holds. */
	private static class MappableTreeNode extends DefaultMutableTreeNode {

		private static final long serialVersionUID = 1L;

		/**
		 * Takes only protocol objects, which is why the group items use plain
		 * DefaultMutableTreeNode.
		 */
		MappableTreeNode(IGUIXMLMappable obj) {
			super(obj);
		}

		@Override
		public String toString() {
			Object obj = getUserObject();
			// Actions show their description and node values show "id = value". Anything else
			// shows its readable type, followed by its "id" property when it has one: a state with
			// id "initial" gets " initial" after its type.
			if (obj instanceof AbstractGraphAction) {
				return ((AbstractGraphAction) obj).getDescription();
			}
			if (obj instanceof NodeValueState) {
				return ((NodeValueState) obj).getId() + " = " + ((NodeValueState) obj).getContinuousValue();
			}
			IGUIXMLMappable mappable = (IGUIXMLMappable) obj;
			PropertiesMap id = mappable.getPropertyMaps().get("id");
			return mappable.getNodeTypeReadable() + (id == null ? "" : " " + id.value);
		}
	}

	private void initComponents() {
		jSplitPane1 = new javax.swing.JSplitPane();
		scrollTree = new javax.swing.JScrollPane();
		treeProtocol = new javax.swing.JTree();
		scrollProperties = new javax.swing.JScrollPane();
		pnlPropertiesHolder = new javax.swing.JPanel();
		pnlProperties = new javax.swing.JPanel();
		pnlButtonsHolder = new javax.swing.JPanel();
		pnlButtons = new javax.swing.JPanel();
		butAddPerturbation = new javax.swing.JButton();
		butAddPulse = new javax.swing.JButton();
		butAddConstant = new javax.swing.JButton();
		butAddRange = new javax.swing.JButton();
		butAddState = new javax.swing.JButton();
		butRemove = new javax.swing.JButton();
		pnlOkCancel = new javax.swing.JPanel();
		butOK = new javax.swing.JButton();
		butCancel = new javax.swing.JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		// With a single selection, getLastSelectedPathComponent names the one item that Remove and
		// the add buttons act on.
		treeProtocol.getSelectionModel().setSelectionMode(
				javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
		treeProtocol.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
			public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
				treeProtocolValueChanged(evt);
			}
		});
		scrollTree.setViewportView(treeProtocol);
		jSplitPane1.setLeftComponent(scrollTree);

		// The properties sit at the top of the right side, a label and an editor per row.
		pnlProperties.setLayout(new java.awt.GridLayout(0, 2, 5, 5));
		pnlPropertiesHolder.setLayout(new java.awt.BorderLayout());
		pnlPropertiesHolder.add(pnlProperties, java.awt.BorderLayout.NORTH);
		scrollProperties.setViewportView(pnlPropertiesHolder);
		jSplitPane1.setRightComponent(scrollProperties);
		// Starts the split at 400 pixels of the dialog's 900-pixel width.
		jSplitPane1.setDividerLocation(400);

		getContentPane().add(jSplitPane1, java.awt.BorderLayout.CENTER);

		// Zero rows with one column stacks the buttons vertically at equal size.
		pnlButtons.setLayout(new java.awt.GridLayout(0, 1, 5, 5));

		butAddPerturbation.setText("Add perturbation");
		butAddPerturbation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butAddPerturbationActionPerformed(evt);
			}
		});
		pnlButtons.add(butAddPerturbation);

		butAddPulse.setText("Add single pulse");
		butAddPulse.setToolTipText("Adds a single pulse to the selected perturbation");
		butAddPulse.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butAddPulseActionPerformed(evt);
			}
		});
		pnlButtons.add(butAddPulse);

		butAddConstant.setText("Add constant");
		butAddConstant.setToolTipText("Adds a constant perturbation to the selected perturbation");
		butAddConstant.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butAddConstantActionPerformed(evt);
			}
		});
		pnlButtons.add(butAddConstant);

		butAddRange.setText("Add time range");
		butAddRange.setToolTipText("Adds a time range perturbation to the selected perturbation");
		butAddRange.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butAddRangeActionPerformed(evt);
			}
		});
		pnlButtons.add(butAddRange);

		butAddState.setText("Add state");
		butAddState.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butAddStateActionPerformed(evt);
			}
		});
		pnlButtons.add(butAddState);

		butRemove.setText("Remove");
		butRemove.setToolTipText("Removes the selected item");
		butRemove.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butRemoveActionPerformed(evt);
			}
		});
		pnlButtons.add(butRemove);

		// The buttons keep their height at the top of the right side.
		pnlButtonsHolder.setLayout(new java.awt.BorderLayout());
		pnlButtonsHolder.add(pnlButtons, java.awt.BorderLayout.NORTH);
		getContentPane().add(pnlButtonsHolder, java.awt.BorderLayout.EAST);

		butOK.setText("OK");
		butOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butOKActionPerformed(evt);
			}
		});
		pnlOkCancel.add(butOK);

		butCancel.setText("Cancel");
		butCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				butCancelActionPerformed(evt);
			}
		});
		pnlOkCancel.add(butCancel);

		getContentPane().add(pnlOkCancel, java.awt.BorderLayout.SOUTH);

		// A fixed size is set rather than packed, so the tree and properties have room before any
		// content exists.
		setSize(900, 550);
		setLocationRelativeTo(null);
	}

	// Variables declaration - do not modify
	private javax.swing.JButton butAddConstant;
	private javax.swing.JButton butAddPerturbation;
	private javax.swing.JButton butAddPulse;
	private javax.swing.JButton butAddRange;
	private javax.swing.JButton butAddState;
	private javax.swing.JButton butCancel;
	private javax.swing.JButton butOK;
	private javax.swing.JButton butRemove;
	private javax.swing.JSplitPane jSplitPane1;
	private javax.swing.JPanel pnlButtons;
	private javax.swing.JPanel pnlButtonsHolder;
	private javax.swing.JPanel pnlOkCancel;
	private javax.swing.JPanel pnlProperties;
	private javax.swing.JPanel pnlPropertiesHolder;
	private javax.swing.JScrollPane scrollProperties;
	private javax.swing.JScrollPane scrollTree;
	private javax.swing.JTree treeProtocol;
	// End of variables declaration
}
