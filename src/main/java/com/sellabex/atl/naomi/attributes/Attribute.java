/*
 * Castor-bound root of an attribute file. unmarshal builds one from a reader, and marshal writes
 * it to a writer or a SAX handler. validate and isValid check it against its Castor descriptors.
 * Plain getters and setters hold the owner, documentation, units and the attribute choice.
 */
package com.sellabex.atl.naomi.attributes;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Root of an attribute file, bound to XML through Castor. The owner is the model that writes the
 * attribute; the value or resources sit in the attribute choice, which stays null until set.
 */
public class Attribute implements java.io.Serializable {

    /**
     * Field _owner
     */
    private java.lang.String _owner;

    /**
     * Field _documentation
     */
    private java.lang.String _documentation;

    /**
     * Field _units
     */
    private java.lang.String _units;

    /**
     * Field _attributeChoice
     */
    private com.sellabex.atl.naomi.attributes.AttributeChoice _attributeChoice;


    /**
     * Every field starts null; an AttributeChoice must be set before a value or resources can be
     * stored.
     */
    public Attribute() {
        super();
    }


    /**
     * Returns the value of field 'attributeChoice'.
     *
     * @return the value of field 'attributeChoice'.
     */
    public com.sellabex.atl.naomi.attributes.AttributeChoice getAttributeChoice() {
        return this._attributeChoice;
    }

    /**
     * Returns the value of field 'documentation'.
     *
     * @return the value of field 'documentation'.
     */
    public java.lang.String getDocumentation() {
        return this._documentation;
    }

    /**
     * Returns the value of field 'owner'.
     *
     * @return the value of field 'owner'.
     */
    public java.lang.String getOwner() {
        return this._owner;
    }

    /**
     * Returns the value of field 'units'.
     *
     * @return the value of field 'units'.
     */
    public java.lang.String getUnits() {
        return this._units;
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // Any ValidationException becomes false, so callers get a yes or no without the
            // reason; call validate to see why.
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
        // Writes this object as XML through Castor's static marshaller; a MarshalException or
        // ValidationException stops the write.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     *
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Produces the same output as SAX events, for callers that feed another XML pipeline
        // instead of a character stream.
        Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'attributeChoice'.
     *
     * @param attributeChoice the value of field 'attributeChoice'.
     */
    public void setAttributeChoice(com.sellabex.atl.naomi.attributes.AttributeChoice attributeChoice) {
        this._attributeChoice = attributeChoice;
    }

    /**
     * Sets the value of field 'documentation'.
     *
     * @param documentation the value of field 'documentation'.
     */
    public void setDocumentation(java.lang.String documentation) {
        this._documentation = documentation;
    }

    /**
     * Sets the value of field 'owner'.
     *
     * @param owner the value of field 'owner'.
     */
    public void setOwner(java.lang.String owner) {
        this._owner = owner;
    }

    /**
     * Sets the value of field 'units'.
     *
     * @param units the value of field 'units'.
     */
    public void setUnits(java.lang.String units) {
        this._units = units;
    }

    /**
     * Method unmarshal
     *
     * @param reader
     */
    public static com.sellabex.atl.naomi.attributes.Attribute unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor's unmarshal returns Object, hence the cast; it holds because the target class is
        // passed explicitly.
        return (com.sellabex.atl.naomi.attributes.Attribute)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.attributes.Attribute.class, reader);
    }

    /**
     * Method validate
     */
    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        // A new Validator on each call checks this object against its Castor descriptors and
        // throws ValidationException when a rule is broken.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
