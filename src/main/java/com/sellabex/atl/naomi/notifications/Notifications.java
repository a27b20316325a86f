/*
 * Keeps an ordered, growable list of Notification objects and reads or writes the whole list as
 * XML with Castor. Entries go in through addNotification or setNotification and come out by index,
 * as an array, iterator or enumeration, while validate and isValid check the object against its
 * Castor rules; every method works on the single ArrayList created in the constructor.
 */
package com.sellabex.atl.naomi.notifications;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

public class Notifications implements java.io.Serializable {

    /**
     * Field _notificationList
     */
    private List _notificationList;


    public Notifications() {
        super();
        // Created empty, never null, so counts and accessors work right after construction; the
        // raw List means only the typed methods restrict entries to Notification.
        _notificationList = new ArrayList();
    }


    /**
     * Method addNotification
     *
     * @param vNotification
     */
    public void addNotification(com.sellabex.atl.naomi.notifications.Notification vNotification)
            throws IndexOutOfBoundsException {
        // Appends at the end, accepting duplicates and null entries.
        _notificationList.add(vNotification);
    }

    /**
     * Method addNotification
     *
     * @param index
     * @param vNotification
     */
    public void addNotification(int index, com.sellabex.atl.naomi.notifications.Notification vNotification)
            throws IndexOutOfBoundsException {
        // ArrayList checks 0 <= index <= size; with 2 entries, index 2 appends a third and index 3
        // throws.
        _notificationList.add(index, vNotification);
    }

    /**
     * Method enumerateNotification
     */
    public Enumeration enumerateNotification() {
        // The enumeration wraps an iterator over the live list, so the list should not change
        // while it is read.
        return Collections.enumeration(_notificationList);
    }

    /**
     * Method getNotification
     *
     * @param index
     */
    public com.sellabex.atl.naomi.notifications.Notification getNotification(int index)
            throws IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _notificationList.size())) {
            // The bound shown is size minus one, so an empty list reports "[0..-1]" for any index.
            throw new IndexOutOfBoundsException("getNotification: Index value '"
                    + index + "' not in range [0.."
                    + (_notificationList.size() - 1) + "]");
        }

        return (com.sellabex.atl.naomi.notifications.Notification) _notificationList.get(index);
    }

    /**
     * Method getNotification
     */
    public com.sellabex.atl.naomi.notifications.Notification[] getNotification() {
        Notification[] array = new Notification[0];
        // toArray allocates a new array of the list's length, using the empty array only for its
        // type, so callers get an independent array and an empty list gives a zero-length one.
        return (Notification[]) _notificationList.toArray(array);
    }

    /**
     * Method getNotificationCount
     */
    public int getNotificationCount() {
        return _notificationList.size();
    }

    /**
     * Method isValid
     */
    public boolean isValid() {
        try {
            validate();
        } catch (ValidationException vex) {
            // Only ValidationException yields false; other exceptions from validate still escape.
            return false;
        }
        return true;
    }

    /**
     * Method iterateNotification
     */
    public Iterator iterateNotification() {
        return _notificationList.iterator();
    }

    /**
     * Method marshal
     *
     * @param out
     */
    public void marshal(Writer out)
            throws MarshalException, ValidationException {
        Marshaller.marshal(this, out);
    }

    /**
     * Method marshal
     *
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
            throws IOException, MarshalException, ValidationException {
        // Emits SAX events to the given handler instead of writing text.
        Marshaller.marshal(this, handler);
    }

    /**
     * Method removeAllNotification
     */
    public void removeAllNotification() {
        _notificationList.clear();
    }

    /**
     * Method removeNotification
     *
     * @param vNotification
     */
    public boolean removeNotification(com.sellabex.atl.naomi.notifications.Notification vNotification) {
        boolean removed = _notificationList.remove(vNotification);
        // Removes only the first entry equal to the argument and reports whether one was found;
        // later duplicates stay.
        return removed;
    }

    /**
     * Method removeNotificationAt
     *
     * @param index
     */
    public com.sellabex.atl.naomi.notifications.Notification removeNotificationAt(int index) {
        // No custom bounds message here; an invalid index fails inside ArrayList.remove.
        Object obj = _notificationList.remove(index);
        return (com.sellabex.atl.naomi.notifications.Notification) obj;
    }

    /**
     * Method setNotification
     *
     * @param index
     * @param vNotification
     */
    public void setNotification(int index, com.sellabex.atl.naomi.notifications.Notification vNotification)
            throws IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index >= _notificationList.size())) {
            throw new IndexOutOfBoundsException("setNotification: Index value '"
                    + index + "' not in range [0.."
                    + (_notificationList.size() - 1) + "]");
        }

        // Replaces in place, so the size and other entries' positions stay the same.
        _notificationList.set(index, vNotification);
    }

    /**
     * Method setNotification
     *
     * @param vNotificationArray
     */
    public void setNotification(Notification[] vNotificationArray) {
        //-- copy array
        _notificationList.clear();

        // The list is cleared first, so a null array throws NullPointerException with the list
        // already emptied; null slots are copied as null entries.
        for (int i = 0; i < vNotificationArray.length; i++) {
            _notificationList.add(vNotificationArray[i]);
        }
    }

    /**
     * Method unmarshal
     *
     * @param reader
     */
    public static Notifications unmarshal(Reader reader)
            throws MarshalException, ValidationException {
        // Returns a new Notifications built from the reader; this object is left unchanged.
        return (Notifications)
                Unmarshaller.unmarshal(com.sellabex.atl.naomi.notifications.Notifications.class, reader);
    }

    /**
     * Method validate
     */
    public void validate()
            throws ValidationException {
        // A new Validator on each call, so no validation state carries over between calls.
        Validator validator = new Validator();
        validator.validate(this);
    }

}
