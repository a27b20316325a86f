/*
 * Binds the For element to XML through Castor on top of ForType, whose fields it inherits. It adds
 * a static unmarshal that builds a For from a reader, two marshal methods that write it as
 * characters or as SAX events, and validate and isValid to check it against its descriptor.
 */
package com.sellabex.atl.naomi.execution;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * The For element: a counted loop from From to To in steps of Count.
 */
public class For extends com.sellabex.atl.naomi.execution.ForType implements java.io.Serializable {

    public For() {
        super();
    }

    /**
     * Method isValid
     *
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // A ValidationException becomes false; any other exception from validate reaches the
        // caller unchanged.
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
     * @return the unmarshaled For
     */
    public static com.sellabex.atl.naomi.execution.For unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Hides the ForType variant and names For.class, so the object built is this subclass; the
        // cast narrows the library's Object result.
        return (com.sellabex.atl.naomi.execution.For)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.execution.For.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is made on every call.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
