/*
 * Writes one attribute into the attributes directory, sets the task's model as its owner and
 * records the name as an output of that model. One source is used, checked in order: a literal
 * value, which is transformed and stored; a file, which is turned into a repository URI and added
 * as a resource; or a URI or repository-relative URI. A URI that is already attached is not added
 * twice.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import com.sellabex.atl.naomi.attributes.Resource;

import java.io.File;

public class PutHandler implements ExecutionHandler {
    public void execute( AttributeTask context) throws Exception {
        NaomiAttribute attr = new NaomiAttribute(new File( context.getUtils().getAttributesDirectory(), context.getName()));
        attr.setOwner(context.getModel());
        // Recorded before any source check, so the name becomes an output even when no source is
        // set.
        context.getList( AttributeTask.getOutAttributes(), context.getModel()).add(context.getName());
        String value = context.getValue();
        if (value != null) {
            value = context.transform(value);
            attr.setValue(value);
        } else if (context.getFile() != null) {
            String uri = Util.toURIFromFile( context.getRepo(), context.getFile(), null);
            if (!Util.resourceExists(attr.getResource(), uri)) {
                Resource r = new Resource();
                r.setUri(uri);
                r.setName(context.getName());
                attr.addResource(r);
            }
        } else if (context.getUri() != null || context.getRuri() != null) {
            String uri = context.getUri() != null ? context.getUri() : "naomi://" + context.getRuri();
            if (!Util.resourceExists(attr.getResource(), uri)) {
                Resource r = new Resource();
                r.setUri(uri);
                r.setName(context.getName());
                attr.addResource(r);
            }
        }
        // Saved in every case, so a task with no source still writes the owner.
        attr.save();
    }
}
