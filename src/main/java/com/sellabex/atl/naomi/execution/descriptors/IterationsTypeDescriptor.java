/*
 * Describes IterationsType to Castor; its only field is the IterationsTypeChoice container. When
 * reading, Castor creates an empty choice through newInstance, fills whichever of Once, For or
 * While it meets using IterationsTypeChoiceDescriptor, then hands the choice to
 * setIterationsTypeChoice. When writing, it fetches the choice through the getter and writes the
 * child that is set in its place. The field is single-valued and required.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.IterationsType;

/**
 * Class IterationsTypeDescriptor.
 */
public class IterationsTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //----------------/
     //- Constructors -/
    //----------------/

    public IterationsTypeDescriptor() {
        super(IterationsType.class, "IterationsType");
        setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
        // isElementDefinition stays false: this describes the complex type IterationsType. The
        // Iterations element descriptor overrides it to true.
        
        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _iterationsTypeChoice
        // A container: IterationsTypeChoice has no element of its own. Its Once, For or While
        // child is written and read directly inside Iterations, so the XML name here is never
        // used.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sellabex.atl.naomi.execution.IterationsTypeChoice.class, "_iterationsTypeChoice", "-error-if-this-is-used-", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( Object object ) 
                throws IllegalStateException
            {
                IterationsType target = (IterationsType) object;
                // Null here means no mode has been set, and validation then fails because the
                // field is required.
                return target.getIterationsTypeChoice();
            }
            @Override
			public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    IterationsType target = (IterationsType) object;
                    // Replaces any earlier choice rather than merging with it.
                    target.setIterationsTypeChoice( (com.sellabex.atl.naomi.execution.IterationsTypeChoice) value);
                } catch (Exception ex) {
                    // A failed cast or setter call is rethrown as IllegalStateException carrying
                    // only the original's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(Object parent) {
                // Gives Castor an empty choice to fill when it meets Once, For or While.
                return new com.sellabex.atl.naomi.execution.IterationsTypeChoice();
            }
        } );
        // Also needed by the validator, which reads the schema type when a required value is
        // missing.
        desc.setSchemaType("com.sellabex.atl.naomi.execution.IterationsTypeChoice");
        desc.setHandler(handler);
        desc.setContainer(true);
        // Gives Castor the descriptor for the choice's fields directly, so it can match Once, For
        // and While while reading the container.
        desc.setClassDescriptor(new com.sellabex.atl.naomi.execution.descriptors.IterationsTypeChoiceDescriptor());
		desc.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
        // Required with minOccurs 1, so an Iterations without Once, For or While fails
        // validation.
        desc.setRequired(true);
        // Single-valued, so the handler holds one choice object rather than a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        //-- validation code for: _iterationsTypeChoice
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.sellabex.atl.naomi.execution.descriptors.IterationsTypeDescriptor()

}
