/*
 * Builds the Swing editor for one property of an IGUIXMLMappable and wires it so that every edit
 * writes the new value into the PropertiesMap and puts that map back into the object's property
 * maps under its name. The editor is picked first by the object's class and the property name,
 * which gives combo boxes of graph node names, node parameter names or protocol state ids. Only
 * then is it picked by the property's type: a text field for String, a spinner for Double, and
 * null otherwise. The get methods at the end give the components a shared height and styling.
 */
package org.synetra.squad.guiutils;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.bl.NodeValueState;
import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.perturbations.bl.AbstractGraphAction;
import org.synetra.squad.perturbations.bl.Perturbator;
import org.synetra.squad.perturbations.bl.Protocol;

public class GUIFactory {


    /**
     * Height passed to setSize for each created component; each method sets its own width.
     */
    public static final int COMPONENT_HEIGHT = 5;
    /**
     * Choices offered when an action's "parameter" property is edited.
     */
    public final static String[] GRAPHNODE_PARAMETERS = {"state", "decay", "gain"};
    public final static String[] GRAPHEDGE_PARAMETERS = {"weight", "sign"};

 

    /**
     * The name-specific branches come before the type branches, so a String property named
     * "target" on an action gets a combo box rather than a text field. The action branches match
     * only classes whose direct superclass is AbstractGraphAction, while the NodeValueState and
     * Perturbator branches need that exact class. gr supplies node names and prot supplies state
     * ids, and each is read only by its own branches.
     */
    public static Component getComponent(final PropertiesMap prop,final IGUIXMLMappable mappable, final Protocol prot,final GraphContainer gr) {


        if (mappable.getClass().getGenericSuperclass() == AbstractGraphAction.class && prop.propertyName == "target") {
            final JComboBox jt = getComboBox();
            jt.setBackground(Color.white);
            for (AbstractGraphNode nd : gr.getNodes()) {
                jt.addItem(nd.getName());
            }
            // The item is selected before the listener is added, so setting the initial value does
            // not fire a write-back.
            jt.setSelectedItem(prop.value);
            jt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                	
                    prop.value = ((JComboBox)event.getSource()).getSelectedItem();
                    mappable.getPropertyMaps().put(prop.propertyName, prop);
                }
            });
            return jt;
        } else if (mappable.getClass().equals(NodeValueState.class) && prop.propertyName == "id") {
            final JComboBox jt = getComboBox();
            jt.setBackground(Color.white);
            for (AbstractGraphNode nd : gr.getNodes()) {
                jt.addItem(nd.getName());
            }
            jt.setSelectedItem(prop.value);
            jt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // Unlike the other combo branches, this one stores the id as its toString().
                    prop.value = ((JComboBox)event.getSource()).getSelectedItem().toString();
                    mappable.getPropertyMaps().put(prop.propertyName, prop);
                }
            });
            return jt;
        } else if (mappable.getClass().getGenericSuperclass() == AbstractGraphAction.class && prop.propertyName == "parameter") {
            final JComboBox jt = getComboBox();
            jt.setBackground(Color.white);
            for (String st: GRAPHNODE_PARAMETERS) {
                jt.addItem(st);
            }
            jt.setSelectedItem(prop.value);
            jt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    prop.value = ((JComboBox)event.getSource()).getSelectedItem();
                    mappable.getPropertyMaps().put(prop.propertyName, prop);
                }
            });
            return jt;
        } else if (mappable.getClass() == Perturbator.class && prop.propertyName == "initialstate") {
            final JComboBox jt = getComboBox();
            jt.setBackground(Color.white);
            // Choices come from the protocol's state ids, so prot must be non-null for this
            // branch.
            for (NetworkState st: prot.getStates()) {
                jt.addItem(st.getId());
            }
            jt.setSelectedItem(prop.value);
            jt.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    prop.value = ((JComboBox)event.getSource()).getSelectedItem();
                    mappable.getPropertyMaps().put(prop.propertyName, prop);
                }
            });
            return jt;
        } else if (prop.classType == String.class) {
            final JTextField jt = getTextBox();
            // prop.value must be a String or null. It is set before the listener is added, so the
            // initial text writes nothing back.
            jt.setText((String)prop.value);
            jt.getDocument().addDocumentListener(new DocumentListener() {

                // Left empty because only insertions and removals change a plain field's text;
                // attribute changes carry no new text.
                public void changedUpdate(DocumentEvent event) {
                }

                public void insertUpdate(DocumentEvent event) {
                    try {
                        Document dc = event.getDocument();
                        // Re-reads the whole text on every edit, so the property always holds the
                        // full contents of the field.
                        prop.value = dc.getText(0, dc.getLength());
                        mappable.getPropertyMaps().put(prop.propertyName,prop);
                    } catch (BadLocationException e) {
                        e.printStackTrace();
                    }

                }

                public void removeUpdate(DocumentEvent event) {
                    try {
                        Document dc = event.getDocument();
                        prop.value = dc.getText(0, dc.getLength());
                        mappable.getPropertyMaps().put(prop.propertyName,prop);
                    } catch (BadLocationException e) {
                        e.printStackTrace();
                    }
                }
            });
            return jt;
        } else if (prop.classType == Double.class) {
            SpinnerNumberModel model = new SpinnerNumberModel();
            

            // Together with the 0.1 step, a Double value makes the arrows move in tenths; the
            // default model has no minimum or maximum.
            model.setValue(0.0);
            model.setStepSize(0.1);

            final JSpinner jt = getSpinner(model);
            // prop.value must be a Number, because the spinner's number model rejects anything
            // else. It is set before the listener is added, so it writes nothing back.
            jt.setValue(prop.value);
            
            jt.addChangeListener(new ChangeListener() {

                public void stateChanged(ChangeEvent event) {
                    JSpinner sp = (JSpinner)event.getSource();
                    SpinnerNumberModel mod = (SpinnerNumberModel)sp.getModel();
                    // Always stores a Double, whatever number type the model holds.
                    prop.value = mod.getNumber().doubleValue();
                    mappable.getPropertyMaps().put(prop.propertyName, prop);
                }
            });
            return jt;
        } else {
            return null;
        }


    }

    public static JTextField getTextBox() {
        JTextField jt = new JTextField();
        jt.setSize(50, COMPONENT_HEIGHT);
        jt.setForeground(Color.BLUE);
        return jt;
    }

    public static JSpinner getSpinner(SpinnerModel md) {
        JSpinner jt = new JSpinner(md);
        jt.setSize(20, GUIFactory.COMPONENT_HEIGHT);
        jt.setForeground(Color.BLUE);
        return jt;
    }

    public static JComboBox getComboBox() {
        JComboBox jt = new JComboBox();
        jt.setSize(20, COMPONENT_HEIGHT);
        jt.setForeground(Color.BLUE);

        return jt;
    }

    public static JLabel getLabel() {
        JLabel jt = new JLabel();
        jt.setSize(20, COMPONENT_HEIGHT);
        jt.setHorizontalAlignment(SwingConstants.RIGHT);
        jt.setVerticalAlignment(SwingConstants.CENTER);
        return jt;
    }


}
