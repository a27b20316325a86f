/*
 * Two static helpers. One parses a stream into a namespace-aware DOM without loading an external
 * DTD; the other writes a node back out as XML indented by two spaces. Each closes its stream only
 * when asked.
 */
package com.sellabex.atl.naomi.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads and writes DOM trees for the Naomi artifacts.
 *
 */
public class NaomiXmlUtils {

	/**
	 * Parses a stream into a namespace-aware DOM, so XPaths with prefixes and getLocalName work on
	 * the result.
	 *
	 * @param is stream to read.
	 * @param closeStream whether to close the stream once it is parsed.
	 */
	public static Document getDOMFromStream(InputStream is, boolean closeStream) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		// A DOCTYPE's DTD is not fetched; the parse does not validate.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		try {
			// A new factory and builder on every call, so the method keeps no state between calls.
			return factory.newDocumentBuilder().parse(is);
		} finally {
			// In finally, so with closeStream set the stream is closed even when parsing throws.
			if (closeStream) is.close();
		}
	}

	/**
	 * Writes a node as indented XML.
	 *
	 * @param node node (or whole document) to write.
	 * @param os stream to write to.
	 * @param closeStream whether to close the stream once it is written.
	 */
	public static void saveDOMToStream(Node node, OutputStream os, boolean closeStream) throws TransformerConfigurationException, TransformerException, IOException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// Two spaces per nesting level.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		try {
			transformer.transform(new DOMSource(node), new StreamResult(os));
			// Flushed so that a stream the caller keeps open already holds all the output.
			os.flush();
		} finally {
			if (closeStream) os.close();
		}
	}
}
