/*
 * Describes to Castor the choice group that an IterationsTypeChoice object holds: one of the Once,
 * For or While elements in the execution-plan namespace. The constructor sets a choice compositor
 * and registers the three alternatives. Each alternative gets an anonymous handler that calls the
 * matching typed getter and setter, and that builds an empty instance of that element class when
 * one is needed. The remaining methods return fixed metadata, and the descriptor is also its own
 * type validator.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.For;
import com.sellabex.atl.naomi.execution.IterationsTypeChoice;
import com.sellabex.atl.naomi.execution.Once;
import com.sellabex.atl.naomi.execution.While;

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

public class IterationsTypeChoiceDescriptor extends XMLClassDescriptorImpl {
	private boolean _elementDefinition;
	private String _nsPrefix;
	private String _nsURI;
	private String _xmlName;
	private XMLFieldDescriptor _identity;

	public IterationsTypeChoiceDescriptor() {
		super();
		_nsURI = "http://com.sellabex.atl.naomi/schema/execution-plan";
		// _xmlName is left unassigned, so getXMLName returns null for this group.
		_elementDefinition = false;
		// Choice compositor: the three descriptors added below are alternatives rather than an
		// ordered list, even though each is added through addSequenceElement.
		setCompositorAsChoice();
		XMLFieldDescriptorImpl desc = null;
		FieldHandler handler = null;
		FieldValidator fieldValidator = null;
		// The Once alternative; its handler builds a new Once when Castor needs a fresh instance.
		desc = new XMLFieldDescriptorImpl(Once.class, "_once", "Once",
				NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				IterationsTypeChoice target = (IterationsTypeChoice) object;
				return target.getOnce();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				// As with the other setters, a wrong-class value or a setter failure becomes an
				// IllegalStateException holding only the original exception's text.
				try {
					IterationsTypeChoice target = (IterationsTypeChoice) object;
					target.setOnce((Once) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new Once();
			}
		});
		desc.setSchemaType("com.sellabex.atl.naomi.execution.Once");
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
		// Each alternative carries its own required flag and minOccurs of 1, set the same way for
		// For and While below.
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// The For alternative, typed with the For class, which is the Java class that
		// ForDescriptor reports.
		desc = new XMLFieldDescriptorImpl(For.class, "_for", "For",
				NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				IterationsTypeChoice target = (IterationsTypeChoice) object;
				return target.getFor();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					IterationsTypeChoice target = (IterationsTypeChoice) object;
					target.setFor((For) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new For();
			}
		});
		desc.setSchemaType("com.sellabex.atl.naomi.execution.For");
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		addSequenceElement(desc);
		fieldValidator = new FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// The While alternative, the last of the three, configured the same way as the others.
		desc = new XMLFieldDescriptorImpl(While.class, "_while", "While",
				NodeType.Element);
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				IterationsTypeChoice target = (IterationsTypeChoice) object;
				return target.getWhile();
			}

			public void setValue(Object object, Object value)
					throws IllegalStateException, IllegalArgumentException {
				try {
					IterationsTypeChoice target = (IterationsTypeChoice) object;
					target.setWhile((While) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return new While();
			}
		});
		desc.setSchemaType("com.sellabex.atl.naomi.execution.While");
		desc.setHandler(handler);
		desc
				.setNameSpaceURI("http://com.sellabex.atl.naomi/schema/execution-plan");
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
		return com.sellabex.atl.naomi.execution.IterationsTypeChoice.class;
	}

	public String getNameSpacePrefix() {
		return _nsPrefix;
	}

	public String getNameSpaceURI() {
		return _nsURI;
	}

	/**
	 * Returning this makes the validators attached in the constructor part of validating an
	 * IterationsTypeChoice.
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
