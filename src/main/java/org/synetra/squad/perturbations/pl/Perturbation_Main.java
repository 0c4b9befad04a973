package org.synetra.squad.perturbations.pl;

import java.awt.EventQueue;

import javax.swing.JFrame;

import org.synetra.squad.dl.GraphContainer;
import org.synetra.squad.perturbations.bl.ODESytemSolverPoolPerturbation;
import org.synetra.squad.perturbations.bl.Protocol;
import org.synetra.squad.perturbations.bl.ProtocolFactory;

/**
 * Command line entry of the perturbations: runs a protocol on a network, with or without the
 * perturbation desk.
 *
 */
public class Perturbation_Main {

	/**
	 * Runs every perturbation of the protocol on the network, to time 100 with 3 slices per unit,
	 * and prints each one's time course after a line "# id".
	 * @param networkFile network file (mml, net or xml)
	 * @param protocolFile protocol file (prt)
	 */
	public static void perturbOde(String networkFile, String protocolFile) {
		try {
			GraphContainer grCont = new GraphContainer(networkFile);
			Protocol prot = ProtocolFactory.generate(protocolFile);
			ODESytemSolverPoolPerturbation pool = new ODESytemSolverPoolPerturbation(grCont, prot);
			pool.runSimulation(false, 100, 3);
			// The pool holds one solver per perturbation, in the protocol's order.
			for (int p = 0; p < prot.getPerturbations().size(); p++) {
				System.out.println("# " + prot.getPerturbations().get(p).getId());
				System.out.println(pool.get(p).getResultsAsString());
			}
			pool.dispose();
		} catch (Exception e) {
			System.out.println("Error: " + e.getMessage());
		}
	}

	/**
	 * Opens the perturbation desk with the given files; either may be null. Closing the desk ends
	 * the program.
	 */
	public static void perturbOdeInteractive(final String networkFile, final String protocolFile) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				PerturbationFrame desk = new PerturbationFrame(networkFile, protocolFile);
				desk.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				desk.setVisible(true);
			}
		});
	}
}
