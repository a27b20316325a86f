/*
 * Handles the get_sheet directive by loading the workbook stored as the first resource of the
 * named attribute. It then schedules a rectangular block of cells from one of that workbook's
 * sheets to be copied into the annotated sheet, anchored at the annotated cell. The copy is handed
 * to the owning ExcelConnector as a deferred worksheet edit, so it runs after the connector has
 * scanned every cell and before the workbook is written.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import com.sellabex.atl.naomi.api.NaomiFileUtils;
import com.sellabex.atl.naomi.attributes.Resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelGetSheetHandler extends AbstractExcelHandler {

    private ExcelConnector connector_;

    public ExcelGetSheetHandler(ExcelConnector connector) {
        connector_ = connector;
    }

    @Override
    public void handle(NaomiFileUtils utils, Directive d, Workbook wb, Sheet sheet, Row row, Cell cell) {
        Workbook wbs = getWorkbook(utils, d.getAttribute());
        // Expects args like "[Sheet1,2,0,10,4]": the first and last characters are dropped and the
        // rest is split on commas; the parts are not trimmed, so a space next to a number makes
        // Integer.parseInt throw.
        String[] args = d.getArgs().substring(1,d.getArgs().length()-1).split(",");

        Sheet wsheet = wbs.getSheet( args[0]);
        if( wsheet == null)
            throw new RuntimeException( "Sheet not found:" + args[0]);

        // Argument order after the sheet name is source row offset, source column offset, row
        // count, column count.
        copy( wsheet, sheet, cell, Integer.parseInt( args[1]), Integer.parseInt( args[2]), Integer.parseInt( args[3]), Integer.parseInt( args[4]));
    }

    /**
     * The target block is anchored at the directive's cell, and the source block at the given
     * offsets, with the same size; nothing is copied here, only queued on the connector.
     */
    public void copy( Sheet from, Sheet to, Cell start, int roff, int coff, int rows, int cols) {

        int row = start.getRowIndex();
        int col = start.getColumnIndex();
        final CellRegion target = new CellRegion(to, row, col, rows, cols);
        final CellRegion source = new CellRegion(from, roff, coff, rows, cols);
        Runnable r = new Runnable() {
            @Override
            public void run() {
                copy( source, target);
            }
        };

        this.connector_.addWorksheetMod(r);
    }

    /**
     * Only the first resource is used; its URI is resolved with a null parent, and the workbook is
     * read into memory with the stream closed afterwards.
     */
    public Workbook getWorkbook(NaomiFileUtils utils, String attrn) {

        NaomiAttribute attr = getAttribute(utils, attrn);

        Workbook wb = null;

        // An attribute without resources is an error. If loading fails, the exception is printed
        // and rethrown.
        if (attr.getResource() != null && attr.getResource().length != 0) {
            try {
                Resource r = attr.getResource()[0];
                System.out.println("Resolving NAOMI uri: " + r.getUri());
                File f = utils.toFileFromURI(r.getUri(), null);

                System.out.println("Loading Excel workbook: " + f.getAbsolutePath());

                // assume read only
                try (InputStream inp = new FileInputStream(f)) {
                    wb = WorkbookFactory.create(inp);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        } else {
            throw new RuntimeException("A get_sheet directive must refer to an attribute with at least one resource.");
        }
        return wb;
    }

    @Override
    public boolean isOutputOperation() {
        return false;
    }
}
