package com.sellabex.atl.naomi.api;

import com.sellabex.atl.naomi.models.Model;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXException;

/**
 * Provides common file operations used by Naomi.
 *
 */
public class NaomiFileUtils {
	

	// ----- PUBLIC URI Scheme Constants -----
	
	public static final String NAOMI_URI_SCHEME = "naomi";
	public static final String FILE_URI_SCHEME = "file";
	
	
	// ----- PUBLIC Constants -----
	
	public static final String MODELS_FILE_NAME = "naomi_models.xml";
	
	public static final String MODELS_INTERFACE_FILE_POSTFIX = "_interface.xml";
	
	public static final String NOTIFICATIONS_FILE_POSTFIX = "_notifications.xml";
	
	
	public static final String MODELS_MESSAGE_QUEUE_DIR_NAME = "message-queue";
	
	public static final String NAOMI_EXECUTION_RESPONSE_QUEUE_DIR_NAME = "inbox";
	
	public static final String NAOMI_EXECUTION_REQUEST_QUEUE_DIR_NAME = "outbox";
	
	public static final String EXEC_QUEUE_FILE_NAME_EXTENSION = ".xml";
	
	public static final String INTERFACE_SCHEMA_FILE = "interface.xsd";
	
	public static final String ATTRIBUTE_SCHEMA_FILE = "attribute_simple.xsd";
	
	// ----- PRIVATE Constants -----
	
	private static final String MESSAGE_DIGEST_ALGORITHM = "sha-1";
	
	// ----- PRIVATE Variables -----
	
	private final File naomiArtifactsDirectory;
	
	// ----- PRIVATE NAOMI Directory & File Naming Constants -----
		
	private static final String NAOMI_INTERFACES_DIR_NAME = "interfaces";
	
	private static final String NAOMI_NOTIFICATIONS_DIR_NAME = "notifications";
	
	private static final String NAOMI_ATTRIBUTES_DIR_NAME = "attributes";
	
	private static final String NAOMI_MODELS_DIR_NAME = "models";
	
	private static final String NAOMI_EXECUTION_DIR_NAME = "execution";
	
	
	private static final String NAOMI_EXECUTION_FILE_NAME = "execution_plan.xml";
	
	private static final String NAOMI_EXECUTION_MODIFICATIONS_FILE_NAME = "plan_modifications.xml";
	
	
	// ----- CONSTRUCTORS -----
	
	public NaomiFileUtils(File naomiArtifactsDirectory) {
		// Not checked here. Every directory getter lists or resolves against this path, so it must
		// point to an existing directory before they are called.
		this.naomiArtifactsDirectory = naomiArtifactsDirectory;
	}
	
	// ----- Utility Methods -----
	
	/**
	 * Returns a String representation of a file. Performs
	 * byte to ASCII string conversion.
	 * 
	 * @param file
	 *            File to read.
	 * @return String representation of the file contents.
	 * @throws FileNotFoundException
	 *             If the file can not be opened.
	 * @throws IOException
	 *             If an I/O error occurs.
	 */
	public static StringBuffer fileToString(File file)	throws FileNotFoundException, IOException {
		// Bytes are read one at a time and each is turned into a String separately with the
		// platform default charset, so a character spanning several bytes is split. The stream is
		// closed in finally even when a read throws.
		InputStream is = new FileInputStream(file);
		try {
			StringBuffer sb = new StringBuffer();
			for (int readByte = is.read(); readByte != -1; readByte = is.read()) {
				sb.append(new String(new byte[] { (byte) readByte }));
			}
			return sb;
		} finally {
			is.close();
		}
	}

	/**
	 * Produces message digest (like a checksum) for a given InputStream.
	 * Uses "sha-1" algorithm.
	 *
	 * @param is
	 *            InputStream containing the data to generate a message digest
	 *            from.
	 * @param closeStream
	 *            Flag indicating whether to close the InputStream
	 * @return String representation of the message digest of the given data.
	 * @throws NoSuchAlgorithmException
	 *             If "sha-1" algorithm can not be found by JVM.
	 * @throws IOException
	 *             If an I/O error occurs.
	 */
	public static String messageDigestStream(InputStream is, boolean closeStream) throws IOException,
			NoSuchAlgorithmException {
		// JCA algorithm lookup is case-insensitive, so "sha-1" finds the standard SHA-1
		// implementation.
		MessageDigest messageDigest = MessageDigest.getInstance(MESSAGE_DIGEST_ALGORITHM);
		for (int readByte = is.read(); readByte != -1; readByte = is.read()) {
			messageDigest.update((byte) readByte);
		}
		byte[] md = messageDigest.digest();
		// Convert the array of bytes into a string
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < md.length; i++) {
			byte b = md[i];
			// Masking turns the signed byte into 0..255, so byte -1 becomes 255 and prints as "ff"
			// rather than a negative value.
			int hex = (0xFF & b);
			String hexString = Integer.toHexString(hex);
			// Pads single-digit values so every byte gives exactly two characters. For example
			// 0x0a prints as "a" and becomes "0a", so a 20-byte SHA-1 digest always yields 40 hex
			// characters.
			if (hexString.trim().length() == 1) {
				// int 0 plus a String concatenates, giving "0" followed by the digit.
				hexString = 0 + hexString;
			}

			sb.append(hexString);
		}

