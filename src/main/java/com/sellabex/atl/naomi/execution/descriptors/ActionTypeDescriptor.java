/*
 * Tells Castor how an ActionType object maps to XML in the execution-plan namespace: a complex
 * type whose content is a sequence of an Iterations element followed by a Target element, each
 * required exactly once. The constructor builds one field descriptor per child. Each has an
 * anonymous handler that reads and writes the value through ActionType's getters and setters and
 * creates an empty child object when unmarshalling. Each descriptor is registered both as a field
 * and as the next sequence element, so the order of registration fixes the order of the elements.
 * ActionDescriptor extends this class to describe the top-level Action element.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.ActionType;

/**
 * Class ActionTypeDescriptor.
 */
public class ActionTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsURI
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;

    /**
     * Field elementDefinition
     */
    private boolean elementDefinition;

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ActionTypeDescriptor() {
        super();
        nsURI = "http://com.sellabex.atl.naomi/schema/execution-plan";
        xmlName = "ActionType";
        // The descriptor stands for the named type "ActionType" rather than an element; the
        // ActionDescriptor subclass returns true from isElementDefinition and uses the name
        // "Action" instead.
        elementDefinition = false;
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for each child field in turn, so each descriptor must be
        // fully configured before the variables are reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _iterations
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sellabex.atl.naomi.execution.Iterations.class, "_iterations", "Iterations", org.exolab.castor.xml.NodeType.Element);
        // getValue casts the parent to ActionType and returns getIterations, so a parent of any
        // other type fails here with ClassCastException.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( Object object ) 
                throws IllegalStateException
            {
                ActionType target = (ActionType) object;
                return target.getIterations();
            }
            @Override
			public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure while casting or setting, such as a value that is not an Iterations,
                // is rethrown as IllegalStateException carrying only the original exception's
                // text, without its stack trace.
                try {
                    ActionType target = (ActionType) object;
                    target.setIterations( (com.sellabex.atl.naomi.execution.Iterations) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(Object parent) {
                // During unmarshalling Castor gets a fresh Iterations from here and fills it from
                // the child element's content.
                return new com.sellabex.atl.naomi.execution.Iterations();
            }
        } );
        desc.setSchemaType("com.sellabex.atl.naomi.execution.Iterations");
        desc.setHandler(handler);
		desc.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
        // Required and single-valued means one Iterations element per ActionType, never a list.
        desc.setRequired(true);
        desc.setMultivalued(false);
        // The descriptor is added to the field table and to the sequence; with the sequence
        // compositor Iterations must come before Target, and swapping these two blocks would swap
        // the expected element order.
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        //-- validation code for: _iterations
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of one occurrence makes validation fail when getIterations returns null.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _target
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sellabex.atl.naomi.execution.Target.class, "_target", "Target", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( Object object ) 
                throws IllegalStateException
            {
                ActionType target = (ActionType) object;
                return target.getTarget();
            }
            @Override
			public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ActionType target = (ActionType) object;
                    target.setTarget( (com.sellabex.atl.naomi.execution.Target) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(Object parent) {
                return new com.sellabex.atl.naomi.execution.Target();
            }
        } );
        desc.setSchemaType("com.sellabex.atl.naomi.execution.Target");
        desc.setHandler(handler);
		desc.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        //-- validation code for: _target
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.sellabex.atl.naomi.execution.descriptors.ActionTypeDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     * 
     * 
     * 
     * @return AccessMode
     */
    @Override
	public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getIdentity
     * 
     * 
     * 
     * @return FieldDescriptor
     */
    @Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // The identity field is never assigned in this class, so this returns null;
        // ActionDescriptor falls back to this result when its own identity is null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     * 
     * 
     * 
     * @return Class
     */
    @Override
	public java.lang.Class getJavaClass(
    ) {
        return com.sellabex.atl.naomi.execution.ActionType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     * 
     * 
     * 
     * @return String
     */
    @Override
	public java.lang.String getNameSpacePrefix(
    ) {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     * 
     * 
     * 
     * @return String
     */
    @Override
	public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     * 
     * 
     * 
     * @return TypeValidator
     */
    @Override
	public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor acts as its own validator, so validating an ActionType checks each
        // registered field validator, including the minimum of one on both children.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     * 
     * 
     * 
     * @return String
     */
    @Override
	public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

    /**
     * Method isElementDefinition
     * 
     * 
     * 
     * @return boolean
     */
    @Override
	public boolean isElementDefinition(
    ) {
        // Returns the false set in the constructor.
        return elementDefinition;
    } //-- boolean isElementDefinition() 

}
