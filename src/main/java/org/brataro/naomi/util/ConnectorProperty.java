package org.brataro.naomi.util;

/**
 * One connector setting, parsed from "name,type,label,default".
 */
public class ConnectorProperty {
	public static ConnectorProperty get(String cstr){
		// Needs at least four comma-separated fields, or indexing throws
		// ArrayIndexOutOfBoundsException. Extra fields are ignored, and values cannot contain
		// commas.
		String[] parts = cstr.split(",");
		return new ConnectorProperty(parts[0],parts[1],parts[2],parts[3]);
	}

	public ConnectorProperty(String name, String type, String label,
			String defaultv) {
		this.label_ = label;
		this.name_ = name;
		this.type_ = type;
		this.defaultValue_ = defaultv;
	}
	private String name_;

	/**
	 * @return the name
	 */
	public String getName() {
		return name_;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name_ = name;
	}

	private String label_;
	/**
	 * @return the label
	 */
	public String getLabel() {
		return label_;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label_ = label;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type_;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type_ = type;
	}

	private String type_;
	
	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() {
		return defaultValue_;
	}

	/**
	 * @param defaultValue the defaultValue to set
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue_ = defaultValue;
	}

	private String defaultValue_;
	

	

}
