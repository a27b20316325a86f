/*
 * Represents an OWL property from a domain individual to a range individual; the source may leave
 * one end out. The missing end is inferred from the property's list of individual elements. It is
 * the first individual whose name field, read with getChild, is non-null and differs from the
 * known end. toString renders the property as an element whose rdf:resource points at "#" plus the
 * range, the form OwlIndividual.toString nests inside an individual.
 * OwlIndividual.addPropertyIfYours relies on getDomain, so inference can happen there too.
 * extractProperty reads the name, both ends and the individuals list through an OwlPropertySpec.
 */
package com.sellabex.atl.naomi.api.context;

import java.util.List;

/**
 * <p>
 * This class represents a property in OWL. Domains are assumed to be individuals that
 * contain this property (inverse properties are also an option as their own property
 * Ex. Rang_containedIn_owl has domain=set, inverse=value. value_containedIn_set is the
 * preferred route.)
 * </p>
 *
 */
public class OwlProperty extends XMIExtraction{
    private final String domain;
    private final String range;
    private final String name;
    /**
     * Consulted only when the domain or the range is null.
     */
    private final List<XMIElement> individuals;
    private final String individualNameField;

    public OwlProperty(String domain, String range, String name, List<XMIElement> individuals, String individualNameField) {
        this.domain = domain;
        this.range = range;
        this.name = name;
        this.individuals = individuals;
        this.individualNameField = individualNameField;
    }
    /**
     * @return the range
     */
    public String getRange() {
        // Example: domain "set" with individuals named "set" and "first_instance". "set" is
        // skipped for matching the domain, so the range is "first_instance".
        if(range != null){
            return range;
        } else {
            // With both ends null there is no known end to exclude, so nothing can be inferred.
            if (domain == null) throw new IllegalStateException("If range is null, domain can't be null");
            for (XMIElement xMIElement : individuals) {
                Object individualName = xMIElement.getChild(individualNameField);
                if(individualName == null || individualName.equals(domain)) continue;
                // The name field must hold text. Any other object raises ClassCastException here.
                return (String)individualName;
            }
            // Also reached when the list is empty.
            throw new IllegalStateException("Unable to determine range, all individuals of property are the same as the specified domain of property or don't exist. Individual Count:" + individuals.size());
        }
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Calls getRange, so printing a property whose range cannot be inferred throws
     * IllegalStateException.
     */
    public @Override String toString(){
        return "<" + getName() + " rdf:resource=\"#" + getRange() +  "\"/>";
    }
    /**
     * @return the domain
     */
    public String getDomain() {
        // Mirror of getRange: skips individuals whose name equals the known range and returns the
        // first other one.
        if(domain != null){
            return domain;
        } else {
            if (range == null) throw new IllegalStateException("If domain is null, range can't be null");
            for (XMIElement xMIElement : individuals) {
                Object id = xMIElement.getChild(individualNameField);
                if(id == null || id.equals(range)) continue;
                return (String)id;
            }
            throw new IllegalStateException("Unable to determine domain, all individuals of property are the same as the specified range of property or don't exist. Individual Count:" + individuals.size());
        }
    }
    
    /**
     * <p> Sample of a simple property within the Context Model
     * <value rdf:resource="#first_instance" xmlns="http://www.w3.org/2002/07/owl#"/></p>
     *
     * <p>
     * <value,first_instance,set, Xpath to all individuals, individualNameField, individualTypeField>
     * to get...
     *       <set rdf:ID="set">
     *           <value rdf:resource="#first_instance"/>
     *       </set>
     * </p>
     * @param element
     * @param spec
     * @return
     */
    public static OwlProperty extractProperty(XMIElement element, OwlPropertySpec spec, String pathSeparator, String individualFieldName){
        OwlProperty returnMe = null;
        try {
        Object nameObj = XMIExtraction.extractObjectFromPath(spec.getNamePath(), pathSeparator, element);
        // Null passes this check on purpose: a null domain or range is what triggers inference in
        // the getters. Only a non-text result is rejected.
        if (nameObj != null && !(nameObj instanceof String) ) throw new IllegalArgumentException("Name Path:" + spec.getNamePath() + " Does not end in a Text Element. Ends with " + nameObj);
        String name = (String)nameObj;
        
        Object domainObj = XMIExtraction.extractObjectFromPath(spec.getDomainPath(), pathSeparator, element);
        if (domainObj != null && !(domainObj instanceof String) ) throw new IllegalArgumentException("Domain Path:" + spec.getDomainPath() + " Does not end in a Text Element. Ends with " + domainObj);
        String domain = (String)domainObj;
        Object rangeObj = XMIExtraction.extractObjectFromPath(spec.getRangePath(), pathSeparator, element);
        if (rangeObj != null && !(rangeObj instanceof String) ) throw new IllegalArgumentException("Range Path:" + spec.getRangePath() + " Does not end in a Text Element. Ends with " + rangeObj);
        String range = (String)rangeObj;
        
        Object individualsObj = XMIExtraction.extractObjectFromPath(spec.getIndividualsPath(), pathSeparator, element);
        // Only the container type is checked. The cast to List<XMIElement> is unchecked, so a
        // wrong element type fails later, in getDomain or getRange.
        if(individualsObj != null && !(individualsObj instanceof List) ) throw new IllegalArgumentException("Individuals Path:" + spec.getIndividualsPath() + " is not a List. It is " + individualsObj);
        List<XMIElement> individuals = (List)individualsObj;
        returnMe = new OwlProperty(domain, range, name, individuals, individualFieldName);
        } catch (Exception ex){
            // Wraps every failure, including the argument checks above, with the element's name
            // and attributes appended.
            throw new IllegalStateException(ex.getMessage() + ": Unable to extract Property From: " + element.getName() + element.attributesToString(), ex);
        }
        return returnMe;
    }

    
}
