package com.sellabex.atl.naomi.api.context;

import com.sellabex.atl.naomi.api.NaomiXmlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p> This class represents a Context from the context model. It knows
 * how to read itself in and how to extract itself given some path spec. 
 * </p>
 *
 */
public class Context extends XMIExtraction {

    private final List<Context> contexts = new LinkedList<Context>();
    private final List<String> tags = new LinkedList<String>();
    private String name = "";
    private String id;
    private Context parent;
    private String parentId;
    private List<Association> associations = new LinkedList<Association>();

    /**
     * <p> Returns a node representation of the instance suitable for inclusion
     * in an XML <pre>Document</pre>. All child contexts are recursively converted
     * as well.
     * </p>
     * @param document Document to use as the factory for the returned <pre>Node</pre>.
     * @param idField The Id Field name to use for the id in the node. This will also match
     * against the id fields used on the associated contexts.
     * @return The result converted to a node.
     */
    public Node toNode(Document document, String idField) {
        // The context name becomes the element name, so it must be a valid XML name or
        // createElement throws a DOMException.
        Element node = document.createElement(getName());
        for (Association association : associations) {
            // Each association becomes an attribute named after the association and holding the
            // range id. Associations with the same name overwrite one another, so the last one
            // wins.
            node.setAttribute(association.getName(), association.getRange().getId());
        }
        // This is written after the association attributes, so an association whose name equals
        // idField is replaced by the id.
        node.setAttribute(idField, getId());
        for (Context context : getContexts()) {
            node.appendChild(context.toNode(document, idField));
        }
        for (String string : getTags()) {
            Node tag = document.createElement("tag");
            tag.setTextContent(string);
            node.appendChild(tag);
        }
        return node;
    }

    /**
     * <p>
     * This writes the contexts out to an XML File.
     * </p>
     * @param outputFile This is the File to write to.
     * @param extractContexts This is a list of contexts to convert to XML.
     */
    public static void writeContexts(File outputFile, List<Context> extractContexts) {
        // A Document takes only one root element, so extractContexts must hold at most one
        // context. The DOMException from a second root is not caught here. The caught failures are
        // only logged, and the caller gets no signal.
        try {
            DocumentBuilder createDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document out = createDocumentBuilder.newDocument();
            for (Context context : extractContexts) {
                out.appendChild(context.toNode(out, "xmi.id"));
            }
            NaomiXmlUtils.saveDOMToStream(out, new FileOutputStream(outputFile), true);
        } catch (TransformerConfigurationException ex) {
            Logger.getLogger(Context.class.getName()).log(Level.SEVERE, null, ex);
        } catch (TransformerException ex) {
            Logger.getLogger(Context.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(Context.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ParserConfigurationException ex) {
            Logger.getLogger(Context.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @return the associations
     */
    public List<Association> getAssociations() {
        // Returns the live list. Association.hookToDomain adds to it directly.
        return associations;
    }

    /**
     * @return the contexts
     */
    public List<Context> getContexts() {
        return contexts;
    }

    /**
     * @return the tags
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * @return the parent id
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * @param parentId the parent id to set
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the parent
     */
    public Context getParent() {
        return parent;
    }

    /**
     * @param parent the parent to set
     */
    public void setParent(Context parent) {
        // Also adds this context to the new parent's children. It is not removed from the previous
        // parent's children.
        this.parent = parent;
        hookToParent();
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * A parent id with no entry in the map gives a null parent, which leaves this context
     * unattached.
     */
    public void connectToParent(Map<String, Context> instanceMap) {
        Context myParent = instanceMap.get(getParentId());
        setParent(myParent);
    }

    /**
     * Method does nothing if parent is null.
     */
    private void hookToParent() {
        Context curParent = getParent();
        // The contains check stops repeated setParent calls from adding duplicate child entries.
        if (curParent != null && !curParent.getContexts().contains(this)) {
            curParent.getContexts().add(this);

        }
    }

    /**
     * Returns null when the names differ. Otherwise it builds a new context with this name and
     * both tag lists, keeping duplicate tags. Children are paired by recursive merge, and the
     * first match wins. Unmatched children are added as the original objects. Id, parentId, parent
     * and associations are not carried over.
     */
    public Context simpleMerge(Context mergeMe) {
        Context merge = null;
        if (mergeMe.name.equals(this.name)) {
            merge = new Context();
            merge.name = this.name;
            merge.tags.addAll(this.tags);
            merge.tags.addAll(mergeMe.tags);
            List<Context> myContexts = new LinkedList<Context>(this.contexts);
            List<Context> hisContexts = new LinkedList<Context>(mergeMe.contexts);
            for (int i = 0; i < myContexts.size(); i++) {
                for (int j = 0; j < hisContexts.size(); j++) {
                    Context simpleMerge = myContexts.get(i).simpleMerge(hisContexts.get(j));
                    if (simpleMerge != null) {
                        merge.getContexts().add(simpleMerge);
                        // Stepping the indexes back after each removal keeps the next element from
                        // being skipped. For example, removing index 0 from [A,B] sets i to -1,
                        // and i++ brings it back to 0, which now holds B.
                        myContexts.remove(i--);
                        hisContexts.remove(j--);
                        break;
                    }
                }
            }
            //Unmergable Contexts.
            merge.getContexts().addAll(myContexts);
            merge.getContexts().addAll(hisContexts);
        }
        return merge;
    }

    /**
     * If the id already has an instance in the map, that instance is updated in place. This keeps
     * earlier references to it valid. Any failure is rethrown as an IllegalStateException.
     */
    public static Context extractContext(XMIElement element, ContextSpec spec, String pathSeparator, Map<String, Context> instanceMap) {
        Context returnMe = new Context();
        try {
            String namePath = spec.getNamePath();
            String parentIdPath = spec.getParentIdPath();
            String idPath = spec.getIdPath();

            String parentId = null;
            String name = null;
            String id = null;

            try {
                id = (String) XMIExtraction.extractObjectFromPath(idPath, pathSeparator, element);
            } catch (ClassCastException ex) {
                throw new IllegalArgumentException("Id Path:" + idPath + " does not end in a Text Element");
            }
            Context instance = instanceMap.get(id);
            if (instance != null) {
                returnMe = instance;
            }
            try {
                name = (String) XMIExtraction.extractObjectFromPath(namePath, pathSeparator, element);
            } catch (ClassCastException ex) {
                throw new IllegalArgumentException("Name Path:" + namePath + " does not end in a Text Element");
            }
            try {
                parentId = (String) XMIExtraction.extractObjectFromPath(parentIdPath, pathSeparator, element);
            } catch (ClassCastException ex) {
                throw new IllegalArgumentException("Parent Id Path:" + parentIdPath + " does not end in a Text Element");
            }
            returnMe.setId(id);
            returnMe.setName(name);
            returnMe.setParentId(parentId);
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage() + ": Unable to extract Context From: " + element.getName() + element.attributesToString(), ex);
        }
        // Runs only after a successful extraction and registers the context under its id.
        instanceMap.put(returnMe.getId(), returnMe);

        return returnMe;
    }
}
