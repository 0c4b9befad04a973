// Stand-in for the JigCell SBML library (jigcell.sbml2), which no registry serves: only the
// members this program calls. It reads SBML level 2 with the JDK's XML parser.
package jigcell.sbml2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * An SBML level 2 file read into memory.
 */
public class SBMLLevel2Document {
	private Model model;

	private SBMLLevel2Document( Model model ) {
		this.model = model;
	}

	/**
	 * Reads the file at path: its model with the species, the reactions and the annotations.
	 */
	public static SBMLLevel2Document readDocument( String path ) throws IOException, SAXException, ParserConfigurationException, TransformerException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware( true );
		Element sbml = factory.newDocumentBuilder().parse( new File( path ) ).getDocumentElement();
		return new SBMLLevel2Document( new Model( child( sbml, "model" ) ) );
	}

	public Model getModel() {
		return model;
	}

	/**
	 * The first child element of parent with the given local name, or null.
	 */
	static Element child( Element parent, String name ) {
		for ( Node n = parent.getFirstChild(); n != null; n = n.getNextSibling() ) {
			if ( n.getNodeType() == Node.ELEMENT_NODE && name.equals( n.getLocalName() ) ) {
				return (Element) n;
			}
		}
		return null;
	}

	/**
	 * The child elements of parent's listName child (for example listOfReactions), in file order;
	 * empty when there is no such list.
	 */
	static List<Element> listItems( Element parent, String listName ) {
		List<Element> items = new ArrayList<Element>();
		Element list = child( parent, listName );
		if ( list != null ) {
			for ( Node n = list.getFirstChild(); n != null; n = n.getNextSibling() ) {
				if ( n.getNodeType() == Node.ELEMENT_NODE ) {
					items.add( (Element) n );
				}
			}
		}
		return items;
	}
}
