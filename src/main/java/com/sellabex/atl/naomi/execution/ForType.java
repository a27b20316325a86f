/*
 * Holds the three bounds of a For loop as mutable BigInteger fields and converts them to and from
 * XML through Castor. The getters and setters only store and return the reference, with no range
 * or ordering check. The schema rules apply only when validate or isValid runs, and marshal and
 * unmarshal also declare ValidationException, so an incomplete object can fail there too. isValid
 * wraps validate and turns the exception into false, so callers can test validity without a try
 * block.
 */
package com.sellabex.atl.naomi.execution;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Bounds of a counted loop: From, To and the step Count, each an unsignedLong held as BigInteger.
 * All three start null and are required by validation.
 */
public class ForType implements java.io.Serializable {

    /**
     * Field _from
     */
    private java.math.BigInteger _from;

    /**
     * Field _to
     */
    private java.math.BigInteger _to;

    /**
     * Field _count
     */
    private java.math.BigInteger _count;


    public ForType() {
        super();
    }

    /**
     * Returns the value of field 'from'.
     *
     * @return the value of field 'From'.
     */
    public java.math.BigInteger getFrom() {
        return this._from;
    }

    /**
     * Sets the value of field 'from'.
     *
     * @param from the value of field 'from'.
     */
    public void setFrom(final java.math.BigInteger from) {
        // Stores the reference as given, including null; nothing here compares it with To or
        // Count.
        this._from = from;
    }

    /**
     * Returns the value of field 'to'.
     *
     * @return the value of field 'To'.
     */
    public java.math.BigInteger getTo() {
        return this._to;
    }

    /**
     * Sets the value of field 'to'.
     *
     * @param to the value of field 'to'.
     */
    public void setTo(final java.math.BigInteger to) {
        // The value is kept as passed, so a To smaller than From is not rejected at this point.
        this._to = to;
    }

    /**
     * Returns the value of field 'count'.
     *
     * @return the value of field 'Count'.
     */
    public java.math.BigInteger getCount() {
        return this._count;
    }

    /**
     * Sets the value of field 'count'.
     *
     * @param count the value of field 'count'.
     */
    public void setCount(final java.math.BigInteger count) {
        // A zero or negative BigInteger is stored without complaint; only validate decides whether
        // it is acceptable.
        this._count = count;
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
            // Any schema violation, such as a bound still null, becomes false and the exception's
            // message is lost; call validate directly to see the reason.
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
        // Writes this object as XML to the writer; a ValidationException can come from here as
        // well as a MarshalException.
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
     * @return the unmarshaled ForType
     */
    public static com.sellabex.atl.naomi.execution.ForType unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds a new ForType from the XML on the reader; the cast holds because Castor is asked
        // for exactly this class.
        return (com.sellabex.atl.naomi.execution.ForType)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.execution.ForType.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator per call keeps no state between checks; the rules it applies come from
        // the Castor descriptor for this class.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
