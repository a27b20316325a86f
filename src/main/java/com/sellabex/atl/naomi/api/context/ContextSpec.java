/*
 * Extends an XPath-based extraction spec with three more XPath strings, for the name, the id and
 * the parent id, held as plain bean properties.
 */
package com.sellabex.atl.naomi.api.context;

/**
 * Holds the three paths read by Context.extractContext. They are set after construction and stay
 * null until their setters are called.
 */
public class ContextSpec extends XMIExtractionSpec {

    /**
     * No checks are made on these strings; null or empty values pass unchanged to whoever reads
     * them.
     */
    private String namePath;
    private String idPath;
    private String parentIdPath;

    public ContextSpec(String xPath) {
        super(xPath);
    }

    /**
     * @return the namePath
     */
    public String getNamePath() {
        return namePath;
    }

    /**
     * @param namePath the namePath to set
     */
    public void setNamePath(String namePath) {
        this.namePath = namePath;
    }

    /**
     * @return the idPath
     */
    public String getIdPath() {
        return idPath;
    }

    /**
     * @param idPath the idPath to set
     */
    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    /**
     * @return the parentIdPath
     */
    public String getParentIdPath() {
        return parentIdPath;
    }

    /**
     * @param parentIdPath the parentIdPath to set
     */
    public void setParentIdPath(String parentIdPath) {
        this.parentIdPath = parentIdPath;
    }
}
