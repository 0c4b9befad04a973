// Stand-in for the JigCell SBML library (jigcell.sbml2), which no registry serves: only the
// members this program calls.
package jigcell.sbml2;

import org.w3c.dom.Element;

/**
 * One species of the model.
 */
public class Species {
	private String name;

	Species( Element species ) {
		name = species.getAttribute( "name" );
	}

	/**
	 * The name attribute, or "" when the species has none.
	 */
	public String getName() {
		return name;
	}
}
