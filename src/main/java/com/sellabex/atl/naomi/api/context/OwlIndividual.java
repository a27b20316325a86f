package com.sellabex.atl.naomi.api.context;

import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * This class represents an Individual Element in owl. It is assumed that
 * the owl document being worked with already has knowledge of the class
 * defined in the element name.
 * </p>
 *
 */
public class OwlIndividual extends XMIExtraction {
    private final String name;
    private final String type;
    /**
     * This property list will _only_ contain properties where this instance is the domain.
     */
    private final List<OwlProperty> properties = new LinkedList<OwlProperty>();

    public OwlIndividual(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Name and type are inserted without escaping, so they must not contain quotes or angle
     * brackets. Each property goes on its own line.
     */
    public @Override String toString(){
        String returnMe = "<" + type + " rdf:ID=\"" + name + "\">\n";
        for (OwlProperty owlProperty : properties) {
            returnMe += owlProperty.toString() + "\n";
        }
        returnMe += "</" + type + ">";
        return returnMe;
    }
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }


    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Accepts only properties whose domain equals this name, and returns true when the property
     * was added. getDomain can throw an IllegalStateException when the domain cannot be inferred.
     */
    public boolean addPropertyIfYours(OwlProperty property){
        if(property.getDomain().equals(getName())){
            return properties.add(property);
        }
        return false;
    }
    /**
     * Reads the name, then the type. A path that does not end in text, or any other failure, is
     * rethrown as an IllegalStateException naming the element.
     */
    public static OwlIndividual extractIndividual(XMIElement element, OwlIndividualSpec spec, String pathSeparator) {
        OwlIndividual returnMe = null;
        try {
            String namePath = spec.getNamePath();
            String typePath = spec.getTypePath();

            String type = null;
            String name = null;

            try {
                name = (String) XMIExtraction.extractObjectFromPath(namePath, pathSeparator, element);
            } catch (ClassCastException ex) {
                throw new IllegalArgumentException("Name Path:" + namePath + " does not end in a Text Element");
            }
            try {
                type = (String) XMIExtraction.extractObjectFromPath(typePath, pathSeparator, element);
            } catch (ClassCastException ex) {
                throw new IllegalArgumentException("Type Path:" + typePath + " does not end in a Text Element");
            }

            returnMe = new OwlIndividual(name, type);
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage() + ": Unable to extract Individual From: " + element.getName() + element.attributesToString(), ex);
        }
        return returnMe;
    }
}
