/*
 * Drives DataSheet end to end against the in-memory tables and checks the exact browser script it
 * generates, the property defaults, the GBK cache file under js, and the xls and zip files
 * exported from an xlt template. Each test writes its files into its own temporary base directory.
 * DataItem and Indicator are also run on their own.
 */
package com.velvora.ars.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataSheetTest extends ArsTestCase {
	/**
	 * TemporaryFolder gives each test an empty base directory and removes it afterwards, so no
	 * test sees cache or export files from another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testLoadSheetProperties() throws Exception {
		sheet("S1", props("ReportType", "H_List", "ReportTerm", "Year", "SheetName", "Sheet2", "FillRange", "true", "PageOut", "TRUE", "Indicator", "true"), "");
		DataSheet ds = new DataSheet("S1", conn);
		assertEquals("Title S1", ds.getSheetTitle());
		// H_List gives sheet type 2, and "TRUE" in capitals still counts as true for PageOut.
		assertEquals(2, ds.sheetType());
		assertTrue(ds.insertFlag());
		assertEquals("Year", ds.reportTerm());
		assertEquals("Sheet2", ds.getSheetName());
		assertTrue(ds.sheetProperty().fillRange() && ds.sheetProperty().pageOutput() && ds.sheetProperty().indicator());
		// without properties the defaults stay
		sheet("S2", null, "");
		ds = new DataSheet("S2", conn);
		assertEquals("Fixed", ds.reportType());
		assertEquals(0, ds.sheetType());
		assertEquals("Month", ds.reportTerm());
		assertEquals("Sheet1", ds.getSheetName());
		assertFalse(ds.insertFlag() || ds.sheetProperty().fillRange() || ds.sheetProperty().pageOutput());
	}

	@Test
	public void testSheetScriptSetsConditionCellAndAlert() throws Exception {
		sheet("S1", "", "setCondition('Key','b'); setCell('1,1','Title'); alert('done'.toUpperCase());");
		// The sheet script's condition Key is visible as a variable in the item query, so the b
		// row's 30 is selected; the setCell output follows the item cells, and the alert goes to
		// genOutPrintJS.
		item("S1", "I1", "", 1, "2,1", "genResult('SQL',\"SELECT V FROM T WHERE K='\"+Key+\"'\");");
		DataSheet ds = compile("S1");
		assertEquals("<script language=javascript>\nSheet1.Cells(2,1)=\"30\";\nSheet1.Cells(1,1)='Title';\n</script>", ds.genDataItemJs());
		assertEquals("<script language=javascript>alert(\"DONE\");</script>", ds.genOutPrintJS());
		// text with quotes stays inside its literal
		sheet("S2", "", "setCell('1,1',Q); alert(Q);");
		item("S2", "I2", "", 1, "2,1", "");
		ds = compile("S2", "Q", "It's \"x\"");
		// Quotes in a condition value come out backslash-escaped in both the single-quoted setCell
		// literal and the double-quoted alert text.
		assertEquals("<script language=javascript>\nSheet1.Cells(1,1)='It\\'s \\\"x\\\"';\n</script>", ds.genDataItemJs());
		assertEquals("<script language=javascript>alert(\"It\\'s \\\"x\\\"\");</script>", ds.genOutPrintJS());
	}

	@Test
	public void testDefineScriptsKeepValuesAndSkipOddNames() throws Exception {
		// Compiling still succeeds with the property name "Odd-Name", Dir's backslash survives,
		// and Q's quote, backslash and newline print unchanged through P.
		sheet("S1", props("Odd-Name", "1", "Dir", "C:\\new"), "setParam('P', Q);");
		item("S1", "I1", "", 1, "1,1", "print(P + '|' + Q + '|' + Dir);");
		DataSheet ds = compile("S1", "Q", "a\"b\\c\n");
		ds.genDataItemJs();
		assertEquals("a\"b\\c\n|a\"b\\c\n|C:\\new", ds.genOutPrintJS());
	}

	@Test
	public void testChildItemsFollowTheirParent() throws Exception {
		sheet("S1", "", "");
		item("S1", "C1", "P1", 1, "2,1", "genResult('SQL',\"SELECT 'child'\");");
		item("S1", "P1", "", 2, "1,1", "genResult('SQL',\"SELECT 'parent'\");");
		item("S1", "P2", "", 3, "9,1", "genResult('SQL',\"SELECT K FROM T WHERE K='none'\");");
		item("S1", "C2", "P2", 4, "3,1", "genResult('SQL',\"SELECT 'child2'\");");
		item("S1", "G2", "C2", 5, "4,1", "genResult('SQL',\"SELECT 'grandchild'\");");
		// C1 has a lower link order than P1 yet is written after it, and P2's query returns no
		// rows, yet its child and grandchild still appear.
		assertEquals("<script language=javascript>\nSheet1.Cells(1,1)=\"parent\";\nSheet1.Cells(2,1)=\"child\";\n"
				+ "Sheet1.Cells(3,1)=\"child2\";\nSheet1.Cells(4,1)=\"grandchild\";\n</script>", compile("S1").genDataItemJs());
	}

	@Test
	public void testSheetWithoutItemsThrows() throws Exception {
		sheet("S1", "", "");
		try {
			compile("S1");
			fail();
		} catch (Exception e) {
			// A sheet with no items fails during compiling with a message that starts with this
			// prefix.
			assertTrue(e.getMessage().startsWith("设置异常："));
		}
		// a sheet ID with a quote is a value, not SQL
		sheet("O'S", "", "");
		item("O'S", "I1", "", 1, "1,1", "genResult('SQL',\"SELECT 'x'\");");
		assertEquals("<script language=javascript>\nSheet1.Cells(1,1)=\"x\";\n</script>", compile("O'S").genDataItemJs());
	}

	@Test
	public void testVerticalListInCells() throws Exception {
		sheet("S1", props("ReportType", "V_List"), "");
		item("S1", "I1", "", 1, "3,2", "genResult('SQL','SELECT K,M FROM T ORDER BY V'); setCell('1,1','x');");
		item("S1", "I2", "", 2, "9,1", "genResult('SQL',\"SELECT 'second', ''\");");
		// Three rows at row 3 insert rows 4:5 for the two extra rows; I2's empty second value
		// writes no cell, and the sheet's setCell comes last.
		assertEquals("<script language=javascript>\nSheet1.Rows(\"4:5\").Insert(Sheet1.Constants.xlShiftDown);\n"
				+ "Sheet1.Cells(3,2)=\"a\";\nSheet1.Cells(3,3)=\"1\";\nSheet1.Cells(4,2)=\"a\";\nSheet1.Cells(4,3)=\"2\";\n"
				+ "Sheet1.Cells(5,2)=\"b\";\nSheet1.Cells(5,3)=\"1\";\nSheet1.Cells(9,1)=\"second\";\nSheet1.Cells(1,1)='x';\n</script>",
				compile("S1").genDataItemJs());
	}

	@Test
	public void testHorizontalListInRanges() throws Exception {
		sheet("S1", props("ReportType", "H_List", "FillRange", "true"), "");
		item("S1", "I1", "", 1, "2,2", "genResult('SQL',\"SELECT K,V,'' FROM T WHERE M='1' ORDER BY V\");");
		// H_List with FillRange writes three columns from B, inserts C:D for the two extra ones,
		// and writes each row as one Range that keeps the empty value.
		assertEquals("<script language=javascript>\nSheet1.Columns(\"C:D\").Insert(Sheet1.Constants.xlShiftToRight);\n"
				+ "Sheet1.Range(\"B2:D2\").Value=Array(\"a\",\"10\",\"\");\nSheet1.Range(\"B3:D3\").Value=Array(\"b\",\"30\",\"\");\n</script>",
				compile("S1").genDataItemJs());
	}

	private String genSheetResult(String sBasePath, boolean redoFlag) throws Exception {
		StringWriter sw = new StringWriter();
		// S1 is compiled again on each call, so changes to T reach the compile, and redoFlag
		// decides whether the cached file is used.
		compile("S1").genSheetResultJS(sBasePath, sw, redoFlag);
		return sw.toString();
	}

	@Test
	public void testSheetResultCacheFile() throws Exception {
		sheet("S1", "", "setCell('2,2','中\"文');");
		item("S1", "I1", "", 1, "1,1", "genResult('SQL',\"SELECT V FROM T WHERE K='b'\");");
		String sBasePath = tmp.getRoot().getPath();
		String sExpected = "<script language=javascript>\nSheet1.Cells(1,1)=\"30\";\nSheet1.Cells(2,2)=\"中\\\"文\";\n</script>\n";
		assertEquals(sExpected, genSheetResult(sBasePath, false));
		// The only condition is SheetID=S1, so the cache file is js/S1.js, and it holds the same
		// text in GBK.
		assertEquals(sExpected, new String(Files.readAllBytes(new File(sBasePath, "js/S1.js").toPath()), "GBK"));
		conn.createStatement().execute("UPDATE T SET V='31' WHERE K='b'");
		// After the update, redoFlag false still returns the cached 30, while true rebuilds with
		// 31.
		assertEquals(sExpected, genSheetResult(sBasePath, false));
		assertEquals(sExpected.replace("30", "31"), genSheetResult(sBasePath, true));
		// a run that fails leaves no cache file to be served later
		sheet("S2", "", "");
		item("S2", "I2", "", 1, "1,1", "genResult('SQL','SELECT V FROM NONE');");
		try {
			compile("S2").genSheetResultJS(sBasePath, new StringWriter(), false);
			fail();
		} catch (Exception e) {
			assertFalse(new File(sBasePath, "js/S2.js").exists());
		}
	}

	@Test
	public void testExportWritesEveryItemAndCell() throws Exception {
		sheet("S1", "", "setCell('1,3','cell');");
		item("S1", "I1", "", 1, "1,1", "genResult('SQL',\"SELECT K,V FROM T WHERE K='b'\");");
		item("S1", "I2", "", 2, "2,1", "genResult('SQL',\"SELECT 'two'\");");
		File base = tmp.getRoot();
		// The export needs the xls, zip and xlt directories and a template named after the sheet
		// ID, all created here.
		new File(base, "xls").mkdir();
		new File(base, "zip").mkdir();
		new File(base, "xlt").mkdir();
		WritableWorkbook wb = Workbook.createWorkbook(new File(base, "xlt/S1.xlt"));
		wb.createSheet("Sheet1", 0);
		wb.write();
		wb.close();
		DataSheet ds = compile("S1");
		assertFalse(ds.existZipFile(base.getPath()));
		ds.ExportSheetData(base.getPath());
		assertTrue(ds.existZipFile(base.getPath()));
		Sheet sheet = Workbook.getWorkbook(new File(base, "xls/S1.xls")).getSheet(0);
		// jxl's getCell takes column then row, so the I1 values fill A1 and B1, setCell '1,3'
		// lands in C1, and I2 fills A2.
		assertEquals("b", sheet.getCell(0, 0).getContents());
		assertEquals("30", sheet.getCell(1, 0).getContents());
		assertEquals("cell", sheet.getCell(2, 0).getContents());
		assertEquals("two", sheet.getCell(0, 1).getContents());
		assertNotNull(new ZipFile(new File(base, "zip/S1.zip")).getEntry("S1.xls"));
	}

	@Test
	public void testExportWithoutTemplateFails() throws Exception {
		sheet("S1", "", "");
		item("S1", "I1", "", 1, "1,1", "");
		try {
			compile("S1").ExportSheetData(tmp.getRoot().getPath());
			fail();
		} catch (Error e) {
			// The failure is an Error, not an Exception, and its message carries the sheet title.
			assertEquals("缺少\" Title S1\" 对应的.xlt模板文件", e.getMessage());
		}
	}

	@Test
	public void testPaging() throws Exception {
		sheet("S1", props("PageOut", "true"), "");
		item("S1", "I1", "", 1, "1,1", "genResult('SQL','SELECT V FROM T ORDER BY V');");
		DataSheet ds = new DataSheet("S1", conn);
		ds.setCondition("SheetID", "S1");
		// PageCusor is the condition name read for the page. At size 2, page 2 holds only the
		// third row, 30, written at row 1; pageCount is ceil(3/2) = 2, so the last-page alert and
		// a link back to page 1 appear.
		ds.setCondition("PageCusor", "2");
		ds.setPageSize(2);
		ds.compileDataItem();
		StringWriter sw = new StringWriter();
		ds.genSheetResultJS(tmp.getRoot().getPath(), sw, true);
		assertTrue(sw.toString().startsWith("<script language=javascript>\nSheet1.Cells(1,1)=\"30\";\n</script>\n<script"));
		assertEquals(2, ds.pageCount());
		assertTrue(sw.toString().contains("alert(\"当前页为末页！\");"));
		assertTrue(sw.toString().contains("location.href=\"FixSheetShow.jsp?PageCusor=1&SheetID=S1&rand="));
		assertTrue(ds.genButtonEventJS("Show.jsp").contains("location.href=\"Show.jsp?PageCusor=1&SheetID=S1&rand="));
		// condition values stay inside the script's string literals
		ds.setCondition("Q", "\"</script>");
		sw = new StringWriter();
		ds.genButtonEventJS(sw);
		assertTrue(sw.toString().contains("&Q=\\\"\\u003c/script\\u003e&"));
		assertTrue(ds.genButtonEventJS("Show.jsp").contains("&Q=\\\"\\u003c/script\\u003e&"));
		assertTrue(ds.genPageButtonScript().contains("gotoPrePage()"));
		// PageCusor 0: every row
		assertEquals("<script language=javascript>\nSheet1.Cells(1,1)=\"10\";\nSheet1.Cells(2,1)=\"20\";\nSheet1.Cells(3,1)=\"30\";\n</script>",
				compile("S1", "PageCusor", "0").genDataItemJs());
	}

	@Test
	public void testAdminRole() throws Exception {
		sheet("S1", "", "");
		// u2's role row with "0" is not accepted and u1's with "1" is; the order of names in the
		// role list does not matter.
		insert("USER_ROLE", "u1", "admin", "1");
		insert("USER_ROLE", "u2", "admin", "0");
		DataSheet ds = new DataSheet("S1", conn);
		ds.chkAdminRole("u2", "admin,boss");
		assertFalse(ds.hasAdminRole());
		ds.chkAdminRole("u1", "boss,admin");
		assertTrue(ds.hasAdminRole());
	}

	@Test
	public void testSheetlessItemRunsItsScript() throws Exception {
		// There is no sheet row for S1: the item's Position property "4,2" is visible as a
		// variable, and setPosition('5,3') sets Y to 5 and X to 3.
		item("S1", "I1", "", 1, "4,2", "setParam('Where', Position); setPosition('5,3');");
		DataItem di = new DataItem("S1", "I1", conn);
		di.ExecScript();
		assertEquals("4,2", di.getParam("Where"));
		assertEquals(3, di.itemProperty().positionX());
		assertEquals(5, di.itemProperty().positionY());
	}

	@Test
	public void testIndicatorScript() throws Exception {
		Indicator ind = new Indicator();
		ind.ExecScript("var x = Math.max(6 * 7, 1);");
		// Math.max(42, 1) gives 42, and the value comes back as a Number, hence the cast before
		// intValue.
		assertEquals(42, ((Number) ind.get("x", ind)).intValue());
	}
}
