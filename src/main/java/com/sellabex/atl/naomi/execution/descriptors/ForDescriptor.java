/*
 * Describes the global For element of the execution-plan namespace by reusing the ForType content
 * model. The inherited constructor registers From, To and Count. This class then records a
 * separate ForTypeDescriptor as its base type without flattening its fields in, and overrides the
 * name, namespace and element flag with its own values.
 */
package com.sellabex.atl.naomi.execution.descriptors;

import com.sellabex.atl.naomi.execution.For;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;

public class ForDescriptor extends ForTypeDescriptor {
	private boolean _elementDefinition;
	private String _nsPrefix;
	private String _nsURI;
	private String _xmlName;
	private XMLFieldDescriptor _identity;

	public ForDescriptor() {
		super();
		setExtendsWithoutFlatten(new ForTypeDescriptor());
		_nsURI = "http://com.sellabex.atl.naomi/schema/execution-plan";
		_xmlName = "For";
		_elementDefinition = true;
	}

	public AccessMode getAccessMode() {
		return null;
	}

	/**
	 * Falls back to the parent's identity while this class's own field is null.
	 */
	public FieldDescriptor getIdentity() {
		if (_identity == null) {
			return super.getIdentity();
		}
		return _identity;
	}

	public Class getJavaClass() {
		return com.sellabex.atl.naomi.execution.For.class;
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
