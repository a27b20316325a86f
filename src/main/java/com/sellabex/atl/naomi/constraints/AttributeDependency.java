/*
 * Plain Castor-bound bean that pairs an attribute name with a checksum string; both start null and
 * nothing here checks them.
 */
package com.sellabex.atl.naomi.constraints;

/**
 * One attribute a constraint was checked with: its name and the checksum it had at that time.
 */
public class AttributeDependency implements java.io.Serializable {

    /**
     * Field _name
     */
    private java.lang.String _name;

    /**
     * Field _checksum
     */
    private java.lang.String _checksum;


    public AttributeDependency() {
        super();
    }


    /**
     * Returns the value of field 'checksum'.
     *
     * @return the value of field 'checksum'.
     */
    public java.lang.String getChecksum() {
        return this._checksum;
    }

    /**
     * Returns the value of field 'name'.
     *
     * @return the value of field 'name'.
     */
    public java.lang.String getName() {
        return this._name;
    }

    /**
     * Sets the value of field 'checksum'.
     *
     * @param checksum the value of field 'checksum'.
     */
    public void setChecksum(java.lang.String checksum) {
        // Stored as given; comparing it with a current checksum is left to the code that reads it.
        this._checksum = checksum;
    }

    /**
     * Sets the value of field 'name'.
     *
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name) {
        // Nothing here ties the name to a real attribute file, so any string is accepted.
        this._name = name;
    }

}
