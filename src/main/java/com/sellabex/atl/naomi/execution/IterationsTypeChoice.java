/*
 * Keeps the three possible loop modes side by side as nullable fields, one for each kind.
 * IterationsType owns one instance, and Castor treats it as a container, so whichever field is set
 * maps straight to a child of the enclosing element. Reading it checks nothing: a caller tests the
 * getters for non-null to learn which mode was chosen, and only validate checks how the fields are
 * combined.
 */
package com.sellabex.atl.naomi.execution;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * The choice inside IterationsType. At most one of Once, For and While is meant to be set; the
 * setters do not clear the others, validation rejects more than one.
 */
public class IterationsTypeChoice implements java.io.Serializable {

    /**
     * Field _once
     */
    private com.sellabex.atl.naomi.execution.Once _once;

    /**
     * Field _for
     */
    private com.sellabex.atl.naomi.execution.For _for;

    /**
     * Field _while
     */
    private com.sellabex.atl.naomi.execution.While _while;


    public IterationsTypeChoice() {
        super();
    }

    /**
     * Returns the value of field 'once'.
     *
     * @return the value of field 'Once'.
     */
    public com.sellabex.atl.naomi.execution.Once getOnce() {
        // Null unless Once was chosen; Once has no content, so a non-null value is itself the
        // whole signal.
        return this._once;
    }

    /**
     * Sets the value of field 'once'.
     *
     * @param once the value of field 'once'.
     */
    public void setOnce(final com.sellabex.atl.naomi.execution.Once once) {
        // To switch modes, first set the previous field to null, or the object holds two choices
        // and fails validation.
        this._once = once;
    }

    /**
     * Returns the value of field 'for'.
     *
     * @return the value of field 'For'.
     */
    public com.sellabex.atl.naomi.execution.For getFor() {
        // Non-null only when the action runs as a counted loop; the bounds are then reached
        // through the For object.
        return this._for;
    }

    /**
     * Sets the value of field 'for'.
     *
     * @param vFor the value of field 'for'.
     */
    public void setFor(final com.sellabex.atl.naomi.execution.For vFor) {
        // The parameter is named vFor because for is a reserved word in Java.
        this._for = vFor;
    }

    /**
     * Returns the value of field 'while'.
     *
     * @return the value of field 'While'.
     */
    public com.sellabex.atl.naomi.execution.While getWhile() {
        // Non-null only when the action repeats under a condition.
        return this._while;
    }

    /**
     * Sets the value of field 'while'.
     *
     * @param vWhile the value of field 'while'.
     */
    public void setWhile(final com.sellabex.atl.naomi.execution.While vWhile) {
        // vWhile likewise avoids the reserved word while.
        this._while = vWhile;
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
            // False when the set fields break the choice rule or one of them is itself invalid;
            // validate gives the reason.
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
     * @return the unmarshaled IterationsTypeChoice
     */
    public static com.sellabex.atl.naomi.execution.IterationsTypeChoice unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (com.sellabex.atl.naomi.execution.IterationsTypeChoice)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.execution.IterationsTypeChoice.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        // The check runs on whatever fields are set at this moment, so call it after the last
        // setter.
        validator.validate(this);
    }

}
