/*
 * Edge contract implemented by GraphEdge: current and initial weight, active flag, name, endpoint
 * names, sign and description, plus access to the wrapped JUNG Edge and cloning.
 */
package org.synetra.squad.bl;

import edu.uci.ics.jung.graph.Edge;

public interface IEdge {

	public Double getInitialWeight();

	/**
	 * When resetCurrentState is true, the current weight is also set to the new initial value.
	 */
	public void setInitialWeight(Double inWei, boolean resetCurrentState);

	public Double getWeight();

	public void setWeight(Double wg);

	public boolean getActive();

	public void setActive(boolean isActive);

	public String getName();

	public String getSource();

	public void setSource(String nodeName);

	public String getTarget();

	public void setTarget(String nodeName);

	public String getSign();

	public void setSign(String edgeSign);

	public String getDescription();

	/**
	 * @return the wrapped JUNG edge
	 */
	public Edge getEdge();

	public Object clone() throws CloneNotSupportedException;

}
