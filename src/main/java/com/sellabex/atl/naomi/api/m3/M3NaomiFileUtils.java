package com.sellabex.atl.naomi.api.m3;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import com.sellabex.atl.naomi.api.NaomiFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * File and property access for a Naomi project directory.
 * 
 */
public class M3NaomiFileUtils extends NaomiFileUtils
{

    /**
     * The file name for the Schema used to validate attributes
     */
    public static final String ATTRIBUTE_SCHEMA_FILE_NAME     = "attribute.xsd";

    /**
     * The name of the property storing the location of the exec.dir for the
     * Naomi project
     */
    public static final String EXEC_DIR_PROP_NAME             = "exec.dir";

    /**
     * The name of the artifacts version control status file
     */
    public static final String NAOMI_ARTIFACTS_SVN_STATUS_FILE_NAME = "artifacts.svn.status.xml";
    
    /**
     * The name of the artifacts version control log file
     */
    public static final String NAOMI_ARTIFACTS_SVN_LOG_FILE_NAME = "artifacts.svn.log.xml";

    /**
     * The postfix added to the model name to construct the execution control
     * file name.
     */
    public static final String NAOMI_EXEC_CONTROL_FILE_POSTFIX = ".exec.control";
    
    /**
     * The name of the directory where the supporting JAR files for ANT scripts
     * are located.
     * 
     */
    public static final String SCRIPTS_LIB_DIRECTORY_NAME     = "lib";

    /**
     * The name of the folder within a project directory that contains subfolders
     * for each revision
     */
    private static final String NAOMI_ATTRIBUTE_REVISIONS_DIR_NAME = "revisions";

    /**
     * The location of the project directory described by the M3NaomiFileUtils
     * instance
     */
    private final File naomiProjectDirectory;

    /**
     * The name of the Naomi project directory. Naomi project directories have
     * this name by default.
     * 
     */
    public static final String NAOMI_PROJECT_DIR_NAME         = ".nmiproj";

    /**
     * The name of the property that gives the version of the M3 tool used by
     * this Naomi project.
     * 
     */
    public static final String M3_VERSION_PROP_NAME           = "m3.version";

    /**
     * The Naomi project properties key (in
     * {@value #NAOMI_PROJECT_DIR_NAME}/{@value #PROJECT_PROPERTIES_FILE_NAME})
     * for the location of the Naomi project's working directory.
     * 
     */
    public static final String PROJECT_LOCATION_PROP          = "projdir";

    /**
     * The name of/path to the file that contains the properties for the Naomi
     * Project
     * 
     */
    public static final String PROJECT_PROPERTIES_FILE_NAME   = "Project.properties";

    /**
     * The name of the folder where the ANT scripts for the toolset are stored.
     * 
     */
    public static final String SCRIPTS_DIRECTORY_NAME         = "scripts";

    /**
     * The postfix added to a model name to get the connector file name.
     * 
     */
    public static final String MODELS_CONNECTOR_FILE_POSTFIX = "_connector.xml";

    /**
     * The name of the folder where the connector scripts for this toolset are
     * stored.
     * 
     */
    public static final String CONNECTORS_DIRECTORY_NAME      = "connectors";

    /**
     * The name of the folder where the layouts for this project are stored.
     * 
     */
    public static final String LAYOUTS_DIRECTORY_NAME         = "layouts";

    /**
     * The name of the folder where the project resources are located.
     */
    public static final String PROJECT_RESOURCES_DIR_NAME     = "resources";

    /**
     * The comment added a the top of the Naomi project properties file.
     * 
     */
    private final String       projectPropertiesFileComment   = "\n Adding properties here will allow them to be accessible to all ant scripts\n"
                                                                      + " Run from the client.  This included connectors, and the application ant \n"
                                                                      + " scripts accessible through the Edit Actions... context menu item available \n"
                                                                      + " on most nodes.\n";

