/*
 * Describes the global Iterations element of the execution-plan namespace on top of the
 * IterationsType content model. The inherited constructor sets up the content. This class then
 * records a separate IterationsTypeDescriptor as its base without flattening its fields in, and
 * replaces the name, namespace and element flag with its own values.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.Iterations;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

public class IterationsDescriptor extends IterationsTypeDescriptor {
	private boolean _elementDefinition;
	private String _nsPrefix;
	private String _nsURI;
	private String _xmlName;
	private XMLFieldDescriptor _identity;

	public IterationsDescriptor() {
		super();
		setExtendsWithoutFlatten(new IterationsTypeDescriptor());
		_nsURI = "http://com.sellabex.atl.naomi/schema/execution-plan";
		_xmlName = "Iterations";
		_elementDefinition = true;
	}

	public AccessMode getAccessMode() {
		return null;
	}

	/**
	 * Uses the parent's identity while this class's own field is null.
	 */
	public FieldDescriptor getIdentity() {
		if (_identity == null) {
			return super.getIdentity();
		}
		return _identity;
	}

	public Class getJavaClass() {
		return com.sellabex.atl.naomi.execution.Iterations.class;
	}

	public String getNameSpacePrefix() {
		return _nsPrefix;
	}

	public String getNameSpaceURI() {
		return _nsURI;
	}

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
