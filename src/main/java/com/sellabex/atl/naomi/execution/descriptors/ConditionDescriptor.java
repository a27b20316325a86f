package com.sellabex.atl.naomi.execution.descriptors;

/**
 * Class ConditionDescriptor.
 */
public class ConditionDescriptor extends com.sellabex.atl.naomi.execution.descriptors.ConditionTypeDescriptor {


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

    public ConditionDescriptor() {
        super();
        // These shadow the parent's private fields. The getters below return these, so the element
        // is named Condition in the execution-plan namespace.
        this.nsURI = "http://com.sellabex.atl.naomi/schema/execution-plan";
        this.xmlName = "Condition";
        
        // Records a separate ConditionTypeDescriptor as the extended type without flattening it.
        // The type's fields are already inherited through super().
        setExtendsWithoutFlatten(new com.sellabex.atl.naomi.execution.descriptors.ConditionTypeDescriptor());
    } //-- com.sellabex.atl.naomi.execution.descriptors.ConditionDescriptor()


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
        // Falls back to the parent's identity when none is set here. No identity is ever assigned
        // in this class.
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
        return com.sellabex.atl.naomi.execution.Condition.class;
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
        // Returns true: this describes the Condition element, not only its complex type.
        return true;
    } //-- boolean isElementDefinition() 

}
