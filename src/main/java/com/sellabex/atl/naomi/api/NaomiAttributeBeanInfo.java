package com.sellabex.atl.naomi.api;

import java.beans.BeanDescriptor;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**BeanInfo class to help JavaBean tools to understand
 * NaomiAttribute.
 *
 */
public class NaomiAttributeBeanInfo extends SimpleBeanInfo {

    private static final int PROPERTY_documentation = 0;
    private static final int PROPERTY_name = 1;
    private static final int PROPERTY_owner = 2;
    private static final int PROPERTY_units = 3;
    private static final int PROPERTY_value = 4;

    private static final int EVENT_propertyChangeListener = 0;

    private static BeanDescriptor getBdescriptor(){
        // A null customizer class means tools get no custom editor for this bean.
        BeanDescriptor beanDescriptor = new BeanDescriptor  ( com.sellabex.atl.naomi.api.NaomiAttribute.class, null );
        return beanDescriptor;
    }

    /**
     * Each getter and setter name must match a NaomiAttribute method, or the constructor throws
     * IntrospectionException. "name" has no setter, so tools show it read-only; its value comes
     * from the file name.
     */
    private static PropertyDescriptor[] getPdescriptor(){
        PropertyDescriptor[] properties = new PropertyDescriptor[5];

        try {
            properties[0] = new PropertyDescriptor ( "documentation", NaomiAttribute.class, "getDocumentation", "setDocumentation" );
            properties[0].setDisplayName ( "Documentation" );
            properties[0].setShortDescription ( "Documentation of the Attribute" );


            properties[1] = new PropertyDescriptor ( "name", NaomiAttribute.class, "getName", null );
            properties[1].setDisplayName ( "Name" );
            properties[1].setShortDescription ( "The name of this attribute" );

            properties[2] = new PropertyDescriptor ( "owner", NaomiAttribute.class, "getOwner", "setOwner" );
            properties[2].setDisplayName ( "Owner" );
            properties[2].setShortDescription ( "Owner of the Attribute" );

            properties[3] = new PropertyDescriptor ( "units", NaomiAttribute.class, "getUnits", "setUnits" );
            properties[3].setDisplayName ( "Units" );
            properties[3].setShortDescription ( "Units of the Attribute" );

            properties[4] = new PropertyDescriptor ( "value", NaomiAttribute.class, "getValue", "setValue" );
            properties[4].setDisplayName ( "Value" );
            properties[4].setShortDescription ( "Value of the Attribute" );
        } catch ( IntrospectionException e ) {
            e.printStackTrace ( );
        }

        return properties;
    }

    private static EventSetDescriptor[] getEdescriptor(){
        EventSetDescriptor[] eventSets = new EventSetDescriptor[1];

        try {
            // The add and remove method names must match NaomiAttribute's listener methods.
            // "propertyChange" is the one PropertyChangeListener method this event set delivers.
            eventSets[0] = new EventSetDescriptor ( NaomiAttribute.class,
                                                    "propertyChangeListener",
                                                    java.beans.PropertyChangeListener.class,
                                                    new String[] {"propertyChange" },
                                                    "addPropertyChangeListener",
                                                    "removePropertyChangeListener" );
        } catch ( IntrospectionException e ) {
            e.printStackTrace ( );
        }

        return eventSets;
    }

    private static MethodDescriptor[] getMdescriptor(){
        // Returns an empty array, not null, so no method descriptors are supplied here. Returning
        // null would leave method discovery to the Introspector.
        MethodDescriptor[] methods = new MethodDescriptor[0];

        return methods;
    }

    /**
     * -1 here and in defaultEventIndex means the bean has no default property and no default
     * event.
     */
    private static final int defaultPropertyIndex = -1;

    private static final int defaultEventIndex = -1;


    /**Gets the bean's <code>BeanDescriptors</code>.
     *
     * @return BeanDescriptor describing the editable
     * properties of this bean.  May return null if the
     * information should be obtained by automatic analysis.
     */
    @Override
    public BeanDescriptor getBeanDescriptor() {
        return getBdescriptor ( );
    }



    /**Gets the bean's <code>PropertyDescriptors</code>.
     *
     * @return An array of PropertyDescriptors describing the editable
     * properties supported by this bean.  May return null if the
     * information should be obtained by automatic analysis.
     * <p>
     * If a property is indexed, then its entry in the result array will
     * belong to the IndexedPropertyDescriptor subclass of PropertyDescriptor.
     * A client of getPropertyDescriptors can use "instanceof" to check
     * if a given PropertyDescriptor is an IndexedPropertyDescriptor.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        return getPdescriptor ( );
    }




    /**Gets the bean's <code>EventSetDescriptors</code>.
     *
     * @return  An array of EventSetDescriptors describing the kinds of
     * events fired by this bean.  May return null if the information
     * should be obtained by automatic analysis.
     */
    @Override
    public EventSetDescriptor[] getEventSetDescriptors() {
        return getEdescriptor ( );
    }




    /**Gets the bean's <code>MethodDescriptors</code>.
     *
     * @return  An array of MethodDescriptors describing the methods
     * implemented by this bean.  May return null if the information
     * should be obtained by automatic analysis.
     */
    @Override
    public MethodDescriptor[] getMethodDescriptors() {
        return getMdescriptor ( );
    }




    /**A bean may have a "default" property that is the property that will
     * mostly commonly be initially chosen for update by human's who are
     * customizing the bean.
     * @return  Index of default property in the PropertyDescriptor array
     * 		returned by getPropertyDescriptors.
     * <P>	Returns -1 if there is no default property.
     */
    @Override
    public int getDefaultPropertyIndex() {
        return defaultPropertyIndex;
    }




    /**A bean may have a "default" event that is the event that will
     * mostly commonly be used by human's when using the bean.
     * @return Index of default event in the EventSetDescriptor array
     *		returned by getEventSetDescriptors.
     * <P>	Returns -1 if there is no default event.
     */
    @Override
    public int getDefaultEventIndex() {
        return defaultEventIndex;
    }
}