    public M3NaomiFileUtils(File naomiProjectDirectory)
                                                                              throws FileNotFoundException,
                                                                              IOException
    {
        // Java allows no instance call before super, so the working directory comes from the
        // static helper, which reads the projdir key from <dir>/.nmiproj/Project.properties. If
        // the key is absent the helper returns null and new File(null) throws
        // NullPointerException. A missing file throws FileNotFoundException.
        super(new File(extractProjectProperty(naomiProjectDirectory,
            PROJECT_LOCATION_PROP)));

        this.naomiProjectDirectory = naomiProjectDirectory;
    }

    /**
     * Returns the comment written at the top of the project properties file.
     */
    public String getProjectPropertiesFileComment()
    {
        // The same text is also written inline in putNaomiProjectProperty and
        // removeNaomiProjectProperty, so the three must change together.
        return projectPropertiesFileComment;
    }

    /**
     * Returns the location of the the connector specified by {@code model}
     * 
     * @param model
     *            the name of the connector to find
     * @return The location of the connector
     */
    public File getConnectorFile(String model)
    {
        // For model "Plant" this is <project>/.nmiproj/scripts/connectors/Plant_connector.xml.
        File connectorFile = new File(this.getConnectorsDirectory(), model
                + MODELS_CONNECTOR_FILE_POSTFIX);
        return connectorFile;
    }

    public File getNaomiPropertiesFile()
    {
        File propfile = new File(this.getNmiProjDirectory(),
                M3NaomiFileUtils.PROJECT_PROPERTIES_FILE_NAME);
        return propfile;
    }

    /**
     * Returns the .nmiproj directory for the project
     */
    public File getNmiProjDirectory()
    {
        return new File(this.getNaomiProjectDirectory(),
                M3NaomiFileUtils.NAOMI_PROJECT_DIR_NAME);
    }

    /**
     * Returns the location of the the a build file specified by
     * <code>string</code>
     * 
     * @param name
     *            the name of the build file to find
     * @return The location of the build file
     */
    public File getBuildFile(String name)
    {

        // The check ignores case: "build" becomes "build.xml", while "Build.XML" is kept as given.
        // A null name throws NullPointerException.
        if (!name.toLowerCase().endsWith(".xml"))
        {
            name += ".xml";
        }

        return new File(this.getScriptsDirectory(), name);

    }

    /**
     * Returns the value of the <code>name</code> property for this Naomi
     * project. Returns <code>null</code> if no such property exists.
     * 
     * @param name
     *            the name of the property to return
     * @return the value of the property as a string
     * @throws FileNotFoundException
     *             if the properties file is not found
     * @throws IOException
     *             if the file containing the properties cannot be read
     */
    public String getNaomiProjectProperty(String name)
                                                      throws FileNotFoundException,
                                                      IOException
    {
        // The file is read anew on every call, so edits made elsewhere are seen. A missing key
        // gives null.
        return getNaomiProjectProperties().getProperty(name);
    }

    /**
     * Extracts the property named <code>name</code> from the project
     * properties file located at
     * {@code projectDir(/}##{@value #NAOMI_PROJECT_DIR_NAME}
     * {@code#/}##{@value #PROJECT_PROPERTIES_FILE_NAME}{@code#)}. Avoids
     * construction of an entire {@link M3NaomiFileUtils} object.
     * 
     * @throws FileNotFoundException
     *             if the properties file is not found
     * @throws IOException
     *             IOException if the file containing the properties cannot be
     *             read
     */
    private static String extractProjectProperty(File projectDirectory,
            String property) throws FileNotFoundException, IOException
    {

        File projDir = new File(projectDirectory, NAOMI_PROJECT_DIR_NAME);
        File propFile = new File(projDir, PROJECT_PROPERTIES_FILE_NAME);

        Properties p = new Properties();

        try (FileInputStream propertiesFIS = new FileInputStream(
                propFile)) {
            p.load(propertiesFIS);
        }
        return p.getProperty(property);

    }

