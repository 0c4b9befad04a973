package org.synetra.squad.dl;

import edu.uci.ics.jung.graph.Graph;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Reads MML v1 files: the graph, node and edge elements are turned into a JUNG graph by
 * MMLFileHandler.
 */
public class MMLIO {

	/**
	 * Parses the file and returns the graph it describes.
	 */
	public Graph load(String fileName) throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		MMLFileHandler handler = new MMLFileHandler();
		parser.parse(new File(fileName), handler);
		return handler.getGraph();
	}
}
