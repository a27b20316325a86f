/*
 * Wraps one model's interface XML file in a Castor-bound Interface object. The constructor loads
 * the file or starts empty, and the accessors read and change it in memory. Only save writes it
 * back and indents it, so changes made through setName or addInput are lost without it.
 * consistencyCheck walks the input names, and the output names when asked. It checks that each
 * attribute file exists under the attributes directory and hands the existing ones to
 * NaomiAttribute for their own check.
 */
package com.sellabex.atl.naomi.api;

import com.sellabex.atl.naomi.interfaces.Input;
import com.sellabex.atl.naomi.interfaces.Interface;
import com.sellabex.atl.naomi.interfaces.Output;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXException;

/**
 * The interface file of one model: its name, type, and the attributes it reads (inputs) and
 * writes (outputs).
 *
 */
public class NaomiInterface extends CastorDelegator {

    /**
     * Path the interface was read from and is written back to; fixed for the life of the object.
     */
    private final File file;

    /**
     * In-memory Castor tree; every accessor reads or changes it, and only save persists it.
     */
    private Interface castorInterface;

    /**
     * Loads the interface file, or starts an empty interface when the file does not exist yet.
     */
    public NaomiInterface(File file) throws FileNotFoundException, IOException, MarshalException, ValidationException {
        this.file = file;
        // A missing file is not an error, so a new model's interface can be built up and saved for
        // the first time.
        if (file.exists()) {
            FileReader reader = new FileReader(file);
            try {
                castorInterface = Interface.unmarshal(reader);
            } finally {
                // Closed in finally so the reader is released even when unmarshalling throws.
                reader.close();
            }
        } else {
            castorInterface = new Interface();
        }
    }

    public String getName() {
        return castorInterface.getName();
    }

    public void setName(String name) {
        castorInterface.setName(name);
    }

    public void setType(String type) {
        castorInterface.setType(type);
    }

    public Input[] getInput() {
        return castorInterface.getInput();
    }

    public Output[] getOutput() {
        return castorInterface.getOutput();
    }

    public void addInput(Input input) {
        castorInterface.addInput(input);
    }

    public void addOutput(Output output) {
        castorInterface.addOutput(output);
    }

    public List<String> getInputAttributeNames() {
        // A new mutable list on each call, so consistencyCheck can append the output names to it
        // without touching the Castor object.
        List<String> names = new LinkedList<String>();
        for (Input input : getInput()) {
            // The attribute name is the text content of the input element.
            names.add(input.getContent());
        }
        return names;
    }

    public List<String> getOutputAttributeNames() {
        List<String> names = new LinkedList<String>();
        for (Output output : getOutput()) {
            names.add(output.getContent());
        }
        return names;
    }

    /**
     * Creates the model's interface folder if needed, writes the file and indents it.
     */
    public void save() throws IOException, MarshalException, ValidationException, ParserConfigurationException, SAXException, TransformerException {
        file.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(file);
        try {
            castorInterface.marshal(writer);
        } finally {
            writer.close();
        }
        // Runs after the writer is closed, so the whole marshalled document is on disk when indent
        // works on the file.
        indent(file);
    }

    /**
     * Checks every input attribute of this model, and the outputs too when checkOutputs is set.
     * A listed attribute whose file is missing is a violation: thrown with exitOnFail, otherwise
     * logged. thingsChecked is shared with NaomiAttribute, so each interface is checked once.
     */
    void consistencyCheck(NaomiFileUtils utils, CallBackLogger logger, boolean exitOnFail, Set<String> thingsChecked, boolean checkOutputs) throws NaomiAttribute.AttributeConsistencyException, InterfaceConsistencyException, IOException, URISyntaxException, NoSuchAlgorithmException, MarshalException, ValidationException {
        // The prefix keeps interface names apart from other entries that callers put in the same
        // shared set.
        String prefix = "intf:";
        if (thingsChecked.contains(prefix + getName())) {
            return;
        }
        // Marked before the attributes are visited, so if the recursion reaches this interface
        // again it returns at once instead of looping.
        thingsChecked.add(prefix + getName());

        List<String> names = getInputAttributeNames();
        if (checkOutputs) {
            names.addAll(getOutputAttributeNames());
        }
        for (String name : names) {
            // Each name is a file directly under the attributes directory; for example, name a
            // with directory /d gives /d/a.
            NaomiAttribute attribute = new NaomiAttribute(new File(utils.getAttributesDirectory(), name));
            if (!attribute.getFile().exists()) {
                InterfaceConsistencyException ex = new InterfaceConsistencyException(attribute.getFile(), this, " does not exist.");
                if (exitOnFail) {
                    // With exitOnFail the first missing attribute ends the whole check; otherwise
                    // every missing one is logged and the loop goes on.
                    throw ex;
                } else {
                    logger.logMessage(ex.getViolatingFile().getAbsolutePath() + ": " + ex.getMessage(), CallBackLogger.ERROR_MSG);
                }
            } else {
                attribute.consistencyCheck(utils, logger, exitOnFail, thingsChecked);
            }
        }
    }

    /**
     * Raised when an attribute listed by an interface fails the check, e.g. "Interface m1
     * Consistency check failed. Attribute file /d/a does not exist."
     */
    public static class InterfaceConsistencyException extends Exception {

        private final String reason;
        private final File violatingFile;
        private final NaomiInterface naomiInterface;

        public InterfaceConsistencyException(File violatingFile, NaomiInterface naomiInterface, String reason) {
            this.reason = reason;
            this.violatingFile = violatingFile;
            this.naomiInterface = naomiInterface;
        }

        @Override
        public String getMessage() {
            // The reason is appended as is, so it carries its own leading space, as in " does not
            // exist."
            return "Interface " + naomiInterface.getName() + " Consistency check failed. Attribute file " + violatingFile.getAbsolutePath() + reason;
        }

        public File getViolatingFile() {
            return violatingFile;
        }
    }
}
