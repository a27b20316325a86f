/*
 * Validates attribute XML files against the schemas NaomiFileUtils returns for them, and turns
 * each outcome into either a dependency record or a notification. On success,
 * updateConstraintDepends writes a constraint dependency file holding checksums of the schema, the
 * attribute and the attribute's dependencies. On failure, the five-argument validateXML logs the
 * error, rethrows it or, if asked, calls sendNotification. sendNotification builds its text from
 * getAttributeChangesList, which compares the recorded dependency file with the current files.
 * validateAndNotify and validateAttributes drive these per-file steps over lists of attributes,
 * and errorFile keeps the last file attempted.
 */
package com.sellabex.atl.naomi.api;

import com.sellabex.atl.naomi.constraints.AttributeDependency;
import com.sellabex.atl.naomi.constraints.Constraint;
import com.sellabex.atl.naomi.constraints.Dependencies;
import com.sellabex.atl.naomi.notifications.Notification;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * This class provides simple API utility functions to the classes that directly use this API.
 *
 */
public class NaomiAPI {
	/** File utilities to handle the model directory structure */
	private final NaomiFileUtils fileUtil;
	/** The file most recently passed through validation */
	private File errorFile;

	/**
	 * Only stores the utilities. Every lookup of schemas, attributes, notification files and
	 * dependency files in this class goes through this object.
	 */
	public NaomiAPI(final NaomiFileUtils naomiFileUtil) throws FileNotFoundException, IOException {
		fileUtil = naomiFileUtil;
	}




	/**
	 * Validates all the supplied attribute files against the model schemas.
	 * Any validation exceptions are logged and notifications sent to the
	 * models notification files.
	 * 
	 * @param aAttributeFileList
	 *            a list of all the attribute files
	 * @param callingModel
	 * @param logger
	 *            callback logger
	 * @return true if an exception occurred
	 * @throws MarshalException
	 * @throws ValidationException
	 * @throws IOException
	 * @throws FileNotFoundException
	 * @throws NoSuchAlgorithmException
	 */
	public boolean validateAndNotify(final List<File> aAttributeFileList, final String callingModel, final CallBackLogger logger) throws FileNotFoundException, IOException, MarshalException, ValidationException, NoSuchAlgorithmException {
		// Set once any attribute and schema pair fails, even when sendNotification then skips a
		// duplicate, so true means a failure occurred rather than that a notification was written.
		boolean notificationsSent = false;
		String modelName;
		for (File attr : aAttributeFileList) {
			List<File> schemas = fileUtil.getValidationSchemas(attr.getName());
			for (File schema : schemas) {
				try {
					// With notify false and exeOnFail true, the inner call sends nothing and
					// rethrows its failure. The catch below then sends exactly one notification,
					// with callingModel as sender. MarshalException and ValidationException from
					// dependency writing also land here, because the inner method does not catch
					// them.
					validateXML(attr, schema, logger, false, true);
				} catch(Exception ex) {
					notificationsSent = true;
					// The model is identified by the name of the directory that contains the
					// schema file.
					modelName = schema.getParentFile().getName();
					logger.logMessage(attr.getAbsolutePath() + ": " + modelName + " Validation Failed:" + ex.getMessage(), CallBackLogger.ERROR_MSG);
					sendNotification(callingModel, attr, schema, ex, modelName, logger);
				}
			}
		}
		return notificationsSent;
	}

	/**
	 * Validates all the attributes found in the attributes directory.
	 * 
	 * @param logger callback logger
	 * @param exeOnFail if true the first validation failure is rethrown
	 * @throws SAXException 
	 * @throws ParserConfigurationException 
	 * @throws MarshalException
	 * @throws ValidationException
	 * @throws NoSuchAlgorithmException
	 * @throws IOException 
	 */
	public void validateAllAttributes(final CallBackLogger logger, final boolean exeOnFail) throws SAXException, IOException, ParserConfigurationException, MarshalException, ValidationException, NoSuchAlgorithmException {
		// Collects every attribute file in the attributes directory. Nothing here sends
		// notifications, because validateAttributes always passes notify as false.
		List<File> attributes = fileUtil.getAttributeFiles();
		validateAttributes(attributes, logger, exeOnFail);
	}
	
	public void validateAttributes(final List<File> attributes, final CallBackLogger logger, final boolean exeOnFail) throws SAXException, IOException, ParserConfigurationException, MarshalException, ValidationException, NoSuchAlgorithmException {
		// Each attribute is checked against every schema returned for its file name, and an empty
		// schema list means the attribute is skipped. When exeOnFail is true, the first failure
		// ends the whole loop.
		for (File attr : attributes) {
			List<File> schemas = fileUtil.getValidationSchemas(attr.getName());
			for (File schema : schemas) {
				validateXML(attr, schema, logger, false, exeOnFail);
			}
		}
	}
	
