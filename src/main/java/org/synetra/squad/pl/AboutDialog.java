package org.synetra.squad.pl;

import java.awt.Frame;

import javax.swing.ImageIcon;

/**
 * The About box: the logo and the title of its owner window.
 */
public class AboutDialog extends javax.swing.JDialog {

	private static final long serialVersionUID = 1L;

	private javax.swing.JButton butClose;

	private javax.swing.JLabel lblLogo;

	private javax.swing.JLabel lblName;

	private javax.swing.JPanel pnlButtons;

	/**
	 * @param parent owner of the dialog
	 * @param modal whether the dialog blocks its owner
	 */
	public AboutDialog(Frame parent, boolean modal) {
		super(parent, modal);
		this.initComponents(parent.getTitle());
		this.setLocationRelativeTo(parent);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents(String name) {
		this.lblLogo = new javax.swing.JLabel();
		this.lblName = new javax.swing.JLabel();
		this.pnlButtons = new javax.swing.JPanel();
		this.butClose = new javax.swing.JButton();

		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		this.setTitle("About " + name);
		this.setResizable(false);

		// The logo is read from the class path, like the main window's.
		ClassLoader cl = this.getClass().getClassLoader();
		this.lblLogo.setIcon(new ImageIcon(cl.getResource("images/SquadLogo.png")));
		this.lblLogo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		this.lblLogo.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));
		this.getContentPane().add(this.lblLogo, java.awt.BorderLayout.NORTH);

		this.lblName.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
		this.lblName.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		this.lblName.setText(name);
		this.lblName.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 10, 5, 10));
		this.getContentPane().add(this.lblName, java.awt.BorderLayout.CENTER);

		this.butClose.setText("Close");
		this.butClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				AboutDialog.this.butCloseActionPerformed(evt);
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
