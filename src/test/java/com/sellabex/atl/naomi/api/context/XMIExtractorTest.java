/*
 * Tests extracting contexts, associations and OWL individuals and properties from an XMI document.
 * The fixture holds a project, three classes linked through owner ids, an aggregation whose ends
 * point at Car and Wheel, and an association named drives whose navigable end points at Bolt.
 * Specs select elements by XPath and read ids, names and parents through object paths: "->" steps
 * to the next attribute, a leading "*" follows an id reference to the referenced element, and
 * quoted text is a literal. Each extractor consumes its own stream, so every extraction phase
 * reopens the file.
 */
package com.sellabex.atl.naomi.api.context;

import static org.junit.Assert.*;

import com.sellabex.atl.naomi.api.NaomiXmlUtils;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import javax.xml.xpath.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class XMIExtractorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private static final String UML = "omg.org/UML/1.4";
    private File xmi;

    @Before public void writeXmi() throws IOException {
        xmi = tmp.newFile("m.xmi");
        String s = "<XMI xmlns:UML='" + UML + "'><UML:Project xmi.id='p1' name='Proj'/>"
            + "<UML:Class xmi.id='c1' name='Car' owner='p1'/><UML:Class xmi.id='c2' name='Wheel' owner='p1'/>"
            + "<UML:Class xmi.id='c3' name='Bolt' owner='c2'/><UML:Aggregation partEnd='e2' aggregateEnd='e1'>"
            + "<UML:AggregationEnd xmi.id='e1' type='c1'/><UML:AggregationEnd xmi.id='e2' type='c2'/></UML:Aggregation>"
            + "<UML:Association xmi.id='a1' name='drives'><UML:Association.end><UML:AssociationEnd type='c1'/>"
            + "</UML:Association.end><UML:NavigableEnd xmi.id='n1' association='a1' type='c3'/></UML:Association></XMI>";
        Files.write(xmi.toPath(), s.getBytes("UTF-8"));
    }

    private static ContextSpec spec(String xpath, String id, String name, String parent) {
        ContextSpec s = new ContextSpec(xpath);
        // Binds the namespace to the UML prefix so the spec's XPath can use UML: names.
        s.namespacePrefixMap(UML, "UML");
        s.setIdPath(id);
        s.setNamePath(name);
        s.setParentIdPath(parent);
        return s;
    }

    /**
     * From a navigable end it follows the association reference to the Association element, steps
     * down through Association.end into AssociationEnd and reads its type, c1; so drives runs from
     * Car, with range "type" giving Bolt.
     */
    private static final String ASSOC_DOMAIN = "*association->UML:Association.end->UML:AssociationEnd->type";

    @Test public void extractsNestedContextsWithAssociations() throws Exception {
        Map<String, Context> map = new HashMap<String, Context>();
        List<Context> contexts;
        try (InputStream in = new FileInputStream(xmi)) {
            XMIContextExtractor ex = new XMIContextExtractor("->", in, "xmi.id");
            ex.addContextSpec(spec("//UML:Class", "xmi.id", "name", "owner"));
            // A quoted path is a literal, so the project's parent id is always the string None,
            // which leaves it as a root.
            ex.addContextSpec(spec("//UML:Project", "xmi.id", "name", "'None'"));
            // For the aggregation the id is the part end's type (c2), the name is that referenced
            // element's name (Wheel), and the parent is the aggregate end's type (c1), which
            // places Wheel under Car.
            ex.addContextSpec(spec("//UML:Aggregation", "*partEnd->type", "*partEnd->*type->name", "*aggregateEnd->type"));
            contexts = ex.getContexts(map);
        }
        try (InputStream in = new FileInputStream(xmi)) {
            XMIContextExtractor ex = new XMIContextExtractor("->", in, "xmi.id");
            AssociationSpec a = new AssociationSpec("//UML:NavigableEnd");
            a.namespacePrefixMap(UML, "UML");
            a.setNamePath("*association->name");
            a.setDomainPath(ASSOC_DOMAIN);
            a.setRangePath("type");
            ex.addAssociationSpec(a);
            // The map filled by the context phase is passed in so the single drives association
            // can attach to the contexts already collected.
            assertEquals(1, ex.getAssociations(map, true).size());
        }
        // Wheel is found both as a class and through the aggregation, yet only four contexts come
        // back, and count(//Wheel) below is one.
        assertEquals(4, contexts.size());
        for (Context c : contexts) {
            // Each context looks up its parent id in the shared map; the written tree nests Car
            // under Proj, Wheel under Car through the aggregation, and Bolt under Wheel, so
            // writing p1 alone emits the whole hierarchy.
            c.connectToParent(map);
        }
        File out = tmp.newFile("contexts.xml");
        Context.writeContexts(out, Collections.singletonList(map.get("p1")));
        Document d = NaomiXmlUtils.getDOMFromStream(new FileInputStream(out), true);
        XPath xp = XPathFactory.newInstance().newXPath();
        assertEquals("c3", xp.evaluate("/Proj/Car/Wheel/Bolt/@xmi.id", d));
        assertEquals(1.0, xp.evaluate("count(//Wheel)", d, XPathConstants.NUMBER));
        // The association appears as an attribute named drives on Car, holding Bolt's id.
        assertEquals("c3", xp.evaluate("/Proj/Car/@drives", d));
        assertEquals("p1", xp.evaluate("/Proj/@xmi.id", d));
    }

    @Test public void objectPathRules() {
        XMIElement a = new XMIElement("A"), b = new XMIElement("B");
        a.getAttributes().put("ref", "b1");
        b.getAttributes().put("name", "Bee");
        a.addChild(new XMIElement("kid"));
        a.addChild(new XMIElement("kid"));
        Map<Object, XMIElement> ids = new HashMap<Object, XMIElement>();
        ids.put("b1", b);
        // Resolving references through the id map is what lets a "*" step travel from a to b.
        a.resolveReferences(ids, null, null);
        assertEquals("Bee", XMIExtraction.extractObjectFromPath("*ref->name", "->", a));
        assertEquals("b1", XMIExtraction.extractObjectFromPath("ref", "->", a));
        assertEquals("None", XMIExtraction.extractObjectFromPath("'None'", "->", a));
        assertEquals("x->y", XMIExtraction.extractObjectFromPath("\"x->y\"", "->", a));
        assertNull(XMIExtraction.extractObjectFromPath(null, "->", a));
        // A missing attribute after a dereference, stepping on from a plain value, stepping
        // through the repeated kid child and an unknown attribute all throw
        // IllegalArgumentException.
        for (String bad : new String[] {"*ref->nope", "ref->name", "kid->name", "missing"}) {
            assertThrows(bad, IllegalArgumentException.class, () -> XMIExtraction.extractObjectFromPath(bad, "->", a));
        }
    }

    private static OwlPropertySpec prop(String xpath, String name, String domain, String range) {
        OwlPropertySpec s = new OwlPropertySpec(xpath, name, domain, range, null);
        s.namespacePrefixMap(UML, "UML");
        return s;
    }

    @Test public void extractsOwlIndividualsWithTheirProperties() throws Exception {
        List<OwlIndividual> inds;
        List<OwlProperty> props;
        try (InputStream in = new FileInputStream(xmi)) {
            XMIOwlExtractor ex = new XMIOwlExtractor("->", in, "xmi.id");
            // "*xmi.id->xmi.id" dereferences the element's own id back to itself, so the
            // individual's id is c1 and its name is Car.
            OwlIndividualSpec s = new OwlIndividualSpec("//UML:Class", "*xmi.id->xmi.id", "*xmi.id->*xmi.id->name");
            s.namespacePrefixMap(UML, "UML");
            ex.addIndividualSpec(s);
            inds = ex.getIndividuals();
        }
        try (InputStream in = new FileInputStream(xmi)) {
            XMIOwlExtractor ex = new XMIOwlExtractor("->", in, "xmi.id");
            ex.addPropertySpec(prop("//UML:Aggregation", "'contains'", "*aggregateEnd->type", "*partEnd->type"));
            ex.addPropertySpec(prop("//UML:Association/UML:NavigableEnd", "*association->name", ASSOC_DOMAIN, "type"));
            // Class ownership is also recorded as contains, from the owner's id to the class,
            // adding three properties to the aggregation and the association for five in all.
            ex.addPropertySpec(prop("//UML:Class", "'contains'", "*owner->xmi.id", "xmi.id"));
            props = ex.getProperties("type");
        }
        assertEquals(3, inds.size());
        assertEquals(5, props.size());
        for (OwlIndividual i : inds) {
            for (OwlProperty p : props) {
                // Each individual keeps only the properties whose domain is its own id: Car gets
                // contains c2 and drives c3, Wheel gets contains c3 from Bolt's owner, Bolt gets
                // none, and the two with domain p1 match no individual.
                i.addPropertyIfYours(p);
            }
        }
        String car = inds.get(0).toString();
        assertTrue(car, car.startsWith("<Car rdf:ID=\"c1\">") && car.endsWith("</Car>"));
        assertTrue(car, car.contains("<contains rdf:resource=\"#c2\"/>") && car.contains("<drives rdf:resource=\"#c3\"/>"));
        assertTrue(inds.get(1).toString().contains("<contains rdf:resource=\"#c3\"/>"));
        assertFalse(inds.get(2).toString().contains("rdf:resource"));
    }

    private static XMIElement named(String name) {
        XMIElement e = new XMIElement("C");
        if (name != null) {
            e.getAttributes().put("id", name);
        }
        return e;
    }

    @Test public void owlPropertyInfersMissingDomainOrRange() {
        List<XMIElement> inds = Arrays.asList(named(null), named("set"), named("first"));
        // A missing domain is taken as the id of the one other named individual: with range "set"
        // the nameless element is skipped and "first" is chosen, and likewise for a missing range.
        // Having neither set, or no other named individual, throws IllegalStateException.
        assertEquals("first", new OwlProperty(null, "set", "v", inds, "id").getDomain());
        assertEquals("set", new OwlProperty("first", null, "v", inds, "id").getRange());
        OwlProperty neither = new OwlProperty(null, null, "v", inds, "id");
        assertThrows(IllegalStateException.class, neither::getDomain);
        assertThrows(IllegalStateException.class, neither::getRange);
        List<XMIElement> same = Arrays.asList(named("set"), named(null));
        assertThrows(IllegalStateException.class, new OwlProperty(null, "set", "v", same, "id")::getDomain);
        assertThrows(IllegalStateException.class, new OwlProperty("set", null, "v", same, "id")::getRange);
    }
}
