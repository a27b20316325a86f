/*
 * Checks NaomiAPI validation and notification on a temporary artifacts folder. The setup registers
 * M1, which outputs A and reads X, and M0, which outputs X. It stores A as 5 and X as 1, and
 * writes a schema A.xsd beside M1's interface file that accepts only an integer value. The tests
 * then make A invalid or change X and the schema, and inspect M1's notifications file, the
 * constraint dependency file, and the log that the callback fills.
 */
package com.sellabex.atl.naomi.api;

import static org.junit.Assert.*;

import com.sellabex.atl.naomi.constraints.AttributeDependency;
import com.sellabex.atl.naomi.constraints.Constraint;
import com.sellabex.atl.naomi.notifications.Notification;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

public class NaomiAPITest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	NaomiFileUtils u;
	NaomiAPI api;
	File a, schema;
	List<String> log = new ArrayList<String>();
	/**
	 * Records each callback as type:message so assertions can search the joined log text.
	 */
	CallBackLogger logger = (m, t) -> log.add(t + ":" + m);

	@Before public void setUp() throws Exception {
		u = new NaomiFileUtils(tmp.newFolder("art"));
		u.createEmptyArtifactsDir();
		api = new NaomiAPI(u);
		Fixtures.model(u, "M1", "A", "X");
		Fixtures.model(u, "M0", "X");
		a = Fixtures.attr(u, "A", "5").getFile();
		Fixtures.attr(u, "X", "1");
		schema = new File(u.getInterfaceFile("M1").getParentFile(), "A.xsd");
		// Writes the schema with nothing before it. Tests later rewrite it with a prefix, which
		// changes the file without changing what it accepts.
		write("");
	}

	private void write(String tail) throws Exception {
		try (FileWriter w = new FileWriter(schema)) {
			// The tail goes before the schema root, so an XML comment alters the file's content
			// but not its rules.
			w.write(tail + "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element name='attribute'>"
					+ "<xs:complexType><xs:all><xs:element name='owner' minOccurs='0'/>"
					+ "<xs:element name='attribute-choice'><xs:complexType><xs:sequence>"
					+ "<xs:element name='value' type='xs:int'/></xs:sequence>"
					+ "<xs:anyAttribute processContents='lax'/></xs:complexType></xs:element></xs:all>"
					+ "<xs:anyAttribute processContents='lax'/></xs:complexType></xs:element></xs:schema>");
		}
	}

	private Notification[] notes() throws Exception {
		return new NaomiNotifications(u.getNotificationsFile("M1")).getNotification();
	}

	@Test public void failureAfterPassNotifiesOnceWithChanges() throws Exception {
		// A is 5, an int, so this first run returns false; it also writes the dependency file that
		// is read next.
		assertFalse(api.validateAndNotify(Arrays.asList(a), "M0", logger));
		Constraint c = Constraint.unmarshal(new FileReader(u.getConstraintDependencyFile(schema)));
		Set<String> deps = new HashSet<String>();
		for (AttributeDependency d : c.getDependencies().getAttributeDependency()) deps.add(d.getName());
		assertEquals(new HashSet<String>(Arrays.asList("A", "X")), deps);
		// Changes X, makes A fail the int rule, and rewrites the schema before validating again.
		Fixtures.attr(u, "X", "2");
		Fixtures.attr(u, "A", "five");
		write("<!-- new -->");
		assertTrue(api.validateAndNotify(Arrays.asList(a), "M0", logger));
		// A second failing run with nothing new still returns true but adds no notification, as
		// the count of one shows.
		assertTrue(api.validateAndNotify(Arrays.asList(a), "M0", logger));
		assertEquals(1, notes().length);
		Notification n = notes()[0];
		assertEquals("A", n.getAttribute());
		assertEquals("M0", n.getFrom());
		assertTrue(n.getText().contains("Attribute 'X' Owned by Model 'M0' Has Changed"));
		assertTrue(n.getText().contains("'M1' model Constraint file for attribute 'A' Has changed"));
		// A new value for A yields a second notification.
		Fixtures.attr(u, "A", "six");
		api.validateAndNotify(Arrays.asList(a), "M0", logger);
		assertEquals(2, notes().length);
	}

	@Test public void invalidAttributeThrowsOrLogsAndNotifiesOnRequest() throws Exception {
		Fixtures.attr(u, "A", "five");
		try {
			// With its second argument true, the invalid A makes validateAllAttributes throw.
			api.validateAllAttributes(logger, true);
			fail();
		} catch (SAXException e) {
		}
		// With its last argument false, the failure is logged with type 4 instead; no notification
		// is sent and no dependency file is written.
		api.validateAttributes(Arrays.asList(a), logger, false);
		assertTrue(log.toString().contains("4:" + a.getAbsolutePath() + ": M1 Validation Failed"));
		assertEquals(0, notes().length);
		assertFalse(u.getConstraintDependencyFile(schema).exists());
		// With its fourth argument true, validateXML adds a notification sent from M1.
		api.validateXML(a, schema, logger, true, false);
		assertEquals("M1", notes()[0].getFrom());
	}
}
