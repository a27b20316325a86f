/*
 * Tells Castor how ConditionType maps to XML: the type name, the namespace and one field, the
 * condition string held as the element's text. The constructor builds everything at once: the
 * handler moves the string between the object and the text node, and a string validator is
 * attached to that field. Castor reads this descriptor whenever a ConditionType is marshalled,
 * unmarshalled or validated.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.ConditionType;

/**
 * Class ConditionTypeDescriptor.
 */
public class ConditionTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //----------------/
     //- Constructors -/
    //----------------/

    public ConditionTypeDescriptor() {
        super(ConditionType.class, "ConditionType");
        setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
        // isElementDefinition stays false: this describes the complex type ConditionType. The
        // Condition element descriptor overrides it to true.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.mapping.FieldHandler             handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize attribute descriptors
        
        //-- _content
        // The condition is simple content: a Text node, so the string is the element's own
        // character data rather than a child element or attribute.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
        // Immutable means Castor sets the whole string in one call instead of filling in an object
        // it created first.
        desc.setImmutable(true);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            @Override
			public Object getValue( Object object ) 
                throws IllegalStateException
            {
                // The cast relies on Castor passing only the ConditionType this descriptor was
                // built for.
                ConditionType target = (ConditionType) object;
                return target.getContent();
            }
            @Override
			public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ConditionType target = (ConditionType) object;
                    target.setContent( (java.lang.String) value);
                } catch (Exception ex) {
                    // Any failure in the setter, such as a value that is not a String, is rethrown
                    // as IllegalStateException carrying only the original's text, without its
                    // stack trace.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @Override
			public Object newInstance(Object parent) {
                // Strings are immutable; Castor builds the value from the text itself.
                return null;
            }
        } );
        // The schema type string tells Castor to pass the text through without conversion.
        desc.setSchemaType("string");
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        //-- validation code for: _content
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // The field validator hands type checks to the StringValidator; no length or pattern
            // limit is set, so any text passes.
            fieldValidator.setValidator(typeValidator);
            // Whitespace is kept as written, so "x < 3" reads back unchanged.
            typeValidator.setWhiteSpace("preserve");
        }
        desc.setValidator(fieldValidator);
    } //-- com.sellabex.atl.naomi.execution.descriptors.ConditionTypeDescriptor()

}
