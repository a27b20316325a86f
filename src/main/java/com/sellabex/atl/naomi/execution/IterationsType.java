/*
 * Holds how often an action runs as a single IterationsTypeChoice reference and carries the Castor
 * calls that check it and convert it to and from XML. The choice is a separate object that holds
 * Once, For or While; this class only keeps the reference, and Iterations reuses it by extending
 * this class. Validation follows IterationsTypeDescriptor, which makes the choice required, so
 * validate fails until setIterationsTypeChoice has been given a non-null value.
 */
package com.sellabex.atl.naomi.execution;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * How often an action runs: holds the single choice of Once, For or While.
 */
public class IterationsType implements java.io.Serializable {

    /**
     * Field _iterationsTypeChoice
     */
    private com.sellabex.atl.naomi.execution.IterationsTypeChoice _iterationsTypeChoice;


    public IterationsType() {
        super();
    }

    /**
     * Returns the value of field 'iterationsTypeChoice'.
     *
     * @return the value of field 'IterationsTypeChoice'.
     */
    public com.sellabex.atl.naomi.execution.IterationsTypeChoice getIterationsTypeChoice() {
        // Returns the stored object itself, so changes made through it show up here without
        // calling the setter again.
        return this._iterationsTypeChoice;
    }

    /**
     * Sets the value of field 'iterationsTypeChoice'.
     *
     * @param iterationsTypeChoice the value of field 'iterationsTypeChoice'.
     */
    public void setIterationsTypeChoice(final com.sellabex.atl.naomi.execution.IterationsTypeChoice iterationsTypeChoice) {
        // Passing null removes the choice and makes the object fail validation again.
        this._iterationsTypeChoice = iterationsTypeChoice;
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
            // False when the choice is missing or the choice's own content breaks its rules;
            // validate gives the cause.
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
     * @return the unmarshaled IterationsType
     */
    public static com.sellabex.atl.naomi.execution.IterationsType unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The choice is filled through the handler in IterationsTypeDescriptor, which first
        // creates an empty IterationsTypeChoice and then sets the mode found in the XML.
        return (com.sellabex.atl.naomi.execution.IterationsType)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.execution.IterationsType.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
