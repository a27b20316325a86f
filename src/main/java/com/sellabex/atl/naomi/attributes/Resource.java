/*
 * Plain Castor-bound bean for one resource of an attribute: a name, a URI and a checksum string,
 * each null until set.
 */
package com.sellabex.atl.naomi.attributes;

/**
 * A named resource of an attribute, found through its URI. The checksum is the digest of the file
 * the URI points to, and stays null until one is computed.
 */
public class Resource implements java.io.Serializable {

    /**
     * Field _name
     */
    private java.lang.String _name;

    /**
     * Field _uri
     */
    private java.lang.String _uri;

    /**
     * Field _checksum
     */
    private java.lang.String _checksum;


    /**
     * All fields start null; nothing here computes the checksum or checks that the URI is well
     * formed.
     */
    public Resource() {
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
     * Returns the value of field 'uri'.
     *
     * @return the value of field 'uri'.
     */
    public java.lang.String getUri() {
        return this._uri;
    }

    /**
     * Sets the value of field 'checksum'.
     *
     * @param checksum the value of field 'checksum'.
     */
    public void setChecksum(java.lang.String checksum) {
        // Stored as given; no format or length is checked.
        this._checksum = checksum;
    }

    /**
     * Sets the value of field 'name'.
     *
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name) {
        this._name = name;
    }

    /**
     * Sets the value of field 'uri'.
     *
     * @param uri the value of field 'uri'.
     */
    public void setUri(java.lang.String uri) {
        // Kept as text rather than parsed into a URI, so a malformed one shows up only for whoever
        // resolves it.
        this._uri = uri;
    }

}
