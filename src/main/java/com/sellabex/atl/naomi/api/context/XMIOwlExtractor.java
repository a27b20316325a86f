package com.sellabex.atl.naomi.api.context;

import com.sellabex.atl.naomi.api.NaomiXmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Extracts individuals and properties from an XMI file (or XMI derived XML
 * file).
 * 
 */
public class XMIOwlExtractor extends XMIExtractor
{
    /**
     * Specs run in insertion order, and their results appear in that order. Adding the same spec
     * twice yields its results twice, and remove drops only the first equal entry.
     */
    private final List<OwlIndividualSpec> individualSpecList = new LinkedList<OwlIndividualSpec>();

    /**
     * Add an OWL class instance extraction specification.
     * 
     * @param individualSpec -
     *            the extraction specification object
     */
    public void addIndividualSpec(OwlIndividualSpec individualSpec)
    {
        this.individualSpecList.add(individualSpec);
    }

    /**
     * Removes an individual extraction specification.
     * 
     * @param individualSpec -
     *            the individualSpec to remove
     * @return true if the specification was removed, false if not found
     */
    public boolean removeIndividualSpec(OwlIndividualSpec individualSpec)
    {
        return this.individualSpecList.remove(individualSpec);
    }

    private final List<OwlPropertySpec> propertySpecList = new LinkedList<OwlPropertySpec>();

    /**
     * Add an OWL object property instance extraction specification.
     * 
     * @param propertySpec -
     *            the propertySpec to add
     */
    public void addPropertySpec(OwlPropertySpec propertySpec)
    {
        this.propertySpecList.add(propertySpec);
    }

    /**
     * Removes an OWL object property instance extraction specification.
     * 
     * @param propertySpec -
     *            the propertySpec to remove
     * @return true if the propertySpec was removed, false if not found
     */
    public boolean removePropertySpec(OwlPropertySpec propertySpec)
    {
        return this.propertySpecList.remove(propertySpec);
    }

    /**
     * Create an XMI extractor for OWL data.
     * 
     * @param pathSeparator -
     *            the character(s) to be used as path separator in things like
     *            namespace - ID pairs
     * @param xmiStream -
     *            the stream from which the XMI can be read
     * @param idFieldName -
     *            the name of the XMI ID field
     */
    public XMIOwlExtractor(String pathSeparator, InputStream xmiStream, String idFieldName)
    {
        super(idFieldName, pathSeparator, xmiStream);
    }

