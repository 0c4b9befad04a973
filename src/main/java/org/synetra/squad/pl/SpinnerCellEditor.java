package org.synetra.squad.pl;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor on a number spinner with bounds and a step.
 */
public class SpinnerCellEditor extends AbstractCellEditor implements TableCellEditor {

	private static final long serialVersionUID = 1L;

	private JSpinner spinner;

	/**
	 * @param min lowest value
	 * @param max highest value, null for no upper bound
	 * @param step increment of the arrows
	 */
	public SpinnerCellEditor(Double min, Double max, Double step) {
		this.spinner = new JSpinner(new SpinnerNumberModel(min, min, max, step));
		// enough decimals that taking over the shown text does not round a loaded steady state
		this.spinner.setEditor(new JSpinner.NumberEditor(this.spinner, "0.##########"));
		// Enter in the spinner's field ends the edit, as in the table's other editors.
		((JSpinner.DefaultEditor) this.spinner.getEditor()).getTextField().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SpinnerCellEditor.this.stopCellEditing();
			}
		});
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.spinner.setValue(Double.valueOf(value.toString()));
		return this.spinner;
	}

	/**
	 * @return the spinner's value as a Double
	 */
	public Object getCellEditorValue() {
		return ((Number) this.spinner.getValue()).doubleValue();
	}

	/**
	 * Takes over a value typed in the spinner's field; a value that does not parse or lies out of
	 * the bounds is dropped and the last valid one is kept.
	 */
	@Override
	public boolean stopCellEditing() {
		try {
			this.spinner.commitEdit();
		} catch (ParseException e) {
			// the spinner keeps its last valid value
		}
		return super.stopCellEditing();
	}
}
