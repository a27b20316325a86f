/*
 * Drives ExcelConnector over HSSF workbooks whose cell comments hold directives. naomi_get.X
 * writes attribute X into the cell, naomi_put.X publishes the cell's value as X, and
 * naomi_get_sheet.X[...] copies a range from a workbook stored as a resource of X. main rewrites
 * the workbook file in place. It also writes model M's interface, listing the gets as inputs and
 * the puts as outputs. Each test builds the repo and model M anew.
 */
package org.brataro.naomi.util;

import static org.junit.Assert.*;

import com.sellabex.atl.naomi.api.NaomiAttribute;
import com.sellabex.atl.naomi.api.NaomiFileUtils;
import com.sellabex.atl.naomi.api.NaomiInterface;
import com.sellabex.atl.naomi.models.Model;
import java.io.*;
import java.util.Arrays;
import org.apache.poi.hssf.usermodel.*;
import org.apache.poi.ss.usermodel.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ExcelConnectorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File art;
    private NaomiFileUtils utils;

    @Before
    public void setUp() throws Exception {
        art = tmp.newFolder("art");
        utils = new NaomiFileUtils(art);
        utils.createEmptyArtifactsDir();
        Model m = new Model();
        m.setName("M");
        m.setType("excel");
        // createNewModel registers M, so the connector has an interface file to write.
        utils.createNewModel(m);
    }

    /**
     * Seeds an attribute owned by P; a null value is allowed for attributes that carry only
     * resources.
     */
    private NaomiAttribute attr(String name, String value) throws Exception {
        NaomiAttribute a = new NaomiAttribute(new File(utils.getAttributesDirectory(), name));
        a.setOwner("P");
        a.setValue(value);
        a.save();
        return a;
    }

    private static void comment(Sheet s, Cell c, String text) {
        Comment cm = ((HSSFSheet) s).createDrawingPatriarch().createCellComment(new HSSFClientAnchor());
        cm.setString(new HSSFRichTextString(text));
        c.setCellComment(cm);
    }

    private static void save(Workbook wb, File f) throws IOException {
        try (OutputStream o = new FileOutputStream(f)) { wb.write(o); }
    }

    /**
     * Puts each comment on row 0, cells 0 to n-1, of a single sheet, saves it as wb.xls and runs
     * main for model M of type excel.
     */
    private File run(String... comments) throws Exception {
        Workbook wb = new HSSFWorkbook();
        Sheet s = wb.createSheet("S");
        Row r = s.createRow(0);
        for (int i = 0; i < comments.length; i++)
            comment(s, r.createCell(i), comments[i]);
        File f = new File(art, "wb.xls");
        save(wb, f);
        ExcelConnector.main(new String[] {art.getPath(), f.getPath(), "M", "excel"});
        return f;
    }

    @Test
    public void mainFillsCellsPublishesOutputsAndWritesInterface() throws Exception {
        attr("A", "21");
        Workbook src = new HSSFWorkbook();
        // Source data lives at Data row 1: column 1 holds 7 and column 2 holds "x".
        Row sr = src.createSheet("Data").createRow(1);
        sr.createCell(1).setCellValue(7);
        sr.createCell(2).setCellValue("x");
        File srcFile = new File(art, "src.xls");
        save(src, srcFile);
        NaomiAttribute c = attr("C", null);
        c.addResource(utils, srcFile, "src");
        c.save();

        Workbook wb = new HSSFWorkbook();
        Sheet s = wb.createSheet("S");
        Row r = s.createRow(0);
        // The first comment line, "Author:", is dropped, so only naomi_get.A is parsed, and A's
        // "21" lands as the number 21.0.
        comment(s, r.createCell(0), "Author:\nnaomi_get.A");
        // Java number literals that are not plain decimals stay text
        attr("D", "3D");
        attr("N", "NaN");
        comment(s, r.createCell(2), "naomi_get.D");
        comment(s, r.createCell(3), "naomi_get.N");
        Cell put = r.createCell(1);
        // B's formula reads A1 after the get fills it, giving 21 * 2 = 42. The attribute is
        // published as "42", not "42.0", and is owned by M.
        put.setCellFormula("A1*2");
        comment(s, put, "naomi_put.B");
        // The range copies Data row 1 columns 1–2 into S starting at the commented cell, so 7
        // lands in row 2 column 0 and "x" in column 1.
        comment(s, s.createRow(2).createCell(0), "naomi_get_sheet.C[Data,1,1,1,2]");
        File f = new File(art, "wb.xls");
        save(wb, f);

        ExcelConnector.main(new String[] {art.getPath(), f.getPath(), "M", "excel"});

        try (InputStream in = new FileInputStream(f)) {
            Sheet out = WorkbookFactory.create(in).getSheet("S");
            assertEquals(21.0, out.getRow(0).getCell(0).getNumericCellValue(), 0);
            assertEquals("3D", out.getRow(0).getCell(2).getStringCellValue());
            assertEquals("NaN", out.getRow(0).getCell(3).getStringCellValue());
            assertEquals(7.0, out.getRow(2).getCell(0).getNumericCellValue(), 0);
            assertEquals("x", out.getRow(2).getCell(1).getStringCellValue());
        }
        NaomiAttribute b = new NaomiAttribute(new File(utils.getAttributesDirectory(), "B"));
        assertEquals("42", b.getValue());
        assertEquals("M", b.getOwner());
        NaomiInterface inf = new NaomiInterface(utils.getInterfaceFile("M"));
        // Inputs follow the sheet's cell order, row 0 then row 2, and only the put B is an output.
        assertEquals(Arrays.asList("A", "D", "N", "C"), inf.getInputAttributeNames());
        assertEquals(Arrays.asList("B"), inf.getOutputAttributeNames());
    }

    @Test
    public void parsesDirectivesAndDropsCommentAuthorLine() {
        // A null workbook file is enough for parsing directives and reading comments.
        ExcelConnector con = new ExcelConnector(art, null, "M", "t");
        // A directive is naomi_<name>, optionally followed by .<attribute> and then bracketed
        // args. The args keep their brackets, and the model comes from the connector.
        Directive d = con.getDirective("naomi_run");
        assertEquals("run", d.getName());
        assertNull(d.getAttribute());
        assertNull(d.getArgs());
        d = con.getDirective("naomi_put.B");
        assertEquals("put", d.getName());
        assertEquals("B", d.getAttribute());
        assertNull(d.getArgs());
        d = con.getDirective("naomi_get_sheet.C[S,1,2,3,4]");
        assertEquals("get_sheet", d.getName());
        assertEquals("C", d.getAttribute());
        assertEquals("[S,1,2,3,4]", d.getArgs());
        assertEquals("M", d.getModel());

        Workbook wb = new HSSFWorkbook();
        Sheet s = wb.createSheet();
        Cell c = s.createRow(0).createCell(0);
        // A cell without a comment gives an empty string; with one, the leading author line "Ann:"
        // is removed.
        assertEquals("", con.getComment(c));
        comment(s, c, "Ann:\nnaomi_get.A");
        assertEquals("naomi_get.A", con.getComment(c));
    }

    @Test
    public void unknownDirectiveIsSkipped() throws Exception {
        // The unknown directive is ignored: the interface is still written, with no inputs or
        // outputs, and no attribute X is created.
        run("naomi_bogus.X");
        NaomiInterface inf = new NaomiInterface(utils.getInterfaceFile("M"));
        assertTrue(inf.getInputAttributeNames().isEmpty());
        assertTrue(inf.getOutputAttributeNames().isEmpty());
        assertFalse(new File(utils.getAttributesDirectory(), "X").exists());
    }

    @Test
    public void getSheetWithoutResourceFails() throws Exception {
        attr("C", "1");
        try {
            run("naomi_get_sheet.C[Data,0,0,1,1]");
            fail();
        } catch (RuntimeException e) {
            // C has a value but no resource, so the range copy fails; main surfaces it as a
            // RuntimeException whose cause carries the message.
            assertTrue(e.getCause().getMessage().contains("at least one resource"));
        }
    }
}
