/*
 * Wraps the models XML file in a Castor Models object. The constructor loads it or starts empty,
 * getModel and addModel work on it in memory, and save writes it back and indents it.
 */
package com.sellabex.atl.naomi.api;

import com.sellabex.atl.naomi.models.Model;
import com.sellabex.atl.naomi.models.Models;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXException;

/**
 * The models file of a Naomi artifacts directory: the list of registered models.
 *
 */
public class NaomiModels extends CastorDelegator {

	private final File file;

	private Models castorModels;

	/**
	 * Loads the models file, or starts with no models when the file does not exist yet.
	 */
	public NaomiModels(File file) throws FileNotFoundException, IOException, MarshalException, ValidationException {
		this.file = file;
		// A missing file yields an empty model list rather than an error.
		if (file.exists()) {
			FileReader reader = new FileReader(file);
			try {
				castorModels = Models.unmarshal(reader);
			} finally {
				reader.close();
			}
		} else {
			castorModels = new Models();
		}
	}

	public Model[] getModel() {
		return castorModels.getModel();
	}

	public void addModel(Model model) {
		castorModels.addModel(model);
	}

	/**
	 * Writes the models file, then indents it as NaomiAttribute.save does.
	 */
	public void save() throws IOException, MarshalException, ValidationException, ParserConfigurationException, SAXException, TransformerException {
		// No folders are created here, unlike NaomiInterface.save, so the models file's folder
		// must already exist or FileWriter throws.
		FileWriter writer = new FileWriter(file);
		try {
			castorModels.marshal(writer);
		} finally {
			writer.close();
		}
		// Runs after the writer is closed so the whole document is on disk first.
		indent(file);
	}
}
