package org.synetra.squad.dl;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that accepts folders and files with one of the given extensions.
 */
public class FileFilterNetwork extends FileFilter {

	private String[] extensions;

	public FileFilterNetwork(String[] extensions) {
		this.extensions = extensions;
	}

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String ext = getFileExtension(f);
		for (String accepted : extensions) {
			if (accepted.equals(ext)) {
				return true;
			}
		}
		return false;
	}

	public String getDescription() {
		StringBuilder text = new StringBuilder();
		for (String ext : extensions) {
			text.append(text.length() == 0 ? "" : ", ").append("*.").append(ext);
		}
		return "Files (" + text + ")";
	}

	/**
	 * The extension in lower case, or null (same rule as FileUtils.getExtension).
	 */
	public static String getFileExtension(File f) {
		return new FileUtils().getExtension(f);
	}
}