	/**
	 * Validates an XML file using the constraints (XML Schema Document) provided
	 * 
	 * @param pSchemaFile
	 *            - Expected schema (XML Schema Document) file
	 * @param pXMLFile
	 *            - Expected XML file
	 * @param logger callback logger
	 * @throws ValidationException
	 * @throws FileNotFoundException
	 * @throws MarshalException 
	 * @throws NoSuchAlgorithmException 
	 * @throws SAXException 
	 * @throws IOException 
	 * @throws ParserConfigurationException 
	 */
	public void validateXML(final File pSchemaFile, final File pXMLFile, final CallBackLogger logger) throws ValidationException, FileNotFoundException, NoSuchAlgorithmException, IndexOutOfBoundsException, IOException, ParserConfigurationException, SAXException, IOException, MarshalException, SAXException {
		// Parameter order here is schema then XML, the reverse of the five-argument overload, so
		// both files are files and a swap would not be caught by the compiler. The schema is
		// compiled fresh on every call.
		logger.logMessage("Retrieving Schema " + pSchemaFile.getAbsolutePath() + "\n", CallBackLogger.INFO_MSG);
		SchemaFactory sfactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		Schema schema = sfactory.newSchema(pSchemaFile);

		Validator validator = schema.newValidator();

		logger.logMessage("Parsing xml file " + pXMLFile.getAbsolutePath() + "\n", CallBackLogger.INFO_MSG);
		DocumentBuilderFactory factory =
		   DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed so that elements in the parsed DOM carry the namespace
		// URIs that the schema validator matches against.
		factory.setNamespaceAware(true);
		// Do not resolve external entities or DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder b = factory.newDocumentBuilder();
		Document d = b.parse(pXMLFile);
		
		logger.logMessage("Validating " + pXMLFile.getAbsolutePath() + " Using " + pSchemaFile.getAbsolutePath()+ "\n", CallBackLogger.INFO_MSG);
		// validate throws SAXException on the first violation, so updateConstraintDepends runs
		// only after a successful validation. The dependency file therefore always describes the
		// state at the last success, which is what getAttributeChangesList later compares against.
		validator.validate(new DOMSource(d));
		updateConstraintDepends(pXMLFile, pSchemaFile);

		logger.logMessage("Validation Successful\n", CallBackLogger.INFO_MSG);
	}
	
	/**
	 * Takes the XML file first and the schema second. Only the four caught exception types are
	 * handled, and a NoSuchAlgorithmException never triggers a notification. When a notification
	 * is sent from here, callingModel is null, so sendNotification uses the model name as the
	 * sender.
	 */
	public void validateXML(final File pXMLFile, final File pSchemaFile, final CallBackLogger logger, final boolean notify, final boolean exeOnFail) throws NoSuchAlgorithmException, SAXException, IOException, ParserConfigurationException, MarshalException, ValidationException {
		try {
			validateXML(pSchemaFile, pXMLFile, logger);
		}
		catch (NoSuchAlgorithmException ex) {
			if (exeOnFail) {
				throw ex;
			} else {
				logger.logMessage(pXMLFile.getAbsolutePath() + ": " + (pSchemaFile.getParentFile().getName() + " Validation Failed:" + ex.getMessage()), CallBackLogger.ERROR_MSG);
			}
		} catch (SAXException ex) {
			if (notify) {
				sendNotification(null, pXMLFile, pSchemaFile, ex, pSchemaFile.getParentFile().getName(), logger);
			} 
			if (exeOnFail) {
				throw ex;
			} else {
				logger.logMessage(pXMLFile.getAbsolutePath() + ": " + (pSchemaFile.getParentFile().getName() + " Validation Failed:" + ex.getMessage()), CallBackLogger.ERROR_MSG);
			}
		} catch (IOException ex) {
			if (notify) {
				sendNotification(null, pXMLFile, pSchemaFile, ex, pSchemaFile.getParentFile().getName(), logger);
			} 
			if (exeOnFail) {
				throw ex;
			} else {
				logger.logMessage(pXMLFile.getAbsolutePath() + ": " + (pSchemaFile.getParentFile().getName() + " Validation Failed:" + ex.getMessage()), CallBackLogger.ERROR_MSG);
			}				
		} catch (ParserConfigurationException ex) {
			if (notify) {
				sendNotification(null, pXMLFile, pSchemaFile, ex, pSchemaFile.getParentFile().getName(), logger);
			} 
			if (exeOnFail) {
				throw ex;
			} else {
				logger.logMessage(pXMLFile.getAbsolutePath() + ": " + (pSchemaFile.getParentFile().getName() + " Validation Failed:" + ex.getMessage()), CallBackLogger.ERROR_MSG);
			}				
		} finally {
			// Runs on success and on failure alike, so errorFile holds the last file attempted,
			// not necessarily one that failed.
			errorFile = pXMLFile;
		}
	}


