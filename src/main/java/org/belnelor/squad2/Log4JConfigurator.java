package org.belnelor.squad2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

/**
 * Configures log4j using the current system log directory and a given log4j properties file.
 *
 * This class should be used BEFORE using a Logger, otherwise any logger
 * created by using Logger.getLogger will use the default log4j
 * logging facilities. If configure is called later, only new Loggers
 * will use the new configuration. 
 *
 */
public class Log4JConfigurator {
	// log folder is an application.logdir property, and stored in the application folder by default
	public static final String APPLICATION_LOGDIR_KEY = "application.logdir";
	/**
	 * Folder containing the jar or class folder this class was loaded from; the default log folder
	 * and the log4j file path are resolved against it. The location is read as a URI, so a path
	 * with spaces or other escaped characters names the real folder.
	 */
	public static final File APP_DIR = new File(URI.create(Log4JConfigurator.class.getProtectionDomain().getCodeSource().getLocation().toString())).getParentFile();
	public static final String[] SYSTEM_LOGDIR_SUBFOLDERS = { "log" };
	
	/**
	 * Creates the folder that holds the logs if it does not exist
	 * Loads and assigns log4j properties file.
	 * Only prints a message if an error occurs while loading.
	 * 
	 * @param log4JPropertyFile path of the log4j properties file, relative to the application folder
	 */
	static public void configureLog4J(String log4JPropertyFile) {

		try {
			// a different log folder can be chosen by setting the property
			// before accessing log4j for the first time.
			if (System.getProperty(APPLICATION_LOGDIR_KEY) == null) {
				// set default directory
				// Only the first entry of SYSTEM_LOGDIR_SUBFOLDERS is used, giving APP_DIR/log.
				File logFolder = new File(APP_DIR.getAbsolutePath() + "/" + SYSTEM_LOGDIR_SUBFOLDERS[0]);
				if (!logFolder.exists()) {
					// Creates a single level only, so APP_DIR itself must already exist.
					logFolder.mkdir();
				}
				// Set before configure so the properties file can refer to ${application.logdir};
				// a value set beforehand is never overwritten.
				System.setProperty(APPLICATION_LOGDIR_KEY, logFolder.getAbsolutePath());
			}
			
			// Loads the log4j properties file and uses the logdir property, if
			// it exists.
			Properties p = new Properties();
			// A missing or unreadable file raises IOException, and configure is then skipped.
			try (FileInputStream in = new FileInputStream(APP_DIR.getAbsolutePath() + "/" + log4JPropertyFile)) {
				p.load(in);
			}
			System.out.println("logging on: " + System.getProperty(APPLICATION_LOGDIR_KEY));
			PropertyConfigurator.configure(p);
		} catch (IOException e) {
			// log4j keeps whatever configuration it already had; the log folder property stays
			// set.
			System.err.println("Unable to load log4j configuration file:");
			// Could not load log4j properties file, do nothing and keep
			// using the defaults
		}
	}
		
}
