/*
 * NaomiAttribute wraps a Castor-bound Attribute object, loads it from an XML file, writes it back,
 * and tracks unsaved edits through a "saveNeeded" bean property whose changes go out as property
 * change events. The resource and value accessors create the AttributeChoice holder on demand and
 * then delegate to it. A consistency check finds the owning interface by scanning each model's
 * interface outputs for this attribute's file name. It then recurses into that interface's check
 * with a shared visited set, and finally compares the stored resource checksums with fresh digests
 * of the resource files. getDependencies follows the owning interfaces' inputs upstream to collect
 * every attribute this one depends on.
 */
package com.sellabex.atl.naomi.api;

import com.sellabex.atl.naomi.attributes.Attribute;
import com.sellabex.atl.naomi.attributes.AttributeChoice;
import com.sellabex.atl.naomi.attributes.Resource;
import com.sellabex.atl.naomi.models.Model;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXException;

/**
 * Represents The Attribute Schema for Naomi.
 *
 */
public class NaomiAttribute extends CastorDelegator {

    /**
     * The backing XML file; its file name doubles as the attribute name. It stays null until
     * setFile is called, and while it is null getName returns "" and equals/hashCode fall back to
     * the wrapped object.
     */
    private File file;

    /**
     * Resolves the resource URI against the attributes directory through utils; the callers below
     * treat a null result as an unresolvable URI.
     */
    public File resourceToFile(Resource resource, NaomiFileUtils utils) throws IOException, FileNotFoundException, URISyntaxException {
        return utils.toFileFromURI(resource.getUri(), utils.getAttributesDirectory());
    }
    /**
     * Replaced by a newly unmarshalled instance whenever setFile reads an existing file, so any
     * AttributeChoice or Resource references taken before a revert then point at the discarded
     * object.
     */
    private Attribute castorAttribute;

    /**
     * Method setResource.
     * @param vResourceArray
     */
    public void setResource(Resource[] vResourceArray) {
        // Every resource and value accessor repeats this on-demand creation so the choice is never
        // dereferenced while null; as a result even the getters may modify the wrapped object.
        if (castorAttribute.getAttributeChoice() == null) {
            castorAttribute.setAttributeChoice(new AttributeChoice());
        }
        castorAttribute.getAttributeChoice().setResource(vResourceArray);
    }

    /**
     * Method removeResource.
     * @param vResource
     * @return true if removed
     */
    public boolean removeResource(Resource vResource) {
        if (castorAttribute.getAttributeChoice() == null) {
            castorAttribute.setAttributeChoice(new AttributeChoice());
        }
        return castorAttribute.getAttributeChoice().removeResource(vResource);
    }

    /**
     * Method removeAllResource.
     */
    public void removeAllResource() {
        if (castorAttribute.getAttributeChoice() == null) {
            castorAttribute.setAttributeChoice(new AttributeChoice());
        }
        castorAttribute.getAttributeChoice().removeAllResource();
    }

    /**
     * Method getResource.
     * @return Resource
     */
    public Resource[] getResource() {
        if (castorAttribute.getAttributeChoice() == null) {
            castorAttribute.setAttributeChoice(new AttributeChoice());
        }
        return castorAttribute.getAttributeChoice().getResource();
    }

    /**
     * Method addResource.
     * @param vResource
     * @throws IndexOutOfBoundsException
     */
    public void addResource(Resource vResource)
            throws IndexOutOfBoundsException {
        if (castorAttribute.getAttributeChoice() == null) {
            castorAttribute.setAttributeChoice(new AttributeChoice());
        }
        castorAttribute.getAttributeChoice().addResource(vResource);
    }

    /**
     * Construct by file
     *
     */
    public NaomiAttribute(File file) throws IOException, MarshalException, ValidationException {
        // this() runs first so castorAttribute exists; setFile then either replaces it with the
        // file's contents or, for a missing file, fills in an empty owner and marks it unsaved.
        this();
        setFile(file);
    }

