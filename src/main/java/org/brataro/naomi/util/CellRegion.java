/*
 * Addresses a rectangular block of a POI sheet by offsets from its top-left corner, so callers
 * such as the copy helper can walk two blocks with the same loop indices. It keeps only the sheet
 * reference and four numbers; cells are looked up on each call and never held.
 */
package org.brataro.naomi.util;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * A block of rows by cols cells of a sheet whose top left cell is at (row, col).
 */
public class CellRegion {

    private Sheet sheet_;
    private int row_;
    private int col_;
    private int rows_;
    private int cols_;

    public CellRegion(Sheet sheet, int row, int col, int rows, int cols) {
        sheet_ = sheet;
        row_ = row;
        col_ = col;
        rows_ = rows;
        cols_ = cols;
    }

    /**
     * Returns the cell at (r, c) relative to the top left of the region, making the row and the
     * cell when they do not exist yet.
     */
    public Cell getCell(int r, int c) {
        // Offsets are not checked against rows and cols. Example: a region at (2, 1) maps
        // getCell(0, 3) to sheet row 2, column 4. Missing rows and cells are created, so even
        // reading a region adds them to the sheet.
        Row row = sheet_.getRow(row_ + r);
        if (row == null)
            row = sheet_.createRow(row_ + r);
        Cell cell = row.getCell(col_ + c);
        if (cell == null)
            cell = row.createCell(col_ + c);
        return cell;
    }

    public int getRows() {
        return rows_;
    }

    public int getCols() {
        return cols_;
    }
}