    /**
     * Get all of the OWL properties extracted.
     * 
     * @param individualNameField -
     *            the field to use as the subject name
     * @return a list of OWL property objects
     */
    public List<OwlProperty> getProperties(String individualNameField)
    {
        List<OwlProperty> properties = new LinkedList<OwlProperty>();
        try
        {
            // The whole document is parsed from getXmiStream on every call.
            Document xmiDocument = NaomiXmlUtils.getDOMFromStream(this.getXmiStream(), true);
            // this map holds all possible instances
            Map<Object, XMIElement> instanceMap = new HashMap<Object, XMIElement>();
            // Every element is indexed into instanceMap once, before any spec runs, so
            // findInstance can resolve a node matched by any spec.
            XMIElement.fromXMITypeNode(xmiDocument.getDocumentElement(), this.getIdFieldName(),
                                        instanceMap);

            // next, search for the properties
            for (OwlPropertySpec owlPropertySpec : propertySpecList)
            {
                // A fresh XPath is made for each spec because each spec carries its own namespace
                // context. Prefixes such as "UML:" in its expression resolve only through that
                // context.
                XPath xpath = XPathFactory.newInstance().newXPath();
                xpath.setNamespaceContext(owlPropertySpec.getNsContext());
                NodeList nodes = (NodeList) xpath.evaluate(
                                owlPropertySpec.getXPath(),
                                xmiDocument.getDocumentElement(), XPathConstants.NODESET);
                for (int i = 0; i < nodes.getLength(); i++)
                {
                    // A node with no entry in instanceMap gives null, which is passed to
                    // extractProperty unchanged.
                    XMIElement instance = this.findInstance(xpath, instanceMap, nodes.item(i));
                    OwlProperty property = OwlProperty.extractProperty(instance, owlPropertySpec,
                                    this.getPathSeparator(), individualNameField);
                    properties.add(property);
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure is logged, and the properties gathered before it are returned. Callers
            // never see an exception but may get a partial list.
            Logger.getLogger(XMIOwlExtractor.class.getName()).log(Level.SEVERE, null, ex);
        }
        return properties;
    }

    /**
     * Get all of the individuals extracted.
     * 
     * @return a list of OWL individual objects
     */
    public List<OwlIndividual> getIndividuals()
    {
        List<OwlIndividual> individuals = new LinkedList<OwlIndividual>();
        try
        {
            Document xmiDocument = 
                NaomiXmlUtils.getDOMFromStream(this.getXmiStream(), true);
            // this map will hold all of the possible instances
            Map<Object, XMIElement> instanceMap = new HashMap<Object, XMIElement>();
            XMIElement.fromXMITypeNode(
                            xmiDocument.getDocumentElement(),
                            this.getIdFieldName(), instanceMap);

            // next, search for the individuals
            for (OwlIndividualSpec individualSpec : this.individualSpecList)
            {
                XPath xpath = XPathFactory.newInstance().newXPath();
                xpath.setNamespaceContext(individualSpec.getNsContext());
                NodeList nodes = (NodeList) xpath.evaluate(
                                individualSpec.getXPath(),
                                xmiDocument.getDocumentElement(),
                                XPathConstants.NODESET);
                for (int i = 0; i < nodes.getLength(); i++)
                {
                    // As in getProperties, a node not in instanceMap gives a null instance, which
                    // is passed to extractIndividual unchanged.
                    XMIElement instance = 
                        this.findInstance(xpath, instanceMap, nodes.item(i));
                    OwlIndividual individual = 
                        OwlIndividual.extractIndividual(instance, individualSpec,
                                                        this.getPathSeparator());
                    individuals.add(individual);
                }
            }
        }
        catch (Exception ex)
        {
            // As in getProperties, a failure is logged and only the individuals gathered before it
            // are returned.
            Logger.getLogger(XMIOwlExtractor.class.getName()).log(Level.SEVERE, null, ex);
        }
        return individuals;
    }

    /**
     * Test the extractor.
     * 
     * @param args -
     *            the command line arguments, not used
     */
    public static void main(String[] args)
    {
        try
        {
            File file = new File("C:\\working\\naomi\\projects\\EDeTCMS-4\\models\\Software-Spec\\TrafficIntersection.etd");
            XMIOwlExtractor extractor = 
                new XMIOwlExtractor("->", new FileInputStream(file), "xmi.id");

            // define the new individuals
            OwlIndividualSpec individualSpec = new OwlIndividualSpec(
                            "//UML:Class",
                            "*xmi.id->xmi.id",
                            "*xmi.id->*xmi.id->name");
            individualSpec.namespacePrefixMap("omg.org/UML/1.4", "UML");
            extractor.addIndividualSpec(individualSpec);

            List<OwlIndividual> individuals = extractor.getIndividuals();

            // Properties are extracted by a second extractor built over a new stream of the same
            // file.
            extractor = new XMIOwlExtractor("->", new FileInputStream(file), "xmi.id");

            // define the properties
            OwlPropertySpec propertySpec = new OwlPropertySpec(
                            "//UML:Aggregation",
                            "'contains'",
                            "*aggregateEnd->type",
                            "*partEnd->type", null);
            propertySpec.namespacePrefixMap("omg.org/UML/1.4", "UML");
            extractor.addPropertySpec(propertySpec);

            propertySpec = new OwlPropertySpec(
                            "//UML:Association/UML:NavigableEnd",
                            "*association->name",
                            "*association->UML:Association.end->UML:AssociationEnd->type",
                            "type", null);
            propertySpec.namespacePrefixMap("omg.org/UML/1.4", "UML");
            extractor.addPropertySpec(propertySpec);

            propertySpec = new OwlPropertySpec("//UML:Class", "'contains'", "*owner->xmi.id",
                    "xmi.id", null);
            propertySpec.namespacePrefixMap("omg.org/UML/1.4", "UML");
            extractor.addPropertySpec(propertySpec);

            // "type" names the field used as the subject name of each property.
            List<OwlProperty> properties = extractor.getProperties("type");
            // Every property is offered to every individual, so this makes individuals ×
            // properties calls to addPropertyIfYours.
            for (OwlIndividual individual : individuals)
            {
                for (OwlProperty owlProperty : properties)
                {
                    individual.addPropertyIfYours(owlProperty);
                }
                System.out.println(individual);
            }
        }
        catch (FileNotFoundException ex)
        {
            Logger.getLogger(XMIOwlExtractor.class.getName()).log(
                            Level.SEVERE, null, ex);
        }
    }
}
