/*
 * Reads one attribute from the attributes directory into an Ant property. The value is the first
 * resource's absolute file path, that file's text when loading is requested, or the attribute's
 * plain value when it has no resources. It passes through the task's transform before being set.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiAttribute;

import java.io.File;
import java.io.FileInputStream;

import org.apache.commons.io.IOUtils;

public class GetHandler implements ExecutionHandler {
    public void execute( AttributeTask context) throws Exception {
        NaomiAttribute attr = new NaomiAttribute(new File( context.getUtils().getAttributesDirectory(), context.getName()));
        // Records the name as an input of the task's model, which InterfaceHandler later reads
        // from the same list.
        context.getList(AttributeTask.getInAttributes(), context.getModel()).add(context.getName());
        String value = null;
        if (attr.getResource() != null && attr.getResource().length > 0) {
            value = context.getUtils().toFileFromURI(attr.getResource()[0].getUri(), null).getAbsolutePath();
            if (context.isLoad()) {
                try (FileInputStream in = new FileInputStream(value)) {
                    value = IOUtils.toString(in);
                }
            }
        } else {
            value = attr.getValue();
        }
        value = context.transform( value);
        context.getProject().setProperty(context.getPropertyName(), value);
    }
}
