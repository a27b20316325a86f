/*
 * Holds an ordered, growable list of Model objects and reads or writes the whole list as XML
 * through Castor. Callers fill it with addModel or setModel, read it by index, array, iterator or
 * enumeration, and check it with validate or isValid; every method works on the one ArrayList made
 * in the constructor. The handler in ModelsDescriptor reads the list through getModel() and
 * rebuilds it through removeAllModel and addModel(Model).
 */
package com.sellabex.atl.naomi.models;

import java.util.Collections;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

public class Models implements java.io.Serializable {

    /**
     * Field _modelList
     */
    private java.util.List _modelList;


    public Models() {
        super();
        // The list starts empty, never null, so every accessor works on a new instance; being a
        // raw List, only the typed methods keep its entries to Model.
        _modelList = new java.util.ArrayList();
    }


    /**
     * Method addModel
     *
     * @param vModel
     */
    public void addModel(com.sellabex.atl.naomi.models.Model vModel)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; duplicates and null are accepted, as ArrayList allows both.
        _modelList.add(vModel);
    }

    /**
     * Method addModel
     *
     * @param index
     * @param vModel
     */
    public void addModel(int index, com.sellabex.atl.naomi.models.Model vModel)
            throws java.lang.IndexOutOfBoundsException {
        // ArrayList checks 0 <= index <= size itself, so an index equal to the size appends and
        // any other out-of-range index throws.
        _modelList.add(index, vModel);
    }

    /**
     * Method enumerateModel
     */
    public java.util.Enumeration enumerateModel() {
        return Collections.enumeration(_modelList);
    }

    /**
     * Method getModel
     *
     * @param index
     */
    public com.sellabex.atl.naomi.models.Model getModel(int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _modelList.size())) {
            // The upper bound shown is size minus one: with 3 models, index 3 reports "[0..2]",
            // and an empty list reports "[0..-1]".
            throw new IndexOutOfBoundsException("getModel: Index value '"
                    + index + "' not in range [0.."
                    + (_modelList.size() - 1) + "]");
        }

        return (com.sellabex.atl.naomi.models.Model) _modelList.get(index);
    }

    /**
     * Method getModel
     */
    public com.sellabex.atl.naomi.models.Model[] getModel() {
        com.sellabex.atl.naomi.models.Model[] array = new com.sellabex.atl.naomi.models.Model[0];
        // The empty array only sets the element type; toArray allocates a new array of the list's
        // size, so editing it leaves the list unchanged and an empty list yields an empty array.
        return (com.sellabex.atl.naomi.models.Model[]) _modelList.toArray(array);
    }

    /**
     * Method getModelCount
     */
    public int getModelCount() {
        return _modelList.size();
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        // Only ValidationException becomes false; any other exception from validation still
        // propagates.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Method iterateModel
     */
    public java.util.Iterator iterateModel() {
        // The iterator runs over the live list: its remove deletes from this object, and other
        // changes during iteration make it throw ConcurrentModificationException.
        return _modelList.iterator();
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
     * Method removeAllModel
     */
    public void removeAllModel() {
        _modelList.clear();
    }

    /**
     * Method removeModel
     *
     * @param vModel
     */
    public boolean removeModel(com.sellabex.atl.naomi.models.Model vModel) {
        boolean removed = _modelList.remove(vModel);
        return removed;
    }

    /**
     * Method removeModelAt
     *
     * @param index
     */
    public com.sellabex.atl.naomi.models.Model removeModelAt(int index) {
        // No bounds check of its own, so a bad index fails inside ArrayList.remove.
        Object obj = _modelList.remove(index);
        return (com.sellabex.atl.naomi.models.Model) obj;
    }

    /**
     * Method setModel
     *
     * @param index
     * @param vModel
     */
    public void setModel(int index, com.sellabex.atl.naomi.models.Model vModel)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _modelList.size())) {
            throw new IndexOutOfBoundsException("setModel: Index value '"
                    + index + "' not in range [0.."
                    + (_modelList.size() - 1) + "]");
        }

        _modelList.set(index, vModel);
    }

    /**
     * Method setModel
     *
     * @param vModelArray
     */
    public void setModel(com.sellabex.atl.naomi.models.Model[] vModelArray) {
        //-- copy array
        _modelList.clear();

        // The old contents are cleared before the loop, so a null array throws
        // NullPointerException after the list is already empty.
        for (int i = 0; i < vModelArray.length; i++) {
            _modelList.add(vModelArray[i]);
        }
    }

    /**
     * Method unmarshal
     *
     * @param reader
     */
    public static com.sellabex.atl.naomi.models.Models unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new Models from the reader rather than filling this one.
        return (com.sellabex.atl.naomi.models.Models)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.models.Models.class, reader);
    }

    /**
     * Method validate
     */
    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
