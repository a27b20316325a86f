/*
 * Builds the Castor class descriptor for Attribute at construction. It asks Castor's introspector
 * for each class's element fields and walks down into every field whose type is not String.
 */
package com.sellabex.atl.naomi.attributes.descriptors;

import org.exolab.castor.xml.Introspector;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor that maps Attribute to the "attribute" element. Its child elements, and
 * those of "attribute-choice" and "resource" below it, are the ones Castor's introspection names
 * for the properties, so attribute files keep their format; unlike an introspected class, an
 * element not described here fails to unmarshal, so a file that is not an attribute is refused.
 */
public class AttributeDescriptor extends XMLClassDescriptorImpl {

    public AttributeDescriptor() {
        super(com.sellabex.atl.naomi.attributes.Attribute.class, "attribute");
        describeElements(this);
    }

    /**
     * Adds the element fields of the descriptor's class; a field of a class of its own gets a
     * descriptor built the same way.
     */
    private static void describeElements(XMLClassDescriptorImpl descriptor) {
        try {
            XMLFieldDescriptor[] fields = new Introspector().generateClassDescriptor(descriptor.getJavaClass())
                    .getElementDescriptors();
            for (XMLFieldDescriptor field : fields) {
                // String fields are leaves; any other type gets its own descriptor, built by the
                // same recursion and attached to the field, so its children are described too.
                if (field.getFieldType() != java.lang.String.class) {
                    XMLClassDescriptorImpl child = new XMLClassDescriptorImpl(field.getFieldType(), field.getXMLName());
                    describeElements(child);
                    ((XMLFieldDescriptorImpl) field).setClassDescriptor(child);
                }
                descriptor.addFieldDescriptor(field);
            }
        } catch (MarshalException e) {
            // The checked MarshalException is rethrown unchecked, so the no-argument constructor
            // declares no exception.
            throw new IllegalStateException(e.toString());
        }
    }
}
