package com.sellabex.atl.naomi.api.context;

/**
 * Holds the three paths read by Association.extractAssociation. They are set after construction
 * and stay null until their setters are called.
 */
public class AssociationSpec extends XMIExtractionSpec {

    private String namePath;
    private String domainPath;
    private String rangePath;

    public AssociationSpec(String xPath) {
        super(xPath);
    }

    /**
     * @return the domainPath
     */
    public String getDomainPath() {
        return domainPath;
    }

    /**
     * @param domainPath the domainPath to set
     */
    public void setDomainPath(String domainPath) {
        this.domainPath = domainPath;
    }

    /**
     * @return the rangePath
     */
    public String getRangePath() {
        return rangePath;
    }

    /**
     * @param rangePath the rangePath to set
     */
    public void setRangePath(String rangePath) {
        this.rangePath = rangePath;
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


 }
