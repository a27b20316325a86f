package com.sellabex.atl.naomi.api.context;

/**
 * <p>
 * This represents the way to find an OwlIndividual given an XMIElement
 * </p>
 *
 */
public class OwlIndividualSpec extends XMIExtractionSpec {
    /**
     * Both paths are resolved against the element given to OwlIndividual.extractIndividual and
     * must end in text.
     */
    private final String namePath;
    private final String typePath;

    public OwlIndividualSpec(String xPath, String namePath, String typePath) {
        super(xPath);
        this.namePath = namePath;
        this.typePath = typePath;
    }

    /**
     * @return the namePath
     */
    public String getNamePath() {
        return namePath;
    }

    /**
     * @return the typePath
     */
    public String getTypePath() {
        return typePath;
    }
    
}
