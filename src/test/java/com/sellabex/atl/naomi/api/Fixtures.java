/*
 * Builds test data in an artifacts folder. attr writes an attribute file holding a value, and
 * model registers a model of type t together with an interface file naming its one output and its
 * inputs. Each call saves straight to disk, so tests call attr again to change a value.
 */
package com.sellabex.atl.naomi.api;

import com.sellabex.atl.naomi.interfaces.Input;
import com.sellabex.atl.naomi.interfaces.Output;
import com.sellabex.atl.naomi.models.Model;
import java.io.File;

/** Models and attributes in an artifacts folder, shared by the API tests. */
final class Fixtures {
	static NaomiAttribute attr(NaomiFileUtils u, String name, String value) throws Exception {
		// No owner is set; tests use the returned object to get the attribute's file.
		NaomiAttribute a = new NaomiAttribute(new File(u.getAttributesDirectory(), name));
		a.setValue(value);
		a.save();
		return a;
	}

	/** Registers the model with an interface that outputs out and inputs ins. */
	static void model(NaomiFileUtils u, String name, String out, String... ins) throws Exception {
		Model m = new Model();
		m.setName(name);
		m.setType("t");
		u.createNewModel(m);
		// The interface is written to the file that NaomiFileUtils assigns to the model's name.
		NaomiInterface ni = new NaomiInterface(u.getInterfaceFile(name));
		ni.setName(name);
		Output o = new Output();
		o.setContent(out);
		ni.addOutput(o);
		for (String s : ins) {
			Input i = new Input();
			i.setContent(s);
			ni.addInput(i);
		}
		ni.save();
	}
}