	/**
	 * @return the fileUtil
	 */
	public NaomiFileUtils getFileUtil() {
		return fileUtil;
	}


	
	/**
	 * @return the errorFile
	 */
	public File getErrorFile() {
		return errorFile;
	}

	/**
	 * Adds a failed validation notification to the model's notification file
	 * unless an identical one is already present.
	 *
	 * @param callingModel
	 * @param attr
	 * @param schema
	 * @param ex
	 * @param modelName
	 * @param logger
	 * @throws MarshalException
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws IndexOutOfBoundsException
	 * @throws ValidationException
	 * @throws NoSuchAlgorithmException
	 */
	private void sendNotification(final String callingModel, final File attr, final File schema, final Exception ex, final String modelName, final CallBackLogger logger) throws MarshalException, FileNotFoundException, IOException, IndexOutOfBoundsException, ValidationException, NoSuchAlgorithmException {
		// The notification file is chosen by model name, which callers take from the schema's
		// parent directory.
		NaomiNotifications notifications = new NaomiNotifications(fileUtil.getNotificationsFile(modelName));
		Notification n;
		StringBuffer sb = new StringBuffer();
		sb.append(ex.getMessage());
		sb.append("\n");
		// A failure while collecting change data does not stop the notification. Its message is
		// appended to the text instead.
		try {
			List<String> attributeChangesList = getAttributeChangesList(attr, schema);
			for (String string : attributeChangesList) {
				sb.append(string);
				sb.append("\n");
			}
		} catch(Exception ex1) {
			sb.append("-- Error Retrieving Change Data --\n"+ex1.getMessage());
		}
		String notificationText = sb.toString();
		boolean addNotification = true;
		for(Notification n1 : notifications.getNotification()) {
			logger.logMessage(n1.getText()+":"+ex.getMessage()+"-"+n1.getAttribute()+":"+attr.getName(), CallBackLogger.DEBUG_MSG);
			// Whitespace is stripped from both texts before comparing, so a stored text that
			// differs only in line breaks or spaces still counts as a duplicate. The attribute
			// name must also match after trimming.
			if (n1.getText().replaceAll("\\s", "").equals(notificationText.replaceAll("\\s", "").trim())) {
				if (n1.getAttribute().trim().equals(attr.getName().trim())) {
					addNotification = false;
					logger.logMessage("Duplicate Failed Validation Notification Found for Model " + modelName + "; Not adding.", CallBackLogger.INFO_MSG);
					break;
				}
			}
		}
		if (addNotification) {
			logger.logMessage("Adding Notification for Model " + modelName, CallBackLogger.INFO_MSG);
			n = new Notification();
			n.setAttribute(attr.getName()); 
			n.setDate(new Date());
			n.setFrom(callingModel == null ? modelName : callingModel);
			n.setSeverity(3L);
			n.setSubject("Validation Failed");
			n.setText(notificationText); 
			n.setVersion("0");
			notifications.addNotification(n);
			// The file is rewritten only when a new notification was added. A duplicate leaves it
			// untouched.
			notifications.save();
		}
	}

	// Update File with Dependencies
	private void updateConstraintDepends(final File pXMLFile, final File pSchemaFile) throws IndexOutOfBoundsException, IOException, FileNotFoundException, MarshalException, NoSuchAlgorithmException, MarshalException, ValidationException, ValidationException {
		// Builds a Constraint whose first dependency entry is the attribute itself. The entry list
		// then continues with each attribute it depends on, and the schema's digest is stored as
		// the constraint checksum.
		File schemaFileDepends = fileUtil.getConstraintDependencyFile(pSchemaFile);
		Constraint constraint = new Constraint();
		NaomiAttribute na = new NaomiAttribute(pXMLFile);
		constraint.setAttributeName(na.getName());
		constraint.setDependencies(new Dependencies());
		AttributeDependency me = new AttributeDependency();
		me.setName(na.getName());
		me.setChecksum(na.computeChecksum());
		constraint.getDependencies().addAttributeDependency(me);
		FileInputStream schemaFIS = new FileInputStream(pSchemaFile);
		constraint.setConstraintChecksum(NaomiFileUtils.messageDigestStream(schemaFIS, true));
		schemaFIS.close();
		List<NaomiAttribute> dependencies = na.getDependencies(fileUtil);
		for (NaomiAttribute naomiAttribute : dependencies) {
			AttributeDependency vAttribute = new AttributeDependency();
			vAttribute.setChecksum(naomiAttribute.computeChecksum());
			vAttribute.setName(naomiAttribute.getName());
			constraint.getDependencies().addAttributeDependency(vAttribute);
		}
		// FileWriter replaces any earlier dependency file, so only the most recent successful
		// validation is recorded.
		try (FileWriter writer = new FileWriter(schemaFileDepends)) {
			constraint.marshal(writer);
		}
	}
	
