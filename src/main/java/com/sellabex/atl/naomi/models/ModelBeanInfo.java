package com.sellabex.atl.naomi.models;

/**
 * BeanInfo for Model that declares its properties and methods explicitly rather than leaving them
 * to reflection. Each PROPERTY_ and METHOD_ constant is the array slot its descriptor is stored
 * in, so the constants must stay unique and below the array sizes used below.
 */
public class ModelBeanInfo extends java.beans.SimpleBeanInfo {

    /**
     * Internal constant for the index of the executable property.
     */
    private final static int PROPERTY_executable = 0;

    /**
     * Internal constant for the index of the name property.
     */
    private final static int PROPERTY_name = 1;

    /**
     * Internal constant for the index of the type property.
     */
    private final static int PROPERTY_type = 2;

    /**
     * Internal constant for the index of the deleteExecutable method.
     */
    private final static int METHOD_deleteExecutable0 = 0;

    /**
     * Internal constant for the index of the getExecutable method.
     */
    private final static int METHOD_getExecutable1 = 1;

    /**
     * Internal constant for the index of the hasExecutable method.
     */
    private final static int METHOD_hasExecutable2 = 2;

    /**
     * Internal constant for the index of the marshal method.
     */
    private final static int METHOD_marshal3 = 3;

    /**
     * Internal constant for the index of the unmarshal method.
     */
    private final static int METHOD_unmarshal4 = 4;

    /**
     * Internal constant for the index of the validate method.
     */
    private final static int METHOD_validate5 = 5;

    /**
     * Internal constant for the default index of the property marking the bean.
     */
    private final static int defaultPropertyIndex = -1;

    /**
     * Internal constant for the default index of the event marking the bean.
     */
    private final static int defaultEventIndex = -1;

    /**
     * Returns the BeanDescriptor for this BeanInfo.
     *
     */
    private static java.beans.BeanDescriptor getBdescriptor() {
        // A null customizer class means no customizer is declared for Model.
        java.beans.BeanDescriptor beanDescriptor = new java.beans.BeanDescriptor(com.sellabex.atl.naomi.models.Model.class , null );
        return beanDescriptor;
    }

    /**
     * Returns an array of PropertyDescriptors for the properties of this bean.
     *
     */
    private static java.beans.PropertyDescriptor[] getPdescriptor() {
        // Sized for the three PROPERTY_ constants (0 to 2). Slots are addressed by constant, not
        // by statement order, so the statements can be reordered freely. If an
        // IntrospectionException is thrown, filling stops there; slots not yet set stay null, and
        // the partly filled array is still returned.
        java.beans.PropertyDescriptor[] properties = new java.beans.PropertyDescriptor[3];
        try {
            properties[PROPERTY_name] = new java.beans.PropertyDescriptor ( "name", com.sellabex.atl.naomi.models.Model.class, "getName", "setName" );
            properties[PROPERTY_name].setDisplayName ( "Model Name" );
            properties[PROPERTY_name].setShortDescription ( "Name of the Model" );
            properties[PROPERTY_type] = new java.beans.PropertyDescriptor ( "type", com.sellabex.atl.naomi.models.Model.class, "getType", "setType" );
            properties[PROPERTY_type].setDisplayName ( "Model Type" );
            properties[PROPERTY_type].setShortDescription ( "Type of the Model" );
            // The read method is isExecutable, the boolean getter form. getExecutable is listed
            // separately below as a plain method.
            properties[PROPERTY_executable] = new java.beans.PropertyDescriptor ( "executable", com.sellabex.atl.naomi.models.Model.class, "isExecutable", "setExecutable" );
            properties[PROPERTY_executable].setDisplayName ( "Executable" );
            properties[PROPERTY_executable].setShortDescription ( "Is this model executable." );
        }
        catch( java.beans.IntrospectionException ex) {
            ex.printStackTrace();
        }
        return properties;
    }

    /**
     * Returns an array of EventSetDescriptors for the event sets of this bean.
     *
     */
    private static java.beans.EventSetDescriptor[] getEdescriptor() {
        // An empty array, not null, declares that the bean fires no events; null would tell the
        // Introspector to find event sets by reflection.
        java.beans.EventSetDescriptor[] eventSets = new java.beans.EventSetDescriptor[0];
        return eventSets;
    }

    /**
     * Returns an array of MethodDescriptors for the methods of this bean.
     *
     */
    private static java.beans.MethodDescriptor[] getMdescriptor() {
        // Sized for the six METHOD_ constants. getMethod matches exact parameter lists, so marshal
        // must be looked up with Writer and unmarshal with Reader.
        java.beans.MethodDescriptor[] methods = new java.beans.MethodDescriptor[6];
        try {methods[METHOD_deleteExecutable0] = new java.beans.MethodDescriptor ( com.sellabex.atl.naomi.models.Model.class.getMethod("deleteExecutable", new Class[] {}));
            methods[METHOD_deleteExecutable0].setDisplayName ( "" );
            methods[METHOD_getExecutable1] = new java.beans.MethodDescriptor ( com.sellabex.atl.naomi.models.Model.class.getMethod("getExecutable", new Class[] {}));
            methods[METHOD_getExecutable1].setDisplayName ( "" );
            methods[METHOD_hasExecutable2] = new java.beans.MethodDescriptor ( com.sellabex.atl.naomi.models.Model.class.getMethod("hasExecutable", new Class[] {}));
            methods[METHOD_hasExecutable2].setDisplayName ( "" );
            methods[METHOD_marshal3] = new java.beans.MethodDescriptor ( com.sellabex.atl.naomi.models.Model.class.getMethod("marshal", new Class[] {java.io.Writer.class}));
            methods[METHOD_marshal3].setDisplayName ( "" );
            methods[METHOD_unmarshal4] = new java.beans.MethodDescriptor ( com.sellabex.atl.naomi.models.Model.class.getMethod("unmarshal", new Class[] {java.io.Reader.class}));
            methods[METHOD_unmarshal4].setDisplayName ( "" );
            methods[METHOD_validate5] = new java.beans.MethodDescriptor ( com.sellabex.atl.naomi.models.Model.class.getMethod("validate", new Class[] {}));
            methods[METHOD_validate5].setDisplayName ( "" );
        }
        catch( Exception e) {}
        return methods;
    }

    /**
     * Returns the BeanDescriptor for this BeanInfo.
     *
     */
    public java.beans.BeanDescriptor getBeanDescriptor()
    {
        // Each call builds fresh descriptor objects, so callers never share descriptor instances.
        return getBdescriptor();
    }

    /**
     * Returns an array of PropertyDescriptors for the properties of this bean.
     *
     */
    public java.beans.PropertyDescriptor[] getPropertyDescriptors()
    {
        return getPdescriptor();
    }

    /**
     * Returns an array of EventSetDescriptors for the event sets of this bean.
     *
     */
    public java.beans.EventSetDescriptor[] getEventSetDescriptors()
    {
        return getEdescriptor();
    }

    /**
     * Returns an array of MethodDescriptors for the methods of this bean.
     *
     */
    public java.beans.MethodDescriptor[] getMethodDescriptors()
    {
        return getMdescriptor();
    }

    /**
     * Returns the index of the default property.
     *
     */
    public int getDefaultPropertyIndex()
    {
        // -1 tells the Introspector that Model has no default property.
        return defaultPropertyIndex;
    }

    /**
     * Returns the index of the default event.
     *
     */
    public int getDefaultEventIndex()
    {
        // -1 means no default event, consistent with the empty event set array.
        return defaultEventIndex;
    }
}
