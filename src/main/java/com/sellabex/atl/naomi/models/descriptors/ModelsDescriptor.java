/*
 * Tells Castor how a Models object maps to an XML element named models in a fixed namespace, whose
 * only child field, the model list, appears as zero or more model elements in that same namespace.
 * The constructor builds that field descriptor once, with an anonymous handler that bridges Castor
 * and the Models accessors, and the getters return the fixed values set there.
 */
package com.sellabex.atl.naomi.models.descriptors;

import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class ModelsDescriptor extends XMLClassDescriptorImpl {


    private boolean _elementDefinition;

    private String _nsPrefix;
    private String _nsURI;
    private String _xmlName;
    private XMLFieldDescriptor _identity;


    public ModelsDescriptor() {
        super();
        _nsURI = "http://schemas.example/naomi/models";
        _xmlName = "models";
        // Marks Models as described by an element declaration, which isElementDefinition reports.
        _elementDefinition = true;

        // Child elements must follow the declared order; with one field this only fixes where the
        // model elements go.
        setCompositorAsSequence();
        XMLFieldDescriptorImpl desc = null;
        FieldHandler handler = null;
        FieldValidator fieldValidator = null;
        //-- initialize element descriptors

        //-- _modelList
        desc = new XMLFieldDescriptorImpl(com.sellabex.atl.naomi.models.Model.class, "_modelList", "model", NodeType.Element);
        // Castor goes through this handler rather than touching the private list field.
        handler = (new XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException {
                com.sellabex.atl.naomi.models.Models target = (com.sellabex.atl.naomi.models.Models) object;
                // Returns a fresh array copy, so marshalling works on a snapshot of the list.
                return target.getModel();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    com.sellabex.atl.naomi.models.Models target = (com.sellabex.atl.naomi.models.Models) object;
                    // Because the field is multivalued, each model element read arrives here on
                    // its own and is appended, so document order becomes list order.
                    target.addModel((com.sellabex.atl.naomi.models.Model) value);
                } catch (Exception ex) {
                    // Only the exception's text is kept; it is not attached as the cause.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public void resetValue(Object object)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    com.sellabex.atl.naomi.models.Models target = (com.sellabex.atl.naomi.models.Models) object;
                    // Resetting the field empties the whole list.
                    target.removeAllModel();
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                // Supplies an empty Model for each model element, to be filled before it reaches
                // setValue.
                return new com.sellabex.atl.naomi.models.Model();
            }
        });
        desc.setSchemaType("com.sellabex.atl.naomi.models.Model");
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://schemas.example/naomi/models");
        // Multivalued is what makes setValue receive single Model values instead of an array.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        addSequenceElement(desc);
        fieldValidator = new FieldValidator();
        // A minimum of zero lets a models element with no model children validate; no maximum is
        // set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    }


    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode()

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return _identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity()

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass() {
        return com.sellabex.atl.naomi.models.Models.class;
    } //-- java.lang.Class getJavaClass()

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix() {
        return _nsPrefix;
    } //-- java.lang.String getNameSpacePrefix()

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI() {
        return _nsURI;
    } //-- java.lang.String getNameSpaceURI()

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        // The descriptor itself checks instances against the field validators added in the
        // constructor, such as the minimum-occurs rule.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator()

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName() {
        return _xmlName;
    } //-- java.lang.String getXMLName()

    /**
     * Method isElementDefinition
     */
    public boolean isElementDefinition() {
        return _elementDefinition;
    } //-- boolean isElementDefinition()

}
