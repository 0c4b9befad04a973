// Stand-in for the JigCell SBML library (jigcell.sbml2), which no registry serves: only the
// members this program calls.
package jigcell.sbml2;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The annotations of one SBML element: each element child of its annotation element, in file
 * order, as XML text with the prefixes and the white space of the file (for example
 * "&lt;celldesigner:extension&gt;...&lt;/celldesigner:extension&gt;").
 */
public class Annotations {
	private List<String> texts = new ArrayList<String>();

	Annotations( Element owner ) throws TransformerException {
		Element annotation = SBMLLevel2Document.child( owner, "annotation" );
		if ( annotation == null ) {
			return;
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" );
		for ( Node n = annotation.getFirstChild(); n != null; n = n.getNextSibling() ) {
			if ( n.getNodeType() == Node.ELEMENT_NODE ) {
				StringWriter text = new StringWriter();
				transformer.transform( new DOMSource( n ), new StreamResult( text ) );
				texts.add( text.toString() );
			}
		}
	}

	public int size() {
		return texts.size();
	}

	public String get( int index ) {
		return texts.get( index );
	}
}
