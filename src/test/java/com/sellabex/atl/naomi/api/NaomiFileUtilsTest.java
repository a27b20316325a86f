/*
 * Checks the directory layout NaomiFileUtils creates and the lookups built on it: well-formedness,
 * filtering of attribute files and interface schemas, conversion between files and naomi URIs, and
 * the XML schemas it writes out. setUp creates the tree and registers one model, M1, so every test
 * starts with that model's notifications file, interface directory and model directory in place.
 */
package com.sellabex.atl.naomi.api;

import static org.junit.Assert.*;

import com.sellabex.atl.naomi.interfaces.Input;
import com.sellabex.atl.naomi.interfaces.Output;
import com.sellabex.atl.naomi.models.Model;
import java.io.File;
import java.io.FileWriter;
import java.util.List;
import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class NaomiFileUtilsTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	File dir;
	NaomiFileUtils u;

	@Before public void setUp() throws Exception {
		dir = tmp.newFolder("art");
		u = new NaomiFileUtils(dir);
		u.createEmptyArtifactsDir();
		Model m = new Model();
		m.setName("M1");
		m.setType("t");
		// Registering M1 is what creates the notifications file, interface directory and model
		// directory asserted in the first test.
		u.createNewModel(m);
	}

	private File write(File f, String s) throws Exception {
		f.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(f)) { w.write(s); }
		return f;
	}

	@Test public void createdArtifactsAreWellFormedUntilAPartIsMissing() throws Exception {
		assertTrue(u.isArtifactsWellFormed());
		assertEquals("M1", new NaomiModels(u.getModelsFile()).getModel()[0].getName());
		assertTrue(u.getNotificationsFile("M1").isFile());
		assertTrue(u.getInterfaceFile("M1").getParentFile().isDirectory());
		assertTrue(u.getModelDirectory("M1").isDirectory());
		// Deleting the execution plan breaks well-formedness; the boolean overload turns that
		// false into an IllegalStateException whose message names the missing part.
		assertTrue(u.getExecutionPlanFile().delete());
		assertFalse(u.isArtifactsWellFormed());
		try {
			u.isArtifactsWellFormed(true);
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains("Execution Plan"));
		}
	}

	@Test public void attributeFilesAndSchemasAreFiltered() throws Exception {
		NaomiAttribute a = new NaomiAttribute(new File(u.getAttributesDirectory(), "a"));
		a.setValue("1");
		a.save();
		write(new File(u.getAttributesDirectory(), "a.xsd"), "<x/>");
		write(new File(u.getAttributesDirectory(), "junk"), "not xml");
		write(new File(u.getAttributesDirectory(), "config"), "<config><x/></config>");
		// Of the four files only the saved attribute is listed: the .xsd is skipped by name, and
		// neither the non-XML file nor the XML file with a different root element counts.
		List<File> files = u.getAttributeFiles();
		assertEquals(1, files.size());
		assertEquals("a", files.get(0).getName());

		File in = u.getInterfacesDirectory();
		write(new File(in, "M1/a.xsd"), "");
		write(new File(in, "M1/sub/a.xsd"), "");
		write(new File(in, "M1/b.xsd"), "");
		write(new File(in, "Other/a.xsd"), "");
		// Schemas are matched by the file name a.xsd under M1, subdirectories included; b.xsd is
		// skipped by name, and Other/a.xsd is left out although its name matches.
		List<File> xsds = u.getValidationSchemas("a");
		assertEquals(2, xsds.size());
		for (File f : xsds) assertTrue(f.getPath().contains("M1"));
	}

	@Test public void urisResolveAgainstArtifactsOrParent() throws Exception {
		File f = new File(dir, "attributes/x");
		// With no parent the URI is relative to the artifacts directory and has three slashes;
		// with a parent it is relative to that directory and has two. A plain file: URI is
		// accepted as well, while any other scheme gives null.
		assertEquals("naomi:///attributes/x", u.toURIFromFile(f, null));
		assertEquals(f, u.toFileFromURI("naomi:///attributes/x", null));
		File p = u.getAttributesDirectory();
		assertEquals("naomi://x", u.toURIFromFile(f, p));
		assertEquals(f, u.toFileFromURI("naomi://x", p));
		assertEquals(f, u.toFileFromURI(f.toURI().toString(), p));
		assertNull(u.toFileFromURI("http://h/x", p));
	}

	@Test public void writtenSchemasValidateCastorFiles() throws Exception {
		NaomiAttribute a = new NaomiAttribute(new File(u.getAttributesDirectory(), "a"));
		a.setOwner("M1");
		a.setUnits("m");
		a.setDocumentation("d");
		a.setValue("1");
		a.addResource(u, new File(dir, "r"), "r");
		a.save();
		NaomiInterface ni = new NaomiInterface(u.getInterfaceFile("M1"));
		ni.setName("M1");
		ni.setType("t");
		Input i = new Input();
		i.setContent("x");
		ni.addInput(i);
		Output o = new Output();
		o.setContent("a");
		ni.addOutput(o);
		ni.save();
		File ax = tmp.newFile("a.xsd"), ix = tmp.newFile("i.xsd");
		// The schemas the utils emit are fed to the standard JAXP validator against the saved
		// attribute and interface files, so the generated bindings and the emitted schemas must
		// agree.
		u.writeAttributeSchemaToFile(ax);
		u.writeInterfaceSchemaToFile(ix);
		SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		sf.newSchema(ax).newValidator().validate(new StreamSource(a.getFile()));
		sf.newSchema(ix).newValidator().validate(new StreamSource(u.getInterfaceFile("M1")));
	}
}