    /**
     * Updates (or adds if not present in file) the property <code>prop</code>
     * to the .nmiproj/Project.properties file for this project.
     * 
     * @param prop
     *            the property to update/add
     * @param value
     *            the value to store
     * @throws FileNotFoundException
     *             if the properties file cannot be found
     * @throws IOException
     *             if the properties file cannot be written
     */
    public void putNaomiProjectProperty(String prop, String value)
                                                                  throws FileNotFoundException,
                                                                  IOException
    {
        // The existing file is read before the FileOutputStream below opens it. Opening truncates
        // the file, so in the reverse order every other property would be lost.
        Properties p = getNaomiProjectProperties();

        // A null prop or value makes Properties.put throw NullPointerException before the file is
        // touched.
        p.put(prop, value);

        String comments = "\n Adding properties here will allow them to be accessible to all ant scripts\n"
                + " Run from the client.  This included connectors, and the application ant \n"
                + " scripts accessible through the Edit Actions... context menu item available \n"
                + " on most nodes.\n";

        try (FileOutputStream outStream = new FileOutputStream(this
                .getNaomiPropertiesFile())) {

            // store rewrites the whole file. Key order is not kept, and any earlier comments are
            // replaced by this text plus a timestamp line.
            p.store(outStream, comments);
        }

    }

    /**
     * Removes the <code>prop</code> property from the
     * .nmiproj/Project.properties file for this project.
     * 
     * @param prop
     *            the property to remove
     * @throws FileNotFoundException
     *             if the properties file cannot be found
     * @throws IOException
     *             if the properties file cannot be written
     */
    public void removeNaomiProjectProperty(String prop)
                                                       throws FileNotFoundException,
                                                       IOException
    {

        Properties p = getNaomiProjectProperties();

        // Removing an absent key changes nothing, but the file is still rewritten. The read
        // happens before the truncating open, as in putNaomiProjectProperty.
        p.remove(prop);

        String comments = "\n Adding properties here will allow them to be accessible to all ant scripts\n"
                + " Run from the client.  This included connectors, and the application ant \n"
                + " scripts accessible through the Edit Actions... context menu item available \n"
                + " on most nodes.\n";

        try (FileOutputStream outStream = new FileOutputStream(this
                .getNaomiPropertiesFile())) {
            p.store(outStream, comments);
        }

    }

    /**
     * Returns all of the Naomi project properties stored in the configuration
     * file, {@value #PROJECT_PROPERTIES_FILE_NAME}.
     * 
     * @return all of the project properties in a {@link Properties} object
     * @throws FileNotFoundException
     *             if the properties file is not found
     * @throws IOException
     *             IOException if the file containing the properties cannot be
     *             read
     */
    public Properties getNaomiProjectProperties()
                                                throws FileNotFoundException,
                                                IOException
    {

        Properties p = new Properties();

        try (FileInputStream propertiesFIS = new FileInputStream(
                this.getNaomiPropertiesFile())) {
            p.load(propertiesFIS);
        }
        return p;

    }

    /**
     * Returns the location of the ANT scripts library directory
     * 
     * @return the location of the ANT scripts library directory
     */
    public File getScriptsLibDirectory()
    {
        return new File(this.getScriptsDirectory(),
                SCRIPTS_LIB_DIRECTORY_NAME);
    }

    /**
     * Returns the location of the ANT scripts directory.
     * 
     * @return the location of the ANT scripts directory
     */
    public File getScriptsDirectory()
    {
        return new File(this.getNmiProjDirectory(),
                SCRIPTS_DIRECTORY_NAME);
    }

    /**
     * Returns the location of the connectors directory where all of the model's
     * connectors are stored.
     * 
     * @return the location of the connectors directory where all of the model's
     *         connectors are stored.
     */
    public File getConnectorsDirectory()
    {
        return new File(this.getScriptsDirectory(),
                CONNECTORS_DIRECTORY_NAME);
    }

    /**
     * Returns a file pointing to the attributes scheme file.
     * 
     * @return a file pointing to the attributes scheme file
     */
    public File getAttributeSchemaFile()
    {
        return new File(this.getResourcesDirectory(),
                ATTRIBUTE_SCHEMA_FILE_NAME);
    }

    /**
     * Returns the resources directory for the Naomi project (under
     * {@value #NAOMI_PROJECT_DIR_NAME})
     * 
     * @return the resources directory for the naomi project
     */
    public File getResourcesDirectory()
    {
        return new File(this.getNmiProjDirectory(),
                PROJECT_RESOURCES_DIR_NAME);
    }

