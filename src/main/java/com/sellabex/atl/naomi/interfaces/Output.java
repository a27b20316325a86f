/*
 * Holds one output entry of a model interface as a single string, which stays null until
 * setContent is called. Interface keeps these entries in its output list, and the no-argument
 * constructor lets the XML binding build one before filling it.
 */
package com.sellabex.atl.naomi.interfaces;

/**
 * An output of a model's interface. The content is the name of the attribute the model writes.
 */
public class Output implements java.io.Serializable {

    /**
     * Field _content
     */
    private java.lang.String _content;


    public Output() {
        super();
    }


    /**
     * Returns the value of field 'content'.
     *
     * @return the value of field 'content'.
     */
    public java.lang.String getContent() {
        return this._content;
    }

    /**
     * Sets the value of field 'content'.
     *
     * @param content the value of field 'content'.
     */
    public void setContent(java.lang.String content) {
        this._content = content;
    }

}
