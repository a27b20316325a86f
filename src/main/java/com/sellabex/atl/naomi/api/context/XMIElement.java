/*
 * Mirrors an XMI DOM tree as XMIElements whose attributes map holds DOM attributes plus derived
 * entries: a parent link under "..", indexed child copies, and "*" keys pointing at referenced
 * elements. fromXMITypeNode converts children first, then registers the element in the instance
 * map by its trimmed id, or by its DOM node when it has none, and then resolves references.
 * Because resolveReferences also recurses into all descendants, the pass run from the root happens
 * after every element is registered, so references to elements appearing later in the document
 * still resolve. XMIExtraction walks these trees through getChild.
 */
package com.sellabex.atl.naomi.api.context;

import com.sellabex.atl.naomi.api.NaomiXmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMIElement {

    /**
     * Joins a child name and its index in keys written by flattenChildren.
     */
    public static final String ARRAY_ACCESS = "$";
    /**
     * Attribute key under which addChild stores the parent element, letting a path step climb one
     * level.
     */
    public static final String PARENT_REFERENCE = "..";
    /**
     * Prefix on keys written by resolveReferences; such keys are skipped when resolving and when
     * printing attributes.
     */
    private static final String POINTER_PREFIX = "*";
    private final Map<String, Object> attributes;
    private final Map<String, List<XMIElement>> childrenMap;
    private final List<XMIElement> childrenList;
    /**
     * Element name given to XMIElements made from DOM text nodes.
     */
    private static final String TEXT_NODE = "<TEXT:NODE>";
    /**
     * Public and not final, so reassigning it changes how every later resolveReferences call
     * splits attribute values.
     */
    public static String IDREFS_SEPARATOR = " ";
    private final String name;
    private String text;

    public XMIElement(String name) {
        this.attributes = new HashMap<String, Object>();
        this.childrenMap = new HashMap<String, List<XMIElement>>();
        this.childrenList = new LinkedList<XMIElement>();
        this.name = name;
        this.text = null;
    }
    
    /**
     * Copies every child list into attributes under name plus index; for example, two "end"
     * children become "end$0" and "end$1", so a path step can select one child when getChild would
     * otherwise return a list.
     */
    public void flattenChildren() {
        Set<String> keySet = childrenMap.keySet();
        for(String string : keySet) {
            List<XMIElement> child = childrenMap.get(string);
            for(int i = 0; i < child.size(); i++) {
                attributes.put(string + ARRAY_ACCESS + i, child.get(i));
            }
        }
    }
    
    public String attributesToString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        for(String attribute : attributes.keySet()) {
            if(!attribute.startsWith(POINTER_PREFIX)) {
                sb.append(attribute);
                sb.append(" = ");
                sb.append(attributes.get(attribute));
                sb.append(", ");
            }
        }
        sb.append("}");
        // Removes the separator left after the last printed entry; with no printable entries the
        // result is "{}".
        return sb.toString().replace(", }", "}");
    }

    public XMIElement(String name, String text) {
        this.attributes = new HashMap<String, Object>();
        this.childrenMap = new HashMap<String, List<XMIElement>>();
        this.childrenList = new LinkedList<XMIElement>();
        this.name = name;
        this.text = text;
    }

    /**
     * Attributes take precedence over child elements of the same name. Otherwise, one child with
     * that name is returned as an XMIElement, and two or more are returned as a List, which stops
     * an XMIExtraction path that goes further. Null means neither exists.
     */
    public Object getChild(String name) {
        Object object = this.getAttributes().get(name);
        if (object == null) {
            List<XMIElement> children = this.getChildrenMap().get(name);
            if (children != null) {
                if (children.size() == 1) {
                    object = children.get(0);
                } else {
                    object = children;

                }
            }
        }
        return object;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public List<XMIElement> getChildrenList() {
        return childrenList;
    }

    public Map<String, List<XMIElement>> getChildrenMap() {
        return childrenMap;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    /**
     * Registers the child both in the by-name map and the ordered list, and stores this element
     * under the ".." key in the child's attributes.
     */
    public void addChild(XMIElement child) {
        if (child.getText() != null && child.getText().equals(TEXT_NODE)) {
            this.text = child.getText();
            return;
        }
        List<XMIElement> childList = this.childrenMap.get(child.getName());
        if (childList == null) {
            childList = new LinkedList<XMIElement>();
            this.childrenMap.put(child.getName(), childList);
        }

        childList.add(child);
        childrenList.add(child);
        child.getAttributes().put(PARENT_REFERENCE, this);
    }

    /**
     * Removes the child from both collections but leaves this element under ".." in the child's
     * attributes.
     */
    public void removeChild(XMIElement child) {
        childrenList.remove(child);

        List<XMIElement> childList = this.childrenMap.get(child.getName());
        if (childList != null) {
            childList.remove(child);
        }
    }

    /**
     * For each non-pointer attribute, the whole trimmed value is first tried as one id; failing
     * that, it is split on IDREFS_SEPARATOR and each matching id is kept. For example, owner="a1"
     * gives "*owner" mapped to that element, while type="a1 a2" gives "*type" mapped to a list of
     * both, with unknown tokens dropped.
     */
    public void resolveReferences(Map<Object, XMIElement> instanceMap, Document document, String idField) {
        // The keys are copied because new "*" entries are put into the same map while it is being
        // iterated.
        List<String> localAttributes = new LinkedList<String>(attributes.keySet());

        for (String attribute : localAttributes) {
            //Don't resolve pointers
            if (attribute.startsWith(POINTER_PREFIX)) {
                continue;
            }

            // Every non-pointer value, including the parent element under "..", is turned into a
            // string with toString before the lookup.
            String attrValue = attributes.get(attribute).toString().trim();
            XMIElement reference = instanceMap.get(attrValue);
            if (reference != null) {
                attributes.put(POINTER_PREFIX + attribute, reference);
                continue;
            }

            List<XMIElement> idrefs = new LinkedList<XMIElement>();
            String[] split = attrValue.split(Pattern.quote(IDREFS_SEPARATOR));
            for (String potentialID : split) {
                reference = instanceMap.get(potentialID);
                if (reference != null) {
                    idrefs.add(reference);
                }
            }
            if (idrefs.size() > 0) {
                attributes.put(POINTER_PREFIX + attribute, idrefs);
            }
        }

        for (XMIElement childElement : childrenList) {
            childElement.resolveReferences(instanceMap, null, null);
        }
    }

    /**
     * Converts one element in an XMI tree to an XMIElement. Note that it performs a recursive descent through all of the children.
     * @param node The XMI node to convert
     * @param idFieldName The idField in the XMI to use to resolve references
     * @param instanceMap Map of ids (or nodes without an id) to the converted elements, filled during conversion
     * @return The converted element
     */
    public static XMIElement fromXMITypeNode(Node node, String idFieldName, Map<Object, XMIElement> instanceMap) {
        NamedNodeMap childAttributes = node.getAttributes();
        NodeList childNodes = node.getChildNodes();
        XMIElement returnMe = null;

        if (node.getNodeType() == Node.TEXT_NODE) {
            returnMe = new XMIElement(TEXT_NODE, node.getTextContent());
            return returnMe;
        } else {
            returnMe = new XMIElement(node.getNodeName());
        }

        //Attributes
        for (int i = 0; i < childAttributes.getLength(); i++) {
            returnMe.getAttributes().put(childAttributes.item(i).getNodeName(), childAttributes.item(i).getTextContent());
        }

        //Encode Children
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node childNode = childNodes.item(i);
            if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                returnMe.addChild(fromXMITypeNode(childNode, idFieldName, instanceMap));
            } else if (childNode.getNodeType() == Node.TEXT_NODE) {
                // Each text child overwrites the previous one, so the last wins; for "<a>x<b/>
                // </a>" the text is the trailing whitespace, not "x".
                returnMe.text = childNode.getTextContent();
            }
        }

        String id = (String) returnMe.getAttributes().get(idFieldName);

        //Look and see if there is a text node linked by the id field name
        if (id == null) {
            // When the id is not an attribute, the text of the first child element named like the
            // id field is used, as in "<xmi.id>42</xmi.id>".
            List<XMIElement> childrenList = returnMe.getChildrenMap().get(idFieldName);
            if (childrenList != null && childrenList.size() > 0) {
                id = childrenList.get(0).getText();
            }
        }

        // Elements without an id are keyed by their DOM node, which is why the map is keyed by
        // Object, so every converted element can be found again from its node.
        if (id == null) {
            instanceMap.put(node, returnMe);
        } else {
            instanceMap.put(id.trim(), returnMe);
        }

        // At this point only elements registered so far are visible; references that fail here are
        // retried when an ancestor resolves its descendants.
        returnMe.resolveReferences(instanceMap, null, null);

        return returnMe;
    }
    
    /**
     * Converts a test XMI file into an element tree.
     * 
     * @param args Unused.
     */
    public static void main(String args[]) {
        try {
            File file = new File("C:\\working\\XMI-Structure-Test\\XMI-Structure-Test.etd");
            Document document = NaomiXmlUtils.getDOMFromStream(new FileInputStream(file), true);
            Map<Object, XMIElement> instanceMap = new HashMap<Object, XMIElement>();
            XMIElement element = fromXMITypeNode(document.getDocumentElement(), "xmi.id", instanceMap);
            element.getName();
        } catch (Exception ex) {
            Logger.getLogger(XMIElement.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
