// Stand-in for the JigCell SBML library (jigcell.sbml2), which no registry serves: only the
// members this program calls.
package jigcell.sbml2;

import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 * One reaction: its reactants, products and modifiers (empty lists when the file has none) and
 * its annotations.
 */
public class Reaction {
	private List<SimpleSpeciesReference> reactants;
	private List<SimpleSpeciesReference> products;
	private List<SimpleSpeciesReference> modifiers;
	private Annotations annotations;

	Reaction( Element reaction ) throws TransformerException {
		reactants = references( reaction, "listOfReactants" );
		products = references( reaction, "listOfProducts" );
		modifiers = references( reaction, "listOfModifiers" );
		annotations = new Annotations( reaction );
	}

	private static List<SimpleSpeciesReference> references( Element reaction, String listName ) throws TransformerException {
		List<SimpleSpeciesReference> refs = new ArrayList<SimpleSpeciesReference>();
		for ( Element ref : SBMLLevel2Document.listItems( reaction, listName ) ) {
			refs.add( new SimpleSpeciesReference( ref ) );
		}
		return refs;
	}

	public List<SimpleSpeciesReference> getReactant() {
		return reactants;
	}

	public List<SimpleSpeciesReference> getProduct() {
		return products;
	}

	public List<SimpleSpeciesReference> getModifier() {
		return modifiers;
	}

	public Annotations getAnnotations() {
		return annotations;
	}
}
