package com.sellabex.atl.naomi.api.context;

import java.io.InputStream;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

/**
 * The base class for the XMI extractors.
 * 
 */
public abstract class XMIExtractor
{
    /**
     * Subclasses parse the XMI from this one stream. main opens a new stream for each extractor it
     * builds.
     */
    private final InputStream xmiStream;

    /**
     * Gets the stream from which the XMI can be read.
     * 
     * @return the xmiStream
     */
    public InputStream getXmiStream()
    {
        return this.xmiStream;
    }

    private final String pathSeparator;

    /**
     * Gets the string that should be used as a path separator in things like
     * namespace - ID pairs.
     * 
     * @return the pathSeparator
     */
    public String getPathSeparator()
    {
        return this.pathSeparator;
    }

    private final String idFieldName;

    /**
     * Gets the string that should be used as for the ID field, since models
     * may name the ID field differently.
     * 
     * @return the idFieldName
     */
    public String getIdFieldName()
    {
        return this.idFieldName;
    }

    /**
     * Called by the extending extractor classes, it initializes the base class
     * elements of the extractor.
     * 
     * @param idFieldName -
     *            the name of the XMI ID field
     * @param pathSeparator -
     *            the character(s) to be used as path separator in things like
     *            namespace - ID pairs
     * @param xmiStream -
     *            the stream from which the XMI can be read
     */
    public XMIExtractor(String idFieldName, String pathSeparator, InputStream xmiStream)
    {
        // The values are stored unchecked. A null idFieldName would be joined into the XPath as
        // the text "null".
        this.idFieldName = idFieldName;
        this.pathSeparator = pathSeparator;
        this.xmiStream = xmiStream;
    }

    /**
     * Finds the XMI instance represented by an XML node.
     * 
     * @param xpath -
     *            the XPath engine to use
     * @param instanceMap -
     *            the map used to hold the instances in this XML tree
     * @param node -
     *            the node to be tested
     * @return the XMI element that is represented by the node
     * @throws IllegalArgumentException -
     *             on illegal argument
     * @throws XPathExpressionException -
     *             on bad xpath expression
     */
    protected XMIElement findInstance(XPath xpath, Map<Object, XMIElement> instanceMap, Node node)
            throws IllegalArgumentException, XPathExpressionException
    {
        // With idFieldName "xmi.id" this evaluates "./@xmi.id" relative to the given node and
        // returns the result as a String.
        String id = (String) xpath.evaluate('.' + "/@" + this.getIdFieldName(), node, XPathConstants.STRING);
        // A string evaluation gives "" rather than null when nothing matches.
        if (id.length() == 0) // must not be an attribute
        {
            // now check as a child
            id = (String) xpath.evaluate('.' + "/" + this.getIdFieldName() + "/text()", node, XPathConstants.STRING);
        }
        XMIElement instance = null;
        if (id.length() == 0)
        {
            // if no XMI.id (type id), then just look it up by node
            instance = instanceMap.get(node);
        }
        else
        {
            // The map is read here with an ID string, and below with the DOM node itself, so
            // whatever fills it must use the same kinds of key. A missing key yields null.
            instance = instanceMap.get(id);
        }
        return instance;
    }
}