		// When closeStream is false the caller keeps ownership of the stream and must close it.
		if(closeStream) is.close();

		return sb.toString();
	}
	
	/**
	 * Create the directory structure needed for Naomi Artifacts.
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws MarshalException
	 * @throws ValidationException
	 * @throws TransformerException 
	 * @throws TransformerConfigurationException 
	 * @throws SAXException 
	 * @throws ParserConfigurationException 
	 */
	public void createEmptyArtifactsDir() throws FileNotFoundException, IOException, MarshalException, ValidationException, ParserConfigurationException, SAXException, TransformerConfigurationException, TransformerException{
		// All directories are created before the files below because getModelsFile finds the
		// models directory by listing, and it throws IllegalStateException if that directory is
		// absent. mkdirs is idempotent and also creates a missing artifacts root.
		new File(this.getNaomiArtifactsDirectory(), NAOMI_ATTRIBUTES_DIR_NAME).mkdirs();
		new File(this.getNaomiArtifactsDirectory(), NAOMI_EXECUTION_DIR_NAME).mkdirs();
		// Creates execution/message-queue/outbox, including the intermediate message-queue
		// directory.
		this.getExecutionRequestDirectory().mkdirs();
		this.getExecutionResponseDirectory().mkdirs();
		new File(this.getNaomiArtifactsDirectory(), NAOMI_INTERFACES_DIR_NAME).mkdirs();
		new File(this.getNaomiArtifactsDirectory(), NAOMI_MODELS_DIR_NAME).mkdirs();
		new File(this.getNaomiArtifactsDirectory(), NAOMI_NOTIFICATIONS_DIR_NAME).mkdirs();
		
		// Create the models file.
		if(!getModelsFile().exists()){
			NaomiModels dummyModels = new NaomiModels(getModelsFile());
			dummyModels.save();
		}
		
		// Create the execution plan file.
		if (!this.getExecutionPlanFile().exists()) {
			FileOutputStream execPlanFos = new FileOutputStream(this.getExecutionPlanFile());
			try {
				// Placeholder content only. isArtifactsWellFormed checks that this file exists,
				// not what it contains.
				execPlanFos.write("empty".getBytes());
			} finally {
				execPlanFos.close();
			}
		}
	}
	
	/**
	 * Create the Naomi Artifacts necessary for a new model.
	 *
	 * @param model
	 * @throws IOException
	 * @throws ValidationException
	 * @throws MarshalException
	 * @throws TransformerException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public void createNewModel(Model model) throws IOException, ValidationException, MarshalException, ParserConfigurationException, SAXException, TransformerException{
		// Add model reference to models file.
		NaomiModels models = new NaomiModels(this.getModelsFile());
		// The model is registered and saved before its directories exist, so a failure below
		// leaves the model listed without its folders.
		models.addModel(model);
		models.save();
		
		// Create interface directory.
		this.getInterfaceFile(model.getName()).getParentFile().mkdirs();
		// Create notifications file and parent dir.
		this.getNotificationsFile(model.getName()).getParentFile().mkdirs();
		// Saving needs notifications/<name>/ to exist, which is why the parent was created first.
		NaomiNotifications notification = new NaomiNotifications(this.getNotificationsFile(model.getName()));
		notification.save();
		this.getModelDirectory(model.getName()).mkdirs();
		
	}
	
	/**
	 * Get a model directory by name.
	 * @param modelName
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public File getModelDirectory(String modelName) throws FileNotFoundException, IOException{
		File returnMe = new File(this.getModelsDirectory(), modelName);
		return returnMe;
	}
	
	/**
	 * Returns the list of Naomi Attribute definition files.
	 * @return Attribute definition files.
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	public List<File> getAttributeFiles() throws FileNotFoundException, IOException{
		File attrDir = getAttributesDirectory();
		String[] attrs = attrDir.list(new FilenameFilter() {
			
			public boolean accept(File dir, String name) {
				// Filter names ending with "xsd".
				if (name.toLowerCase().endsWith(".xsd")) {
					return false;
				}
				
				// Filter files that aren't valid Naomi Attributes.
				try{
					// Any exception from loading or validating silently drops the file from the
					// result instead of failing the whole listing.
					NaomiAttribute attr = new NaomiAttribute(new File(dir, name));
					attr.validate();
				} catch (Exception ex){
					return false;
				}
				
				return true;
			}
		});

		List<File> attrsList = new LinkedList<File>();
		for(String fileName: attrs){
			attrsList.add(new File(attrDir, fileName));
		}
		
		return attrsList;
	}
	
	/**
	 * Returns the Naomi Attributes directory.
	 * @return
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	public File getAttributesDirectory() throws FileNotFoundException, IOException{
		// Find the directory
		File naomiDirs[] = this.getNaomiArtifactsDirectory().listFiles(new FileFilter() {
			
			public boolean accept(File pathname) {
				// Matching ignores case, so on a case-sensitive file system "attributes" and
				// "Attributes" both match, and the count check below then fails.
				return pathname.getName().equalsIgnoreCase(NAOMI_ATTRIBUTES_DIR_NAME);
			}
		});
		
		// Exactly one match is required. Zero or several matching entries throw
		// IllegalStateException.
		if(naomiDirs.length != 1){
			throw new IllegalStateException("Invalid or no Attributes Directory found in Naomi Project Dir. "+this.getNaomiArtifactsDirectory());
		}
		
		return naomiDirs[0];
	}
	
	/**
	 * Returns the dependency file that belongs to the given constraint file.
	 * @return
	 */
	public File getConstraintDependencyFile(File constraintFile){
		// Appends the queue extension to the full path, so /p/c.ocl maps to /p/c.ocl.xml.
		return new File(constraintFile.getAbsolutePath()+EXEC_QUEUE_FILE_NAME_EXTENSION);
	}
	
	/**
	 * Returns the directory containing all execution artifacts.
	 * @return
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	public File getExecutionDirectory() throws FileNotFoundException, IOException{
		return new File(this.getNaomiArtifactsDirectory(), NAOMI_EXECUTION_DIR_NAME);
	}
	
	/**
	 * Returns the Execution Plan File
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public File getExecutionPlanFile() throws FileNotFoundException, IOException { 
		return new File(this.getExecutionDirectory(), NAOMI_EXECUTION_FILE_NAME);
	}
	
	/**
	 * Returns the Execution Plan Modifications File.
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public File getExecutionPlanModificationsFile() throws FileNotFoundException, IOException {
		return new File(this.getExecutionDirectory(), NAOMI_EXECUTION_MODIFICATIONS_FILE_NAME);
	}
	
	/**
	 * Returns the directory containing outbound execution requests.
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public File getExecutionRequestDirectory() throws FileNotFoundException, IOException {
		return new File(this.getExecutionMessageQueueDirectory(), NAOMI_EXECUTION_REQUEST_QUEUE_DIR_NAME);
	}
	
	/**
	 * Get the file that marks a model as ready for execution.
	 * 
	 * @param modelName
	 *            Name of the model to get the request file for.
	 * @return Request file for executing the specified model.
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public File getExecutionRequestFile(String modelName) throws FileNotFoundException, IOException {
		// For model "m1" this is execution/message-queue/outbox/m1.xml.
		return new File(this.getExecutionRequestDirectory(), modelName + EXEC_QUEUE_FILE_NAME_EXTENSION);
	}
	
	/**
	 * Returns the directory containing inbound execution responses.
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public File getExecutionResponseDirectory() throws FileNotFoundException, IOException {
		return new File(this.getExecutionMessageQueueDirectory(), NAOMI_EXECUTION_RESPONSE_QUEUE_DIR_NAME);
	}
	
	/**
	 * Get the file that notifies whether execution of a model is complete.
	 * 
	 * @param modelName
	 *            Name of the model to get the response file for.
	 * @return Response file for executing the specified model.
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public File getExecutionResponseFile(String modelName) throws FileNotFoundException, IOException {
		// For model "m1" this is execution/message-queue/inbox/m1.xml.
		return new File(this.getExecutionResponseDirectory(), modelName + EXEC_QUEUE_FILE_NAME_EXTENSION);
	}
	
	/**
	 * Get the interface file for a specific model.
	 * 
	 * @param model
	 *            Name of the model to get a basic interface info file for.
	 * @return Basic interface information file for the specified model.
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public File getInterfaceFile(String model) throws FileNotFoundException, IOException{
		File dir = new File(this.getInterfacesDirectory(), model);		
		// For model "radar" this is interfaces/radar/radar_interface.xml.
		File file = new File(dir, model + MODELS_INTERFACE_FILE_POSTFIX);
		
		return file;
	}
	
	/**
	 * Returns the Naomi Interfaces directory.
	 * 
	 * @return
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public File getInterfacesDirectory() throws FileNotFoundException, IOException {
		// Find the directory
		File naomiDirs[] = this.getNaomiArtifactsDirectory().listFiles(new FileFilter() {

			public boolean accept(File pathname) {
				return pathname.getName().equalsIgnoreCase(NAOMI_INTERFACES_DIR_NAME);
			}
		});

		if (naomiDirs.length != 1) {
			throw new IllegalStateException("Invalid or no Interfaces Directory found in Naomi Project Dir. " + this.getNaomiArtifactsDirectory());
		}

		return naomiDirs[0];
	}

	/**
	 * Returns the Naomi Models directory.
	 * 
	 * @return
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public File getModelsDirectory() throws FileNotFoundException, IOException {
		// Find the directory
		File naomiDirs[] = this.getNaomiArtifactsDirectory().listFiles(new FileFilter() {

			public boolean accept(File pathname) {
				return pathname.getName().equalsIgnoreCase(NAOMI_MODELS_DIR_NAME);
			}
		});

		if (naomiDirs.length != 1) {
			throw new IllegalStateException("Invalid or no Models Directory found in Naomi Project Dir. " + this.getNaomiArtifactsDirectory());
		}

		return naomiDirs[0];
	}
	
	/**
	 * Returns the Models File.
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public File getModelsFile() throws FileNotFoundException, IOException {
		return new File(this.getModelsDirectory(), MODELS_FILE_NAME);
	}
	
	/**
	 * Returns the Naomi Artifacts Directory.
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public File getNaomiArtifactsDirectory() throws FileNotFoundException, IOException {
		return naomiArtifactsDirectory;
	}
	
	// ----- Artifact Management Methods -----
	
	
	/**
	 * Returns the Naomi Notifications directory.
	 * 
	 * @return
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public File getNotificationsDirectory() throws FileNotFoundException, IOException {
		// Find the directory
		File naomiDirs[] = this.getNaomiArtifactsDirectory().listFiles(new FileFilter() {

			public boolean accept(File pathname) {
				return pathname.getName().equalsIgnoreCase(NAOMI_NOTIFICATIONS_DIR_NAME);
			}
		});

		if (naomiDirs.length != 1) {
			throw new IllegalStateException("Invalid or no Notifications Directory found in Naomi Project Dir. " + this.getNaomiArtifactsDirectory());
		}

		return naomiDirs[0];
	}

	/**
	 * Get the notifications file for a specific model.
	 * 
	 * @param model
	 *            Name of the model to get a basic notifications info file for.
	 * @return Basic notification information file for the specified model.
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public File getNotificationsFile(String model) throws FileNotFoundException, IOException {
		File dir = new File(this.getNotificationsDirectory(), model);
		File file = new File(dir, model + NOTIFICATIONS_FILE_POSTFIX);

		return file;
	}
	
	/**
	 * Find all of the schema files for a specific attribute in the interface
	 * directories of the known models.
	 * @param attributeName Name of the attribute whose schemas we are interested in.
	 * @return schema files.
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	public List<File> getValidationSchemas(String attributeName) throws FileNotFoundException, IOException{
		File interfaces = this.getInterfacesDirectory();
		List<File> xsdFiles = new LinkedList<File>();
		List<File> tmpFiles = new LinkedList<File>();
		
		File directoryFiles[] = interfaces.listFiles(new FilenameFilter() {
			// The models file is loaded once, on the first accepted name, and cached for the rest
			// of this listing. If loading fails, models stays null, so it is retried and every
			// entry is rejected.
			NaomiModels models;
			
			
			public boolean accept(File dir, String name) {
				
				if(models == null){
					try {
						models = new NaomiModels(getModelsFile());
					} catch (Exception e) {
						return false;
					}
				}
				
				for(Model model: models.getModel()){
					// Only top-level entries named exactly (case-sensitive) after a registered
					// model are searched.
					if(model.getName().equals(name)){
						return true;
					}
				}
				return false;
			}
		});

		tmpFiles.addAll(Arrays.asList(directoryFiles));
		
		// Search through subdirectories
		while(tmpFiles.size() > 0){
			File curFile = tmpFiles.remove(0);
			String fileName = curFile.getName();
			
			if(curFile.isDirectory()){ // Directory, expand and add to list.
				tmpFiles.addAll(Arrays.asList(curFile.listFiles()));
			} else {
				// The name must equal attributeName + ".xsd" exactly, with case preserved.
				if(fileName.equals(attributeName+".xsd")){ // Regular attribute schema.
					xsdFiles.add(curFile);
				}
			}
		}
		
		return xsdFiles;
	}

	
	/**
	 * Convenience method that extracts everything contained in one stream and
	 * writes it to a second one.
	 * 
	 * @param outputStream
	 *            OutputStream to write to.
	 * @param inputStream
	 *            InputStream to read from.
	 * @throws IOException
	 *             If an I/O error occurs.
	 */
	public static void inStreamToOutStream(OutputStream outputStream,
			InputStream inputStream) throws IOException {
		// Neither stream is flushed or closed here. The caller owns both.
		for (int readByte = inputStream.read(); readByte != -1; readByte = inputStream
				.read()) {
			outputStream.write(readByte);
		}
	}


	/**
	 * Verify that the referenced Naomi Artifact directory exists and has all the required components. (Execution Directory and File, 
	 * Attribute Directory etc)
	 * @return Whether the directory is a proper directory.
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws MarshalException 
	 * @throws ValidationException 
	 */
	public boolean isArtifactsWellFormed() throws FileNotFoundException, IOException, MarshalException, ValidationException{
		return this.isArtifactsWellFormed(false);
	}
	
	/**
	 * Check if this Naomi Artifact is a valid directory.
	 * @param throwException Should an IllegalState exception be thrown if an artifact doesn't exist
	 * @return Whether the directory is a proper directory.
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws MarshalException
	 * @throws ValidationException
	 */
	public boolean isArtifactsWellFormed(boolean throwException) throws FileNotFoundException, IOException, MarshalException, ValidationException{
		// Once a check fails, the && short-circuits and later checks make no file-system calls.
		// With throwException set, the first missing item throws with its own message.
		boolean returnMe = true;
		
		// Check for The correct Attribute Directory.
		returnMe = returnMe && new File(this.getNaomiArtifactsDirectory(), NAOMI_ATTRIBUTES_DIR_NAME).exists();
		if(!returnMe && throwException){
			throw new IllegalStateException("No Attributes Directory Found");
		}
		// Check for the correct Execution Directory.
		returnMe = returnMe && new File(this.getNaomiArtifactsDirectory(), NAOMI_EXECUTION_DIR_NAME).exists();
		if(!returnMe && throwException){
			throw new IllegalStateException("No Execution Directory Found");
		}
		// Check for execution request directory.
		returnMe = returnMe && this.getExecutionRequestDirectory().exists();
		if(!returnMe && throwException){
			throw new IllegalStateException("No Execution Request Directory Found");
		}
		// Check for execution response directory
		returnMe = returnMe && this.getExecutionResponseDirectory().exists();
		if(!returnMe && throwException){
			throw new IllegalStateException("No Execution Response Directory Found");
		}
		// Check for the correct Interface Directory.
		returnMe = returnMe && new File(this.getNaomiArtifactsDirectory(), NAOMI_INTERFACES_DIR_NAME).exists();
		if(!returnMe && throwException){
			throw new IllegalStateException("No Interfaces Directory Found");
		}
		// Check for the correct Model Directory.
		returnMe = returnMe && new File(this.getNaomiArtifactsDirectory(), NAOMI_MODELS_DIR_NAME).exists();
		if(!returnMe && throwException){
			throw new IllegalStateException("No Models Directory Found");
		}
		// Check for the correct Notifications Directory.
		returnMe = returnMe && new File(this.getNaomiArtifactsDirectory(), NAOMI_NOTIFICATIONS_DIR_NAME).exists();
		if(!returnMe && throwException){
			throw new IllegalStateException("No Notifications Directory Found");
		}
		
		// Check for Models File.
		returnMe = returnMe && this.getModelsFile().exists();
		if(!returnMe && throwException){
			throw new IllegalStateException("No Models File Found");
		}
		
		// Check For Execution Plan
		returnMe = returnMe && this.getExecutionPlanFile().exists();
		if(!returnMe && throwException){
			throw new IllegalStateException("No Execution Plan File Found");
		}
		
		return returnMe;
	}
	
	/**
	 * Converts a URI in naomi:///model/path/file format into its file level equivalent
	 * based on the provided project directory. If a relative parent file is provided,
	 * naomi://.. will refer to the provided file.
	 * 
	 * @param naomiURI
	 *            naomi:// URI to convert.
	 * @param parent
	 *            resolution file for 'naomi://' prefix
	 * @return Corresponding file. Null if the URI scheme is neither naomi nor file.
	 * @throws URISyntaxException
	 *             If naomiURI is not a valid URI.
	 * @throws IOException
	 *             If an I/O error occurs.
	 */
	public File toFileFromURI(String naomiURI, File parent) throws URISyntaxException, IOException{
		URI uri = new URI(naomiURI);
		File returnMe = null;
		if (NAOMI_URI_SCHEME.equals(uri.getScheme())) {
			String artfURI = this.getNaomiArtifactsDirectory().toURI().toString();
			String fileURI = naomiURI.replace("naomi:///", artfURI);
			if (parent != null && fileURI.equals(naomiURI)) {
				String parentURI = parent.toURI().toString();
				fileURI = naomiURI.replace("naomi://", parentURI);
			}
			returnMe = new File(new URI(fileURI));
		}else if (FILE_URI_SCHEME.equals(uri.getScheme())) {
			// Other schemes fall through and return null.
			returnMe = new File(uri);
		} 
		// Fail out.
		return returnMe;
	}
	
	/**
	 * Converts a file into its naomi:/// URI equivalent based on the
	 * provided project directory.
	 * 
	 * @param naomiFile
	 *            file to convert.
	 * @param parent
	 *            Parent file for resolving naomi URI scheme. 
	 * @return Corresponding naomi:// URI. The unchanged file URI if the file is
	 *         not part of the resolution directory.
	 * @throws IOException
	 *             If an I/O error occurs.
	 */
	public String toURIFromFile(File naomiFile, File parent) throws IOException{
		String naomiFileURI = naomiFile.toURI().toString();
		String naomiURI = null;
		
		if(parent == null){ // Resolve to root of Naomi Artifact Directory.
			String artfURI = this.getNaomiArtifactsDirectory().toURI().toString();
			naomiURI = naomiFileURI.replace(artfURI, "naomi:///");
		} else { // Resolve relative to the parent file.
			String parentURI = parent.toURI().toString();
			naomiURI = naomiFileURI.replace(parentURI, "naomi://");
		}
		
		return naomiURI;
	}
	
	/**
	 * Write a copy of the attribute schema to the specified location.
	 *
	 * @param f Location to copy the attribute schema file to.
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public void writeAttributeSchemaToFile(File f) throws IOException, FileNotFoundException, IOException{
		// The target is created or truncated before the resource is opened, so it exists even if
		// the copy fails.
		// A relative resource name resolves against this class's package, i.e.
		// com/sellabex/atl/naomi/api/schemas/attribute.xsd. It is null if the resource is absent.
		try (FileOutputStream fos = new FileOutputStream(f);
				InputStream resourceAsStream = NaomiFileUtils.class.getResourceAsStream("schemas/attribute.xsd")) {
			NaomiFileUtils.inStreamToOutStream(fos, resourceAsStream);
		}
	}
	
	/**
	 * Write a copy of the static interface schema to the specified location. 
	 * @param f Location to write the interface schema (interface.xsd) to.
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public void writeInterfaceSchemaToFile(File f) throws FileNotFoundException, IOException, IOException{
		try (FileOutputStream fos = new FileOutputStream(f);
				InputStream resourceAsStream = NaomiFileUtils.class.getResourceAsStream("schemas/interface.xsd")) {
			NaomiFileUtils.inStreamToOutStream(fos, resourceAsStream);
		}
	}
	
	
	/**
	 * Get the top level message queue directory.
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public File getExecutionMessageQueueDirectory() throws FileNotFoundException, IOException {
		// Parent of both the inbox and outbox queues: execution/message-queue.
		return new File(this.getExecutionDirectory(), MODELS_MESSAGE_QUEUE_DIR_NAME);		
	}
}
