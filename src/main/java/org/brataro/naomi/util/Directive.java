package org.brataro.naomi.util;

/**
 * Mutable holder for a model, name, attribute and argument string.
 */
public class Directive {
	

	/**
	 * The parameter order is model, name, attribute, args. Callers must keep it, because all four
	 * are Strings and a swap still compiles.
	 */
	public Directive(String model,String name, String attribute, String args) {
		this.args_ = args;
		this.attribute_ = attribute;
		this.name_ = name;
		this.model_ = model;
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

	/**
	 * @return the attribute
	 */
	public String getAttribute() {
		return attribute_;
	}

	/**
	 * @param attribute the attribute to set
	 */
	public void setAttribute(String attribute) {
		this.attribute_ = attribute;
	}

	/**
	 * @return the args
	 */
	public String getArgs() {
		return args_;
	}

	/**
	 * @param args the args to set
	 */
	public void setArgs(String args) {
		this.args_ = args;
	}

	/**
	 * @return the model
	 */
	public String getModel() {
		return model_;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel(String model) {
		this.model_ = model;
	}

	private String attribute_;
	private String args_;
	private String model_;
	

}
