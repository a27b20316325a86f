/*
 * Models a named link from a domain Context to a range Context, built from an XMIElement.
 * extractAssociation reads three text values through the paths in an AssociationSpec: the range
 * id, the name and the domain id. It resolves both ids against a map of contexts that were already
 * extracted, so contexts must be extracted into that map before associations. hookToDomain is a
 * separate step that adds the association to its domain's association list. Context.toNode later
 * turns each listed association into an attribute named after it, whose value is the range's id.
 */
package com.sellabex.atl.naomi.api.context;

import java.util.Map;

/**
 * <p> This class represents an association from the context model. It knows
 * * how to read itself in and how to extract itself given some path spec. 
 * </p>
 *
 */
public class Association extends XMIExtraction {

    private final Context range;
    private final Context domain;
    private final String name;


    public Association(String name, Context range, Context domain) {
        this.range = range;
        this.domain = domain;
        this.name = name;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the range
     */
    public Context getRange() {
        return range;
    }

    /**
     * @return the domain
     */
    public Context getDomain() {
        return domain;
    }

    /**
     * Does nothing when the domain is null. Unlike Context's parent hook, it does not check for an
     * existing entry, so calling it twice lists the association twice.
     */
    public void hookToDomain() {
        if (this.domain != null) {
            this.domain.getAssociations().add(this);
        }
    }

    public static Association extractAssociation(XMIElement element, AssociationSpec spec, String pathSeparator, Map<String, Context> contextInstanceMap){
        Association returnMe = null;

        try {
            String namePath = spec.getNamePath();
            String domainPath = spec.getDomainPath();
            String rangePath = spec.getRangePath();

            String domain = null;
            String name = null;
            String range = null;

            Context rangeContext = null, domainContext = null;
            
            try {
                // The path result must be text. A non-String result fails the cast and is reported
                // as a bad path rather than a ClassCastException.
                range = (String) XMIExtraction.extractObjectFromPath(rangePath, pathSeparator, element);
            } catch (ClassCastException ex){
                throw new IllegalArgumentException("Range Path:" + rangePath + " does not end in a Text Element");
            }
            // The range is resolved before the name is read, so an unknown range id fails the
            // extraction even when the name and domain are valid.
            rangeContext = contextInstanceMap.get(range);
            if (rangeContext == null){
                throw new IllegalArgumentException("Range with Id:" + range + " Not found.");
            }

            try {
                name = (String) XMIExtraction.extractObjectFromPath(namePath, pathSeparator, element);
            } catch (ClassCastException ex){
                throw new IllegalArgumentException("Name Path:" + namePath + " does not end in a Text Element");
            }

            try {
                domain = (String) XMIExtraction.extractObjectFromPath(domainPath, pathSeparator, element);
            } catch (ClassCastException ex){
                throw new IllegalArgumentException("Domain Path:" + domainPath + " does not end in a Text Element");
            }
            domainContext = contextInstanceMap.get(domain);
            if (domainContext == null){
                throw new IllegalArgumentException("Domain with Id:" + domain + " Not found.");
            }
            returnMe = new Association(name, rangeContext, domainContext);
        } catch (Exception ex){
            // Any failure, including the IllegalArgumentExceptions above, becomes an
            // IllegalStateException. Its message keeps the original text and appends the element's
            // name and attributes.
            throw new IllegalStateException(ex.getMessage() + ": Unable to extract Context From: " + element.getName() + element.attributesToString(), ex);
        }
        return returnMe;
    }
}
