/*
 * Exercises NaomiAttribute against a fresh artifacts directory that NaomiFileUtils builds for each
 * test. The tests cover saving and reloading fields, property-change events on save and revert,
 * resource checksums, dependency walks through the models that list an attribute, and consistency
 * checks. Attributes and models are made through Fixtures, then read back from disk through a new
 * NaomiAttribute to prove what was written. The logger collects callbacks as strings so the
 * assertions can search them.
 */
package com.sellabex.atl.naomi.api;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class NaomiAttributeTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	NaomiFileUtils u;
	List<String> log = new ArrayList<String>();
	/**
	 * Each callback is stored as its second argument, a colon, then its first, so a type-4 message
	 * about X becomes "4:" followed by X's absolute path; the consistency test searches for
	 * exactly that shape.
	 */
	CallBackLogger logger = (m, t) -> log.add(t + ":" + m);

	@Before public void setUp() throws Exception {
		u = new NaomiFileUtils(tmp.newFolder("art"));
		// Every test starts from a new, empty artifacts tree in its own temporary folder, so
		// attribute files from one test never reach another.
		u.createEmptyArtifactsDir();
	}

	private File res(String text) throws Exception {
		// Always the same name r.txt at the artifacts root, so a second call overwrites the first;
		// the consistency test relies on this to change a resource's contents in place.
		File r = new File(u.getNaomiArtifactsDirectory(), "r.txt");
		try (FileWriter w = new FileWriter(r)) { w.write(text); }
		return r;
	}

	@Test public void savedFieldsSurviveReload() throws Exception {
		NaomiAttribute a = new NaomiAttribute(new File(u.getAttributesDirectory(), "A"));
		// An attribute whose file does not exist yet reports that it needs saving and has no
		// value.
		assertTrue(a.isSaveNeeded());
		assertNull(a.getValue());
		a.setOwner("M1");
		a.setUnits("m");
		a.setDocumentation("doc");
		a.setValue("41");
		a.save();
		assertFalse(a.isSaveNeeded());
		// Building b from the same file instead of reusing a proves the four fields were written
		// to disk and read back.
		NaomiAttribute b = new NaomiAttribute(a.getFile());
		assertEquals("41", b.getValue());
		assertEquals("m", b.getUnits());
		assertEquals("M1", b.getOwner());
		assertEquals("doc", b.getDocumentation());
	}

	@Test public void saveAndRevertFirePropertyEvents() throws Exception {
		NaomiAttribute a = new NaomiAttribute(new File(u.getAttributesDirectory(), "A"));
		Map<String, Object> ev = new HashMap<String, Object>();
		// The map keeps only the last new value per property name, so each assert sees the final
		// event fired for that property.
		a.addPropertyChangeListener(e -> ev.put(e.getPropertyName(), e.getNewValue()));
		a.setValue("41");
		a.save();
		assertEquals("41", ev.get("value"));
		assertEquals("A", ev.get("name"));
		a.setValue("9");
		// Clearing after setValue("9") means any "value" event seen afterwards came from revert,
		// which restores the saved 41 and announces it.
		ev.clear();
		a.revert();
		assertEquals("41", a.getValue());
		assertEquals("41", ev.get("value"));
	}

	@Test public void resourceChecksums() throws Exception {
		NaomiAttribute a = Fixtures.attr(u, "A", "1");
		File r = res("x");
		a.addResource(u, r, "r");
		assertEquals("naomi:///r.txt", a.getResource()[0].getUri());
		// The first call computes and stores a checksum and returns true; the second finds nothing
		// changed and returns false.
		assertTrue(a.updateResourceChecksums(u, true));
		assertFalse(a.updateResourceChecksums(u, true));
		assertEquals("11f6ad8ec52a2984abaafd7c3b516503785c2072",
				new NaomiAttribute(a.getFile()).getResource()[0].getChecksum());
		String c = a.computeChecksum();
		a.setValue("2");
		assertNotEquals(c, a.computeChecksum());
		// With the resource gone, updating with false as the second argument throws
		// IllegalStateException instead of passing over the missing file.
		r.delete();
		try {
			a.updateResourceChecksums(u, false);
			fail();
		} catch (IllegalStateException e) {
		}
	}

	@Test public void dependenciesFollowOwnersInputs() throws Exception {
		// These models chain A to X and X to Y, so A's dependencies come back as X then Y, in that
		// order, while Y has none.
		Fixtures.model(u, "M1", "A", "X");
		Fixtures.model(u, "M0", "X", "Y");
		NaomiAttribute a = Fixtures.attr(u, "A", "1");
		Fixtures.attr(u, "X", "1");
		NaomiAttribute y = Fixtures.attr(u, "Y", "1");
		List<String> names = new ArrayList<String>();
		for (NaomiAttribute d : a.getDependencies(u)) names.add(d.getName());
		assertEquals(Arrays.asList("X", "Y"), names);
		assertTrue(y.getDependencies(u).isEmpty());
		// Removing Y's file leaves the walk pointing at an attribute that no longer exists, which
		// surfaces as IllegalStateException.
		y.getFile().delete();
		try {
			a.getDependencies(u);
			fail();
		} catch (IllegalStateException e) {
		}
	}

	@Test public void dependencyCycleEnds() throws Exception {
		// A leads to X and X back to A; the walk stops at the repeat and reports two attributes
		// rather than looping forever.
		Fixtures.model(u, "M1", "A", "X");
		Fixtures.model(u, "M0", "X", "A");
		Fixtures.attr(u, "X", "1");
		assertEquals(2, Fixtures.attr(u, "A", "1").getDependencies(u).size());
	}

	@Test public void consistencyCheckFindsMissingInputAndChangedResource() throws Exception {
		Fixtures.model(u, "M1", "A", "X");
		NaomiAttribute a = Fixtures.attr(u, "A", "1");
		try {
			// M1 refers to X but no attribute file exists for it; with true the check throws,
			// while with false it only logs a type-4 message naming X's absolute path.
			a.consistencyCheck(u, logger, true);
			fail();
		} catch (NaomiInterface.InterfaceConsistencyException e) {
		}
		a.consistencyCheck(u, logger, false);
		assertTrue(log.toString().contains("4:" + new File(u.getAttributesDirectory(), "X").getAbsolutePath()));

		try {
			// Z is made without any model, so the check fails with the no-owner message.
			Fixtures.attr(u, "Z", "1").consistencyCheck(u, logger, true);
			fail();
		} catch (NaomiAttribute.AttributeConsistencyException e) {
			assertTrue(e.getMessage().endsWith("has no Owner."));
		}
		Fixtures.model(u, "M2", "B");
		NaomiAttribute b = Fixtures.attr(u, "B", "1");
		File r = res("x");
		b.addResource(u, r, "r");
		// Checksums are stored before the first check, so that check passes; rewriting r.txt then
		// leaves the stored checksum stale, and the exception names that file.
		b.updateResourceChecksums(u, true);
		b.consistencyCheck(u, logger, true);
		res("changed");
		try {
			b.consistencyCheck(u, logger, true);
			fail();
		} catch (NaomiAttribute.AttributeConsistencyException e) {
			assertEquals(r.getAbsoluteFile(), e.getViolatingFile());
		}
	}
}
