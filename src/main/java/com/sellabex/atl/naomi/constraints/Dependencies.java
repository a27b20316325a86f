/*
 * ArrayList-backed list of AttributeDependency entries with the usual Castor collection methods:
 * append or insert, read by index or as an array, replace by index or all at once, and remove one
 * or all.
 */
package com.sellabex.atl.naomi.constraints;

/**
 * Ordered list of AttributeDependency entries of a constraint, in insertion order.
 */
public class Dependencies implements java.io.Serializable {

    /**
     * Field _attributeDependencyList
     */
    private java.util.List _attributeDependencyList;


    public Dependencies() {
        super();
        // Created here so the list is never null and a new object reports a count of 0.
        _attributeDependencyList = new java.util.ArrayList();
    }


    /**
     * Method addAttributeDependency
     *
     * @param vAttributeDependency
     */
    public void addAttributeDependency(com.sellabex.atl.naomi.constraints.AttributeDependency vAttributeDependency)
            throws java.lang.IndexOutOfBoundsException {
        _attributeDependencyList.add(vAttributeDependency);
    }

    /**
     * Method addAttributeDependency
     *
     * @param index
     * @param vAttributeDependency
     */
    public void addAttributeDependency(int index, com.sellabex.atl.naomi.constraints.AttributeDependency vAttributeDependency)
            throws java.lang.IndexOutOfBoundsException {
        // ArrayList accepts an index from 0 to the size; an index equal to the size appends, and
        // anything outside that range throws IndexOutOfBoundsException.
        _attributeDependencyList.add(index, vAttributeDependency);
    }

    /**
     * Method getAttributeDependency
     *
     * @param index
     */
    public com.sellabex.atl.naomi.constraints.AttributeDependency getAttributeDependency(int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _attributeDependencyList.size())) {
            // With two entries and index 2 the message reads getAttributeDependency: Index value
            // '2' not in range [0..1]; an empty list gives [0..-1].
            throw new IndexOutOfBoundsException("getAttributeDependency: Index value '"
                    + index + "' not in range [0.."
                    + (_attributeDependencyList.size() - 1) + "]");
        }
        return (com.sellabex.atl.naomi.constraints.AttributeDependency) _attributeDependencyList.get(index);
    }

    /**
     * Method getAttributeDependency
     */
    public com.sellabex.atl.naomi.constraints.AttributeDependency[] getAttributeDependency() {
        com.sellabex.atl.naomi.constraints.AttributeDependency[] array = new com.sellabex.atl.naomi.constraints.AttributeDependency[0];
        // The zero-length array makes toArray allocate one of exactly the list's size; the array
        // is new on each call but shares the entry objects.
        return (com.sellabex.atl.naomi.constraints.AttributeDependency[]) _attributeDependencyList.toArray(array);
    }

    /**
     * Method getAttributeDependencyCount
     */
    public int getAttributeDependencyCount() {
        return _attributeDependencyList.size();
    }

    /**
     * Method removeAllAttributeDependency
     */
    public void removeAllAttributeDependency() {
        _attributeDependencyList.clear();
    }

    /**
     * Method removeAttributeDependency
     *
     * @param vAttributeDependency
     */
    public boolean removeAttributeDependency(com.sellabex.atl.naomi.constraints.AttributeDependency vAttributeDependency) {
        // AttributeDependency does not override equals, so only the same object is removed, at its
        // first occurrence, and the result says whether one was found.
        boolean removed = _attributeDependencyList.remove(vAttributeDependency);
        return removed;
    }

    /**
     * Method setAttributeDependency
     *
     * @param index
     * @param vAttributeDependency
     */
    public void setAttributeDependency(int index, com.sellabex.atl.naomi.constraints.AttributeDependency vAttributeDependency)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _attributeDependencyList.size())) {
            // Checked against the current size, so replacing can never grow the list.
            throw new IndexOutOfBoundsException("setAttributeDependency: Index value '"
                    + index + "' not in range [0.."
                    + (_attributeDependencyList.size() - 1) + "]");
        }
        _attributeDependencyList.set(index, vAttributeDependency);
    }

    /**
     * Method setAttributeDependency
     *
     * @param vAttributeDependencyArray
     */
    public void setAttributeDependency(com.sellabex.atl.naomi.constraints.AttributeDependency[] vAttributeDependencyArray) {
        //-- copy array
        _attributeDependencyList.clear();
        // Copies the references one by one in the array's order; a null array throws only after
        // the list has been cleared.
        for (int i = 0; i < vAttributeDependencyArray.length; i++) {
            _attributeDependencyList.add(vAttributeDependencyArray[i]);
        }
    }

}
