/*
 * Tests M3NaomiFileUtils, which finds the artifacts directory through the projdir key of
 * .nmiproj/Project.properties and keeps other project settings in that same file. The tests cover
 * reading and writing those properties across instances, the script and connector paths under
 * .nmiproj/scripts, and attribute revisions. A revision is a saved attribute file read together
 * with a log XML whose logentry gives the author, date and message for that revision number.
 */
package com.sellabex.atl.naomi.api.m3;

import static org.junit.Assert.*;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import java.io.File;
import java.io.FileWriter;
import java.util.List;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class M3NaomiFileUtilsTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	File proj, art;
	M3NaomiFileUtils f;

	@Before public void setUp() throws Exception {
		proj = tmp.newFolder("proj");
		art = new File(proj, "art");
		// The extra key k lets the test check that puts and removals keep keys they did not touch.
		write(new File(proj, ".nmiproj/Project.properties"), "projdir=" + art.getAbsolutePath() + "\nk=v\n");
		f = new M3NaomiFileUtils(proj);
		f.createEmptyArtifactsDir();
	}

	private File write(File file, String s) throws Exception {
		file.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(file)) { w.write(s); }
		return file;
	}

	private File revision(String name) throws Exception {
		NaomiAttribute a = new NaomiAttribute(new File(f.getAttributeRevisionsDirectory("speed"), name));
		a.setValue("7");
		a.save();
		return a.getFile();
	}

	@Test public void projectPropertiesKeepOtherKeys() throws Exception {
		assertTrue(f.isArtifactsWellFormed());
		assertEquals(art, f.getNaomiArtifactsDirectory());
		// Without exec.dir no execution directory exists, so both lookups return null; an unset
		// m3.version reads as an empty string, not null.
		assertNull(f.getExecDir());
		assertNull(f.getModelExecArtifactsDir("P"));
		assertEquals("", f.getProjectM3Version());
		f.putNaomiProjectProperty("exec.dir", "/runs");
		f.putNaomiProjectProperty("m3.version", "2.1");
		// Once exec.dir is set, a model's execution directory is exec.dir joined with the model
		// name.
		assertEquals(new File("/runs/P"), f.getModelExecArtifactsDir("P"));
		assertEquals("2.1", f.getProjectM3Version());
		f.removeNaomiProjectProperty("exec.dir");
		// A new instance rereads the properties file, proving the puts and the removal were
		// persisted.
		M3NaomiFileUtils g = new M3NaomiFileUtils(proj);
		assertNull(g.getNaomiProjectProperty("exec.dir"));
		assertEquals("v", g.getNaomiProjectProperty("k"));
		assertEquals("2.1", g.getProjectM3Version());
		assertEquals(art.getAbsolutePath(), g.getNaomiProjectProperty("projdir"));
	}

	@Test public void projectFiles() throws Exception {
		File s = new File(proj, ".nmiproj/scripts");
		assertEquals(new File(s, "connectors/P_connector.xml"), f.getConnectorFile("P"));
		assertEquals(new File(s, "b.xml"), f.getBuildFile("b"));
		// ".xml" is appended only when the name lacks it, and the check ignores case, so "B.XML"
		// is kept unchanged.
		assertEquals(new File(s, "B.XML"), f.getBuildFile("B.XML"));
		assertTrue(f.newFileGroup() instanceof SvnVersionControlledFileGroup);
		File t = f.getTempAttributeSchemaFile();
		assertEquals(proj, t.getParentFile());
		assertTrue(new String(java.nio.file.Files.readAllBytes(t.toPath()), "UTF-8").contains("attribute-choice"));
	}

	@Test public void revisionFilesAreValidAttributesOnly() throws Exception {
		assertTrue(f.getAttributeRevisionFiles("speed").isEmpty());
		File r12 = revision("speed.r12");
		write(new File(r12.getParentFile(), "notes"), "not xml");
		write(f.getAttributeLogFile("speed"), "<log><logentry revision=\"12\"><msg>fix</msg></logentry></log>");
		List<File> files = f.getAttributeRevisionFiles("speed");
		// Only files that parse as attributes are listed, so the non-XML note is excluded and just
		// the r12 revision remains.
		assertEquals(1, files.size());
		assertEquals(r12.getName(), files.get(0).getName());
	}

	@Test public void revisionReadsSvnLog() throws Exception {
		File r12 = revision("speed.r12");
		write(f.getAttributeLogFile("speed"), "<log><logentry revision=\"12\"><author>ann</author>"
				+ "<date>2008-01-02T03:04:05Z</date><msg>fix</msg></logentry></log>");
		// The revision number 12 is taken from the ".r12" suffix and matched to the log entry with
		// revision 12 for author, date and message; the value comes from the attribute file
		// itself.
		NaomiAttributeRevision rev = new NaomiAttributeRevision(r12, f, "speed");
		assertEquals(12, rev.getRevision());
		assertEquals("ann", rev.getAuthor());
		assertEquals("2008-01-02T03:04:05Z", rev.getRevisionDate());
		assertEquals("fix", rev.getLogMessage());
		assertEquals("7", rev.getValue());
		// r13 has no log entry, so its author reads as an empty string instead of failing.
		assertEquals("", new NaomiAttributeRevision(revision("speed.r13"), f, "speed").getAuthor());
	}
}
