/*
 * Holds one plan step as two references, iterations and target, and maps them to and from XML
 * through Castor. The setters store the object passed in without copying it, so a caller who keeps
 * a reference can still change the step afterwards. validate checks the whole object against the
 * descriptor the library uses for it, and isValid turns that check into a boolean. The marshal
 * methods write the current field values, and the static unmarshal builds a fresh ActionType from
 * a reader.
 */
package com.sellabex.atl.naomi.execution;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * One step of an execution plan: the Iterations that say how often to run it and the Target model
 * it runs. Both fields start null and are required by validation.
 */
public class ActionType implements java.io.Serializable {

    /**
     * Field _iterations
     */
    private com.sellabex.atl.naomi.execution.Iterations _iterations;

    /**
     * Field _target
     */
    private com.sellabex.atl.naomi.execution.Target _target;


    public ActionType() {
        super();
    }

    /**
     * Returns the value of field 'iterations'.
     *
     * @return the value of field 'Iterations'.
     */
    public com.sellabex.atl.naomi.execution.Iterations getIterations() {
        return this._iterations;
    }

    /**
     * Sets the value of field 'iterations'.
     *
     * @param iterations the value of field 'iterations'.
     */
    public void setIterations(final com.sellabex.atl.naomi.execution.Iterations iterations) {
        // Null is taken here with no check; a missing iterations only shows up when validate runs.
        this._iterations = iterations;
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
        this._target = target;
    }

    /**
     * Method isValid
     *
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        try {
            // A ValidationException means some constraint on the fields failed, and it is turned
            // into false, so callers who need the reason should call validate directly.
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
     * @return the unmarshaled ActionType
     */
    public static com.sellabex.atl.naomi.execution.ActionType unmarshal(java.io.Reader reader)
            throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast only narrows the library's Object result to the class named in the call.
        return (com.sellabex.atl.naomi.execution.ActionType)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.execution.ActionType.class, reader);
    }

    /**
     * Method validate
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is built on every call, so no state carries over from one check to the
        // next.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