    /**
     * Default Constructor.
     *
     */
    public NaomiAttribute() {
        // A bare instance has no file and saveNeeded false until a setter or setFile changes that.
        castorAttribute = new Attribute();
    }

    public void setOwner(String value) {
        castorAttribute.setOwner(value);
        // Each simple setter marks the object unsaved; a "saveNeeded" event reaches listeners only
        // when the flag actually flips from false to true.
        setSaveNeeded(true);
    }

    /**
     * Set the 'Documentation' field.
     *
     * @param value Value to set for 'Documentation'.
     */
    public void setDocumentation(String value) {
        castorAttribute.setDocumentation(value);
        setSaveNeeded(true);
    }

    /**
     * Set the 'Value' field.
     *
     * @param value Value to set for 'Value'.
     */
    public void setValue(String value) {
        if (castorAttribute.getAttributeChoice() == null) {
            castorAttribute.setAttributeChoice(new AttributeChoice());
        }
        castorAttribute.getAttributeChoice().setValue(value);
        setSaveNeeded(true);
    }

    /**
     * Set the 'Units' field.
     *
     * @param value Value to set for 'Units'.
     */
    public void setUnits(String value) {
        castorAttribute.setUnits(value);
        setSaveNeeded(true);
    }

    /**
     * Re-reads the current file, discarding in-memory edits; if the file has since disappeared,
     * the current object is kept with its owner reset to "" and marked unsaved. Listeners are then
     * told about every property.
     */
    public void revert() throws IOException, MarshalException, ValidationException {
        setFile(getFile());
        everyoneChanged();
    }

