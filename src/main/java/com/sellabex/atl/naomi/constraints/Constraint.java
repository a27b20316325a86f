/*
 * Castor-bound root of a constraint dependency file. It holds an attribute name, the constraint
 * checksum, and a Dependencies list of attribute names with their checksums. unmarshal reads one
 * from a reader and marshal writes it out. validate and isValid check it against its Castor
 * descriptors.
 */
package com.sellabex.atl.naomi.constraints;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Root of a constraint dependency file, bound to XML through Castor. It records the checksum of
 * a model's constraint schema and of the attributes it was last validated with.
 */
public class Constraint implements java.io.Serializable {

    /**
     * Field _attributeName
     */
    private java.lang.String _attributeName;

    /**
     * Field _constraintChecksum
     */
    private java.lang.String _constraintChecksum;

    /**
     * Field _dependencies
     */
    private com.sellabex.atl.naomi.constraints.Dependencies _dependencies;


    /**
     * The dependencies list is not created here, so getDependencies returns null until
     * setDependencies is called.
     */
    public Constraint() {
        super();
    }


    /**
     * Returns the value of field 'attributeName'.
     *
     * @return the value of field 'attributeName'.
     */
    public java.lang.String getAttributeName() {
        return this._attributeName;
    }

    /**
     * Returns the value of field 'constraintChecksum'.
     *
     * @return the value of field 'constraintChecksum'.
     */
    public java.lang.String getConstraintChecksum() {
        return this._constraintChecksum;
    }

    /**
     * Returns the value of field 'dependencies'.
     *
     * @return the value of field 'dependencies'.
     */
    public com.sellabex.atl.naomi.constraints.Dependencies getDependencies() {
        return this._dependencies;
    }

    /**
     * Sets the value of field 'attributeName'.
     *
     * @param attributeName the value of field 'attributeName'.
     */
    public void setAttributeName(java.lang.String attributeName) {
        this._attributeName = attributeName;
    }

    /**
     * Sets the value of field 'constraintChecksum'.
     *
     * @param constraintChecksum the value of field 'constraintChecksum'.
     */
    public void setConstraintChecksum(java.lang.String constraintChecksum) {
        this._constraintChecksum = constraintChecksum;
    }

    /**
     * Sets the value of field 'dependencies'.
     *
     * @param dependencies the value of field 'dependencies'.
     */
    public void setDependencies(com.sellabex.atl.naomi.constraints.Dependencies dependencies) {
        // The Dependencies object is stored, not copied, so later changes to it show in this
        // constraint.
        this._dependencies = dependencies;
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // A ValidationException is turned into false; call validate to get the message.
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
        // Writes this object as XML through Castor's static marshaller; mapping or validation
        // problems surface as MarshalException or ValidationException.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     *
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Delivers the same document as SAX events to the handler instead of characters to a
        // writer.
        Marshaller.marshal(this, handler);
    }

    /**
     * Method unmarshal
     *
     * @param reader
     */
    public static com.sellabex.atl.naomi.constraints.Constraint unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor returns Object; the cast is to the class passed in, so it holds for any
        // successful unmarshal.
        return (com.sellabex.atl.naomi.constraints.Constraint)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.constraints.Constraint.class, reader);
    }

    /**
     * Method validate
     */
    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        // A new Validator checks this object against the Castor descriptors of its class and
        // throws ValidationException when a rule is broken.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
