package com.sellabex.atl.naomi.execution;

import java.util.ArrayList;
import java.util.Collections;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Castor-bound holder for an ordered list of Condition elements. Every accessor here returns the
 * conditions in list order.
 */
public class WhileType implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _conditionList
     */
    private java.util.List _conditionList;


      //----------------/
     //- Constructors -/
    //----------------/

    public WhileType() {
        super();
        // The list starts empty and is never null, so the count, array and enumeration calls work
        // before any condition is added.
        _conditionList = new ArrayList();
    } //-- com.sellabex.atl.naomi.execution.WhileType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addCondition
     * 
     * 
     * 
     * @param vCondition
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addCondition(
            final com.sellabex.atl.naomi.execution.Condition vCondition)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. There is no null or duplicate check, so the same Condition can
        // appear more than once.
        _conditionList.add(vCondition);
    } //-- void addCondition(com.sellabex.atl.naomi.execution.Condition) 

    /**
     * Method addCondition
     * 
     * 
     * 
     * @param index
     * @param vCondition
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void addCondition(
            final int index,
            final com.sellabex.atl.naomi.execution.Condition vCondition)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts before the element at index and shifts later ones right. An index equal to the
        // size appends; anything outside 0..size throws from the list itself.
        _conditionList.add(index, vCondition);
    } //-- void addCondition(int, com.sellabex.atl.naomi.execution.Condition) 

    /**
     * Method enumerateCondition
     * 
     * 
     * 
     * @return Enumeration
     */
    public java.util.Enumeration enumerateCondition(
    ) {
        return Collections.enumeration(_conditionList);
    } //-- java.util.Enumeration enumerateCondition() 

    /**
     * Method getCondition
     * 
     * 
     * 
     * @param index
     * @return Condition
     * @throws java.lang.IndexOutOfBoundsException
     */
    public com.sellabex.atl.naomi.execution.Condition getCondition(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _conditionList.size())) {
            // The check is done here so the message names the method and the valid range. For an
            // empty list the message reads [0..-1].
            throw new IndexOutOfBoundsException("getCondition: Index value '" + index + "' not in range [0.." + (_conditionList.size() - 1) + "]");
        }
        
        return (com.sellabex.atl.naomi.execution.Condition) _conditionList.get(index);
    } //-- com.sellabex.atl.naomi.execution.Condition getCondition(int) 

    /**
     * Method getCondition
     * 
     * 
     * 
     * @return Condition
     */
    public com.sellabex.atl.naomi.execution.Condition[] getCondition(
    ) {
        com.sellabex.atl.naomi.execution.Condition[] array = new com.sellabex.atl.naomi.execution.Condition[0];
        // The zero-length array only supplies the element type; toArray allocates one of the right
        // size. The result is a new array, so writing into it leaves the list unchanged.
        return (com.sellabex.atl.naomi.execution.Condition[]) this._conditionList.toArray(array);
    } //-- com.sellabex.atl.naomi.execution.Condition[] getCondition() 

    /**
     * Method getConditionCount
     * 
     * 
     * 
     * @return int
     */
    public int getConditionCount(
    ) {
        return _conditionList.size();
    } //-- int getConditionCount() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return boolean
     */
    public boolean isValid(
    ) {
        try {
            // validate reports failure by exception; this turns it into a boolean and drops the
            // message.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method iterateCondition
     * 
     * 
     * 
     * @return Iterator
     */
    public java.util.Iterator iterateCondition(
    ) {
        // Live iterator over the backing list. Its remove() changes this object, and other changes
        // to the list during iteration make it fail fast.
        return _conditionList.iterator();
    } //-- java.util.Iterator iterateCondition() 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * 
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllCondition
     * 
     */
    public void removeAllCondition(
    ) {
        _conditionList.clear();
    } //-- void removeAllCondition() 

    /**
     * Method removeCondition
     * 
     * 
     * 
     * @param vCondition
     * @return boolean
     */
    public boolean removeCondition(
            final com.sellabex.atl.naomi.execution.Condition vCondition) {
        // Removes only the first element equal to vCondition, and returns false if none matched.
        boolean removed = _conditionList.remove(vCondition);
        return removed;
    } //-- boolean removeCondition(com.sellabex.atl.naomi.execution.Condition) 

    /**
     * Method removeConditionAt
     * 
     * 
     * 
     * @param index
     * @return Condition
     */
    public com.sellabex.atl.naomi.execution.Condition removeConditionAt(
            final int index) {
        // The index is not checked here, so the list throws IndexOutOfBoundsException. Later
        // elements shift left.
        java.lang.Object obj = _conditionList.remove(index);
        return (com.sellabex.atl.naomi.execution.Condition) obj;
    } //-- com.sellabex.atl.naomi.execution.Condition removeConditionAt(int) 

    /**
     * Method setCondition
     * 
     * 
     * 
     * @param index
     * @param vCondition
     * @throws java.lang.IndexOutOfBoundsException
     */
    public void setCondition(
            final int index,
            final com.sellabex.atl.naomi.execution.Condition vCondition)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _conditionList.size())) {
            throw new IndexOutOfBoundsException("setCondition: Index value '" + index + "' not in range [0.." + (_conditionList.size() - 1) + "]");
        }
        
        // Replaces in place, so the list size does not change.
        _conditionList.set(index, vCondition);
    } //-- void setCondition(int, com.sellabex.atl.naomi.execution.Condition) 

    /**
     * Method setCondition
     * 
     * 
     * 
     * @param vConditionArray
     */
    public void setCondition(
            final com.sellabex.atl.naomi.execution.Condition[] vConditionArray) {
        //-- copy array
        _conditionList.clear();
        
        // The list is already cleared before this reads the array's length. A null array therefore
        // empties the conditions and then throws NullPointerException.
        for (int i = 0; i < vConditionArray.length; i++) {
            _conditionList.add(vConditionArray[i]);
        }
    } //-- void setCondition(com.sellabex.atl.naomi.execution.Condition[]) 

    /**
     * Method unmarshal
     * 
     * 
     * 
     * @param reader
     * @return WhileType
     */
    public static com.sellabex.atl.naomi.execution.WhileType unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new instance from the reader. Malformed or non-conforming input surfaces as
        // MarshalException or ValidationException.
        return (com.sellabex.atl.naomi.execution.WhileType) Unmarshaller.unmarshal(com.sellabex.atl.naomi.execution.WhileType.class, reader);
    } //-- com.sellabex.atl.naomi.execution.WhileType unmarshal(java.io.Reader) 

    /**
     * Method validate
     * 
     */
    public void validate(
    ) throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator checks this object against its Castor class descriptor on every call.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
