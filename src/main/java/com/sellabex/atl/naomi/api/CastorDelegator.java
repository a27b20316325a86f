package com.sellabex.atl.naomi.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.exolab.castor.util.LocalConfiguration;
import org.xml.sax.SAXException;

/**
 * Base class that configures Castor to use the NAOMI regular expression
 * evaluator and provides XML formatting.
 *
 */
public abstract class CastorDelegator {
	static {
		// Runs once when the class loads, so Castor uses the NAOMI regular expression evaluator
		// before any subclass marshals or validates.
		LocalConfiguration.getDefault().setProperty("org.exolab.castor.regexp", "com.sellabex.atl.naomi.api.RegExpEvaluatorImpl");
	}

	// XML pretty formatter
	/**
	 * Indents a XML file to provide an organized file with pretty formatting.<br/>
	 * <b>Note: This is an overwrite operation to the XML file passed into the method.</b>
	 *
	 * @param pFile file to indent using pretty formatting
	 */
	public void indent(final File pFile) throws ParserConfigurationException, SAXException, IOException, TransformerConfigurationException, TransformerException {
		// The DOM is parsed fully before the FileOutputStream is created and truncates the file.
		// Arguments are evaluated left to right, so swapping them would parse an empty file.
		NaomiXmlUtils.saveDOMToStream(NaomiXmlUtils.getDOMFromStream(new FileInputStream(pFile), true), new FileOutputStream(pFile), true);
	}
}
