/*
 * Describes ExecutionPlanType to Castor as a sequence of Action elements in the plan namespace.
 * Its one field is multivalued: on output the handler returns the actions through getAction, and
 * on input Castor creates a fresh Action for each element, fills it and passes it to addAction.
 * resetValue lets Castor empty the list with removeAllAction. The minOccurs of 1 makes validate
 * reject a plan with no actions.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.ExecutionPlanType;

/**
 * Class ExecutionPlanTypeDescriptor.
 */
public class ExecutionPlanTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //----------------/
     //- Constructors -/
    //----------------/

    public ExecutionPlanTypeDescriptor() {
        super(ExecutionPlanType.class, "ExecutionPlanType");
        setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
        // isElementDefinition stays false: this describes the complex type ExecutionPlanType. The
        // ExecutionPlan element descriptor overrides it to true.
        
        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _actionList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sellabex.atl.naomi.execution.Action.class, "_actionList", "Action", org.exolab.castor.xml.NodeType.Element);
        // Marshalling reads the whole list as an array; unmarshalling adds one Action per
        // element, in document order.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( Object object ) 
                throws IllegalStateException
            {
                ExecutionPlanType target = (ExecutionPlanType) object;
                return target.getAction();
            }
            @Override
			public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ExecutionPlanType target = (ExecutionPlanType) object;
                    // Appends rather than replaces, so reading into an object that already has
                    // actions adds to them unless the list is reset first.
                    target.addAction( (com.sellabex.atl.naomi.execution.Action) value);
                } catch (Exception ex) {
                    // Wraps any failure from the cast or addAction as IllegalStateException,
                    // keeping only its message text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public void resetValue( Object object) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ExecutionPlanType target = (ExecutionPlanType) object;
                    target.removeAllAction();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(Object parent) {
                // A new empty Action for each element; Castor fills its fields and then hands it
                // to setValue.
                return new com.sellabex.atl.naomi.execution.Action();
            }
        } );
        desc.setSchemaType("com.sellabex.atl.naomi.execution.Action");
        desc.setHandler(handler);
		// Action elements must be in the plan namespace too, or they do not match this field when
		// the XML is read.
		desc.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
        // A plan must hold at least one Action; there is no upper bound.
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        // Registers the field in the sequence compositor, so Action elements are expected in the
        // order this descriptor lists them.
        addSequenceElement(desc);
        //-- validation code for: _actionList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.sellabex.atl.naomi.execution.descriptors.ExecutionPlanTypeDescriptor()

}
