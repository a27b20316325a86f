/*
 * Holds one model record bound to XML through Castor: a name, a type and an executable flag. The
 * flag is a primitive boolean, so a second boolean tracks whether it has been set at all, which
 * lets an unset flag be told apart from false. setExecutable sets both booleans, deleteExecutable
 * clears only the tracking one, and marshal, unmarshal, validate and isValid work as they do on
 * Interface.
 */
package com.sellabex.atl.naomi.models;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * A registered model: its name, its type, and whether it is executable. Name and type start as
 * null; executable is a primitive whose presence is tracked by _has_executable.
 */
public class Model implements java.io.Serializable {

    /**
     * Field _name
     */
    private java.lang.String _name;

    /**
     * Field _type
     */
    private java.lang.String _type;

    /**
     * Field _executable
     */
    private boolean _executable;

    /**
     * keeps track of state for field: _executable
     */
    private boolean _has_executable;


    public Model() {
        // Name and type start null, and the executable flag starts false and unset.
        super();
    }


    /**
     * Method deleteExecutable
     */
    public void deleteExecutable() {
        // Clears only the presence flag; _executable keeps its last value.
        this._has_executable = false;
    }

    /**
     * Returns the value of field 'executable'.
     *
     * @return the value of field 'executable'.
     */
    public boolean getExecutable() {
        // Returns the raw flag even when hasExecutable() is false. After setExecutable(true) then
        // deleteExecutable(), this still returns true, so check hasExecutable() first.
        return this._executable;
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
     * Method hasExecutable
     */
    public boolean hasExecutable() {
        return this._has_executable;
    }

    /**
     * Returns the value of field 'executable'.
     *
     * @return the value of field 'executable'.
     */
    public boolean isExecutable() {
        // Returns the same value as getExecutable(); both read the field directly.
        return this._executable;
    }

    /**
     * Sets the value of field 'executable'.
     *
     * @param executable the value of field 'executable'.
     */
    public void setExecutable(boolean executable) {
        this._executable = executable;
        // Marks the flag as set even for false. After setExecutable(false), hasExecutable() is
        // true, while a new Model reports false for both.
        this._has_executable = true;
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
        // Only a ValidationException becomes false; other exceptions from validate propagate.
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
     */
    public static com.sellabex.atl.naomi.models.Model unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast is needed because Unmarshaller.unmarshal returns Object.
        return (com.sellabex.atl.naomi.models.Model)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.models.Model.class, reader);
    }

    /**
     * Method validate
     */
    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        // A fresh Validator on each call, so no state is kept between validations.
        validator.validate(this);
    }

}
