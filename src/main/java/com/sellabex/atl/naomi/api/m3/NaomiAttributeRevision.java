package com.sellabex.atl.naomi.api.m3;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import com.sellabex.atl.naomi.api.NaomiFileUtils;
import com.sellabex.atl.naomi.api.NaomiXmlUtils;
import com.sellabex.atl.naomi.attributes.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXException;

/**
 * An immutable class representing an attribute revision within a Naomi project.
 * 
 */
public class NaomiAttributeRevision
{

    /**
     * The class containing the attribute functionality for attributes (i.e. a
     * marshaled/unmarshaled representation of the attribute xml file).
     */
    private final NaomiAttribute   naomiAttribute;

    /**
     * The file utility for the Naomi project containing this attribute
     * revision.
     */
    private final M3NaomiFileUtils fileUtil;

    /**
     * The file containing this revision of the attribute
     */
    private final File             revisionFile;

    public NaomiAttributeRevision(File revisionFile,
            M3NaomiFileUtils fileUtil, final String attributeName) throws IOException,
            MarshalException, ValidationException
    {

        // getName is overridden so the name comes from the caller, not the file. getRevision
        // strips name + ".r" from the file name, and the log file is located by this name.
        this.naomiAttribute = new NaomiAttribute(revisionFile)
        {
            @Override
            public String getName()
            {
                return attributeName;
            }

        };

        this.fileUtil = fileUtil;
        this.revisionFile = revisionFile;
    }

    /**
     * Creates a "blank" instance of a revision to an attribute.
     */
    public NaomiAttributeRevision()
    {
        // All fields are null, so every accessor and delegate on this instance throws
        // NullPointerException.
        naomiAttribute = null;
        fileUtil = null;
        revisionFile = null;
    }

    /**
     * Returns the revision number for this revision.
     * 
     * @return the revision number for this revision.
     */
    public int getRevision()
    {
        // For name "speed" and file "speed.r12" this yields 12. A file name not in that form
        // throws NumberFormatException.
        return Integer.parseInt(revisionFile.getName().replace(naomiAttribute
                .getName()
                + ".r", "").trim());
    }

    /**
     * Returns the date that this revision was made
     * 
     * @return the date that this revision was made
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws FileNotFoundException
     * @throws XPathExpressionException
     * @throws ParseException
     * @throws IOException
     * @see {@link NaomiAttributeRevision#getInfoFromLogFile(String)}
     */
    public String getRevisionDate() throws XPathExpressionException,
            FileNotFoundException, ParserConfigurationException, SAXException,
            IOException, ParseException
    {
        // For revision 12 the query is //logentry[@revision='12']/date/text(). The date text is
        // returned as it appears in the log.
        String xpathString = "//logentry[@revision='" + this.getRevision()
                + "']/date/text()";

        String date = getInfoFromLogFile(xpathString);

        return date;
    }

    /**
     * Returns the author that submitted this revision.
     * 
     * @return the author that submitted this revision.
     * @throws SAXException
     * @throws ParserConfigurationException
     * @throws FileNotFoundException
     * @throws XPathExpressionException
     * @throws ParseException
     * @throws IOException
     */
    public String getAuthor() throws XPathExpressionException,
            FileNotFoundException, ParserConfigurationException, SAXException,
            IOException, ParseException
    {

        String xpathString = "//logentry[@revision='" + this.getRevision()
                + "']/author/text()";

        String author = getInfoFromLogFile(xpathString);

        return author;
    }

    /**
     * Returns the log message as stored in the log file for this revision
     * 
     * @return the log message as stored in the log file for this revision
     * @throws FileNotFoundException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public String getLogMessage() throws FileNotFoundException, SAXException,
            ParserConfigurationException, IOException,
            XPathExpressionException
    {
        String xpathString = "//logentry[@revision='" + this.getRevision()
                + "']/msg/text()";
        return getInfoFromLogFile(xpathString);
    }

    // Delegate methods /////////////////////////////////////////////

    public void validate() throws ValidationException
    {
        naomiAttribute.validate();
    }

    public boolean isValid()
    {
        return naomiAttribute.isValid();
    }

    public String getValue()
    {
        return naomiAttribute.getValue();
    }

    public String getUnits()
    {
        return naomiAttribute.getUnits();
    }

    public List<File> getResourcesAsFiles(NaomiFileUtils utils)
            throws IOException, URISyntaxException
    {
        return naomiAttribute.getResourcesAsFiles(utils);
    }

    public Resource[] getResource()
    {
        return naomiAttribute.getResource();
    }

    public String getOwner()
    {
        return naomiAttribute.getOwner();
    }

    public String getName()
    {
        return naomiAttribute.getName();
    }

    public File getFile()
    {
        return naomiAttribute.getFile();
    }

    public String getDocumentation()
    {
        return naomiAttribute.getDocumentation();
    }

    public List<NaomiAttribute> getDependencies(NaomiFileUtils utils)
            throws FileNotFoundException, IOException, MarshalException,
            ValidationException
    {
        return naomiAttribute.getDependencies(utils);
    }

    /////////////////////////////////////////////////////////////////

    private String getInfoFromLogFile(String xpathString)
            throws FileNotFoundException, SAXException,
            ParserConfigurationException, IOException,
            XPathExpressionException
    {
        XPath xpath = XPathFactory.newInstance().newXPath();

        // The log file is parsed again on every call. An XPath string result is empty when no log
        // entry matches, so a revision missing from the log gives "" rather than null.
        String returnVal = (String) xpath.evaluate(xpathString,
                NaomiXmlUtils.getDOMFromStream(new FileInputStream(
                                fileUtil.getAttributeLogFile(getName())), true).getDocumentElement(),
                XPathConstants.STRING);

        return returnVal;

    }

}
