package org.synetra.squad.perturbations.bl;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.synetra.squad.bl.NetworkState;
import org.synetra.squad.dl.MML2IO;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Builds a protocol from a protocol file (.prt), the XML that Protocol.getXMLDocument writes.
 *
 */
public class ProtocolFactory {

	/**
	 * Reads the protocol file: its states, then its perturbations, each with its actions.
	 * A file that is not a protocol, an unknown action or an initial state that the file does
	 * not hold throws an IOException saying which.
	 * @param fileName protocol file
	 * @return the protocol
	 */
	public static Protocol generate(String fileName) throws IOException, JDOMException {
		File myFile = new File(fileName);
		SAXBuilder sx = new SAXBuilder();
		sx.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sx.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = sx.build(myFile.toURI().getPath());
		Element root = doc.getRootElement();

		if (!root.getName().equals("protocol") || root.getChild("perturbations") == null
				|| root.getChild("states") == null) {
			throw new IOException("The file is not a protocol of perturbations: " + fileName);
		}

		List<NetworkState> states = new ArrayList<NetworkState>();
		for (Element st : (List<Element>) root.getChild("states").getChildren()) {
			states.add(MML2IO.parseState(st));
		}

		List<Perturbator> perts = new ArrayList<Perturbator>();
		for (Element pr : (List<Element>) root.getChild("perturbations").getChildren()) {
			String stateId = pr.getAttributeValue("initialstate");
			NetworkState initialState = null;
			for (NetworkState st : states) {
				if (st.getId().equals(stateId)) {
					initialState = st;
				}
			}
			if (initialState == null) {
				throw new IOException("The initial state " + stateId + " of perturbation "
						+ pr.getAttributeValue("id") + " is not a state of the protocol");
			}
			Perturbator pert = new Perturbator(initialState, pr.getAttributeValue("id"));
			for (Element act : (List<Element>) pr.getChildren()) {
				pert.addActionNode(readAction(act));
			}
			perts.add(pert);
		}

		Protocol prot = new Protocol(perts, states);
		if (root.getAttributeValue("level") != null) {
			prot.getPropertyMaps().get("level").value = Double.valueOf(root.getAttributeValue("level"));
		}
		return prot;
	}

	/**
	 * One action element: singlepulse, constantpulse or rangepulse.
	 */
	private static AbstractGraphAction readAction(Element act) throws IOException {
		String target = act.getAttributeValue("target");
		String parameter = act.getAttributeValue("parameter");
		if (act.getName().equals("singlepulse")) {
			return new GraphActionTimePulse(target, parameter, Double.valueOf(act.getAttributeValue("time")),
					Double.valueOf(act.getAttributeValue("value")));
		} else if (act.getName().equals("constantpulse")) {
			return new GraphActionTimeConstant(target, parameter, Double.valueOf(act.getAttributeValue("time")),
					Double.valueOf(act.getAttributeValue("value")));
		} else if (act.getName().equals("rangepulse")) {
			return new GraphActionTimeRange(target, parameter, Double.valueOf(act.getAttributeValue("timestart")),
					Double.valueOf(act.getAttributeValue("timestop")), Double.valueOf(act.getAttributeValue("value")));
		}
		throw new IOException("Unknown action " + act.getName() + " in a perturbation");
	}
}
