/*
 * Handles the put directive by reading the annotated cell's value, with the workbook passed in for
 * evaluation, and storing it as the directive's attribute under the directive's model; the
 * attribute counts as a model output.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiFileUtils;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ExcelPutHandler extends AbstractExcelHandler {

    @Override
    public void handle( NaomiFileUtils utils, Directive d, Workbook wb, Sheet sheet, Row row, Cell cell) {
        String val = getCellValue(wb, cell);
        putAttribute(utils, d.getModel(), d.getAttribute(), val);
    }

    @Override
    public boolean isOutputOperation() {
        return true;
    }
}
