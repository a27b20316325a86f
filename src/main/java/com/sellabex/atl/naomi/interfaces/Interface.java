/*
 * Holds a model interface document: a name, a type, and two ordered lists of Input and Output
 * entries, bound to XML through Castor. The constructor creates both lists empty and they are
 * never reassigned, so every accessor works on the same two lists for the object's life. The
 * indexed getters and setters check bounds themselves and report the valid range, while the
 * indexed adders leave checking to ArrayList. unmarshal builds an instance from a reader, marshal
 * writes it back, and isValid wraps validate to turn a ValidationException into false.
 */
package com.sellabex.atl.naomi.interfaces;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Root of a model's interface file, bound to XML through Castor: the model's name and type, the
 * attributes it reads as inputs and the attributes it writes as outputs, each list in insertion
 * order.
 */
public class Interface implements java.io.Serializable {

    /**
     * Field _name
     */
    private java.lang.String _name;

    /**
     * Field _type
     */
    private java.lang.String _type;

    /**
     * Field _inputList
     */
    private java.util.List _inputList;

    /**
     * Field _outputList
     */
    private java.util.List _outputList;


    public Interface() {
        super();
        // Both lists start empty rather than null, so the counts are zero and the array getters
        // return empty arrays before anything is added or unmarshalled.
        _inputList = new java.util.ArrayList();
        _outputList = new java.util.ArrayList();
    }


    /**
     * Method addInput
     *
     * @param vInput
     */
    public void addInput(com.sellabex.atl.naomi.interfaces.Input vInput)
            throws java.lang.IndexOutOfBoundsException {
        // Appends at the end. A null argument is stored as it is, because ArrayList accepts nulls.
        _inputList.add(vInput);
    }

    /**
     * Method addInput
     *
     * @param index
     * @param vInput
     */
    public void addInput(int index, com.sellabex.atl.naomi.interfaces.Input vInput)
            throws java.lang.IndexOutOfBoundsException {
        // Inserts before the given position and shifts later entries up. ArrayList allows an index
        // equal to the size, which appends: with two entries, index 2 appends and index 3 throws
        // IndexOutOfBoundsException.
        _inputList.add(index, vInput);
    }

