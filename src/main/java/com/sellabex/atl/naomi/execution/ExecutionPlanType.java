/*
 * Holds an execution plan as an ordered list of Action objects and maps it to and from XML through
 * Castor. Actions come in through the add methods, the array setter or unmarshal, and are read by
 * index, as an array, or through an enumeration or iterator; the list index is the run order.
 * Index checks come in two kinds. getAction and setAction test the range themselves and throw with
 * a message, while the add and remove-by-index methods rely on the list's own bounds checks.
 */
package com.sellabex.atl.naomi.execution;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * The actions of an execution plan, kept in the order they are to run. Duplicates and nulls are
 * accepted, since no add method checks its argument.
 */
public class ExecutionPlanType implements java.io.Serializable {

    /**
     * Field _actionList
     */
    private java.util.List _actionList;


    public ExecutionPlanType() {
        super();
        // The list is created once here and no method replaces it, so the accessors use it without
        // a null check.
        _actionList = new java.util.ArrayList();
    }

    /**
     * Method addAction
     *
     * @param vAction
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addAction(final com.sellabex.atl.naomi.execution.Action vAction)
            throws java.lang.IndexOutOfBoundsException {
        _actionList.add(vAction);
    }

    /**
     * Method addAction
     *
     * @param index
     * @param vAction
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addAction(final int index, final com.sellabex.atl.naomi.execution.Action vAction)
            throws java.lang.IndexOutOfBoundsException {
        // The list allows indexes from 0 to size, so passing size appends; a larger or negative
        // index throws from the list itself. For example, with 2 actions, index 2 appends and
        // index 3 throws.
        _actionList.add(index, vAction);
    }

    /**
     * Method enumerateAction
     *
     * @return an Enumeration over all Action elements
     */
    public java.util.Enumeration enumerateAction() {
        // The enumeration reads the live list, so adding or removing actions while walking it can
        // make it throw ConcurrentModificationException.
        return java.util.Collections.enumeration(_actionList);
    }

    /**
     * Method getAction
     *
     * @param index
     * @throws java.lang.IndexOutOfBoundsException
     * @return the value of the Action at the given index
     */
    public com.sellabex.atl.naomi.execution.Action getAction(final int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _actionList.size())) {
            // The message shows the valid range. With 3 actions and index 5 it reads not in range
            // [0..2], and an empty plan shows [0..-1].
            throw new IndexOutOfBoundsException("getAction: Index value '" + index
                    + "' not in range [0.." + (_actionList.size() - 1) + "]");
        }
        return (com.sellabex.atl.naomi.execution.Action) _actionList.get(index);
    }

    /**
     * Method getAction. Returns a new array holding the actions in plan order.
     *
     * @return this collection as an Array
     */
    public com.sellabex.atl.naomi.execution.Action[] getAction() {
        // With a zero-length array, toArray allocates a new array of exactly the right size, so
        // the caller gets a separate array; the Action objects in it are the same instances, not
        // copies.
        com.sellabex.atl.naomi.execution.Action[] array = new com.sellabex.atl.naomi.execution.Action[0];
        return (com.sellabex.atl.naomi.execution.Action[]) _actionList.toArray(array);
    }

    /**
     * Method getActionCount
     *
     * @return the size of this collection
     */
    public int getActionCount() {
        return _actionList.size();
    }

    /**
     * Method iterateAction
     *
     * @return an Iterator over all possible elements in this collection
     */
    public java.util.Iterator iterateAction() {
        return _actionList.iterator();
    }

    /**
     * Method removeAction. Removes the first action equal to vAction.
     *
     * @param vAction
     * @return true if the object was removed from the collection.
     */
    public boolean removeAction(final com.sellabex.atl.naomi.execution.Action vAction) {
        // Matches by equals, which neither Action nor ActionType overrides, so only the very same
        // instance is removed; another action with the same field values stays in place.
        boolean removed = _actionList.remove(vAction);
        return removed;
    }

    /**
     * Method removeActionAt
     *
     * @param index
     * @return the element removed from the collection
     */
    public com.sellabex.atl.naomi.execution.Action removeActionAt(final int index) {
        // There is no range check of its own: an index outside 0 to size-1 throws from the list,
        // without the custom message that getAction uses.
        java.lang.Object obj = _actionList.remove(index);
        return (com.sellabex.atl.naomi.execution.Action) obj;
    }

    /**
     * Method removeAllAction
     */
    public void removeAllAction() {
        _actionList.clear();
    }

    /**
     * Method setAction
     *
     * @param index
     * @param vAction
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void setAction(final int index, final com.sellabex.atl.naomi.execution.Action vAction)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _actionList.size())) {
            // Unlike addAction, an index equal to size is rejected here, so setAction can only
            // replace an existing step and never append one.
            throw new IndexOutOfBoundsException("setAction: Index value '" + index
                    + "' not in range [0.." + (_actionList.size() - 1) + "]");
        }
        _actionList.set(index, vAction);
    }

    /**
     * Method setAction. Replaces all actions with the contents of the array.
     *
     * @param vActionArray
     */
    public void setAction(final com.sellabex.atl.naomi.execution.Action[] vActionArray) {
        //-- copy array
        _actionList.clear();
        // The list is cleared before this loop, so a null array throws NullPointerException after
        // the plan has been emptied; the array order becomes the run order.
        for (int i = 0; i < vActionArray.length; i++) {
            _actionList.add(vActionArray[i]);
        }
    }

    /**
     * Method isValid
     *
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method marshal
     *
     * @param out
     */
    public void marshal(java.io.Writer out)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     *
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    }

    /**
     * Method unmarshal
     *
     * @param reader
     * @return the unmarshaled ExecutionPlanType
     */
    public static com.sellabex.atl.naomi.execution.ExecutionPlanType unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Returns a plain ExecutionPlanType; ExecutionPlan.unmarshal is the one that yields the
        // root element class.
        return (com.sellabex.atl.naomi.execution.ExecutionPlanType)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.execution.ExecutionPlanType.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
