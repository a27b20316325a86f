/*
 * Turns one XML file into a tree of Contexts. An element becomes a context only when it has a
 * "name" attribute or a child node named "name" (any case), and its local name fully matches the
 * regex. The context takes its name from that node's text and its tag from the element's local
 * name. Elements that do not qualify are passed through: the contexts found below them attach to
 * the nearest qualifying ancestor, or to the returned list. outputContext writes the tree out,
 * optionally under one named wrapper context, and all failures are logged rather than thrown.
 */
package com.sellabex.atl.naomi.api.context;

import com.sellabex.atl.naomi.api.NaomiXmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GenericXMLContextualizer {

    private final File xmlFile;
    /**
     * Pattern.matches needs the whole local name to match, so the default accepts every element
     * while "entity" accepts only elements named exactly "entity".
     */
    private String  elementNameREMatch = ".*";
    public GenericXMLContextualizer(File xmlFile) {
        this.xmlFile = xmlFile;
    }

    /**
     * @return the elementNameREMatch
     */
    public String getElementNameREMatch() {
        return elementNameREMatch;
    }

    /**
     * @param elementNameREMatch the elementNameREMatch to set
     */
    public void setElementNameREMatch(String elementNameREMatch) {
        this.elementNameREMatch = elementNameREMatch;
    }

    /**
     * @return the xmlFile
     */
    public File getXmlFile() {
        return xmlFile;
    }
    /**
     * Each argument is an input path, and its output goes to the same path with ".xml" appended,
     * wrapped in a context named "EDeTCMS".
     */
    public static void main(String [] args){
        for (String string : args) {
            GenericXMLContextualizer ctx = new GenericXMLContextualizer(new File(string));
            ctx.outputContext(new File(string + ".xml"), "EDeTCMS");
        }
    }
    
    public void outputContext(File outputFile, String inContext) {
        try {
            DocumentBuilder createDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document out = createDocumentBuilder.newDocument();
            // Wrapping puts every extracted context under one element, so the document gets a
            // single root whatever the input yields.
            if (inContext != null){
                Context c = new Context();
                c.setName(inContext);
                c.getContexts().addAll(extractAllContexts());
                Node toNode = c.toNode(out, "xmi.id");
                out.appendChild(toNode);
            } else {
                List<Context> extractContexts = extractAllContexts();
                for (Context context : extractContexts) {
                    // A new document has no root element: each context is appended as the root, so
                    // the input must give one top-level context, as in Context.writeContexts.
                    out.appendChild(context.toNode(out, "xmi.id"));
                }
            }
            NaomiXmlUtils.saveDOMToStream(out, new FileOutputStream(outputFile), true);
        } catch (Exception ex) {
            // Parse, build and write errors all end here. The caller gets no signal beyond the
            // log.
            Logger.getLogger(GenericXMLContextualizer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * On any read or parse error this logs and returns an empty list, so callers cannot tell a bad
     * file from a file with no contexts.
     */
    public List<Context> extractAllContexts() {
        try {
            Document dOMFromStream = NaomiXmlUtils.getDOMFromStream(new FileInputStream(xmlFile), true);
            return extractContexts(dOMFromStream.getDocumentElement());
        } catch (Exception ex) {
            Logger.getLogger(GenericXMLContextualizer.class.getName()).log(Level.SEVERE, null, ex);
            return new LinkedList<Context>();
        }
    }

    private List<Context> extractContexts(Node from) {
        List<Context> contexts = new LinkedList<Context>();
        List<Context> addToContexts = contexts;
        Context context = null;
        // Recursion only passes element nodes, so getAttributes is called on elements only. The
        // attribute takes precedence over a "name" child.
        Node contextName = from.getAttributes().getNamedItem("name");
        if (contextName == null) {
            NodeList childNodes = from.getChildNodes();
            for (int i = 0; i < childNodes.getLength(); i++) {
                // Only direct children are checked, and the first match wins. Its getTextContent
                // includes all descendant text.
                if(childNodes.item(i).getNodeName().equalsIgnoreCase("name")) {
                    contextName = childNodes.item(i);
                    break;
                }
            }
        }
        // Example with regex "entity" on <entity name="A"><group><entity
        // name="B"/></group></entity>: group has no name and is skipped, so B becomes a child of
        // A.
        if(contextName != null && Pattern.matches(getElementNameREMatch(), from.getLocalName())){
            context = new Context();
            context.setName(contextName.getTextContent());
            // Once this element qualifies, descendant contexts nest under it, and the returned
            // list holds exactly this one context. Otherwise the list holds the descendants'
            // contexts directly.
            addToContexts = context.getContexts();
            context.getTags().add(from.getLocalName());
            contexts.add(context);
        }
        NodeList childNodes = from.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node child = childNodes.item(i);
            if(child.getNodeType() == Node.ELEMENT_NODE){
                addToContexts.addAll(extractContexts(child));
            }
        }
        return contexts;
    }


}
