/*
 * Each test runs item scripts through a real sheet compile and turns the generated Range
 * statements back into short text for comparison. compileScript stores a new sheet and one item
 * per call, so one test can run several scripts against the same database. The expected strings
 * trace T's three rows through each table operation.
 */
package com.velvora.ars.core;

import static org.junit.Assert.assertEquals;

import com.velvora.ars.parse.chartset.ChartSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The item script API. Each script runs as the only item of a FillRange sheet; the Result rows are
 * read back from the Range statements as "a,b;c,d;", followed by what the script printed.
 */
public class DataItemScriptTest extends ArsTestCase {
	private int iSheet = 0;

	private DataSheet compileScript(String sScript) throws Exception {
		// The counter gives S1/I1, S2/I2 and so on, so each script in a test gets its own sheet
		// and item rows.
		String sSheetID = "S" + (++iSheet);
		sheet(sSheetID, props("FillRange", "true"), "");
		item(sSheetID, "I" + iSheet, "", 1, "1,1", sScript);
		return compile(sSheetID);
	}

	private static String rows(DataSheet ds) throws Exception {
		// "." does not match newlines, so each match spans one Range line; removing quotes turns
		// "a","10" into a,10.
		Matcher m = Pattern.compile("Array\\((.*)\\);").matcher(ds.genDataItemJs());
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			sb.append(m.group(1).replace("\"", "")).append(";");
		}
		return sb.append(ds.genOutPrintJS()).toString();
	}

	private String run(String sScript) throws Exception {
		return rows(compileScript(sScript));
	}

	/**
	 * Ordered by V, the rows are (a,1,10), (a,2,20) and (b,1,30), which the expected texts below
	 * start from.
	 */
	private static final String LOAD = "genResult('SQL','SELECT K,M,V FROM T ORDER BY V');";

	@Test
	public void testLoadWithCharset() throws Exception {
		// The GBK bytes are stored as ISO-8859-1 text; with the GBK code set after compiling, the
		// output shows the Chinese text again, and the null M comes out as an empty first cell.
		insert("T", "c", null, new String("中文".getBytes("GBK"), "ISO-8859-1"));
		DataSheet ds = compileScript("genResult('SQL',\"SELECT M,V FROM T WHERE K='c'\");");
		ds.setCharsetCode(ChartSet.ARS_CHARTSET_GBK);
		assertEquals(",中文;", rows(ds));
	}

	@Test
	public void testInsertAndDeleteRowsAndColumns() throws Exception {
		// After the blank row at 1 and blank columns at 0 and then 2, deleting rows 0 and 3
		// removes the first a row and the b row, and deleting column 4 drops V, leaving a
		// four-column blank row and ["",a,"",2].
		assertEquals(",,,;,a,,2;", run(LOAD + "insertBlankRow('1'); insertBlankColumn('0,2'); deleteRow('0,3'); deleteColumn('4');"));
	}

	@Test
	public void testRotate() throws Exception {
		String sLoad = "genResult('SQL','SELECT K,V FROM T ORDER BY V');";
		// K,V rows (a,10),(a,20),(b,30): 0 transposes them, 1 reads rows bottom-up to give b,a,a,
		// and -1 puts the last column first.
		assertEquals("a,a,b;10,20,30;", run(sLoad + "rotateResult(0);"));
		assertEquals("b,a,a;30,20,10;", run(sLoad + "rotateResult(1);"));
		assertEquals("10,20,30;a,a,b;", run(sLoad + "rotateResult(-1);"));
	}

	@Test
	public void testGroupAndRemoveLevel() throws Exception {
		assertEquals("a,1, 2,10, 20;b,1,30;", run(LOAD + "groupResult(0);"));
		// getCellValue prints the grouped list "[10, 20]" before removeLevel turns it back into
		// three rows; printed text comes after the rows.
		assertEquals("a,1,10;a,2,20;b,1,30;[10, 20]", run(LOAD + "groupResult(0); print(getCellValue('0,2')); removeLevel();"));
	}

	@Test
	public void testArrange() throws Exception {
		insert("T", "x", "9", "9");
		String sLoad = "genResult('SQL','SELECT V FROM T');";
		// Compared as numbers, 9 sorts below 10; compared as text, "9" would sort above "30".
		assertEquals("30;20;10;9;", run(sLoad + "arrangeResult(1);"));
		assertEquals("9;10;20;30;", run(sLoad + "arrangeResult(0);"));
		// The keys "x" and "a" do not parse, so pairs with them compare as text, and descending
		// order gives x, a, 10.
		assertEquals("x;a;10;", run("genResult('SQL',\"SELECT K FROM T WHERE V IN ('9','20') UNION ALL SELECT '10'\"); arrangeResult(1);"));
	}

	@Test
	public void testUnite() throws Exception {
		// A's column 0 is joined to B's column 1: only the first B row with b is used, and the a
		// rows get two blank cells.
		assertEquals("a,10,,;a,20,,;b,30,x,bee;", run("genArray('A','SQL','SELECT K,V FROM T ORDER BY V');"
				+ "genArray('B','SQL',\"SELECT 'x','b','bee' UNION ALL SELECT 'y','b','second'\"); uniteResult('A',0,'B',1,0);"));
	}

	@Test
	public void testApart() throws Exception {
		// Rows 1..2 and columns 1..2 of the K,M,V table are (2,20) and (1,30).
		assertEquals("2,20;1,30;", run(LOAD + "apartResult('1,1,2,2');"));
	}

	@Test
	public void testFormulaColumn() throws Exception {
		// setPosition('3,1') starts the table at row 3, so "#" becomes 3 and then 4.
		assertEquals("a,10,=B3*2;a,20,=B4*2;", run("setPosition('3,1'); genResult('SQL',\"SELECT K,V FROM T WHERE K='a' ORDER BY V\"); insertFormulaColumn(2,'=B#*2');"));
	}

	@Test
	public void testMatchRows() throws Exception {
		// The key z has no matching row, so an empty row sits between b and a.
		assertEquals("b,30;,;a,10;", run("genResult('SQL','SELECT K,V FROM T ORDER BY V'); matchRowByArray(0,'b,z,a');"));
		assertEquals("b,30;", run("genResult('SQL','SELECT K,V FROM T ORDER BY V'); matchRowBySQL(0,\"SELECT 'b'\");"));
		// a key given twice gives two rows, each changed once
		assertEquals("b,30,=B1;b,30,=B2;", run("genResult('SQL','SELECT K,V FROM T ORDER BY V'); matchRowByArray(0,'b,b'); insertFormulaColumn(2,'=B#');"));
	}

	@Test
	public void testCrossTable() throws Exception {
		assertEquals("10,20,;30,,;", run(LOAD + "matchColumnByArrayRowByArray(0,'a,b',1,'1,2,3');"));
		// Here M is the row key in column 0, K is the column key in column 2, and the value is
		// column 1, the first non-key column: M=1 gives a→10, b→30, and M=2 gives only a→20.
		assertEquals("10,30;20,;", run("genResult('SQL','SELECT M,V,K FROM T');"
				+ "matchColumnBySQLRowBySQL(0,'SELECT DISTINCT M FROM T ORDER BY M',2,'SELECT DISTINCT K FROM T ORDER BY K');"));
	}

	@Test
	public void testValues() throws Exception {
		// The z query and getCellValue('5,0') both print "", and getRowCount gives the three
		// result rows.
		assertEquals("a,10;a,20;b,30;30||30||10,20,30|'a','b'|3|AB", run("genResult('SQL','SELECT K,V FROM T ORDER BY V');"
				+ "print(getSQLValue(\"SELECT V FROM T WHERE K='b'\")+'|'+getSQLValue(\"SELECT V FROM T WHERE K='z'\")+'|'"
				+ "+getCellValue('2,1')+'|'+getCellValue('5,0')+'|'+fetchColumn(1)+'|'+decodeWithDefault('a,b')+'|'+getRowCount()+'|'+'ab'.toUpperCase());"));
	}

	@Test
	public void testManageOrgFilter() throws Exception {
		// Expected results: 0105 and 0203 give M against the list "01*,0203", 0204 gives itself,
		// and an empty list gives "".
		assertEquals("M|M|0204|", run("print(manageOrgFilter('0105','01*,0203','M')+'|'+manageOrgFilter('0203','01*,0203','M')+'|'"
				+ "+manageOrgFilter('0204','01*,0203','M')+'|'+manageOrgFilter('0204','','M'));"));
	}
}