	private List<String> getAttributeChangesList(final File aAttributeFile, final File aSchemaFile) throws FileNotFoundException, MarshalException, ValidationException, IOException, NoSuchAlgorithmException {
		// List that ignores duplicate entries
		List<String> changes = new LinkedList<String>() {
			@Override
			public boolean add(final String e) {
				if(contains(e)) {
					return false;
				}
				return super.add(e);
			}
		};
		File schemaFileDepends = fileUtil.getConstraintDependencyFile(aSchemaFile);
		NaomiAttribute curAttribute = new NaomiAttribute(aAttributeFile);
		List<NaomiAttribute> curDependencies = curAttribute.getDependencies(fileUtil);
		// The attribute is added to its own current dependencies because updateConstraintDepends
		// stores it as an entry. Without this, its own entry would be reported as no longer a
		// dependency.
		curDependencies.add(curAttribute);
	
		List<NaomiAttribute> oldDependencies = new LinkedList<NaomiAttribute>();
		// When no dependency file exists, because the pair never validated successfully, the list
		// stays empty and even the header is omitted.
		if (schemaFileDepends.exists()) {
			changes.add("--- CHANGES ---");
			FileInputStream schemaFIS1 = new FileInputStream(aSchemaFile);
			String schemaChecksum = NaomiFileUtils.messageDigestStream(schemaFIS1, true);
			schemaFIS1.close();
			Constraint constraint;
			try (FileReader reader = new FileReader(schemaFileDepends)) {
				constraint = Constraint.unmarshal(reader);
			}
			if (!schemaChecksum.equals(constraint.getConstraintChecksum())) {
				changes.add("'"+aSchemaFile.getParentFile().getName()+"' model Constraint file for attribute '" + curAttribute.getName() + "' Has changed.");
			}
			String ownedByText;
			NaomiAttribute na;
			for (AttributeDependency attribute : constraint.getDependencies().getAttributeDependency()) {
				File attr = new File(fileUtil.getAttributesDirectory(), attribute.getName());
				if (attr.exists()) {
					na = new NaomiAttribute(attr);
					oldDependencies.add(na);
					ownedByText = ownedByText(na);
					if (!na.computeChecksum().equals(attribute.getChecksum())) {
						changes.add("Attribute '" + attribute.getName() + ownedByText + " Has Changed.");
					}
					// Membership is judged by NaomiAttribute equality against the current
					// dependencies, the attribute itself included.
					if (!curDependencies.contains(na)) {
						changes.add("Attribute '" + attribute.getName() + ownedByText + " Is no longer a Dependency of Attribute '" + curAttribute.getName() + ".'");
					}
				} else {
					changes.add("Attribute '" + attribute.getName() + "' No longer exists.");
				}
			}
			// Removing the recorded dependencies leaves only the new ones. For example, with
			// stored entries {X, B} for attribute X and current dependencies {C} plus X, B is
			// reported above as no longer a dependency. After removing {X, B} from {C, X}, C
			// remains and is reported as new. Recorded names whose files are missing are not in
			// oldDependencies.
			curDependencies.removeAll(oldDependencies);
			for (NaomiAttribute naomiAttribute : curDependencies) {
				changes.add("Attribute '"+naomiAttribute.getName()+ownedByText(naomiAttribute)+" Is a NEW Dependency of Attribute '"+curAttribute.getName()+"'");
			}
		}
		return new LinkedList<String>(changes);
	}

	/**
	 * The text that follows an attribute's name in a change line: its owning model, or that it has
	 * none.
	 */
	private String ownedByText(final NaomiAttribute attribute) throws ValidationException, IOException, MarshalException {
		// The leading quote closes the attribute name that the caller's message opened with a
		// quote.
		NaomiInterface owner = attribute.getOwnerNaomiInterface(fileUtil);
		return owner == null ? "' With No Owner" : "' Owned by Model '" + owner.getName() + "'";
	}
	
}
