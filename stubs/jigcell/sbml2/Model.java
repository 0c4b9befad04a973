// Stand-in for the JigCell SBML library (jigcell.sbml2), which no registry serves: only the
// members this program calls.
package jigcell.sbml2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Element;

/**
 * The model of an SBML document: its species by id, its reactions and its annotations.
 */
public class Model {
	final Map<String, Species> species = new HashMap<String, Species>();
	private List<Reaction> reactions = new ArrayList<Reaction>();
	private Annotations annotations;

	Model( Element model ) throws TransformerException {
		for ( Element sp : SBMLLevel2Document.listItems( model, "listOfSpecies" ) ) {
			species.put( sp.getAttribute( "id" ), new Species( sp ) );
		}
		for ( Element reaction : SBMLLevel2Document.listItems( model, "listOfReactions" ) ) {
			reactions.add( new Reaction( reaction ) );
		}
		annotations = new Annotations( model );
	}

	/**
	 * The reactions in file order.
	 */
	public List<Reaction> getReactions() {
		return reactions;
	}

	public Annotations getAnnotations() {
		return annotations;
	}
}
