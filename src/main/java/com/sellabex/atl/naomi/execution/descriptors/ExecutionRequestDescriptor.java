package com.sellabex.atl.naomi.execution.descriptors;

/**
 * Class ExecutionRequestDescriptor.
 */
public class ExecutionRequestDescriptor extends com.sellabex.atl.naomi.execution.descriptors.ExecutionRequestTypeDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ExecutionRequestDescriptor() {
        super();
        // This uses the execution-request namespace, not the execution-plan one. A document using
        // the plan namespace will not match this element.
        this.nsURI = "http://com.sellabex.atl.naomi/schema/execution-request";
        this.xmlName = "ExecutionRequest";
        
        // Records a separate ExecutionRequestTypeDescriptor as the extended type without
        // flattening it. Target and TargetStatus are already present through super().
        setExtendsWithoutFlatten(new com.sellabex.atl.naomi.execution.descriptors.ExecutionRequestTypeDescriptor());
    } //-- com.sellabex.atl.naomi.execution.descriptors.ExecutionRequestDescriptor()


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
        // Falls back to the parent's identity. Neither class ever assigns one, so the result is
        // null.
        return (identity == null) ? super.getIdentity() : identity;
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
        return com.sellabex.atl.naomi.execution.ExecutionRequest.class;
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
        // Returns true: this describes the ExecutionRequest element, not only its complex type.
        return true;
    } //-- boolean isElementDefinition() 

}
