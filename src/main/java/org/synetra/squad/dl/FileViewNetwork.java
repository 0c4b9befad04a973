package org.synetra.squad.dl;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * File chooser view giving a type description for the program's own files.
 */
public class FileViewNetwork extends FileView {

	public String getTypeDescription(File f) {
		String ext = FileFilterNetwork.getFileExtension(f);
		if ("mml".equals(ext)) {
			return "MML network";
		} else if ("net".equals(ext)) {
			return "Network (text)";
		} else if ("xml".equals(ext)) {
			return "SBML network";
		} else if ("prt".equals(ext)) {
			return "Perturbation protocol";
		} else if ("res".equals(ext)) {
			return "Simulation results";
		}
		return null;
	}
}
