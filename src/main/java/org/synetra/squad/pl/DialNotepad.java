package org.synetra.squad.pl;

import javax.swing.JFrame;

/**
 * Dialog that shows a text (for example an exported script) in a scrollable area, where the user
 * can select and copy it.
 */
public class DialNotepad extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	private javax.swing.JButton butClose;

	private javax.swing.JPanel pnlButtons;

	private javax.swing.JScrollPane scrText;

	private javax.swing.JTextArea txtText;

	/**
	 * @param parent owner of the dialog
	 * @param modal whether the dialog blocks its owner
	 * @param text the text to show
	 * @param title the dialog title
	 */
	public DialNotepad(JFrame parent, boolean modal, String text, String title) {
		super(parent, modal);
		this.initComponents();
		this.setTitle(title);
		this.txtText.setText(text);
		// shows the start of the text, not its end
		this.txtText.setCaretPosition(0);
		this.setLocationRelativeTo(parent);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		this.scrText = new javax.swing.JScrollPane();
		this.txtText = new javax.swing.JTextArea();
		this.pnlButtons = new javax.swing.JPanel();
		this.butClose = new javax.swing.JButton();

		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		// Not editable, but the text can still be selected and copied.
		this.txtText.setEditable(false);
		this.txtText.setFont(new java.awt.Font("Monospaced", java.awt.Font.PLAIN, 12));
		this.txtText.setColumns(80);
		this.txtText.setRows(30);
		this.scrText.setViewportView(this.txtText);
		this.getContentPane().add(this.scrText, java.awt.BorderLayout.CENTER);

		this.pnlButtons.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
		this.butClose.setText("Close");
		this.butClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				DialNotepad.this.butCloseActionPerformed(evt);
			}
		});
		this.pnlButtons.add(this.butClose);
		this.getContentPane().add(this.pnlButtons, java.awt.BorderLayout.SOUTH);

		this.pack();
	}

	private void butCloseActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_butCloseActionPerformed
	{//GEN-HEADEREND:event_butCloseActionPerformed
		this.dispose();
	}//GEN-LAST:event_butCloseActionPerformed
}
