/*
 * Holds one named, typed property value that editors change through its public fields. Equality
 * and hashing use only propertyName, so two instances with the same name count as equal whatever
 * their values.
 */
package org.synetra.squad.guiutils;

import java.io.Serializable;

public class PropertiesMap  implements Serializable{

	private static final long serialVersionUID = 1L;
	public String propertyName;
    public Object value;
    public Class classType;

    public PropertiesMap(String pn, Object vl, Class cl) {
        propertyName = pn;
       
        value = vl;
        classType = cl;

    }

    public boolean equals(Object arg0){
        return this.propertyName.equals(((PropertiesMap)arg0).propertyName);
    }

    public int hashCode() {
        return propertyName.hashCode();
    }
}
