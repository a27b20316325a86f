/*
 * Contract for handlers that apply a Directive to an Apache POI workbook, sheet, row and cell,
 * given a NaomiFileUtils instance.
 */
package org.brataro.naomi.util;

import com.sellabex.atl.naomi.api.NaomiFileUtils;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public interface DirectiveHandler {
	boolean isOutputOperation();
	
	void handle(NaomiFileUtils nu, Directive d, Workbook wb, Sheet sheet, Row row, Cell w);

}
