/*
 * Exercises the naomi, textprop and fileprop tasks through real Ant builds. Each test seeds
 * attributes or interfaces in a fresh temporary repo, runs a target, then checks Ant properties,
 * saved attributes, the interface file and AttributeTask's static input/output records. Records
 * are keyed by the model.name property, which run sets to M1. run also points __naomi-repo at the
 * repo; one test leaves it out to show where the task writes when it is absent.
 */
package org.brataro.naomi.util;

import static org.brataro.naomi.util.AntRun.attr;
import static org.junit.Assert.*;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import com.sellabex.atl.naomi.api.NaomiInterface;
import com.sellabex.atl.naomi.attributes.Resource;
import com.sellabex.atl.naomi.interfaces.Input;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AttributeTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File repo;

    @Before
    public void setUp() throws Exception {
        // Records are cleared before the repo is made, so every assertion on them sees only this
        // test's build.
        AntRun.clearRecords();
        repo = AntRun.repo(tmp.newFolder("repo"));
    }

    /** Runs body as target x with the repo given by __naomi-repo and model M1. */
    private Project run(String body) throws Exception {
        // Each call writes a new temp build file, so several runs in one test never reuse a file.
        return AntRun.run(tmp.newFile(), AntRun.build("<target name='x'>" + body + "</target>"), "x",
                "__naomi-repo", repo.getPath(), "model.name", "M1");
    }

    /**
     * Writes only a value; the owner stays unset, unlike a put through the task.
     */
    private void save(String name, String value) throws Exception {
        NaomiAttribute a = attr(repo, name);
        a.setValue(value);
        a.save();
    }

    private File file(String rel, String text) throws Exception {
        File f = new File(repo, rel);
        AntRun.write(f, text);
        return f;
    }

    @Test
    public void getSetsPropertyFromValueAndRecordsInput() throws Exception {
        save("A", "41");
        Project p = run("<naomi op='get' name='A' prop='p'/>");
        assertEquals("41", p.getProperty("p"));
        // A get records the attribute as an input of M1. Because nothing was put, the outputs map
        // has no M1 entry at all (null, not an empty list).
        assertEquals(Arrays.asList("A"), AttributeTask.getInAttributes().get("M1"));
        assertNull(AttributeTask.getOutAttributes().get("M1"));
    }

    @Test
    public void getResourceGivesPathOrContentAndTransformApplies() throws Exception {
        File f = file("models/data.txt", "hello");
        NaomiAttribute r = attr(repo, "R");
        Resource res = new Resource();
        res.setUri("naomi:///models/data.txt");
        res.setName("R");
        r.addResource(res);
        r.save();
        save("V", "12");
        // Without load the property gets the resource path; with load it gets the file text.
        // transform is applied after loading, so "hello" becomes "HELLO". For a plain value, "12"
        // becomes 12 * 2 = 24.
        Project p = run("<naomi op='get' name='R' prop='path'/>"
                + "<naomi op='get' name='R' prop='text' load='true'/>"
                + "<naomi op='get' name='R' prop='up' load='true' transform='value.toUpperCase()'/>"
                + "<naomi op='get' name='V' prop='v' transform='value.toInteger() * 2'/>");
        assertEquals(f.getAbsolutePath(), p.getProperty("path"));
        assertEquals("hello", p.getProperty("text"));
        assertEquals("HELLO", p.getProperty("up"));
        assertEquals("24", p.getProperty("v"));
    }

    @Test
    public void putWritesOwnedValueAndRecordsOutput() throws Exception {
        NaomiAttribute old = attr(repo, "A");
        old.setOwner("Other");
        old.setValue("1");
        old.save();
        // A put takes ownership: owner Other is replaced by the running model M1, and A is
        // recorded as an output, not an input.
        run("<naomi op='put' name='A' value='41'/>");
        NaomiAttribute a = attr(repo, "A");
        assertEquals("41", a.getValue());
        assertEquals("M1", a.getOwner());
        assertEquals(Arrays.asList("A"), AttributeTask.getOutAttributes().get("M1"));
        assertNull(AttributeTask.getInAttributes().get("M1"));
    }

    @Test
    public void putAddsEachResourceOnceAndValueComesFirst() throws Exception {
        File f = file("models/x.dat", "x");
        String put = "<naomi op='put' name='F' file='" + f + "'/>";
        run(put + put + "<naomi op='put' name='U' uri='http://h/x'/><naomi op='put' name='U' uri='http://h/x'/>"
                + "<naomi op='put' name='U' ruri='/models/y'/>"
                + "<naomi op='put' name='V' value='12' transform='value.reverse()' file='" + f + "'/>");
        assertEquals(Arrays.asList("naomi:///models/x.dat"), uris(attr(repo, "F")));
        assertEquals(Arrays.asList("http://h/x", "naomi:///models/y"), uris(attr(repo, "U")));
        NaomiAttribute v = attr(repo, "V");
        assertEquals("21", v.getValue());
        assertEquals(0, v.getResource().length);
    }

    private static java.util.List<String> uris(NaomiAttribute a) {
        java.util.List<String> l = new java.util.ArrayList<String>();
        for (Resource r : a.getResource()) {
            l.add(r.getUri());
        }
        return l;
    }

    @Test
    public void interfaceListsRecordedInputsAndOutputsOnce() throws Exception {
        // Seeded with inputs X and A. After the run the inputs stay X, A in that order: the
        // recorded get of A does not add a duplicate. The interface op runs twice, yet B is listed
        // only once.
        File f = new File(repo, "interfaces/M1/M1_interface.xml");
        NaomiInterface pre = new NaomiInterface(f);
        for (String n : new String[] {"X", "A"}) {
            Input in = new Input();
            in.setContent(n);
            pre.addInput(in);
        }
        pre.save();
        save("A", "1");
        run("<naomi op='get' name='A' prop='p'/><naomi op='put' name='B' value='2'/>"
                + "<naomi op='interface' type='tt9'/><naomi op='interface' type='tt9'/>");
        NaomiInterface i = new NaomiInterface(f);
        assertEquals("M1", i.getName());
        assertEquals(Arrays.asList("X", "A"), i.getInputAttributeNames());
        assertEquals(Arrays.asList("B"), i.getOutputAttributeNames());
        assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("<type>tt9</type>"));
    }

    @Test
    public void repoIsNaomiRepoElseExecDirAfterAmeeOrInBranchTargetElseBasedir() throws Exception {
        File base = AntRun.repo(tmp.newFolder("base"));
        File exec = tmp.newFolder("exec");
        File m1 = AntRun.repo(new File(exec, "M1"));
        File b = tmp.newFile("b.xml");
        String text = AntRun.build("<target name='x'><naomi op='put' name='A' value='base'/></target>"
                + "<target name='-do.branch.execution'><naomi op='put' name='A' value='branch'/></target>"
                + "<target name='y'><naomi op='amee'/><naomi op='put' name='C' value='amee'/></target>");
        // basedir here replaces the one AntRun.run derives from the build file's folder.
        String[] props = {"basedir", base.getPath(), "exec.dir", exec.getPath(), "model.name", "M1"};
        AntRun.run(b, text, "x", props);
        assertEquals("base", attr(base, "A").getValue());
        assertFalse(new File(m1, "attributes/A").exists());
        AntRun.run(b, text, "-do.branch.execution", props);
        assertEquals("branch", attr(m1, "A").getValue());
        AntRun.run(b, text, "y", props);
        assertEquals("amee", attr(m1, "C").getValue());
        AntRun.run(b, text, "y", "__naomi-repo", repo.getPath(), "exec.dir", exec.getPath(), "model.name", "M9");
        assertEquals("amee", attr(repo, "C").getValue());
        assertEquals("M9", attr(repo, "C").getOwner());
    }

    @Test
    public void unknownOpOrConnectorWithoutProjdirFailsTheBuild() throws Exception {
        // Each body must fail the build. The connector op fails because no projdir property is
        // set.
        for (String body : new String[] {"<naomi op='bogus' name='A'/>", "<naomi op='connector' model='M'/>"}) {
            try {
                run(body);
                fail(body);
            } catch (BuildException expected) {
            }
        }
    }

    @Test
    public void textAndFilePropSetProperties() throws Exception {
        // fileprop loads the whole file, embedded newline included, and a missing file fails the
        // build.
        File f = file("t.txt", "line1\nline2");
        Project p = run("<textprop prop='a' text='hi'/><textprop prop='b'>nested</textprop>"
                + "<fileprop prop='c' file='" + f + "'/>");
        assertEquals("hi", p.getProperty("a"));
        assertEquals("nested", p.getProperty("b"));
        assertEquals("line1\nline2", p.getProperty("c"));
        try {
            run("<fileprop prop='d' file='" + new File(repo, "missing") + "'/>");
            fail();
        } catch (BuildException expected) {
        }
    }
}
