/*
 * Gives a fixed set of four status values, each pairing an int code with the text used in XML. The
 * constants are created once when the class loads, and init gathers them into a table keyed by
 * that text. valueOf looks up that table, and readResolve uses valueOf, so a deserialized copy is
 * replaced by the matching constant. Because the constructor is private and deserialization
 * resolves back to the constants, identity comparison and switching on getType both work.
 */
package com.sellabex.atl.naomi.execution.types;

/**
 * Enumeration of the status values a TargetStatus element can hold. Instances are shared
 * constants, so they can be compared with ==; valueOf maps the XML text back to one of them.
 */
public class ExecutionStatusType implements java.io.Serializable {

    /**
     * The Requested type
     */
    public static final int REQUESTED_TYPE = 0;

    /**
     * The instance of the Requested type
     */
    public static final ExecutionStatusType REQUESTED = new ExecutionStatusType(REQUESTED_TYPE, "Requested");

    /**
     * The Executing type
     */
    public static final int EXECUTING_TYPE = 1;

    /**
     * The instance of the Executing type
     */
    public static final ExecutionStatusType EXECUTING = new ExecutionStatusType(EXECUTING_TYPE, "Executing");

    /**
     * The Completed type
     */
    public static final int COMPLETED_TYPE = 2;

    /**
     * The instance of the Completed type
     */
    public static final ExecutionStatusType COMPLETED = new ExecutionStatusType(COMPLETED_TYPE, "Completed");

    /**
     * The Failed type
     */
    public static final int FAILED_TYPE = 3;

    /**
     * The instance of the Failed type
     */
    public static final ExecutionStatusType FAILED = new ExecutionStatusType(FAILED_TYPE, "Failed");

    /**
     * Field _memberTable
     */
    // Declared after the constants: init() reads them, so they must already be assigned.
    private static java.util.Hashtable _memberTable = init();

    /**
     * Field type
     */
    private final int type;

    /**
     * Field stringValue
     */
    private final java.lang.String stringValue;


    /**
     * Private, so the four public constants are the only instances the class creates itself.
     */
    private ExecutionStatusType(final int type, final java.lang.String value) {
        super();
        this.type = type;
        this.stringValue = value;
    }


    /**
     * Method enumerate.Returns an enumeration of all possible instances of ExecutionStatusType
     *
     * @return an Enumeration over all possible instances of ExecutionStatusType
     */
    public static java.util.Enumeration enumerate() {
        // The order follows the Hashtable's hashing, not the order in which the constants are
        // declared, so callers should not rely on it.
        return _memberTable.elements();
    }

    /**
     * Method getType.Returns the type of this ExecutionStatusType
     *
     * @return the type of this ExecutionStatusType
     */
    public int getType() {
        // Returns the int code, from 0 for Requested to 3 for Failed, which can be used in a
        // switch.
        return this.type;
    }

    /**
     * Method init
     *
     * @return the initialized Hashtable for the member table
     */
    private static java.util.Hashtable init() {
        // Keys are the exact XML spellings; a new status needs both a constant and an entry here,
        // or valueOf will reject its text.
        java.util.Hashtable members = new java.util.Hashtable();
        members.put("Requested", REQUESTED);
        members.put("Executing", EXECUTING);
        members.put("Completed", COMPLETED);
        members.put("Failed", FAILED);
        return members;
    }

    /**
     * Method readResolve. will be called during deserialization to replace the deserialized
     * object with the correct constant instance.
     *
     * @return this deserialized object
     */
    private java.lang.Object readResolve() {
        // Java serialization calls this after reading, so a copy from a stream resolves to the
        // shared constant; for example, a stringValue of "Failed" maps back to FAILED.
        return valueOf(this.stringValue);
    }

    /**
     * Method toString.Returns the String representation of this ExecutionStatusType
     *
     * @return the String representation of this ExecutionStatusType
     */
    public java.lang.String toString() {
        // Gives the XML spelling, so the two methods round-trip: valueOf(COMPLETED.toString())
        // returns COMPLETED itself.
        return this.stringValue;
    }

    /**
     * Method valueOf.Returns a new ExecutionStatusType based on the given String value.
     *
     * @param string
     * @return the ExecutionStatusType value of parameter 'string'
     */
    public static com.sellabex.atl.naomi.execution.types.ExecutionStatusType valueOf(final java.lang.String string) {
        java.lang.Object obj = null;
        // A null argument skips the lookup, because Hashtable.get throws on a null key.
        if (string != null) {
            obj = _memberTable.get(string);
        }
        if (obj == null) {
            // The match is exact and case-sensitive; null, blank and unknown text all end here.
            throw new IllegalArgumentException("'" + string + "' is not a valid ExecutionStatusType");
        }
        // Returns the shared constant from the table, not a newly built object.
        return (ExecutionStatusType) obj;
    }

}
