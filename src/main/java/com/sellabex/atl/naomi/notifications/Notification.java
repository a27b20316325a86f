package com.sellabex.atl.naomi.notifications;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * XML-bound notification record. Every field starts as null except severity, a primitive whose
 * presence is tracked by _has_severity.
 */
public class Notification implements java.io.Serializable {

    /**
     * Field _from
     */
    private String _from;

    /**
     * Field _subject
     */
    private String _subject;

    /**
     * Field _date
     */
    private java.util.Date _date;

    /**
     * Field _version
     */
    private String _version;

    /**
     * Field _severity
     */
    private long _severity;

    /**
     * keeps track of state for field: _severity
     */
    private boolean _has_severity;

    /**
     * Field _attribute
     */
    private String _attribute;

    /**
     * Field _text
     */
    private String _text;


    /**
     * Leaves all object fields null, with severity at 0 and marked absent.
     */
    public Notification() {
        super();
    }


    /**
     * Method deleteSeverity
     */
    public void deleteSeverity() {
        // Clears only the presence flag; _severity keeps its last value, so getSeverity still
        // returns it afterwards.
        _has_severity = false;
    }

    /**
     * Returns the value of field 'attribute'.
     *
     * @return the value of field 'attribute'.
     */
    public String getAttribute() {
        return _attribute;
    }

    /**
     * Returns the value of field 'date'.
     *
     * @return the value of field 'date'.
     */
    public java.util.Date getDate() {
        return _date;
    }

    /**
     * Returns the value of field 'from'.
     *
     * @return the value of field 'from'.
     */
    public String getFrom() {
        return _from;
    }

    /**
     * Returns the value of field 'severity'.
     *
     * @return the value of field 'severity'.
     */
    public long getSeverity() {
        // Returns 0 when severity was never set, so use hasSeverity to tell that apart from an
        // explicit 0.
        return _severity;
    }

    /**
     * Returns the value of field 'subject'.
     *
     * @return the value of field 'subject'.
     */
    public String getSubject() {
        return _subject;
    }

    /**
     * Returns the value of field 'text'.
     *
     * @return the value of field 'text'.
     */
    public String getText() {
        return _text;
    }

    /**
     * Returns the value of field 'version'.
     *
     * @return the value of field 'version'.
     */
    public String getVersion() {
        return _version;
    }

    /**
     * Method hasSeverity
     */
    public boolean hasSeverity() {
        // Only way to tell a stored severity, including 0, from an unset or deleted one.
        return _has_severity;
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            // False on any ValidationException; other exceptions propagate.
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
     * Sets the value of field 'attribute'.
     *
     * @param attribute the value of field 'attribute'.
     */
    public void setAttribute(String attribute) {
        this._attribute = attribute;
    }

    /**
     * Sets the value of field 'date'.
     *
     * @param date the value of field 'date'.
     */
    public void setDate(java.util.Date date) {
        // Stores the caller's Date object itself, so later changes to that object show through
        // getDate.
        this._date = date;
    }

    /**
     * Sets the value of field 'from'.
     *
     * @param from the value of field 'from'.
     */
    public void setFrom(String from) {
        this._from = from;
    }

    /**
     * Sets the value of field 'severity'.
     *
     * @param severity the value of field 'severity'.
     */
    public void setSeverity(long severity) {
        this._severity = severity;
        // Any value, including 0 or a negative number, marks severity present; only deleteSeverity
        // clears the mark.
        _has_severity = true;
    }

    /**
     * Sets the value of field 'subject'.
     *
     * @param subject the value of field 'subject'.
     */
    public void setSubject(String subject) {
        this._subject = subject;
    }

    /**
     * Sets the value of field 'text'.
     *
     * @param text the value of field 'text'.
     */
    public void setText(String text) {
        this._text = text;
    }

    /**
     * Sets the value of field 'version'.
     *
     * @param version the value of field 'version'.
     */
    public void setVersion(String version) {
        this._version = version;
    }

    /**
     * Method unmarshal
     *
     * @param reader
     */
    public static com.sellabex.atl.naomi.notifications.Notification unmarshal(
            java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds the object from the reader's XML; the cast holds because
        // Notification.class is the requested target.
        return (com.sellabex.atl.naomi.notifications.Notification)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.notifications.Notification.class, reader);
    }

    /**
     * Method validate
     */
    public void validate()
            throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        // Castor checks the fields against the rules in the class descriptor for Notification.
        validator.validate(this);
    }

}
