/*
 * Holds the name of the model an action or request applies to as a single string and maps it to
 * XML through TargetDescriptor. The string is written as the text between the tags, so whitespace
 * and characters such as & are part of the value, and XML escaping applies on output. The setter
 * accepts any string, including null or empty, and validate applies only what the descriptor
 * declares.
 */
package com.sellabex.atl.naomi.execution;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Names the model an action or request applies to. The name is the element's character content.
 */
public class Target implements java.io.Serializable {

    /**
     * Field _content
     */
    private java.lang.String _content;


    public Target() {
        super();
    }

    /**
     * Returns the value of field 'content'.
     *
     * @return the value of field 'Content'.
     */
    public java.lang.String getContent() {
        // Returns null until setContent has been called or an element has been read.
        return this._content;
    }

    /**
     * Sets the value of field 'content'.
     *
     * @param content the value of field 'content'.
     */
    public void setContent(final java.lang.String content) {
        // No trimming takes place, so " Plant" and "Plant" are different targets.
        this._content = content;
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
     * @return the unmarshaled Target
     */
    public static com.sellabex.atl.naomi.execution.Target unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The element's text becomes the content through the handler in TargetDescriptor.
        return (com.sellabex.atl.naomi.execution.Target)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.execution.Target.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        // TargetDescriptor adds no field validator for the text, so this checks only what Castor
        // applies to every class.
        validator.validate(this);
    }

}
