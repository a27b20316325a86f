/*
 * Carries a request for one model: a Target reference and the ExecutionStatusType wanted for it,
 * mapped to and from XML through Castor. Callers fill both fields with the setters, can check them
 * with validate or isValid, and then write the object with a marshal method. The receiving side
 * rebuilds it with the static unmarshal. The setters store references as given, so the caller and
 * this object share the same Target instance.
 */
package com.sellabex.atl.naomi.execution;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Asks for a change of state of one model: the Target it names and the TargetStatus wanted. Both
 * fields start null and are required by validation.
 */
public class ExecutionRequestType implements java.io.Serializable {

    /**
     * Field _target
     */
    private com.sellabex.atl.naomi.execution.Target _target;

    /**
     * Field _targetStatus
     */
    private com.sellabex.atl.naomi.execution.types.ExecutionStatusType _targetStatus;


    public ExecutionRequestType() {
        super();
    }

    /**
     * Returns the value of field 'target'.
     *
     * @return the value of field 'Target'.
     */
    public com.sellabex.atl.naomi.execution.Target getTarget() {
        return this._target;
    }

    /**
     * Sets the value of field 'target'.
     *
     * @param target the value of field 'target'.
     */
    public void setTarget(final com.sellabex.atl.naomi.execution.Target target) {
        // There is no null or state check here; a missing target only surfaces when validate runs.
        this._target = target;
    }

    /**
     * Returns the value of field 'targetStatus'.
     *
     * @return the value of field 'TargetStatus'.
     */
    public com.sellabex.atl.naomi.execution.types.ExecutionStatusType getTargetStatus() {
        return this._targetStatus;
    }

    /**
     * Sets the value of field 'targetStatus'.
     *
     * @param targetStatus the value of field 'targetStatus'.
     */
    public void setTargetStatus(final com.sellabex.atl.naomi.execution.types.ExecutionStatusType targetStatus) {
        // Any ExecutionStatusType value, or null, is taken as given; nothing here compares it with
        // the target's current status.
        this._targetStatus = targetStatus;
    }

    /**
     * Method isValid
     *
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // A ValidationException from any field turns into false; other exceptions pass
            // through.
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
        // Writes both fields as XML to the given writer through Castor.
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     *
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
            throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The SAX variant hands the same content to a ContentHandler as events, for callers that
        // feed it into another XML pipeline.
        Marshaller.marshal(this, handler);
    }

    /**
     * Method unmarshal
     *
     * @param reader
     * @return the unmarshaled ExecutionRequestType
     */
    public static com.sellabex.atl.naomi.execution.ExecutionRequestType unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Builds the base type; ExecutionRequest.unmarshal is the variant that returns the root
        // element class.
        return (com.sellabex.atl.naomi.execution.ExecutionRequestType)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.execution.ExecutionRequestType.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        Validator validator = new Validator();
        validator.validate(this);
    }

}
