/*
 * Tells Castor how an ExecutionRequestType object maps to XML in the execution-request namespace:
 * a sequence of a Target element followed by a TargetStatus element, each required exactly once.
 * The constructor builds one field descriptor per child, with an anonymous handler that gets and
 * sets the value through ExecutionRequestType's accessors. Target is an ordinary object that
 * Castor creates empty and fills. TargetStatus is an ExecutionStatusType whose handler is wrapped
 * so the element's text is converted to and from the enumerated value. ExecutionRequestDescriptor
 * extends this class to describe the top-level ExecutionRequest element.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.ExecutionRequestType;

/**
 * Class ExecutionRequestTypeDescriptor.
 */
public class ExecutionRequestTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public ExecutionRequestTypeDescriptor() {
        super();
        nsURI = "http://com.sellabex.atl.naomi/schema/execution-request";
        xmlName = "ExecutionRequestType";
        // The descriptor stands for the named type "ExecutionRequestType"; the
        // ExecutionRequestDescriptor subclass reports true and the element name
        // "ExecutionRequest".
        elementDefinition = false;
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // Reused for both child fields; the first descriptor is finished and registered before
        // these are reassigned for TargetStatus.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _target
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sellabex.atl.naomi.execution.Target.class, "_target", "Target", org.exolab.castor.xml.NodeType.Element);
        // getValue casts the parent to ExecutionRequestType, so any other parent type fails with
        // ClassCastException rather than IllegalStateException.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( Object object ) 
                throws IllegalStateException
            {
                ExecutionRequestType target = (ExecutionRequestType) object;
                return target.getTarget();
            }
            @Override
			public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Casting or setting errors, such as a value that is not a Target, become
                // IllegalStateException with only the original exception's text.
                try {
                    ExecutionRequestType target = (ExecutionRequestType) object;
                    target.setTarget( (com.sellabex.atl.naomi.execution.Target) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(Object parent) {
                // An empty Target is created for Castor to populate from the child element during
                // unmarshalling.
                return new com.sellabex.atl.naomi.execution.Target();
            }
        } );
        desc.setSchemaType("com.sellabex.atl.naomi.execution.Target");
        desc.setHandler(handler);
		desc.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-request");
        desc.setRequired(true);
        desc.setMultivalued(false);
        // The descriptor is registered as a field and as the first sequence element, so Target
        // must precede TargetStatus in the XML.
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        //-- validation code for: _target
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of one occurrence makes validation fail when getTarget returns null.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        //-- _targetStatus
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.sellabex.atl.naomi.execution.types.ExecutionStatusType.class, "_targetStatus", "TargetStatus", org.exolab.castor.xml.NodeType.Element);
        // This inner handler does the actual reading and writing of TargetStatus on the object; it
        // is wrapped below before being attached.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( Object object ) 
                throws IllegalStateException
            {
                ExecutionRequestType target = (ExecutionRequestType) object;
                return target.getTargetStatus();
            }
            @Override
			public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ExecutionRequestType target = (ExecutionRequestType) object;
                    target.setTargetStatus( (com.sellabex.atl.naomi.execution.types.ExecutionStatusType) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(Object parent) {
                // Returns null because an ExecutionStatusType is not built empty and filled in;
                // the enum wrapper below produces the value from text.
                return null;
            }
        } );
        // Castor's EnumFieldHandler converts between the element text and ExecutionStatusType
        // values and delegates the get and set to the inner handler.
        handler = new org.exolab.castor.xml.handlers.EnumFieldHandler(com.sellabex.atl.naomi.execution.types.ExecutionStatusType.class, handler);
        // Immutable marks the value as replaced as a whole on set rather than created and then
        // populated.
        desc.setImmutable(true);
        desc.setSchemaType("com.sellabex.atl.naomi.execution.types.ExecutionStatusType");
        desc.setHandler(handler);
		desc.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-request");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        // Second and last element of the sequence, after Target.
        addSequenceElement(desc);
        //-- validation code for: _targetStatus
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        // With the minimum of one, validation fails when getTargetStatus returns null.
        desc.setValidator(fieldValidator);
    } //-- com.sellabex.atl.naomi.execution.descriptors.ExecutionRequestTypeDescriptor()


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
        // The identity field is not assigned in this class, so this returns null, which
        // ExecutionRequestDescriptor uses when its own identity is null.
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
        return com.sellabex.atl.naomi.execution.ExecutionRequestType.class;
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
        // The descriptor is its own validator, so validation runs the field validators registered
        // above, including the minimum of one on both Target and TargetStatus.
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
