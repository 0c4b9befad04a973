/*
 * Entry point: configures log4j from AppProperties.LOG4JCONFIG, then opens the GUI when there are
 * no arguments, or otherwise parses options and dispatches to NonGUI runs, loop listing and
 * perturbation. Logging is configured first so that loggers created afterwards use that
 * configuration rather than the log4j defaults.
 */
package org.belnelor.squad2;

import jargs.gnu.CmdLineParser;

import org.synetra.squad.dl.Stdout;
import org.synetra.squad.perturbations.pl.Perturbation_Main;
import org.synetra.squad.pl.GUI;

/**
 * Application Start Point, processes command line if any, otherwise initializes GUI.
 */
public class Start {
	
	public static void main(String[] args) {
			
		Log4JConfigurator.configureLog4J(AppProperties.LOG4JCONFIG);
		
		
		if (args.length == 0) {
		
			GUI mainWindow = new GUI();
			mainWindow.setVisible(true);
			
		} else {
		
			CmdLineParser parser = new CmdLineParser();
	
			CmdLineParser.Option mmlFile = parser.addStringOption("mmlfile");
			CmdLineParser.Option sbmlFile = parser.addStringOption("sbmlfile");
			CmdLineParser.Option feedbackLoops = parser.addStringOption("findloops");
			CmdLineParser.Option perturbation = parser.addStringOption("perturbation");
			CmdLineParser.Option perturbationDisplay = parser.addStringOption("d");
	
			try {
				// A parse error is printed and execution goes on with whatever option values the
				// parser then reports.
				parser.parse(args);
			} catch (CmdLineParser.IllegalOptionValueException ex) {
				ex.printStackTrace();
			} catch (CmdLineParser.UnknownOptionException ex) {
				ex.printStackTrace();
			}
		
			String mmlFileName = (String) parser.getOptionValue(mmlFile);
			String sbmlFileName  = (String) parser.getOptionValue(sbmlFile);
			String findLoopsFileName = (String) parser.getOptionValue(feedbackLoops);
			
			
				// mmlfile takes precedence, so when both mmlfile and sbmlfile are given only the
				// mmlfile runs; both go through the same loadFileAndRun.
				if (mmlFileName != null) {
					NonGUI commandLineControl = new NonGUI();
					commandLineControl.loadFileAndRun(mmlFileName);
				} else if (sbmlFileName != null) {
					NonGUI commandLineControl = new NonGUI();
					commandLineControl.loadFileAndRun(sbmlFileName);
				}
			
				// Checked separately from the simulation branch, so one invocation can simulate
				// and also list feedback loops.
				if (findLoopsFileName != null) {
					NonGUI commandLineControl = new NonGUI();
					Stdout.vectorOfVectors(commandLineControl.findAllFeedbackLoops(findLoopsFileName));
				}
			
				if (parser.getOptionValue(perturbation) != null) {
					// The two perturbation files are read by position from args[1] and args[2],
					// not from option values; for example "--perturbation x y" uses x and y. With
					// fewer than three arguments, interactive mode starts with no files.
					if (args.length < 3) {
						Perturbation_Main.perturbOdeInteractive(null, null);
					} else {
						// Without the d option the files are perturbed directly; with it, the
						// interactive mode is used on the same two files.
						if (parser.getOptionValue(perturbationDisplay) == null) {
							Perturbation_Main.perturbOde(args[1],args[2]);
						} else {
							Perturbation_Main.perturbOdeInteractive(args[1],args[2]);
						}
					}
				}
			}
	
	}
	
}
