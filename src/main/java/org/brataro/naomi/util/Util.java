/*
 * Finds the NAOMI interface definitions in a repository, orders them so that each interface that
 * reads a content comes after the interface that writes it, and runs each one's connector script
 * in that order. execProject drives the run: getExecutionPlan collects interfaces with
 * getAllInterfaces and orders them in place with sortForExecution, which relies on moveAfter. The
 * existence checks scan arrays of inputs, outputs or resources for an equal content or URI.
 * toURIFromFile maps a file path to a naomi: URI.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiFileUtils;
import com.sellabex.atl.naomi.api.NaomiInterface;
import com.sellabex.atl.naomi.attributes.Resource;
import com.sellabex.atl.naomi.interfaces.Input;
import com.sellabex.atl.naomi.interfaces.Output;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Util {
	/**
	 * Scans every element without stopping early and returns true if any content equals the given
	 * one; an empty array gives false.
	 */
	public static boolean inputExists(Input[] inputs, String content) {
		boolean found = false;
		for (int i = 0; i < inputs.length; i++) {
			final Input input = inputs[i];
			if (input.getContent().equals(content)) {
				found = true;
			}
		}
		return found;
	}

	public static boolean outputExists(Output[] outputs, String content) {
		boolean found = false;
		for (int i = 0; i < outputs.length; i++) {
			final Output output = outputs[i];
			if (output.getContent().equals(content)) {
				found = true;
			}
		}
		return found;
	}

	public static boolean resourceExists(Resource[] outputs, String uri) {
		boolean found = false;
		for (int i = 0; i < outputs.length; i++) {
			final Resource output = outputs[i];
			if (output.getUri().equals(uri)) {
				found = true;
			}
		}
		return found;
	}

	public static String toURIFromFile(File repo, File naomiFile, File parent)
			throws IOException {
		final String naomiFileURI = naomiFile.toURI().toString();
		String naomiURI;
		if (parent == null) {
			final String artfURI = repo.toURI().toString();
			naomiURI = naomiFileURI.replace(artfURI, "naomi:///");
		}
		else {
			final String parentURI = parent.toURI().toString();
			naomiURI = naomiFileURI.replace(parentURI, "naomi://");
		}
		return naomiURI;
	}

	/**
	 * One props map is shared by every connector call, and model.name is overwritten before each
	 * call, so each connector sees its own model name.
	 */
	public static void execProject(File reporoot, File projdir, File basedir)
			throws Exception {
		final NaomiFileUtils utils = new NaomiFileUtils(reporoot);
		final String cdir = projdir.getAbsolutePath() + "/.nmiproj/scripts/connectors";
		final Map<String, String> props = new HashMap<String, String>();
		props.put("projdir", projdir.getAbsolutePath());
		props.put("basedir", reporoot.getAbsolutePath());
		props.put("attributes.dir", utils.getAttributesDirectory()
				.getAbsolutePath());
		props.put("interfaces.dir", utils.getInterfacesDirectory()
				.getAbsolutePath());
		props.put("connectors.dir", cdir);
		props.put("models.dir", utils.getModelsDirectory().getAbsolutePath());
		final List<NaomiInterface> plan = Util.getExecutionPlan(utils);
		for (NaomiInterface i : plan) {
			final String model = i.getName();
			props.put("model.name", model);
			// A connector is looked up by the name <model>_connector.xml; an interface without one
			// is skipped.
			final File cant = new File(cdir + "/" + model + "_connector.xml");
			if (cant.exists()) {
				// Backslashes are turned into forward slashes, so Windows paths reach the
				// connector in one form.
				final String con = cant.getAbsolutePath().replaceAll("\\\\",
						"/");
				final String pdir = reporoot.getAbsolutePath().replaceAll("\\\\",
						"/");
				ConnectorHandler.execConnector(con, pdir, props);
			}
		}
	}

	public static List<NaomiInterface> getExecutionPlan(NaomiFileUtils utils) {
		final List<NaomiInterface> infs = Util.getAllInterfaces(utils);
		Util.sortForExecution(infs);
		return infs;
	}

	/**
	 * Looks only one level down, in the direct subdirectories of the interfaces directory. The
	 * order follows listFiles, which is unspecified, and any exception is rethrown unchecked.
	 */
	public static List<NaomiInterface> getAllInterfaces(NaomiFileUtils utils) {
		final List<NaomiInterface> interfaces = new ArrayList<NaomiInterface>();
		try {
			final File infdir = utils.getInterfacesDirectory();
			for (File idir : infdir.listFiles()) {
				if (idir.isDirectory()) {
					for (File ifile : idir.listFiles(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String name) {
							return name.endsWith("_interface.xml");
						}
					})) {
						final NaomiInterface intf = new NaomiInterface(ifile);
						interfaces.add(intf);
					}
				}
			}
			return interfaces;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void sortForExecution(List<NaomiInterface> models) {
		// Maps an interface's name and each content it outputs to that interface. When two
		// interfaces output the same content, the later one wins.
		final Map<String, NaomiInterface> interfaces = new HashMap<String, NaomiInterface>();
		final Map<String, List<NaomiInterface>> readers = new HashMap<String, List<NaomiInterface>>();
		for (NaomiInterface i : models) {
			interfaces.put(i.getName(), i);
			for (Output o : i.getOutput()) {
				interfaces.put(o.getContent(), i);
			}
			for (Input in : i.getInput()) {
				// Groups the interfaces that read each content, creating the list on first use.
				List<NaomiInterface> reads = readers.get(in.getContent());
				if (reads == null) {
					reads = new ArrayList<NaomiInterface>();
					readers.put(in.getContent(), reads);
				}
				reads.add(i);
			}
		}

		// A move can carry a writer behind a reader placed before, so the pass is repeated until
		// no reader moves; at most as many passes as models, so that a cycle still ends.
		for (int pass = 0; pass < models.size(); pass++) {
			final List<NaomiInterface> before = new ArrayList<NaomiInterface>(models);
			for (String attr : readers.keySet()) {
				final List<NaomiInterface> reads = readers.get(attr);
				// A content that nothing writes gives null here, so indexOf returns -1 and none of
				// its readers move.
				final NaomiInterface writer = interfaces.get(attr);
				Util.moveAfter(writer, reads, models);
			}
			if (models.equals(before)) {
				break;
			}
		}
	}

	/**
	 * Only an s that sits before o is moved. Removing it shifts o down to j - 1, so j is the slot
	 * right after o. If o is not in the list, j is -1 and nothing moves.
	 */
	public static void moveAfter(Object o, List sel, List list) {
		// Example: with list [A, B, W], o = W and s = A, i is 0 and j is 2. Removing A gives [B,
		// W], and adding it at 2 gives [B, W, A].
		for (Object s : sel) {
			final int i = list.indexOf(s);
			final int j = list.indexOf(o);
			if (i < j) {
				list.remove(s);
				list.add(j, s);
			}
		}
	}

	/**
	 * args[0] is the repository root and args[1] the project directory. Failures are printed, not
	 * rethrown.
	 */
	public static void main(String[] args) {
		try {
			Util.execProject(new File(args[0]), new File(args[1]), new File(
					args[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
