/*
 * Describes to Castor how a ForType object maps to and from XML in the execution-plan namespace.
 * The constructor registers three required elements in sequence order: From, To and Count. Each
 * has an anonymous handler that calls the matching BigInteger getter or setter. Each also has a
 * validator requiring one occurrence and a value inside the unsigned 64-bit range. The other
 * methods report fixed metadata, and the descriptor acts as its own type validator.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.ForType;

import java.math.BigInteger;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.FieldHandler;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.BigIntegerValidator;

public class ForTypeDescriptor extends XMLClassDescriptorImpl {
	private boolean _elementDefinition;
	private String _nsPrefix;
	private String _nsURI;
	private String _xmlName;
	private XMLFieldDescriptor _identity;

	public ForTypeDescriptor() {
		super();
		_nsURI = "http://com.sellabex.atl.naomi/schema/execution-plan";
		_xmlName = "ForType";
		_elementDefinition = false;
		// Sequence compositor: elements must appear as From, To, Count, which is the order of the
		// addSequenceElement calls below.
		setCompositorAsSequence();
		XMLFieldDescriptorImpl desc = null;
		FieldHandler handler = null;
		FieldValidator fieldValidator = null;
		desc = new XMLFieldDescriptorImpl(BigInteger.class, "_from", "From",
				NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ForType target = (ForType) object;
				return target.getFrom();
			}

			// A wrong-class value or a failing setter surfaces as IllegalStateException, carrying
			// only the original exception's text.
			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ForType target = (ForType) object;
					target.setFrom((BigInteger) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// Supplies zero as the fresh BigInteger whenever Castor asks this handler for a new
			// instance.
			public Object newInstance(Object parent) {
				return new BigInteger("0");
			}
		});
		// The schema type unsignedLong matches the range enforced by the validator below.
		desc.setSchemaType("unsignedLong");
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		{
			// The type validator is attached before its bounds are set, which works because the
			// same object is configured afterward. The bounds 0 and 18446744073709551615 (2^64 −
			// 1) are the XML Schema unsignedLong limits. For example, -1 or 18446744073709551616
			// fails validation, while 0 and 18446744073709551615 pass.
			BigIntegerValidator typeValidator;
			typeValidator = new BigIntegerValidator();
			fieldValidator.setValidator(typeValidator);
			typeValidator.setMinInclusive(new BigInteger("0"));
			typeValidator.setMaxInclusive(new BigInteger("18446744073709551615"));
		}
		desc.setValidator(fieldValidator);
		// To repeats the From setup exactly, so changing one field's range or schema type means
		// changing all three blocks alike.
		desc = new XMLFieldDescriptorImpl(BigInteger.class, "_to", "To",
				NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ForType target = (ForType) object;
				return target.getTo();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ForType target = (ForType) object;
					target.setTo((BigInteger) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new BigInteger("0");
			}
		});
		desc.setSchemaType("unsignedLong");
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		{
			BigIntegerValidator typeValidator;
			typeValidator = new BigIntegerValidator();
			fieldValidator.setValidator(typeValidator);
			typeValidator.setMinInclusive(new BigInteger("0"));
			typeValidator.setMaxInclusive(new BigInteger("18446744073709551615"));
		}
		desc.setValidator(fieldValidator);
		// Count is the third and last sequence element and is configured the same way as From and
		// To.
		desc = new XMLFieldDescriptorImpl(BigInteger.class, "_count", "Count",
				NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				ForType target = (ForType) object;
				return target.getCount();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					ForType target = (ForType) object;
					target.setCount((BigInteger) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new BigInteger("0");
			}
		});
		desc.setSchemaType("unsignedLong");
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		{
			BigIntegerValidator typeValidator;
			typeValidator = new BigIntegerValidator();
			fieldValidator.setValidator(typeValidator);
			typeValidator.setMinInclusive(new BigInteger("0"));
			typeValidator.setMaxInclusive(new BigInteger("18446744073709551615"));
		}
		desc.setValidator(fieldValidator);
	}

	public AccessMode getAccessMode() {
		return null;
	}

	public FieldDescriptor getIdentity() {
		return _identity;
	}

	public Class getJavaClass() {
		return com.sellabex.atl.naomi.execution.ForType.class;
	}

	public String getNameSpacePrefix() {
		return _nsPrefix;
	}

	public String getNameSpaceURI() {
		return _nsURI;
	}

	/**
	 * Returning this makes the per-field validators above, including the BigInteger ranges, part
	 * of validating a ForType.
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
