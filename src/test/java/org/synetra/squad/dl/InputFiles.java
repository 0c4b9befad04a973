package org.synetra.squad.dl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.rules.TemporaryFolder;

/**
 * Writes the tests' own input files into their temporary folder.
 */
public class InputFiles {

	/**
	 * @return the path of a new file of that name in the folder, holding the text
	 */
	public static String write(TemporaryFolder folder, String name, String text) throws IOException {
		File f = folder.newFile(name);
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f.getPath();
	}
}