    /**
     * Method getInput
     *
     * @param index
     */
    public com.sellabex.atl.naomi.interfaces.Input getInput(int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _inputList.size())) {
            // The valid range is computed from the current size. For an empty list the message
            // reads [0..-1], since every index is out of range.
            throw new IndexOutOfBoundsException("getInput: Index value '"
                    + index + "' not in range [0.."
                    + (_inputList.size() - 1) + "]");
        }
        // The raw list needs this cast. Only the typed add and set methods fill it, so it holds
        // Input objects or nulls.
        return (com.sellabex.atl.naomi.interfaces.Input) _inputList.get(index);
    }

    /**
     * Method getInput
     */
    public com.sellabex.atl.naomi.interfaces.Input[] getInput() {
        // A zero-length array makes toArray allocate a new array sized to the list. The caller
        // gets a copy of the list's references, and writing into that array leaves the list alone.
        com.sellabex.atl.naomi.interfaces.Input[] array = new com.sellabex.atl.naomi.interfaces.Input[0];
        return (com.sellabex.atl.naomi.interfaces.Input[]) _inputList.toArray(array);
    }

    /**
     * Method getInputCount
     */
    public int getInputCount() {
        return _inputList.size();
    }

    /**
     * Method removeAllInput
     */
    public void removeAllInput() {
        // Empties the list in place. Arrays returned earlier by getInput() keep their entries.
        _inputList.clear();
    }

    /**
     * Method removeInput
     *
     * @param vInput
     */
    public boolean removeInput(com.sellabex.atl.naomi.interfaces.Input vInput) {
        // Input does not override equals, so removal matches by identity and drops only the first
        // occurrence. When the object is not in the list, it returns false and changes nothing.
        boolean removed = _inputList.remove(vInput);
        return removed;
    }

    /**
     * Method setInput
     *
     * @param index
     * @param vInput
     */
    public void setInput(int index, com.sellabex.atl.naomi.interfaces.Input vInput)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _inputList.size())) {
            throw new IndexOutOfBoundsException("setInput: Index value '"
                    + index + "' not in range [0.."
                    + (_inputList.size() - 1) + "]");
        }
        // Replaces in place, so the count stays the same, unlike addInput(index, ...), which
        // shifts later entries.
        _inputList.set(index, vInput);
    }

    /**
     * Method setInput
     *
     * @param vInputArray
     */
    public void setInput(com.sellabex.atl.naomi.interfaces.Input[] vInputArray) {
        //-- copy array
        _inputList.clear();
        // The list is cleared before copying, so the array replaces the old entries instead of
        // adding to them. A null array throws NullPointerException after the clear, leaving the
        // list empty.
        for (int i = 0; i < vInputArray.length; i++) {
            _inputList.add(vInputArray[i]);
        }
    }

    /**
     * Method addOutput
     *
     * @param vOutput
     */
    public void addOutput(com.sellabex.atl.naomi.interfaces.Output vOutput)
            throws java.lang.IndexOutOfBoundsException {
        _outputList.add(vOutput);
    }

    /**
     * Method addOutput
     *
     * @param index
     * @param vOutput
     */
    public void addOutput(int index, com.sellabex.atl.naomi.interfaces.Output vOutput)
            throws java.lang.IndexOutOfBoundsException {
        // Same insertion rule as addInput(index, ...): the index may equal the count, which
        // appends.
        _outputList.add(index, vOutput);
    }

    /**
     * Method getOutput
     *
     * @param index
     */
    public com.sellabex.atl.naomi.interfaces.Output getOutput(int index)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _outputList.size())) {
            // Same range report as getInput; an empty list gives [0..-1].
            throw new IndexOutOfBoundsException("getOutput: Index value '"
                    + index + "' not in range [0.."
                    + (_outputList.size() - 1) + "]");
        }
        return (com.sellabex.atl.naomi.interfaces.Output) _outputList.get(index);
    }

    /**
     * Method getOutput
     */
    public com.sellabex.atl.naomi.interfaces.Output[] getOutput() {
        com.sellabex.atl.naomi.interfaces.Output[] array = new com.sellabex.atl.naomi.interfaces.Output[0];
        return (com.sellabex.atl.naomi.interfaces.Output[]) _outputList.toArray(array);
    }

    /**
     * Method getOutputCount
     */
    public int getOutputCount() {
        return _outputList.size();
    }

    /**
     * Method removeAllOutput
     */
    public void removeAllOutput() {
        _outputList.clear();
    }

    /**
     * Method removeOutput
     *
     * @param vOutput
     */
    public boolean removeOutput(com.sellabex.atl.naomi.interfaces.Output vOutput) {
        // Matches by identity, because Output has no equals of its own, and only the first match
        // is removed.
        boolean removed = _outputList.remove(vOutput);
        return removed;
    }

    /**
     * Method setOutput
     *
     * @param index
     * @param vOutput
     */
    public void setOutput(int index, com.sellabex.atl.naomi.interfaces.Output vOutput)
            throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _outputList.size())) {
            throw new IndexOutOfBoundsException("setOutput: Index value '"
                    + index + "' not in range [0.."
                    + (_outputList.size() - 1) + "]");
        }
        _outputList.set(index, vOutput);
    }

    /**
     * Method setOutput
     *
     * @param vOutputArray
     */
    public void setOutput(com.sellabex.atl.naomi.interfaces.Output[] vOutputArray) {
        //-- copy array
        _outputList.clear();
        // Clears first, so the array becomes the whole output list.
        for (int i = 0; i < vOutputArray.length; i++) {
            _outputList.add(vOutputArray[i]);
        }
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
     * Returns the value of field 'type'.
     *
     * @return the value of field 'type'.
     */
    public java.lang.String getType() {
        return this._type;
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
     * Sets the value of field 'type'.
     *
     * @param type the value of field 'type'.
     */
    public void setType(java.lang.String type) {
        this._type = type;
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        // Only a ValidationException turns into false; any other exception from validate still
        // propagates.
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
        // Castor writes this object to the writer. The declared ValidationException means content
        // that fails validation can stop the write.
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
     */
    public static com.sellabex.atl.naomi.interfaces.Interface unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is needed because Unmarshaller.unmarshal returns Object.
        return (com.sellabex.atl.naomi.interfaces.Interface)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.interfaces.Interface.class, reader);
    }

    /**
     * Method validate
     */
    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        // Each call uses a fresh Validator, which checks this object and throws
        // ValidationException when a rule fails.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
