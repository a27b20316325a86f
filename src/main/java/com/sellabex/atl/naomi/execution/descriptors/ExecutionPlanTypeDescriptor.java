package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.ExecutionPlanType;

/**
 * Class ExecutionPlanTypeDescriptor.
 */
public class ExecutionPlanTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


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

    public ExecutionPlanTypeDescriptor() {
        super();
        nsURI = "http://com.sellabex.atl.naomi/schema/execution-plan";
        xmlName = "ExecutionPlanType";
        // False because this describes the complex type ExecutionPlanType. The ExecutionPlan
        // element descriptor overrides it to true.
        elementDefinition = false;
        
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
                    target.addAction( (com.sellabex.atl.naomi.execution.Action) value);
                } catch (Exception ex) {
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
                return new com.sellabex.atl.naomi.execution.Action();
            }
        } );
        desc.setSchemaType("com.sellabex.atl.naomi.execution.Action");
        desc.setHandler(handler);
		desc.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
        // A plan must hold at least one Action; there is no upper bound.
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        //-- validation code for: _actionList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- com.sellabex.atl.naomi.execution.descriptors.ExecutionPlanTypeDescriptor()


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
        return com.sellabex.atl.naomi.execution.ExecutionPlanType.class;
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
        return elementDefinition;
    } //-- boolean isElementDefinition() 

}
