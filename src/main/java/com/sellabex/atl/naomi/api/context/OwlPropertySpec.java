package com.sellabex.atl.naomi.api.context;

/**
 * This class describes a property in the context model. Also contains the path for all individuals
 * in order to correctly resolve domains and ranges.
 *
 */
public class OwlPropertySpec extends XMIExtractionSpec{
    /**
     * When domainPath or rangePath yields no value, OwlProperty fills that side from the
     * individuals found through individualsPath. At least one of the two must yield a value.
     */
    private final String namePath;
    private final String domainPath;
    private final String rangePath;
    /**
     * Must resolve to a List of XMIElement. OwlProperty.extractProperty rejects anything that is
     * not a List.
     */
    private final String individualsPath;


    /**
     * 
     * @param xPath Path in the XMI document to the Property element (includes the element)
     * @param namePath Path to the element representing the name
     * @param domainPath Path to the element representing the domain (or null if it is the individual)
     * @param rangePath Path to the element representing the range (or null if it is the individual)
     * @param individualsPath This is the path to all individuals in the document. They will be parsed and a 1 to 1 relationship
     * header will be provided. (always assume inverse?)
     * <p> old        <set rdf:ID="set">  new
     *      <value rdf:resource="#first_instance"/> ==> <value rdf:resource="#first_instance"/>
     *                                       ==> <containedIn rdf:resource="#set"/>
     *              </set>
     * </p>
     */
    public OwlPropertySpec(String xPath, String namePath, String domainPath, String rangePath, String individualsPath) {
        super(xPath);
        this.namePath = namePath;
        this.domainPath = domainPath;
        this.rangePath = rangePath;
        this.individualsPath = individualsPath;
    }

    /**
     * @return the namePath
     */
    public String getNamePath() {
        return namePath;
    }

    /**
     * @return the domainPath
     */
    public String getDomainPath() {
        return domainPath;
    }

    /**
     * @return the rangePath
     */
    public String getRangePath() {
        return rangePath;
    }

    /**
     * @return the individualsPath
     */
    public String getIndividualsPath() {
        return individualsPath;
    }


    }
