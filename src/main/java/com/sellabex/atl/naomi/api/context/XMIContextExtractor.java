/*
 * Builds Context and Association objects from an XMI stream held by the superclass, driven by the
 * ContextSpec and AssociationSpec lists added beforehand. Each getter parses the stream into a
 * DOM, converts the whole tree into XMIElements while filling an instance map, then evaluates
 * every spec's XPath under that spec's namespace context. Each matched DOM node is mapped back to
 * its XMIElement through the inherited findInstance before being handed to Context.extractContext
 * or Association.extractAssociation. In main, each getter runs on its own extractor and freshly
 * opened stream, and the same contextInstanceMap is passed to both.
 */
package com.sellabex.atl.naomi.api.context;

import com.sellabex.atl.naomi.api.NaomiXmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Extracts contexts and associations from an XMI stream according to the added specs.
 * 
 */
public class XMIContextExtractor extends XMIExtractor {

    /**
     * Specs are evaluated in insertion order, so contexts from earlier specs come first in the
     * returned list.
     */
    private List<ContextSpec> contextSpecs = new LinkedList<ContextSpec>();
    private List<AssociationSpec> associationSpecs = new LinkedList<AssociationSpec>();

    /**
     * The superclass constructor takes the id field name first, so the arguments are passed in a
     * different order than this constructor receives them.
     */
    public XMIContextExtractor(String pathSeparator, InputStream xmiStream, String idFieldName) {
        super(idFieldName, pathSeparator, xmiStream);
    }

    /**
     * Removes the first spec equal to o by its equals method and reports whether one was found.
     */
    public boolean removeContextSpec(Object o) {
        return this.contextSpecs.remove(o);
    }

    public boolean addContextSpec(ContextSpec e) {
        return this.contextSpecs.add(e);
    }

    /**
     * Removes by position; LinkedList throws IndexOutOfBoundsException when index is outside 0 to
     * size minus one.
     */
    public AssociationSpec removeAssociationSpec(int index) {
        return this.associationSpecs.remove(index);
    }

    public boolean addAssociationSpec(AssociationSpec e) {
        return this.associationSpecs.add(e);
    }

    /**
     * Parses the stream, runs every association spec's XPath over the converted tree and builds
     * one Association per matched node, keeping duplicates. contextInstanceMap is passed through
     * to Association.extractAssociation unchanged by this method.
     */
    public List<Association> getAssociations(Map<String, Context> contextInstanceMap, boolean hookToDomain) {
        List<Association> associations = new LinkedList<Association>();
        try {
            Document xmiDocument = NaomiXmlUtils.getDOMFromStream(getXmiStream(), false);
            Map<Object, XMIElement> instanceMap = new HashMap<Object, XMIElement>();

            // Only the filled instanceMap is used; the returned root element is discarded, and
            // findInstance later looks matched nodes up in this map.
            XMIElement.fromXMITypeNode(xmiDocument.getDocumentElement(), this.getIdFieldName(), instanceMap);

            XPath xpath = XPathFactory.newInstance().newXPath();
            for (AssociationSpec associationSpec : associationSpecs) {
                // The namespace context is replaced for each spec, so the prefixes in a spec's
                // XPath resolve only against that spec's own mappings.
                xpath.setNamespaceContext(associationSpec.getNsContext());
                NodeList nodes = (NodeList) xpath.evaluate(associationSpec.getXPath(), xmiDocument.getDocumentElement(), XPathConstants.NODESET);
                for (int i = 0; i < nodes.getLength(); i++) {
                    XMIElement instance = this.findInstance(xpath, instanceMap, nodes.item(i));
                    Association association = Association.extractAssociation(instance, associationSpec, getPathSeparator(), contextInstanceMap);
                    // When hookToDomain is true, each association is hooked before it is added to
                    // the list.
                    if (hookToDomain) {
                        association.hookToDomain();
                    }
                    associations.add(association);
                }
            }
        } catch (Exception ex) {
            // Any failure, whether in parsing, XPath or extraction, is logged, and the
            // associations gathered up to that point are returned, possibly none.
            Logger.getLogger(XMIContextExtractor.class.getName()).log(Level.SEVERE, null, ex);
        }

        return associations;
    }

