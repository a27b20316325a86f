/*
 * Wraps one model's notifications XML file in a Castor Notifications object. The constructor loads
 * it or starts it empty, addNotification changes it in memory, and only save writes it back.
 */
package com.sellabex.atl.naomi.api;

import com.sellabex.atl.naomi.notifications.Notification;
import com.sellabex.atl.naomi.notifications.Notifications;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

/**
 * The notifications file of one model. Its folder must exist before save (createNewModel makes
 * it).
 *
 */
public class NaomiNotifications extends CastorDelegator {

	private final File file;

	private Notifications castorNotifications;

	/**
	 * Loads the notifications file, or starts with none when the file does not exist yet.
	 */
	public NaomiNotifications(File file) throws FileNotFoundException, IOException, MarshalException, ValidationException {
		this.file = file;
		// A missing file gives an empty list, so a model with no notifications yet needs no file.
		if (file.exists()) {
			FileReader reader = new FileReader(file);
			try {
				castorNotifications = Notifications.unmarshal(reader);
			} finally {
				reader.close();
			}
		} else {
			castorNotifications = new Notifications();
		}
	}

	public Notification[] getNotification() {
		return castorNotifications.getNotification();
	}

	public void addNotification(Notification notification) {
		castorNotifications.addNotification(notification);
	}

	public void save() throws IOException, MarshalException, ValidationException {
		// Unlike the interface and models files, this one is written exactly as Castor emits it,
		// with no indent step afterwards.
		FileWriter writer = new FileWriter(file);
		try {
			castorNotifications.marshal(writer);
		} finally {
			writer.close();
		}
	}
}
