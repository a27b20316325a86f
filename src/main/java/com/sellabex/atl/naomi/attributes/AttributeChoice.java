/*
 * Holds the content of an attribute: a single string value and a list of Resource objects kept in
 * an ArrayList. Resources can be added at the end or at an index, read one at a time or as an
 * array, replaced, removed or cleared. The indexed read and replace check bounds themselves and
 * report the valid range.
 */
package com.sellabex.atl.naomi.attributes;

/**
 * The content of an attribute: a plain value or a list of resources. Nothing here enforces the
 * choice; both may be set, and Castor then writes both.
 */
public class AttributeChoice implements java.io.Serializable {

    /**
     * Field _value
     */
    private java.lang.String _value;

    /**
     * Field _resourceList
     */
    private java.util.List _resourceList;


    public AttributeChoice() {
        super();
        // Created here so the list is never null, even for an attribute that has only a value.
        _resourceList = new java.util.ArrayList();
    }


    /**
     * Method addResource
     *
     * @param vResource
     */
    public void addResource(com.sellabex.atl.naomi.attributes.Resource vResource)
            throws java.lang.IndexOutOfBoundsException {
        _resourceList.add(vResource);
    }

    /**
     * Method addResource
     *
     * @param index
     * @param vResource
     */
    public void addResource(int index, com.sellabex.atl.naomi.attributes.Resource vResource)
            throws java.lang.IndexOutOfBoundsException {
        // ArrayList allows an index equal to the size, which appends; a larger or negative index
        // throws IndexOutOfBoundsException.
        _resourceList.add(index, vResource);
    }

    /**
     * Method getResource
     *
     * @param index
     */
    public com.sellabex.atl.naomi.attributes.Resource getResource(int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _resourceList.size())) {
            // With three resources and index 5 the message reads getResource: Index value '5' not
            // in range [0..2]; an empty list gives [0..-1].
            throw new IndexOutOfBoundsException("getResource: Index value '"
                    + index + "' not in range [0.."
                    + (_resourceList.size() - 1) + "]");
        }
        return (com.sellabex.atl.naomi.attributes.Resource) _resourceList.get(index);
    }

    /**
     * Method getResource
     */
    public com.sellabex.atl.naomi.attributes.Resource[] getResource() {
        com.sellabex.atl.naomi.attributes.Resource[] array = new com.sellabex.atl.naomi.attributes.Resource[0];
        // A new array each call; the Resource objects in it are shared with the list.
        return (com.sellabex.atl.naomi.attributes.Resource[]) _resourceList.toArray(array);
    }

    /**
     * Method getResourceCount
     */
    public int getResourceCount() {
        return _resourceList.size();
    }

    /**
     * Returns the value of field 'value'.
     *
     * @return the value of field 'value'.
     */
    public java.lang.String getValue() {
        return this._value;
    }

    /**
     * Method removeAllResource
     */
    public void removeAllResource() {
        _resourceList.clear();
    }

    /**
     * Method removeResource
     *
     * @param vResource
     */
    public boolean removeResource(com.sellabex.atl.naomi.attributes.Resource vResource) {
        // Resource does not override equals, so this removes the first entry that is the very same
        // object, and returns false if there is none.
        boolean removed = _resourceList.remove(vResource);
        return removed;
    }

    /**
     * Method setResource
     *
     * @param index
     * @param vResource
     */
    public void setResource(int index, com.sellabex.atl.naomi.attributes.Resource vResource)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _resourceList.size())) {
            // The bound is the current size, so this only replaces an entry and can never grow the
            // list.
            throw new IndexOutOfBoundsException("setResource: Index value '"
                    + index + "' not in range [0.."
                    + (_resourceList.size() - 1) + "]");
        }
        _resourceList.set(index, vResource);
    }

    /**
     * Method setResource
     *
     * @param vResourceArray
     */
    public void setResource(com.sellabex.atl.naomi.attributes.Resource[] vResourceArray) {
        //-- copy array
        _resourceList.clear();
        // Each element is added as is, so the list shares the Resource objects with the array and
        // may hold nulls; a null array throws after the list is already cleared.
        for (int i = 0; i < vResourceArray.length; i++) {
            _resourceList.add(vResourceArray[i]);
        }
    }

    /**
     * Sets the value of field 'value'.
     *
     * @param value the value of field 'value'.
     */
    public void setValue(java.lang.String value) {
        this._value = value;
    }

}
