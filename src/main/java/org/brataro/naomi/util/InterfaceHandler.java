/*
 * Merges the attribute names recorded for a model into that model's interface file: names in the
 * input list become Input entries, names in the output list become Output entries, and names
 * already listed are skipped before saving. Unlike ExcelConnector.writeInterface, it takes the
 * model, type and lists from the AttributeTask.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiInterface;
import com.sellabex.atl.naomi.interfaces.Input;
import com.sellabex.atl.naomi.interfaces.Output;

public class InterfaceHandler implements ExecutionHandler {
    public void execute( AttributeTask context) throws Exception {
        NaomiInterface inf = new NaomiInterface(context.getUtils().getInterfaceFile(context.getModel()));

        inf.setName(context.getModel());
        inf.setType(context.getType());
        for (String key : context.getList(AttributeTask.getInAttributes(), context.getModel())) {
            if (!Util.inputExists(inf.getInput(), key)) {
                Input i = new Input();
                i.setContent(key);
                inf.addInput(i);
            }
        }
        for (String key : context.getList( AttributeTask.getOutAttributes(), context.getModel())) {
            if (!Util.outputExists(inf.getOutput(), key)) {
                Output i = new Output();
                i.setContent(key);
                inf.addOutput(i);
            }
        }
        inf.save();

    }
}