    public void save() throws IOException, MarshalException, ValidationException, ParserConfigurationException, SAXException, TransformerConfigurationException, TransformerException {
        // Creates missing parent directories so a new attribute can be saved into a directory that
        // does not exist yet; getFile must be non-null and have a parent.
        getFile().getParentFile().mkdirs();
        // The writer is closed by try-with-resources, so the marshalled XML is flushed to disk
        // before indent processes the same file.
        try (FileWriter writer = new FileWriter(getFile())) {
            castorAttribute.marshal(writer);
        }
        indent( getFile());
        // The flag is reached, and cleared, only if marshalling and indenting did not throw; after
        // a failure saveNeeded stays true.
        setSaveNeeded(false);
        everyoneChanged();
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) throws IOException, MarshalException, ValidationException {
        // The field is assigned before the existence test, so getName reflects the new file even
        // when it does not exist yet and even if unmarshalling then throws.
        this.file = file;
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                // unmarshal builds a new Attribute from the XML; a read or validation failure
                // propagates and leaves the previous wrapped object in place.
                castorAttribute = Attribute.unmarshal(reader);
            }
            setSaveNeeded(false);
        } else {
            // setOwner already sets saveNeeded to true; the next line repeats that state
            // explicitly.
            setOwner("");
            setSaveNeeded(true);
        }
    }

    /**
     * Holds the registered listeners; the saveNeeded setter and everyoneChanged fire events
     * through it.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertyChangeSupport.removePropertyChangeListener(l);
    }
    /**
     * True while the in-memory object differs from what was last read from or written to the file.
     */
    private boolean saveNeeded;

    public boolean isSaveNeeded() {
        return saveNeeded;
    }

    public void setSaveNeeded(boolean saveNeeded) {
        boolean oldSaveNeeded = this.saveNeeded;
        this.saveNeeded = saveNeeded;
        // PropertyChangeSupport drops events whose non-null old and new values are equal, so
        // calling setSaveNeeded(true) twice notifies listeners only once.
        propertyChangeSupport.firePropertyChange("saveNeeded", new Boolean(oldSaveNeeded), new Boolean(saveNeeded));
    }

    /**
     * Method isValid.
     * @return true if this object is valid.
     */
    public boolean isValid() {
        return castorAttribute.isValid();
    }

    /**
     * Method validate.
     * @throws ValidationException if this object is an invalid instance
     *            according to the schema.
     */
    public void validate() throws ValidationException {
        castorAttribute.validate();
    }

    /**
     * Get the 'Units' field.
     *
     * @return String The value 'Units'.
     */
    public String getUnits() {
        return castorAttribute.getUnits();
    }

    /**
     * Get the 'Owner' field.
     *
     * @return String The value 'Owner'.
     */
    public String getOwner() {
        return castorAttribute.getOwner();
    }


    /**
     * Get the 'Value' field.
     *
     * @return String The value 'Value'.
     */
    public String getValue() {
        if (castorAttribute.getAttributeChoice() == null) {
            castorAttribute.setAttributeChoice(new AttributeChoice());
        }
        return castorAttribute.getAttributeChoice().getValue();
    }

    /**
     * The name is the bare file name, e.g. a file attributes/temp gives "temp"; interfaces name
     * their input and output attributes the same way.
     */
    public String getName() {
        if (getFile() != null) {
            return getFile().getName();
        } else {
            return "";
        }
    }

    public String getDocumentation() {
        return castorAttribute.getDocumentation();
    }

    void consistencyCheckResources(CallBackLogger logger, boolean exitOnFail, NaomiFileUtils utils) throws FileNotFoundException, AttributeConsistencyException, URISyntaxException, FileNotFoundException, IOException, IOException, NoSuchAlgorithmException {
        // For each resource: resolve its URI to a file, digest the file, and compare that digest
        // with the stored checksum.
        for (Resource resource : getResource()) {
            //if the URI is a file, than lets make sure the checksum matches the checksum of the file
            File resourceFile = resourceToFile(resource, utils);
            //If resource uri references what we think is a file
            if (resourceFile != null && resourceFile.exists()) {
                // The digest covers the file's whole contents, the same way
                // updateResourceChecksums computes the stored value, so an unchanged file yields
                // an equal string.
                String checksum = NaomiFileUtils.messageDigestStream(new FileInputStream(resourceFile), true);
                //checksum did not match!
                if (!checksum.equals(resource.getChecksum())) {
                    // The four-argument constructor supplies the reason " has changed."; with
                    // exitOnFail the first mismatch aborts the loop, otherwise each mismatch is
                    // logged as an error and the loop continues.
                    AttributeConsistencyException ex = new AttributeConsistencyException(resourceFile, this, "Resource");
                    if (exitOnFail) {
                        throw ex;
                    } else {
                        logger.logMessage(ex.getViolatingFile().getAbsolutePath() + ": " + ex.getMessage(), CallBackLogger.ERROR_MSG);
                    }
                }
                //resource URI doesn't reference an existing file, so it can't be checked
            } else {
                // A resource that cannot be resolved or whose file is missing only produces a
                // warning, even when exitOnFail is true.
                String reason = "";
                if (resourceFile == null) {
                    reason = "URI " + resource.getUri() + " not Available";
                } else if (!resourceFile.exists()) {
                    reason = "URI " + resource.getUri() + " does not exist.";
                }
                logger.logMessage("Resource " + resource.getName() + " in attribute " + getName() + " Can't be checked for Consistency; " + reason, CallBackLogger.WARNING_MSG);
            }
        }
    }

    /**
     * Reports every introspected property to listeners by calling its getter and firing with a
     * null old value, which makes PropertyChangeSupport deliver the event whatever the current
     * value is.
     */
    private void everyoneChanged() {
        try {
            // Object.class as the stop class keeps getClass and other Object members out of the
            // property list.
            BeanInfo beanInfo = Introspector.getBeanInfo(getClass(), Object.class);
            PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();

            for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {

                Object invoke = propertyDescriptor.getReadMethod().invoke(this);
                propertyChangeSupport.firePropertyChange(propertyDescriptor.getName(), null, invoke);
            }
        } catch (IllegalAccessException ex) {
            // Reflection failures are logged, not rethrown, so save and revert still complete when
            // a notification fails.
            Logger.getLogger(NaomiAttribute.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(NaomiAttribute.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(NaomiAttribute.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IntrospectionException ex) {
            Logger.getLogger(NaomiAttribute.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Carries the offending file, the attribute, and the kind of file involved; the message text
     * is built on demand in getMessage.
     */
    public static class AttributeConsistencyException extends Exception {

        private final String reason;
        private final File violatingFile;
        private final NaomiAttribute attribute;
        private final String fileType;

        public AttributeConsistencyException(File violatingFile, NaomiAttribute attribute, String fileType) {
            this(violatingFile, attribute, fileType, " has changed.");
        }

        public AttributeConsistencyException(File violatingFile, NaomiAttribute attribute, String fileType, String reason) {
            this.reason = reason;
            this.violatingFile = violatingFile;
            this.attribute = attribute;
            this.fileType = fileType;
        }

        @Override
        public String getMessage() {
            // For example, attribute "temp", fileType "Resource", file /data/x.csv and the default
            // reason give "Attribute temp Consistency check failed. Resource file /data/x.csv has
            // changed."; each reason begins with a space because it is appended directly after the
            // path.
            return "Attribute " + attribute.getName() + " Consistency check failed. " + fileType + " file " + violatingFile.getAbsolutePath() + reason;
        }

        public NaomiAttribute getAttribute() {
            return attribute;
        }

        public File getViolatingFile() {
            return violatingFile;
        }
    }

    /**
     * Adds a resource to a naomi attribute (external to local resources)
     *
     * @param utils
     * @param resourceFile
     * @param name
     * @throws IndexOutOfBoundsException
     * @throws IOException
     */
    public void addResource(NaomiFileUtils utils, File resourceFile, String name) throws IndexOutOfBoundsException, IOException {
        // The new resource has no checksum yet; updateResourceChecksums computes one from the file
        // later.
        Resource res = new Resource();
        res.setName(name);
        String uri = utils.toURIFromFile(resourceFile, null);
        res.setUri(uri);
        addResource(res);
    }

    /**
     * Resources whose URI does not resolve are skipped; the files returned are not checked for
     * existence.
     */
    public List<File> getResourcesAsFiles(NaomiFileUtils utils) throws IOException, URISyntaxException {
        List<File> files = new LinkedList<File>();
        for (Resource resource : getResource()) {
            File f = resourceToFile(resource, utils);
            if (f != null) {
                files.add(f);
            }
        }
        return files;
    }

    /**
     * Recomputes the checksum of every resource and returns whether any changed. A resource that
     * cannot be resolved or whose file is missing aborts with IllegalStateException, and any
     * resources already processed keep their new checksums in memory, unsaved.
     */
    public boolean updateResourceChecksums(NaomiFileUtils utils, boolean saveChanges) throws IOException, URISyntaxException, NoSuchAlgorithmException, MarshalException, ValidationException, ParserConfigurationException, SAXException, TransformerConfigurationException, TransformerException {
        boolean updated = false;
        for (Resource resource : getResource()) {
            //if the URI is a file, take the checksum of the file as the resource checksum
            File resourceFile = resourceToFile(resource, utils);
            //If resource uri references what we think is a file
            if (resourceFile != null && resourceFile.exists()) {
                String checksum = NaomiFileUtils.messageDigestStream(new FileInputStream(resourceFile), true);
                String oldId = resource.getChecksum();
                resource.setChecksum(checksum);
                // Once true it stays true; a resource with no previous checksum, such as one just
                // added, counts as changed because equals(null) is false.
                updated = updated || !resource.getChecksum().equals(oldId);
            } else {
                String reason = "";
                if (resourceFile == null) {
                    reason = " is not accessible.";
                } else if (!resourceFile.exists()) {
                    reason = " does not exist.";
                }
                throw new IllegalStateException("Unable to update Checksums for attribute " + getName() + ". Resource " + resource.getName() + " with URI " + resource.getUri() + reason);
            }
        }
        // Writes to disk only when something changed and the caller asked for it, so an unchanged
        // attribute is not rewritten.
        if (updated && saveChanges) {
            save();
        }
        return updated;
    }

    /**
     * Does a consistency check. Throws an exception if the check fails. If
     * exitOnFail is false then consistency problems are only logged and the
     * check continues
     *
     * @param utils
     * @param exitOnFail
     * @throws com.sellabex.atl.naomi.api.NaomiInterface.InterfaceConsistencyException
     */
    public void consistencyCheck(NaomiFileUtils utils, CallBackLogger logger, boolean exitOnFail) throws AttributeConsistencyException, IOException, URISyntaxException, NoSuchAlgorithmException, MarshalException, ValidationException, NaomiInterface.InterfaceConsistencyException {
        // The public entry point starts a fresh visited set for each top-level check.
        consistencyCheck(utils, logger, exitOnFail, new TreeSet<String>());
    }

    void consistencyCheck(NaomiFileUtils utils, CallBackLogger logger, boolean exitOnFail, Set<String> thingsChecked) throws AttributeConsistencyException, IOException, URISyntaxException, NoSuchAlgorithmException, MarshalException, ValidationException, NaomiInterface.InterfaceConsistencyException {
        // Loads the models file once per entry into the recursive check.
        NaomiModels models = new NaomiModels(utils.getModelsFile());
        recursiveCheck(utils, models, logger, exitOnFail, thingsChecked);
    }

    public List<NaomiAttribute> getDependencies(NaomiFileUtils utils) throws FileNotFoundException, IOException, MarshalException, ValidationException {
        // A fresh visited set means each call rebuilds the full dependency list from scratch.
        List<NaomiAttribute> returnMe = recursiveDepends(new TreeSet<String>(), utils);
        return returnMe;
    }

    /**
     * Returns the interface of a model that lists this attribute's name among its outputs, or null
     * when none does. The break leaves only the inner loop, so if several interfaces output the
     * same name, the last one scanned wins.
     */
    protected NaomiInterface getOwnerNaomiInterface(NaomiFileUtils utils) throws ValidationException, IOException, MarshalException, FileNotFoundException {
        //For each model that exists
        NaomiInterface owner = null;
        {
            NaomiModels models = new NaomiModels(utils.getModelsFile());
            // Every model's interface file is loaded on each call, so the cost grows with the
            // number of models.
            for (Model model : models.getModel()) {
                NaomiInterface ni = new NaomiInterface(utils.getInterfaceFile(model.getName()));
                //For each attribute that this model outputs
                for (String attrName : ni.getOutputAttributeNames()) {
                    //if it is this attribute
                    if (attrName.equals(getName())) {
                        owner = ni;
                        break;
                    }
                }
            }
        }
        return owner;
    }

    private List<NaomiAttribute> recursiveDepends(Set<String> currentList, NaomiFileUtils utils) throws FileNotFoundException, IOException, MarshalException, ValidationException {
        List<NaomiAttribute> returnMe = new LinkedList<NaomiAttribute>();

        new NaomiModels(utils.getModelsFile());

        NaomiInterface ownerNaomiInterface = getOwnerNaomiInterface(utils);

        if (ownerNaomiInterface != null) {
            // All direct inputs are collected and marked visited before any recursion, so an
            // attribute reachable along two paths appears only once in the result.
            List<NaomiAttribute> inputs = new LinkedList<NaomiAttribute>();
            //For each attribute that this model takes in
            for (String attr : ownerNaomiInterface.getInputAttributeNames()) {
                //if we left out this attribute and is not already added
                if (!currentList.contains(attr)) {
                    //we need to add this attribute & its dependents
                    NaomiAttribute naomiAttr = new NaomiAttribute(new File(utils.getAttributesDirectory(), attr));
                    //add the attribute to the returnMe list
                    returnMe.add(naomiAttr);
                    //add the attribute to the inputs list to recurse on
                    inputs.add(naomiAttr);
                    //mark the attribute as visited
                    currentList.add(attr);
                    // The existence check runs after the name is added to the visited set and the
                    // result list, so a throw here leaves currentList already updated. Example: if
                    // A's owner takes inputs B and C, and B's owner takes C and D, the result
                    // begins [B, C, D]. The starting attribute's own name is never added, so a
                    // cycle that leads back to it includes it.
                    if (!naomiAttr.getFile().exists()) {
                        throw new IllegalStateException("Attribute " + getName() + " depends on an attribute " + attr + " That doesn't exist.");
                    }
                }
            }
            //we want to do a recursive call to each owning model and add all of the attribute dependents of the inputs
            //to the dependent list
            for (NaomiAttribute na : inputs) {
                returnMe.addAll(na.recursiveDepends(currentList, utils));
            }
        }
        return returnMe;
    }

    private void recursiveCheck(NaomiFileUtils utils, NaomiModels models, CallBackLogger logger, boolean exitOnFail, Set<String> thingsChecked) throws AttributeConsistencyException, IOException, URISyntaxException, NoSuchAlgorithmException, MarshalException, ValidationException, NaomiInterface.InterfaceConsistencyException {

        // The prefix keeps attribute entries distinct from other entries stored in the same shared
        // thingsChecked set.
        String prefix = "attr:";
        // Marking the attribute visited before any work stops infinite recursion when the owning
        // interface's check leads back to this attribute.
        if (thingsChecked.contains(prefix + getName())) {
            return;
        }
        thingsChecked.add(prefix + getName());
        logger.logMessage("Checking Attribute " + getName() + "...", CallBackLogger.INFO_MSG);

        NaomiInterface owner = getOwnerNaomiInterface(utils);
        // A missing owner is reported with reason " has no Owner."; when it is not thrown, the
        // resource checks below still run.
        if (owner == null) {
            AttributeConsistencyException ex = new AttributeConsistencyException(getFile(),
                    this,
                    "Attribute", " has no Owner.");
            if (exitOnFail) {
                throw ex;
            } else {
                logger.logMessage(ex.getViolatingFile().getAbsolutePath() + ": " + ex.getMessage(), CallBackLogger.ERROR_MSG);
            }
        } else {
            //check the owning model
            logger.logMessage("Checking Input Attributes of '" + owner.getName() + "' model...", CallBackLogger.INFO_MSG);
            // Passes the shared visited set on, so attributes and interfaces already checked along
            // this chain are not checked again.
            owner.consistencyCheck(utils, logger, exitOnFail, thingsChecked, false);
        }
        consistencyCheckResources(logger, exitOnFail, utils);

    }

    /**
     * Builds one string from value, units, and each resource's checksum, name and URI, then
     * digests it. For example, value "5", units "m" and no resources give the digest of "5m". Null
     * value or units are skipped, but a null resource field is appended as "null".
     */
    public String computeChecksum() throws IOException, NoSuchAlgorithmException {
        StringBuffer sb = new StringBuffer();

        String value = getValue();
        if (value != null) {
            sb.append(value);
        }
        String units = getUnits();
        if (units != null) {
            sb.append(getUnits());
        }
        Resource[] resources = getResource();
        if (resources != null) {
            for (Resource curResource : resources) {
                sb.append(curResource.getChecksum());
                sb.append(curResource.getName());
                sb.append(curResource.getUri());
            }
        }
        // getBytes uses the platform default charset, so non-ASCII values can digest differently
        // on differently configured hosts.
        return NaomiFileUtils.messageDigestStream(new ByteArrayInputStream(sb.toString().getBytes()), true);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by file when one is set; otherwise it falls back to comparing the wrapped
        // objects.
        if (getFile() == null) {
            NaomiAttribute a = (NaomiAttribute) obj;
            return castorAttribute.equals(a.castorAttribute);
        }
        return getFile().equals(((NaomiAttribute) obj).getFile());
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that equal instances, with or without a file, produce the same hash.
        if (getFile() == null) {
            return castorAttribute.hashCode();
        }
        return getFile().hashCode();
    }
}
