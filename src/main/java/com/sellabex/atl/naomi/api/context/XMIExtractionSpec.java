/*
 * Holds the XPath of a spec and two mirrored maps, namespace to prefix and prefix to namespace,
 * filled by namespacePrefixMap. The anonymous NamespaceContext reads these maps at call time,
 * letting javax.xml.xpath resolve the spec's prefixes once the context is set on an XPath object.
 */
package com.sellabex.atl.naomi.api.context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;

/**
 * This is a specification for saying how to create a context from an XMI file
 * 
 */
public class XMIExtractionSpec {
    public XMIExtractionSpec(String xPath) {
        this.xPath = xPath;
    }

    /**
     * The maps it reads are declared below; this works because they are only read when a method is
     * called, after construction.
     */
    private final NamespaceContext nsContext = new NamespaceContext() {

        public String getNamespaceURI(String prefix) {
            return prefixNsMap.get(prefix);
        }

        public String getPrefix(String namespaceURI) {
            return nsPrefixMap.get(namespaceURI);
        }

        // Scans every registered prefix and returns those bound to the given namespace.
        public Iterator getPrefixes(String namespaceURI) {
            List<String> prefixes = new LinkedList<String>();
            for(String prefix : prefixNsMap.keySet()) {
                if(prefixNsMap.get(prefix).equals(namespaceURI)) {
                    prefixes.add(prefix);
                }
            }
            return prefixes.iterator();
        }
    };

    private final Map<String, String> nsPrefixMap = new HashMap<String, String>();
    private final Map<String, String> prefixNsMap = new HashMap<String, String>();
    private final String xPath;

    public NamespaceContext getNsContext() {
        return nsContext;
    }

    public String getXPath() {
        return xPath;
    }

    /**
     * Remapping a prefix to a new namespace leaves the old namespace's entry in nsPrefixMap, so
     * getPrefix can still answer for the old namespace.
     */
    public void namespacePrefixMap(String namespace, String prefix) {
        nsPrefixMap.put(namespace, prefix);
        prefixNsMap.put(prefix, namespace);
    }
}
