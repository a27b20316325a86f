/*
 * Describes to Castor how an ExecutionResponseType object maps to and from XML in the
 * execution-response namespace. The constructor registers two required child elements in sequence
 * order, Target and then TargetStatus. Each element gets an anonymous handler that calls the
 * object's typed getter and setter, plus a validator that demands at least one occurrence. The
 * other methods report fixed type metadata that Castor reads while marshalling and unmarshalling,
 * and the descriptor serves as its own type validator.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.ExecutionResponseType;
import com.sellabex.atl.naomi.execution.Target;
import com.sellabex.atl.naomi.execution.types.ExecutionStatusType;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.handlers.EnumFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class ExecutionResponseTypeDescriptor extends XMLClassDescriptorImpl {
	private boolean _elementDefinition;
	private String _nsPrefix;
	private String _nsURI;
	private String _xmlName;
	private XMLFieldDescriptor _identity;

	public ExecutionResponseTypeDescriptor() {
		super();
		_nsURI = "http://com.sellabex.atl.naomi/schema/execution-response";
		_xmlName = "ExecutionResponseType";
		_elementDefinition = false;
		// Sequence compositor: the order of the addSequenceElement calls below fixes the element
		// order, so Target must come before TargetStatus in the XML.
		setCompositorAsSequence();
		XMLFieldDescriptorImpl desc = null;
		FieldHandler handler = null;
		FieldValidator fieldValidator = null;
		// Values for this element go through the handler installed below, which calls the typed
		// accessors on ExecutionResponseType.
		desc = new XMLFieldDescriptorImpl(Target.class, "_target", "Target",
				NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ExecutionResponseType target = (ExecutionResponseType) object;
				return target.getTarget();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				// Any failure, such as a value of the wrong class causing a ClassCastException, is
				// rethrown as IllegalStateException. That exception carries only the original
				// exception's text, not the exception itself as its cause.
				try {
					ExecutionResponseType target = (ExecutionResponseType) object;
					target.setTarget((Target) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Gives Castor an empty Target to fill when it needs a fresh instance for the nested
			// element.
			public Object newInstance(Object parent) {
				return new Target();
			}
		});
		desc.setSchemaType("com.sellabex.atl.naomi.execution.Target");
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-response");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		desc = new XMLFieldDescriptorImpl(ExecutionStatusType.class,
				"_targetStatus", "TargetStatus", NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ExecutionResponseType target = (ExecutionResponseType) object;
				return target.getTargetStatus();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ExecutionResponseType target = (ExecutionResponseType) object;
					target.setTargetStatus((ExecutionStatusType) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// No empty instance is built for the status, because it is set as a whole value rather
			// than filled in after creation.
			public Object newInstance(Object parent) {
				return null;
			}
		});
		// Wraps the plain handler in an EnumFieldHandler for ExecutionStatusType so the element's
		// text is converted to and from that type. The reassignment must happen before setHandler,
		// so that the wrapper, not the inner handler, is installed.
		handler = new EnumFieldHandler(ExecutionStatusType.class, handler);
		desc.setImmutable(true);
		desc.setSchemaType("com.sellabex.atl.naomi.execution.types.ExecutionStatusType");
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-response");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
	}

	public AccessMode getAccessMode() {
		return null;
	}

	public FieldDescriptor getIdentity() {
		return _identity;
	}

	public Class getJavaClass() {
		return com.sellabex.atl.naomi.execution.ExecutionResponseType.class;
	}

	public String getNameSpacePrefix() {
		return _nsPrefix;
	}

	public String getNameSpaceURI() {
		return _nsURI;
	}

	/**
	 * The descriptor doubles as the TypeValidator, so validating an ExecutionResponseType runs the
	 * per-field validators attached in the constructor.
	 */
	public TypeValidator getValidator() {
		return this;
	}

	public String getXMLName() {
		return _xmlName;
	}

	public boolean isElementDefinition() {
		return _elementDefinition;
	}
}