    /**
     * Same pipeline as getAssociations but for context specs. A context equal to one already
     * collected, judged by Context.equals, is skipped, so two specs matching the same element
     * yield one context.
     */
    public List<Context> getContexts(Map<String, Context> contextInstanceMap) {
        List<Context> contexts = new LinkedList<Context>();
        try {
            Document xmiDocument = NaomiXmlUtils.getDOMFromStream(getXmiStream(), false);
            Map<Object, XMIElement> instanceMap = new HashMap<Object, XMIElement>();
            XMIElement.fromXMITypeNode(xmiDocument.getDocumentElement(), this.getIdFieldName(), instanceMap);

            XPath xpath = XPathFactory.newInstance().newXPath();
            for (ContextSpec contextSpec : contextSpecs) {
                xpath.setNamespaceContext(contextSpec.getNsContext());
                NodeList nodes = (NodeList) xpath.evaluate(contextSpec.getXPath(), xmiDocument.getDocumentElement(), XPathConstants.NODESET);
                for (int i = 0; i < nodes.getLength(); i++) {
                    XMIElement instance = this.findInstance(xpath, instanceMap, nodes.item(i));
                    Context context = Context.extractContext(instance, contextSpec, getPathSeparator(), contextInstanceMap);
                    // The linear contains check makes collection quadratic in the number of
                    // contexts.
                    if (!contexts.contains(context)) {
                        contexts.add(context);
                    }
                }
            }
        } catch (Exception ex) {
            // On failure, the contexts collected so far are returned.
            Logger.getLogger(XMIContextExtractor.class.getName()).log(Level.SEVERE, null, ex);
        }

        return contexts;
    }

    /**
     * Extracts contexts and associations from a test XMI file and prints the contexts.
     * 
     * @param args Unused.
     */
    public static void main(String args[]) {
        // Declared outside the try so the finally block can close whichever stream is open when
        // main exits.
        FileInputStream inputStream = null;
        try {
            File file = new File("C:\\working\\XMI-Structure-Test\\XMI-Structure-Test.etd");
            inputStream = new FileInputStream(file);
            XMIContextExtractor extractor = new XMIContextExtractor("->", inputStream, "xmi.id");

            ContextSpec contextSpec = new ContextSpec("//UML:Class");
            // Binds the UML prefix used in the XPath to this namespace for this spec only.
            contextSpec.namespacePrefixMap("omg.org/UML/1.4", "UML");
            contextSpec.setIdPath("xmi.id");
            contextSpec.setNamePath("name");
            contextSpec.setParentIdPath("owner");
            extractor.addContextSpec(contextSpec);

            contextSpec = new ContextSpec("//UML:Project");
            contextSpec.namespacePrefixMap("omg.org/UML/1.4", "UML");
            contextSpec.setIdPath("xmi.id");
            contextSpec.setNamePath("name");
            // The quoted value is returned as the literal None by XMIExtraction rather than looked
            // up as an attribute.
            contextSpec.setParentIdPath("'None'");
            extractor.addContextSpec(contextSpec);

            contextSpec = new ContextSpec("//UML:Node");
            contextSpec.namespacePrefixMap("omg.org/UML/1.4", "UML");
            contextSpec.setIdPath("xmi.id");
            contextSpec.setNamePath("name");
            contextSpec.setParentIdPath("owner");
            extractor.addContextSpec(contextSpec);

            Map<String, Context> contextInstanceMap = new HashMap<String, Context>();

            contextSpec = new ContextSpec("//UML:Aggregation");
            contextSpec.namespacePrefixMap("omg.org/UML/1.4", "UML");
            // With the "->" separator this path reads the element referenced by partEnd, then that
            // element's referenced type, then its name attribute; the "*" keys are the ones added
            // by XMIElement.resolveReferences.
            contextSpec.setNamePath("*partEnd->*type->name");
            contextSpec.setIdPath("*partEnd->type");
            contextSpec.setParentIdPath("*aggregateEnd->type");
            extractor.addContextSpec(contextSpec);

            List<Context> contexts = extractor.getContexts(contextInstanceMap);

            // The first stream has already been parsed by getContexts, so a new stream and a new
            // extractor are created for the association pass.
            inputStream.close();
            inputStream = new FileInputStream(file);
            extractor = new XMIContextExtractor("->", inputStream, "xmi.id");
            AssociationSpec associationSpec = new AssociationSpec("//UML:NavigableEnd");
            associationSpec.setNamePath("*association->name");
            associationSpec.setDomainPath("*association->UML:Association.end->UML:AssociationEnd->type");
            associationSpec.setRangePath("type");
            associationSpec.namespacePrefixMap("omg.org/UML/1.4", "UML");
            extractor.addAssociationSpec(associationSpec);
            List<Association> associations = extractor.getAssociations(contextInstanceMap, true);

            for (Association association : associations) {
                association.hookToDomain();
            }

            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            for (Context context : contexts) {
                // Every context is connected to its parent through the shared map before any
                // context is written out.
                context.connectToParent(contextInstanceMap);
            }
            for (Context context : contexts) {
                NaomiXmlUtils.saveDOMToStream(context.toNode(document, "xmi.id"), System.out, false);
            }
        } catch (Exception ex) {
            Logger.getLogger(XMIContextExtractor.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    Logger.getLogger(XMIContextExtractor.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }
}
