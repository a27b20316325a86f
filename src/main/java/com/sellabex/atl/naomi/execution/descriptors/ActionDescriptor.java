package com.sellabex.atl.naomi.execution.descriptors;

/**
 * Class ActionDescriptor.
 */
public class ActionDescriptor extends com.sellabex.atl.naomi.execution.descriptors.ActionTypeDescriptor {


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

    public ActionDescriptor() {
        super();
        // These shadow the parent's private fields of the same name. The getters below return
        // these, so the element is named Action in the same namespace as its type.
        this.nsURI = "http://com.sellabex.atl.naomi/schema/execution-plan";
        this.xmlName = "Action";
        
        // Records a separate ActionTypeDescriptor as the extended type without flattening it. The
        // Iterations and Target fields are already present through super().
        setExtendsWithoutFlatten(new com.sellabex.atl.naomi.execution.descriptors.ActionTypeDescriptor());
    } //-- com.sellabex.atl.naomi.execution.descriptors.ActionDescriptor()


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
        return com.sellabex.atl.naomi.execution.Action.class;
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
        // Returns true, unlike the type descriptor: this describes the Action element itself, not
        // only the ActionType complex type.
        return true;
    } //-- boolean isElementDefinition() 

}
