/*
 * Scans every cell of an Excel workbook for cell comments that start with the naomi_ prefix,
 * parses each into a Directive and passes it to the DirectiveHandler registered under its name,
 * which reads from or writes to the repository through NaomiFileUtils. Handlers that must change
 * sheet contents register Runnables through addWorksheetMod, and these run only after the whole
 * scan has finished. The modified workbook is then written to a temporary file and copied over the
 * original. Last, writeInterface merges the attribute names collected during the scan into the
 * model's interface file.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiFileUtils;
import com.sellabex.atl.naomi.api.NaomiInterface;
import com.sellabex.atl.naomi.attributes.Resource;
import com.sellabex.atl.naomi.interfaces.Input;
import com.sellabex.atl.naomi.interfaces.Output;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.tools.ant.util.FileUtils;

public class ExcelConnector {

    

    // naomi specific stuff
    private Logger logger_ = Logger.getLogger( ExcelConnector.class.getName());

    /**
     * getDirective strips exactly this many leading characters without checking them, so callers
     * test isNaomiDirective first.
     */
    private static final String NAOMI_PREFIX = "naomi_";

    /**
     * Keyed by directive name, the text between the prefix and the first dot; setHandlers replaces
     * the whole map, so a new map must supply every name the workbook uses, or those directives
     * are only logged as unknown.
     */
    private Map<String, DirectiveHandler> handlers_ = new HashMap<String, DirectiveHandler>();

    // list of attributes to refresh for this node
    private List<String> outputAttributes_ = new ArrayList<String>();
    // list of attributes that are dependents for this node
    private List<String> inputAttributes_ = new ArrayList<String>();

    private File excelFile_;
    /**
     * Repository root: handed to NaomiFileUtils and used as the prefix that toURIFromFile strips.
     */
    private File repo_;
    private String type_;
    /**
     * Copied into every Directive built by getDirective, and used by writeInterface to choose
     * which interface file to load.
     */
    private String model_;

    /**
     * Deferred sheet edits, run in the order they were added, after the cell scan and before the
     * workbook is written.
     */
    private List<Runnable> worksheetMods_ = new ArrayList<Runnable>();

    /**
     * The get_sheet handler receives this connector so it can queue its cell copies through
     * addWorksheetMod.
     */
    public ExcelConnector(File repo, File excelfile, String model, String type) {
        repo_ = repo;
        model_ = model;
        type_ = type;
        excelFile_ = excelfile;
        handlers_.put("get", new ExcelGetHandler());
        handlers_.put("get_sheet", new ExcelGetSheetHandler( this));
        handlers_.put("put", new ExcelPutHandler());


    }

    public void addWorksheetMod( Runnable r) {
        worksheetMods_.add(r);
    }

    /**
     * Any failure, including in a handler, a deferred edit or writeInterface, is printed and
     * rethrown unchecked; the original file is only replaced after every directive and deferred
     * edit has succeeded.
     */
    public void readAttributes() {
        try {
            System.out.println("Updating excel sheet...");
            Workbook wb;
            // The input stream is closed right after loading; the workbook stays in memory, which
            // allows the same file to be overwritten later.
            try (InputStream inp = new FileInputStream(excelFile_)) {
                wb = WorkbookFactory.create(inp);
            }
            // The suffix is appended to the full path whatever the format, e.g. /data/m.xlsx gives
            // /data/m.xlsx.tmp.xls.
            File tmp = new File(excelFile_.getAbsoluteFile() + ".tmp.xls");

            NaomiFileUtils utils = new NaomiFileUtils(repo_);

            for (int i = 0; i < wb.getNumberOfSheets(); i++) {
                Sheet sheet = wb.getSheetAt(i);
                for( Row row : sheet) {
                    for (Cell cell : row) {
                        // getComment returns "" for a cell with no comment, so after trimming the
                        // length test skips cells without one.
                        String comment = getComment(cell).trim();
                        if (comment.length() > 0 && isNaomiDirective(comment)) {
                            System.out.println("Processing directive:" + comment);
                            // For example, "naomi_get.cost" yields name "get" and attribute
                            // "cost", and the handler registered under "get" is looked up.
                            Directive d = getDirective(comment);
                            DirectiveHandler hdlr = handlers_.get(d.getName());
                            if (hdlr != null) {
                                hdlr.handle(utils, d, wb, sheet, row, cell);
                                // Handlers that write the attribute make it an output of the
                                // model, and all others make it an input; the same attribute can
                                // be added more than once, and duplicates are filtered later
                                // against the interface.
                                if (hdlr.isOutputOperation()) {
                                    this.outputAttributes_.add(d.getAttribute());
                                } else
                                    this.inputAttributes_.add(d.getAttribute());
                            } else
                                logger_.log(Level.WARNING, "Unknown directive: " + d.getName());
                        }

                    }
                }
            }

            // Runs after the scan, so copies queued by get_sheet do not change cells while the
            // loops above are still visiting them.
            for( Runnable r : this.worksheetMods_) {
                r.run();
            }

            // write new workbook
            try (FileOutputStream fout = new FileOutputStream(tmp)) {
                wb.write(fout);
                fout.flush();
            }

            // The fourth argument is Ant's overwrite flag, so the original file is replaced even
            // when it is newer than the temporary copy.
            FileUtils.getFileUtils().copyFile(tmp, excelFile_, null, true);
            tmp.delete();

            System.out.println("Writing model interface...");
            writeInterface(utils, model_, type_);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException( e);
        }
    }


    /**
     * The file is chosen by the model_ field, while the name and type written into it come from
     * the parameters; each collected key not already listed in the loaded interface becomes a new
     * Input or Output before saving.
     */
    public void writeInterface(NaomiFileUtils utils, String model, String type) {

        try {
            NaomiInterface inf = new NaomiInterface(utils.getInterfaceFile(model_));

            inf.setName(model);
            inf.setType(type);

            for (String key : inputAttributes_) {
                if (!inputExists(inf.getInput(), key)) {
                    Input i = new Input();
                    i.setContent(key);
                    inf.addInput(i);
                }
            }

            for (String key : outputAttributes_) {
                if (!outputExists(inf.getOutput(), key)) {
                    Output i = new Output();
                    i.setContent(key);
                    inf.addOutput(i);
                }
            }
            inf.save();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Trace: "naomi_get_sheet.data[S1,0,0,5,3]" gives name "get_sheet", attr "data", args
     * "[S1,0,0,5,3]" with brackets kept; "naomi_put" with no dot gives name "put" and null attr
     * and args; "naomi_get.cost" gives args null.
     */
    public Directive getDirective(String comment) {
        comment = comment.substring(NAOMI_PREFIX.length());
        int dot = comment.indexOf(".");
        if (dot == -1)
            dot = comment.length();
        String name = comment.substring(0, dot);

        String attr = null;
        String args = null;
        if( dot < comment.length()) {
            int bracket = comment.indexOf("[");
            if (bracket == -1)
                bracket = comment.length();
            attr = comment.substring(dot + 1, bracket);
            if (bracket < comment.length()) {
                args = comment.substring(bracket);
            }
        }

        return new Directive(model_, name, attr, args);
    }


    public boolean isNaomiDirective(String c) {
        return c.startsWith(NAOMI_PREFIX);
    }

    /**
     * Keeps only the text after the first newline, e.g. "Author:\nnaomi_get.x" becomes
     * "naomi_get.x"; a comment without a newline is returned whole, and a cell without a comment
     * gives "".
     */
    public String getComment(Cell c) {
        String comment = "";
        if (c.getCellComment() != null) {
            comment = c.getCellComment().getString().getString();
            if( comment.contains("\n")) {
                comment = comment.substring(comment.indexOf("\n") + 1, comment.length());
            }
        }
        return comment;
    }


    /**
     * Linear scan over every entry; returns true if any entry's content equals the given string.
     */
    private static boolean inputExists(Input[] inputs, String content) {
        boolean found = false;
        for (int i = 0; i < inputs.length; i++) {
            Input input = inputs[i];
            if (input.getContent().equals(content)) {
                found = true;
            }
        }
        return found;
    }

    private static boolean outputExists(Output[] outputs, String content) {
        boolean found = false;
        for (int i = 0; i < outputs.length; i++) {
            Output output = outputs[i];
            if (output.getContent().equals(content)) {
                found = true;
            }
        }
        return found;
    }

    private static boolean resourceExists(Resource[] outputs, String uri) {
        boolean found = false;
        for (int i = 0; i < outputs.length; i++) {
            Resource output = outputs[i];
            if (output.getUri().equals(uri)) {
                found = true;
            }
        }
        return found;
    }

    private String toURIFromFile( NaomiFileUtils utils, File naomiFile, File parent) throws IOException {
        String naomiFileURI = naomiFile.toURI().toString();
        String naomiURI;
        if( parent == null) {
            String artfURI =  repo_.toURI().toString();
            naomiURI = naomiFileURI.replace(artfURI, "naomi:///");
        }
        else {
            String parentURI = parent.toURI().toString();
            naomiURI = naomiFileURI.replace(parentURI, "naomi://");
        }
        return naomiURI;
    }

    public Map<String, DirectiveHandler> getHandlers() {
        return handlers_;
    }

    public void setHandlers(Map<String, DirectiveHandler> handlers) {
        this.handlers_ = handlers;
    }

    /**
     * Arguments in order: repository directory, workbook file, model name, model type.
     */
    public static void main( String[] args) {
        ExcelConnector con = new ExcelConnector(new File(args[0]), new File(args[1]), args[2], args[3]);
        con.readAttributes();
    }
}