    /**
     * returns a File pointing to a temporary file filled with the attribute
     * schema (a copy of the attribute schema but with a temporary file name)
     * which will be deleted on exit. Useful for changing the attribute schema
     * dynamically for validation purposes.
     * 
     * @return a File pointing to a temporary copy of the attribute schema.
     * @throws FileNotFoundException
     *             This exception should not be thrown under normal
     *             circumstances.
     * @throws IOException
     *             If the schema cannot be read from its stream, or written into
     *             the temporary file.
     */
    public File getTempAttributeSchemaFile() throws FileNotFoundException,
            IOException
    {
        // The copy is created inside the project directory, not the system temp directory. Its
        // name is "Attribute-Schema" plus a generated part, with no extension. deleteOnExit
        // removes it only when the JVM exits normally.
        File f = File.createTempFile("Attribute-Schema", "", this
                .getNaomiProjectDirectory());
        writeAttributeSchemaToFile(f);
        f.deleteOnExit();
        return f;
    }

    /**
     * returns a File pointing to a temporary file filled with the interface
     * schema (a copy of the interface schema but with a temporary file name)
     * which will be deleted on exit. Useful for changing the interface schema
     * dynamically for validation purposes.
     * 
     * @return a File pointing to a temporary copy of the interface schema.
     * @throws FileNotFoundException
     *             This exception should not be thrown under normal
     *             circumstances.
     * @throws IOException
     *             If the schema cannot be read from its stream, or written into
     *             the temporary file.
     */
    public File getTempInterfaceSchemaFile() throws FileNotFoundException,
            IOException
    {
        // As with the attribute schema, the copy is created in the project directory and removed
        // only when the JVM exits normally.
        File f = File.createTempFile("Interface-Schema", "", this
                .getNaomiProjectDirectory());
        writeInterfaceSchemaToFile(f);
        f.deleteOnExit();
        return f;
    }

    /**
     * Returns a location of the folder where the layouts for this Naomi project
     * are stored ({@value #LAYOUTS_DIRECTORY_NAME})
     * 
     * @return a location of the folder where the layouts for this Naomi project
     *         are stored
     */
    public File getLayoutsDirectory()
    {
        return new File(this.getNmiProjDirectory(),
                LAYOUTS_DIRECTORY_NAME);
    }

    /**
     * Returns the location of the Naomi project directory described by this
     * NaomiFileUtils instance.
     * 
     * @return the location of the Naomi project directory described by this
     *         NaomiFileUtils instance.
     */
    public File getNaomiProjectDirectory()
    {
        // A null directory given to the constructor does not fail there, because new File(null,
        // ".nmiproj") resolves against the JVM working directory. The null is kept, and every
        // project-relative getter then ends up here and throws.
        if (this.naomiProjectDirectory == null)
        {
            throw new IllegalStateException(
                    "This NaomiFileUtils object was created without specifying the Naomi Project Directory."
                            + " No project specific files can be accessed.");
        }
        else
        {
            return this.naomiProjectDirectory;
        }
    }

    /**
     * Returns the attribute revisions directory for an attribute.
     * 
     * @param attributeName
     *            the name of the attribute for which to get the revisions
     */
    public File getAttributeRevisionsDirectory(String attributeName)
    {
        // Revisions live outside .nmiproj: attribute "speed" gives <project>/revisions/speed.
        return new File(new File(this.getNaomiProjectDirectory(),
                NAOMI_ATTRIBUTE_REVISIONS_DIR_NAME), attributeName);
    }

    /**
     * Returns the attribute SVN log file for an attribute.
     * 
     * @param attributeName
     *            the name of the attribute for which to get the log file.
     * @return The SVN log file.
     */
    public File getAttributeLogFile(String attributeName)
    {
        // For attribute "speed" this is <project>/revisions/speed/speed.log.
        return new File(getAttributeRevisionsDirectory(attributeName),
                attributeName + ".log");
    }

