/*
 * Handles the get directive: looks up the directive's attribute value through the inherited helper
 * and writes it into the annotated cell, and counts the attribute as a model input because
 * isOutputOperation returns false.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiFileUtils;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ExcelGetHandler extends AbstractExcelHandler {

    @Override
    public void handle(NaomiFileUtils utils, Directive d, Workbook wb, Sheet sheet, Row row, Cell cell) {
        String val = getAttributeValue(utils, d.getAttribute());
        setCellValue(cell, val);
    }

    @Override
    public boolean isOutputOperation() {
        return false;
    }
}
