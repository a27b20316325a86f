/*
 * Ant task that sets the project property named by prop to text given either as the text attribute
 * or as nested element text.
 */
package org.brataro.naomi.util;

import org.apache.tools.ant.Task;

public class TextPropTask extends Task {

    private String prop_;
    private String text_;

    public void execute() {
        getProject().setProperty(prop_, text_);
    }

    /**
     * Replaces rather than appends, so whichever of setText or addText runs last decides the
     * value.
     */
    public void addText(String txt) {
        text_ = txt;
    }

    public String getProp() {
        return prop_;
    }

    public void setProp(String prop) {
        this.prop_ = prop;
    }

    public String getText() {
        return text_;
    }

    public void setText(String text) {
        this.text_ = text;
    }
}
