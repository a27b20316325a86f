/*
 * Tests the contextualizers that turn source files into a tree of named contexts written as XML:
 * the generic XML one, the PTII one for a directory of XML files, and the RTMaude one. In the
 * output each context is an element named after the context, holding its child contexts, followed
 * by "tag" elements that carry the source element or type name. root, kids and kid parse that
 * output and flatten one level into a list, so whole shapes can be compared at once. The last two
 * tests check name lookup in the generic contextualizer and Context.simpleMerge directly.
 */
package com.sellabex.atl.naomi.api.context;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.*;

public class ContextualizerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    private static Element root(File f) throws Exception {
        Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement();
        // Every file written by a main method has this wrapper root.
        assertEquals("EDeTCMS", e.getTagName());
        return e;
    }

    /** Child element names, in order, "tag" elements written as tag=text. */
    private static List<String> kids(Element e) {
        List<String> l = new ArrayList<String>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                l.add(n.getNodeName().equals("tag") ? "tag=" + n.getTextContent() : n.getNodeName());
        return l;
    }

    private static Element kid(Element e, String name) {
        // Searches all descendants, not just direct children, and returns the first match in
        // document order; names in these tests are unique, so the first match is the one meant.
        return (Element) e.getElementsByTagName(name).item(0);
    }

    private static List<String> list(String... s) {
        return Arrays.asList(s);
    }

    @Test
    public void genericMainWritesNestedNamedElements() throws Exception {
        File in = write(tmp.getRoot(), "m.xml",
            "<model name='M'><block name='B'><port name='p'/></block><note>x</note></model>");
        GenericXMLContextualizer.main(new String[] {in.getPath()});
        // main writes its output beside the input, appending ".xml" to the input path.
        Element r = root(new File(in.getPath() + ".xml"));
        // Only elements with a name attribute become contexts, so note is dropped; each context
        // lists its child contexts first and then the tag of its source element.
        assertEquals(list("M"), kids(r));
        assertEquals(list("B", "tag=model"), kids(kid(r, "M")));
        assertEquals(list("p", "tag=block"), kids(kid(r, "B")));
        assertEquals(list("tag=port"), kids(kid(r, "p")));
        // without a root context name the one top-level context is the document's root
        File top = new File(tmp.getRoot(), "top.xml");
        // With null as the root name, the written document's root is the single top-level context
        // M instead of the EDeTCMS wrapper.
        new GenericXMLContextualizer(in).outputContext(top, null);
        Element m = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(top).getDocumentElement();
        assertEquals(list("B", "tag=model"), kids(m));
    }

    @Test
    public void ptiiMainKeepsOnlyEntitiesOfAllXmlFiles() throws Exception {
        File dir = tmp.newFolder("pt");
        write(dir, "a.xml", "<entity name='A'><property name='q'/><entity name='A1'/></entity>");
        write(dir, "b.xml", "<class name='X'><entity name='B'/></class>");
        write(dir, "c.txt", "<entity name='C'/>");
        // main reads only the .xml files in the directory, so c.txt is ignored, and writes
        // context.xml there; only entity elements become contexts, so property q and class X
        // vanish while B, nested in X, rises to the top level.
        PTIIXMLContextualizer.main(new String[] {dir.getPath()});
        Element r = root(new File(dir, "context.xml"));
        List<String> top = kids(r);
        assertEquals(2, top.size());
        assertTrue(top.containsAll(list("A", "B")));
        assertEquals(list("A1", "tag=entity"), kids(kid(r, "A")));
        assertEquals(list("tag=entity"), kids(kid(r, "B")));
    }

    @Test
    public void rtMaudeMainWritesClassesWithVariablesAndStates() throws Exception {
        File in = write(tmp.getRoot(), "trains.maude", "(tomod TRAINS is\n"
            + "  class Train | pos : Nat, speed : Nat .\n"
            + "  class Signal | color : Color .\n"
            + "  eq init = < t1 : Train | pos : 0, speed : 2 >\n"
            + "    < t2 : Train | pos : 0, speed : 2 >\n"
            + "    < t3 : Train | pos : 5, speed : 2 > < s1 : Signal | color : red >\n"
            + "    < x1 : Ghost | a : 1 > .\nendtom)\n");
        // Each declared class becomes a context with one child per attribute, tagged with its
        // sort; each init object of a declared class adds a state whose text is "Class:: attr =
        // value". x1, of the undeclared class Ghost, adds nothing.
        RTMaudeContextualizer.main(new String[] {in.getPath()});
        Element r = root(new File(in.getPath() + ".xml"));
        List<String> top = kids(r);
        assertEquals(2, top.size());
        assertTrue(top.containsAll(list("Train", "Signal")));

        Element train = kid(r, "Train");
        List<String> k = kids(train);
        // State elements come before the attribute contexts; t1 and t2 carry identical values, so
        // three Train objects yield only two states.
        assertEquals(list("state", "state"), k.subList(0, 2));
        // The order of pos and speed among themselves is not fixed, so only membership is checked.
        assertTrue(k.subList(2, 4).containsAll(list("pos", "speed")));
        assertEquals(list("tag=Nat"), kids(kid(train, "speed")));
        NodeList states = train.getElementsByTagName("state");
        assertEquals(2, states.getLength());
        String s0 = states.item(0).getTextContent().trim();
        assertTrue(s0, s0.startsWith("Train:") && s0.contains("pos = 0") && s0.contains("speed = 2"));
        assertTrue(states.item(1).getTextContent().contains("pos = 5"));

        Element signal = kid(r, "Signal");
        assertEquals(list("state", "color"), kids(signal));
        assertEquals("Signal:: color = red", kid(signal, "state").getTextContent().trim());
        assertEquals(list("tag=Color"), kids(kid(signal, "color")));
    }

    @Test
    public void genericTakesNameFromChildAndPassesUpUnmatchedDescendants() throws Exception {
        File in = write(tmp.getRoot(), "e.xml", "<top name='T'><entity><NAME>E1</NAME>"
            + "<wrap name='W'><entity name='E2'/></wrap></entity><entity/></top>");
        GenericXMLContextualizer g = new GenericXMLContextualizer(in);
        // Only entity elements become contexts. The first has no name attribute, so its name comes
        // from its NAME child, E1; E2 sits under wrap, which does not match, so it is passed up to
        // become E1's child; the last entity has no name at all and is dropped.
        g.setElementNameREMatch("entity");
        List<Context> cs = g.extractAllContexts();
        assertEquals(1, cs.size());
        Context e1 = cs.get(0);
        assertEquals("E1", e1.getName());
        assertEquals(list("entity"), e1.getTags());
        assertEquals(1, e1.getContexts().size());
        assertEquals("E2", e1.getContexts().get(0).getName());
    }

    private static Context ctx(String name, String tag, Context... kids) {
        Context c = new Context();
        c.setName(name);
        c.getTags().add(tag);
        c.getContexts().addAll(Arrays.asList(kids));
        return c;
    }

    @Test
    public void simpleMergeJoinsSameNamedChildren() {
        Context a = ctx("R", "t1", ctx("X", "a"), ctx("Y", "y"));
        Context b = ctx("R", "t2", ctx("Z", "z"), ctx("X", "b"));
        // Same-named contexts merge by concatenating tags in order and joining children: a's
        // children come first, b's new ones are appended, and X, present in both, merges into one
        // child tagged a then b. Different names give null.
        Context m = a.simpleMerge(b);
        assertEquals(list("t1", "t2"), m.getTags());
        List<String> names = new ArrayList<String>();
        for (Context c : m.getContexts()) names.add(c.getName());
        assertEquals(list("X", "Y", "Z"), names);
        assertEquals(list("a", "b"), m.getContexts().get(0).getTags());
        assertNull(a.simpleMerge(ctx("Q", "q")));
    }
}
