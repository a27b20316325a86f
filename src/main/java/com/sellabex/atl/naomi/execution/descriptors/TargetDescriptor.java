/*
 * Maps Target for Castor through one text field, whose anonymous handler calls getContent and
 * setContent. Unlike the other descriptors in this package, it attaches no field validator to the
 * text and sets no compositor.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.Target;

import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Castor descriptor that maps Target to the "Target" element, the model name being the
 * element's own character data, as in <Target>Plant</Target>.
 */
public class TargetDescriptor extends XMLClassDescriptorImpl {

    public TargetDescriptor() {
        super(Target.class, "Target");
        setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");

        //-- _content
        XMLFieldDescriptorImpl desc = new XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA", NodeType.Text);
        // Immutable value: Castor builds the String from the text and passes it whole to setValue.
        desc.setImmutable(true);
        FieldHandler handler = (new XMLFieldHandler() {
            public Object getValue(Object object)
                    throws IllegalStateException {
                return ((Target) object).getContent();
            }

            public void setValue(Object object, Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    ((Target) object).setContent((java.lang.String) value);
                } catch (Exception ex) {
                    // A value of the wrong type surfaces as IllegalStateException carrying only
                    // the original message.
                    throw new IllegalStateException(ex.toString());
                }
            }

            public Object newInstance(Object parent) {
                // Strings are immutable; Castor builds the value from the text itself.
                return null;
            }
        });
        // Tells Castor to pass the character data through as a plain string.
        desc.setSchemaType("string");
        desc.setHandler(handler);
        addFieldDescriptor(desc);
    }
}