    /**
     * Returns a list of Files pointing to each file representing a revision of
     * the attribute named <code>attributeName</code>.
     * 
     * @param attributeName
     *            the name of the attribute
     * @return Returns a list of Files pointing to each valid file representing
     *         a revision of the attribute named <code>attributeName</code>.
     */
    public List<File> getAttributeRevisionFiles(String attributeName)
    {
        List<File> files = new LinkedList<File>();

        File revisionDir = this.getAttributeRevisionsDirectory(attributeName);
        // A missing revisions directory yields an empty list rather than an error.
        if (revisionDir.exists())
        {
            File[] listFiles = revisionDir.listFiles(new FilenameFilter()
            {
                // Each entry is loaded and validated as an attribute. Any exception, including one
                // from a file in the directory that is not an attribute, just leaves that entry
                // out. listFiles guarantees no order.
                public boolean accept(File dir, String name)
                {
                    try
                    {
                        new NaomiAttribute(new File(dir, name))
                                .validate();
                        return true;
                    } catch (Exception ex)
                    {
                        return false;
                    }
                }
            });
            files.addAll(Arrays.asList(listFiles));
        }

        return files;
    }

    /**
     * Returns the file where the naomi project's artifacts versions status is
     * stored
     */
    public File getArtifactsVersionStatusFile()
    {
        return new File(this.getNmiProjDirectory(),
                NAOMI_ARTIFACTS_SVN_STATUS_FILE_NAME);
    }
    
    
    /**
     * Returns the file where the Naomi project's artifacts version log is stored
     */
    public File getArtifactsVersionLogFile()
    {
        return new File(this.getNmiProjDirectory(),
                NAOMI_ARTIFACTS_SVN_LOG_FILE_NAME);
    }
    
    
    

    /**
     * Gets the execution directory for the Naomi Project. Returns
     * <code>null</code> if specific execution directory has not been set.
     * 
     * @throws FileNotFoundException
     * @throws IOException
     * @return The execution directory or <code>null</code> if not set.
     */
    public File getExecDir() throws FileNotFoundException, IOException
    {
        String execDir = this.getNaomiProjectProperty(EXEC_DIR_PROP_NAME);

        // The result is null when exec.dir is unset. A relative value resolves against the JVM
        // working directory, not the project.
        return execDir == null ? null : new File(execDir);
    }

    /**
     * Returns the execution artifacts directory for the given top-level model
     * that is a child of this project.
     * 
     * @return the execution artifacts directory for the given model, or
     *         <code>null</code> if no execution directory is set.
     * @throws FileNotFoundException
     *             if the properties file is not found
     * @throws IOException
     *             if the properties file cannot be read
     */
    public File getModelExecArtifactsDir(String modelName)
                                                          throws FileNotFoundException,
                                                          IOException
    {
        File execDir = this.getExecDir();
        // For exec.dir "/runs" and model "Plant" this gives /runs/Plant.
        return execDir == null ? null : new File(execDir, modelName);
    }

    /**
     * Returns a group of version-controlled files backed by
     * {@link #getArtifactsVersionStatusFile()}.
     * 
     * @return a group of version-controlled files
     */
    public VersionControlledFileGroup newFileGroup()
    {
        return new SvnVersionControlledFileGroup(
                getArtifactsVersionStatusFile());

    }

    /**
     * Returns the execution control file for a <b>top-level</b> model with
     * the name <code>modelName</code> in the given Naomi project.
     * <p>
     * NOTE: This method does not check if the model name's model is top-level.
     * It is the caller's responsibility to do this.
     * </p>
     * 
     * @return the execution control file for the model
     */
    public File getModelExecControlFile(String modelName)
    {
        // The file sits directly in the project directory: model "Plant" gives
        // <project>/Plant.exec.control.
        return new File(getNaomiProjectDirectory(), modelName
                + NAOMI_EXEC_CONTROL_FILE_POSTFIX);
    }
    
    /**
     * Returns the {@value #M3_VERSION_PROP_NAME} project property, or the
     * empty string if the property does not exist.
     */
    public String getProjectM3Version() throws FileNotFoundException, IOException{
        String naomiProjectProperty = this.getNaomiProjectProperty(M3_VERSION_PROP_NAME);
        // An absent property maps to "", so this method never returns null.
        if(naomiProjectProperty == null){
            return "";
        }
        else{
            return naomiProjectProperty;
        }
    }
}
