/*
 * Generates a connector build file from ConnectorTemplate with fixed arguments: name Foo, a main
 * class, the generator command and two properties. The output is checked both as text and by
 * running its handy-vandy-ant-reference target in Ant. That target works on a repo under
 * exec.dir/model.name, which the test seeds with one attribute. It then checks the properties,
 * attributes and interface the build leaves behind.
 */
package org.brataro.naomi.util;

import static org.brataro.naomi.util.AntRun.attr;
import static org.junit.Assert.*;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import com.sellabex.atl.naomi.api.NaomiInterface;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.tools.ant.Project;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConnectorTemplateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        AntRun.clearRecords();
    }

    /**
     * Each ConnectorProperty.get string is "name,type,display name,default". For example,
     * "port,int,Port Number,8080" becomes a wizard row with addproperty port, customizer int,
     * displayname Port Number and defaultvalue 8080.
     */
    private static String generate(ConnectorTemplate t) {
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("name", "Foo");
        args.put("class", "org.example.Main");
        args.put("gencmd", "gen Foo");
        args.put("props", Arrays.asList(ConnectorProperty.get("port,int,Port Number,8080"),
                ConnectorProperty.get("host,string,Host,localhost")));
        return t.generate(args);
    }

    @Test
    public void referenceTargetOfGeneratedConnectorRunsInAnt() throws Exception {
        File exec = tmp.newFolder("exec");
        // The test expects the reference target to read and write attributes in exec/M, matching
        // the exec.dir and model.name passed below.
        File repo = AntRun.repo(new File(exec, "M"));
        NaomiAttribute test = attr(repo, "Test");
        test.setValue("v1");
        test.save();
        Project p = AntRun.run(tmp.newFile("Foo_connector.xml"), generate(new ConnectorTemplate()),
                "handy-vandy-ant-reference", "exec.dir", exec.getPath(), "model.name", "M",
                "connectors.dir", tmp.getRoot().getPath());
        // The project name is taken from the name argument plus " Connector". The properties take
        // their defaults, and Foo receives Test's value v1 with owner M.
        assertEquals("Foo Connector", p.getName());
        assertEquals("8080", p.getProperty("port"));
        assertEquals("localhost", p.getProperty("host"));
        assertEquals("Foo", p.getProperty("connector.type.name"));
        assertEquals("v1", attr(repo, "Foo").getValue());
        assertEquals("M", attr(repo, "Foo").getOwner());
        for (String n : new String[] {"FooFile", "FooFile2"}) {
            NaomiAttribute a = attr(repo, n);
            assertEquals(1, a.getResource().length);
            assertEquals("naomi:///models/DStats/DStats.xls", a.getResource()[0].getUri());
        }
        assertEquals(new File(repo, "models/DStats/DStats.xls").getAbsolutePath(), p.getProperty("somefile"));
        NaomiInterface i = new NaomiInterface(new File(repo, "interfaces/M/M_interface.xml"));
        assertEquals("M", i.getName());
        // FooFile appears both as an input and an output, while Foo and FooFile2 are outputs only.
        assertEquals(Arrays.asList("Test", "FooFile"), i.getInputAttributeNames());
        assertEquals(Arrays.asList("Foo", "FooFile", "FooFile2"), i.getOutputAttributeNames());
    }

    @Test
    public void generateFillsWizardAndUpdateRowsAndUsesTheLineSeparator() {
        // With "\r\n" every line break in the output is CRLF; the later assertion shows no bare \n
        // remains once CRLFs are removed.
        String text = generate(ConnectorTemplate.create("\r\n"));
        assertTrue(text.contains("<java classname=\"org.example.Main\">"));
        assertTrue(text.contains("This file was generated with the command:\r\ngen Foo\r\n-->"));
        assertTrue(text.contains("<property addproperty=\"port\" customizer=\"int\" customizertext=\"Enter\""
                + " defaultvalue=\"8080\" displayname=\"Port Number\"/>"));
        // Each property also yields an update row: an xpath that matches the property by name, and
        // a value taken from ${name}.
        assertTrue(text.contains("<xpath xpath=\"//project/property[@name='host']\"/>"));
        assertTrue(text.contains("<attribute name=\"value\" value=\"${host}\"/>"));
        assertFalse(text.replace("\r\n", "").contains("\n"));
        String plain = generate(new ConnectorTemplate());
        // The no-argument template uses the platform separator; otherwise its output is identical
        // to the CRLF one.
        assertEquals(text.replace("\r\n", System.lineSeparator()), plain);
    }
}
