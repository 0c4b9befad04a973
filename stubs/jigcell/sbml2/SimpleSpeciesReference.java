// Stand-in for the JigCell SBML library (jigcell.sbml2), which no registry serves: only the
// members this program calls.
package jigcell.sbml2;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 * A reactant, product or modifier of a reaction: the id of its species and its annotations.
 */
public class SimpleSpeciesReference {
	private String speciesId;
	private Annotations annotations;

	SimpleSpeciesReference( Element reference ) throws TransformerException {
		speciesId = reference.getAttribute( "species" );
		annotations = new Annotations( reference );
	}

	/**
	 * The species of model this reference names, or null when model has no species with that id.
	 */
	public Species getSpecies( Model model ) {
		return model.species.get( speciesId );
	}

	public Annotations getAnnotations() {
		return annotations;
	}
}
