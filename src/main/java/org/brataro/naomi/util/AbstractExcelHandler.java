/*
 * Gives the Excel directive handlers shared helpers for moving values between attribute files and
 * spreadsheet cells. The attribute helpers resolve a name inside the attributes directory of the
 * NaomiFileUtils they are given and reload the file on every call, so nothing is cached between
 * reads and writes. The cell helpers store numeric-looking text as numbers, read cells as
 * displayed after formula evaluation, and copy whole CellRegion blocks by value.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import com.sellabex.atl.naomi.api.NaomiFileUtils;

import java.io.File;
import java.math.BigDecimal;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Base of the Excel directive handlers: reading and writing attributes and cells. Checked
 * exceptions are rethrown unchecked, since handle() declares none.
 */
public abstract class AbstractExcelHandler implements DirectiveHandler {

    /**
     * The attribute of that name in the attributes directory.
     */
    public NaomiAttribute getAttribute(NaomiFileUtils utils, String name) {
        try {
            // The file is the name resolved against the attributes directory. Any failure, checked
            // or not, is wrapped in a RuntimeException with the original as its cause.
            return new NaomiAttribute(new File(utils.getAttributesDirectory(), name));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String getAttributeValue(NaomiFileUtils utils, String name) {
        // Reads a fresh NaomiAttribute on every call, so a value saved just before is seen.
        return getAttribute(utils, name).getValue();
    }

    /**
     * Writes the value to the attribute, owned by the model.
     */
    public void putAttribute(NaomiFileUtils utils, String model, String name, String value) {
        NaomiAttribute attr = getAttribute(utils, name);
        // Owner and value are both set before the single save, so the file is written once with
        // the model recorded as owner.
        attr.setOwner(model);
        attr.setValue(value);
        try {
            attr.save();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Text that is a plain decimal number is stored as a number, so formulas can use it.
     */
    public void setCellValue(Cell cell, String text) {
        try {
            // BigDecimal parses plain decimals and exponents: "007" is stored as 7.0 and "1e3" as
            // 1000.0. Inputs such as "1,000", " 5" and "" fail and go in as text. A null text
            // throws NullPointerException, which is not caught here.
            cell.setCellValue(new BigDecimal(text).doubleValue());
        } catch (NumberFormatException e) {
            cell.setCellValue(text);
        }
    }

    /**
     * The value as the cell displays it, with formulas evaluated.
     */
    public String getCellValue(Workbook wb, Cell cell) {
        // Uses a new formatter and formula evaluator on each call. A cell holding =2+3 comes back
        // as "5".
        return new DataFormatter().formatCellValue(cell, wb.getCreationHelper().createFormulaEvaluator());
    }

    /**
     * Copies the values of one region into another, cell by cell; a formula gives its last
     * computed value.
     */
    public void copy(CellRegion from, CellRegion to) {
        // Loops over the source region's size only; the target's own size is not consulted.
        // Missing target rows and cells are created by getCell.
        for (int r = 0; r < from.getRows(); r++) {
            for (int c = 0; c < from.getCols(); c++) {
                Cell source = from.getCell(r, c);
                Cell target = to.getCell(r, c);
                // For a formula, the cached result type is used, so the last computed value is
                // copied and nothing is re-evaluated. Error, blank and other types end in
                // setBlank.
                CellType type = source.getCellType() == CellType.FORMULA ? source.getCachedFormulaResultType() : source.getCellType();
                if (type == CellType.NUMERIC)
                    target.setCellValue(source.getNumericCellValue());
                else if (type == CellType.BOOLEAN)
                    target.setCellValue(source.getBooleanCellValue());
                else if (type == CellType.STRING)
                    target.setCellValue(source.getStringCellValue());
                else
                    target.setBlank();
            }
        }
    }
}
