/*
 * Contract for the objects that GUIFactory edits: name-keyed property maps that editors write
 * into, type names, child objects and XML export.
 */
package org.synetra.squad.guiutils;

import java.util.Map;

import org.jdom.Element;

public interface IGUIXMLMappable {

    public Map<String, PropertiesMap> getPropertyMaps() ;

    public String getNodeType();

    public String getNodeTypeReadable();

    public void addChildMappableObject(Object childObject) ;

    public Element getXmlElement();

}
