package org.belnelor.squad2;

/**
 * Application wide properties.
 * They are declared public so that any class can read them.
 *
 */
public class AppProperties {

	public static String HELP_URL = "http://www.project-help.example/squad";
	/**
	 * Resolved against the application folder by Log4JConfigurator, not the working directory.
	 */
	public static String LOG4JCONFIG = "conf/squad.log4j.properties";
	
}
