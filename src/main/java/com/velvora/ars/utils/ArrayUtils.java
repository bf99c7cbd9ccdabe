/*
 * Runs SQL queries into tables that are lists of row lists of strings, and reshapes such tables by
 * position, key, grouping or sort order. Query values go through a charset parser chosen by code,
 * and null becomes "". Every reshaping method except insertArrayFormulaColumn returns a new outer
 * list, but some of them share the original row lists, as noted at each one. The paged query
 * stores its page count in a static field that getPageCount reads later, so the count belongs to
 * the most recent paged query in the process.
 */
package com.velvora.ars.utils;

import com.velvora.ars.parse.chartset.ChartSet;
import com.velvora.ars.parse.chartset.GB2312;
import com.velvora.ars.parse.chartset.GBK;
import com.velvora.ars.parse.chartset.ISO8859;
import com.velvora.ars.parse.chartset.NoneParser;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 二维数组（行列表的列表）工具类。行号、列号从0开始，缺失的值为""。
 */
public class ArrayUtils {
	// 最近一次分页查询得到的页数
	private static int pageCount = 1;

	/**
	 * Starts at 1, changes only after a paged genArrayListOnSQL call, and stays unchanged through
	 * unpaged calls.
	 */
	public static int getPageCount() {
		return pageCount;
	}

	/* 数据库查询；asParam 依次绑定到 sSQL 中的 ? */
	public static ArrayList genHashMapOnSQL(String sSQL, Connection conn, String... asParam) throws SQLException {
		// Each row becomes a map from the upper-cased column label to its string value, with null
		// turned into "", so callers look up "NAME" whatever case the query used; parameters are
		// bound as strings at positions 1..n.
		ArrayList alResult = new ArrayList();
		PreparedStatement ps = conn.prepareStatement(sSQL);
		for (int i = 0; i < asParam.length; i++) {
			ps.setString(i + 1, asParam[i]);
		}
		ResultSet rs = ps.executeQuery();
		ResultSetMetaData rsmd = rs.getMetaData();
		while (rs.next()) {
			HashMap mapRow = new HashMap();
			for (int i = 1; i <= rsmd.getColumnCount(); i++) {
				mapRow.put(rsmd.getColumnLabel(i).toUpperCase(), StringUtils.getStringValue(rs.getString(i), ""));
			}
			alResult.add(mapRow);
		}
		// Closing the statement also closes its result set.
		rs.getStatement().close();
		return alResult;
	}

	public static ArrayList genArrayListOnSQL(String sSQL, int iChartsetCode, Connection conn) throws SQLException {
		// Page size 0 means no paging: every row is returned and pageCount is left unchanged.
		return genArrayListOnSQL(sSQL, 0, 0, iChartsetCode, conn);
	}

	/**
	 * 只返回第iPageCursor页（从1开始）的行，并记录页数；iPageSize为0时返回全部行。
	 */
	public static ArrayList genArrayListOnSQL(String sSQL, int iPageSize, int iPageCursor, int iChartsetCode, Connection conn) throws SQLException {
		ArrayList alResult = new ArrayList();
		ChartSet cs = getChartSet(iChartsetCode);
		ResultSet rs = conn.createStatement().executeQuery(sSQL);
		int iCols = rs.getMetaData().getColumnCount();
		int iRow = 0;
		// iRow also counts the rows that are skipped, so after the loop it holds the total row
		// count used for the page count.
		for (; rs.next(); iRow++) {
			// With size 2 and cursor 2, rows 0 and 1 fall before (2-1)*2 = 2 and are skipped, rows
			// 2 and 3 are kept, and rows from 4 on are skipped. A cursor of 0 keeps nothing here,
			// because every index is at least 0*size.
			if (iPageSize > 0 && (iRow < (iPageCursor - 1) * iPageSize || iRow >= iPageCursor * iPageSize))
				continue;
			ArrayList alRow = new ArrayList();
			for (int i = 1; i <= iCols; i++) {
				alRow.add(parseString(cs, rs.getString(i)));
			}
			alResult.add(alRow);
		}
		rs.getStatement().close();
		if (iPageSize > 0)
			pageCount = Math.max(1, (iRow + iPageSize - 1) / iPageSize);
		return alResult;
	}

	public static String[] genArrayOnSQL(String sSQL, Connection conn) throws SQLException {
		return genArrayOnSQL(sSQL, ChartSet.ARS_CHARTSET_NONE, conn);
	}

	public static String[] genArrayOnSQL(String sSQL, int iChartsetCode, Connection conn) throws SQLException {
		ArrayList alResult = genArrayListOnSQL(sSQL, iChartsetCode, conn);
		String[] asResult = new String[alResult.size()];
		for (int j = 0; j < asResult.length; j++) {
			// Only the first column of each row is kept.
			asResult[j] = (String) ((ArrayList) alResult.get(j)).get(0);
		}
		return asResult;
	}

	public static String getSQLValue(String sSQL, int iChartsetCode, Connection conn) throws SQLException {
		String[] asResult = genArrayOnSQL(sSQL, iChartsetCode, conn);
		// An empty result gives "", just as a null value does, so callers cannot tell the two
		// apart.
		return asResult.length == 0 ? "" : asResult[0];
	}

	/* 字符集转换 */
	private static ChartSet getChartSet(int iChartsetCode) {
		// Each of the three known codes gets a parser built with another code: GBK and GB2312 with
		// ISO8859, and ISO8859 with GBK. Any other code gets a NoneParser built with that same
		// code.
		switch (iChartsetCode) {
		case ChartSet.ARS_CHARTSET_GBK:
			return new GBK(ChartSet.ARS_CHARTSET_ISO8859);
		case ChartSet.ARS_CHARTSET_gb2312:
			return new GB2312(ChartSet.ARS_CHARTSET_ISO8859);
		case ChartSet.ARS_CHARTSET_ISO8859:
			return new ISO8859(ChartSet.ARS_CHARTSET_GBK);
		default:
			return new NoneParser(iChartsetCode);
		}
	}

	private static String parseString(ChartSet cs, String sValue) {
		sValue = StringUtils.getStringValue(sValue, "");
		// The unconverted value is passed as the parser's second argument, and a null from the
		// parser falls back to it, so the result is never null.
		return StringUtils.getStringValue(cs.parseString(sValue, sValue), sValue);
	}

	/* 行列操作 */
	private static int getWidth(ArrayList a) {
		// The width comes from the first row only; an empty table has width 0, so blank rows made
		// for it are empty lists.
		return a.size() == 0 ? 0 : ((ArrayList) a.get(0)).size();
	}

	private static ArrayList genBlankRow(int iWidth) {
		// nCopies is immutable, so the blank values are copied into a new list that callers can
		// set or extend.
		return new ArrayList(Collections.nCopies(iWidth, ""));
	}

	/**
	 * Copies each row list but not the cell values, so adding columns to the copy leaves a's rows
	 * unchanged.
	 */
	private static ArrayList copyRows(ArrayList a) {
		ArrayList alResult = new ArrayList();
		for (int j = 0; j < a.size(); j++) {
			alResult.add(new ArrayList((ArrayList) a.get(j)));
		}
		return alResult;
	}

	public static ArrayList insertBlankColumn(ArrayList a, String[] asColIndex) {
		// Indices are applied one after another to the already widened rows, so each one counts
		// positions after the earlier inserts; "0,2" turns [a,b] into ["",a,"",b]. An index past
		// the row length throws.
		ArrayList alResult = copyRows(a);
		for (int k = 0; k < asColIndex.length; k++) {
			for (int j = 0; j < alResult.size(); j++) {
				((ArrayList) alResult.get(j)).add(Integer.parseInt(asColIndex[k]), "");
			}
		}
		return alResult;
	}

	public static ArrayList insertBlankRow(ArrayList a, String[] asRowIndex) {
		// Only the outer list is copied, so the result shares a's rows; each row index also counts
		// positions after earlier inserts, and every blank row is as wide as a's first row.
		ArrayList alResult = new ArrayList(a);
		for (int k = 0; k < asRowIndex.length; k++) {
			alResult.add(Integer.parseInt(asRowIndex[k]), genBlankRow(getWidth(a)));
		}
		return alResult;
	}

	/** sColIndex 形如 ",1,3,"，删除其中列出的列。 */
	public static ArrayList deleteColumn(ArrayList a, String sColIndex) {
		ArrayList alResult = new ArrayList();
		for (int j = 0; j < a.size(); j++) {
			ArrayList alRow = (ArrayList) a.get(j);
			ArrayList alTemp = new ArrayList();
			for (int i = 0; i < alRow.size(); i++) {
				// The commas around the index keep "1" from matching inside ",11,", which is why
				// the list must begin and end with a comma.
				if (sColIndex.indexOf("," + i + ",") < 0)
					alTemp.add(alRow.get(i));
			}
			alResult.add(alTemp);
		}
		return alResult;
	}

	public static ArrayList deleteRow(ArrayList a, String sRowIndex) {
		ArrayList alResult = new ArrayList();
		for (int j = 0; j < a.size(); j++) {
			// Rows that are kept are the same list objects as in a.
			if (sRowIndex.indexOf("," + j + ",") < 0)
				alResult.add(a.get(j));
		}
		return alResult;
	}

	/**
	 * iDirect：0 行列互换；1 顺时针旋转（首行成为末列）；-1 逆时针旋转。
	 */
	public static ArrayList swingArrayList(ArrayList a, int iDirect) {
		ArrayList alResult = new ArrayList();
		// The width comes from the first row, so every row must be at least that long.
		int iCols = getWidth(a);
		for (int i = 0; i < iCols; i++) {
			alResult.add(new ArrayList());
		}
		for (int j = 0; j < a.size(); j++) {
			// Direction 1 reads rows bottom-up, and -1 fills output rows from the end. Rows
			// [a,10],[b,30] give [[a,b],[10,30]] for 0, [[b,a],[30,10]] for 1 and [[10,30],[a,b]]
			// for -1; any other value acts like 0.
			ArrayList alRow = (ArrayList) a.get(iDirect == 1 ? a.size() - 1 - j : j);
			for (int i = 0; i < iCols; i++) {
				((ArrayList) alResult.get(iDirect == -1 ? iCols - 1 - i : i)).add(alRow.get(i));
			}
		}
		return alResult;
	}

	/**
	 * 按第iCol列分组：该列保留分组值，其他列为该组各行值的列表。
	 */
	public static ArrayList groupArrayList(ArrayList a, int iCol) {
		// LinkedHashMap keeps groups in the order each key first appears, and keys are compared
		// with equals.
		LinkedHashMap mapGroup = new LinkedHashMap();
		for (int j = 0; j < a.size(); j++) {
			ArrayList alRow = (ArrayList) a.get(j);
			ArrayList alGroup = (ArrayList) mapGroup.get(alRow.get(iCol));
			if (alGroup == null) {
				alGroup = new ArrayList();
				for (int i = 0; i < alRow.size(); i++) {
					// Rows [a,1,10],[a,2,20],[b,1,30] grouped on column 0 become [a,[1,2],[10,20]]
					// and [b,[1],[30]].
					alGroup.add(i == iCol ? alRow.get(i) : new ArrayList());
				}
				mapGroup.put(alRow.get(iCol), alGroup);
			}
			for (int i = 0; i < alRow.size(); i++) {
				if (i != iCol)
					((ArrayList) alGroup.get(i)).add(alRow.get(i));
			}
		}
		return new ArrayList(mapGroup.values());
	}

	/**
	 * groupArrayList 的逆操作：含列表的行展开为最长列表那么多行。
	 */
	public static ArrayList removeArrayListLevel(ArrayList a) {
		ArrayList alResult = new ArrayList();
		for (int j = 0; j < a.size(); j++) {
			ArrayList alRow = (ArrayList) a.get(j);
			// Starting at 1 means a row with no list cells, or with only empty lists, still yields
			// one row.
			int iRows = 1;
			for (int i = 0; i < alRow.size(); i++) {
				if (alRow.get(i) instanceof ArrayList)
					iRows = Math.max(iRows, ((ArrayList) alRow.get(i)).size());
			}
			for (int k = 0; k < iRows; k++) {
				ArrayList alTemp = new ArrayList();
				for (int i = 0; i < alRow.size(); i++) {
					Object oValue = alRow.get(i);
					if (oValue instanceof ArrayList)
						oValue = k < ((ArrayList) oValue).size() ? ((ArrayList) oValue).get(k) : "";
					alTemp.add(oValue);
				}
				alResult.add(alTemp);
			}
		}
		return alResult;
	}

	/**
	 * 按首列排序，iType：0 升序，1 降序；两个数字按数值比较，否则按文本比较。
	 */
	public static ArrayList arrangeArrayList(ArrayList a, final int iType) {
		// Sorts a copy of the outer list whose rows are shared with a; Collections.sort is stable,
		// so rows with equal keys keep their order.
		ArrayList alResult = new ArrayList(a);
		Collections.sort(alResult, new Comparator() {
			public int compare(Object o1, Object o2) {
				String s1 = ((ArrayList) o1).get(0).toString();
				String s2 = ((ArrayList) o2).get(0).toString();
				int iCompare;
				try {
					// Only a pair where both keys parse is compared as numbers, so "9" sorts below
					// "10". If either key fails to parse, for example "x" against "10", the pair
					// is compared as text.
					iCompare = Double.compare(Double.parseDouble(s1), Double.parseDouble(s2));
				} catch (NumberFormatException e) {
					iCompare = s1.compareTo(s2);
				}
				// Any iType other than 1 sorts ascending.
				return iType == 1 ? -iCompare : iCompare;
			}
		});
		return alResult;
	}

	private static ArrayList findRow(ArrayList a, int iCol, Object oKey) {
		for (int j = 0; j < a.size(); j++) {
			ArrayList alRow = (ArrayList) a.get(j);
			// Returns the first row whose cell is equal, or null when none is; cells are compared
			// with equals, so "1" does not match the number 1.
			if (alRow.get(iCol).equals(oKey))
				return alRow;
		}
		return null;
	}

	/**
	 * a1 的每一行后接 a2 中第iCol2列等于其第iCol1列的首行的其他列，无匹配时补""。
	 */
	public static ArrayList uniteArrayList(ArrayList a1, int iCol1, ArrayList a2, int iCol2) {
		// a1's rows are copied so that appending columns leaves a1 unchanged.
		ArrayList alResult = copyRows(a1);
		for (int j = 0; j < alResult.size(); j++) {
			ArrayList alRow = (ArrayList) alResult.get(j);
			ArrayList alMatch = findRow(a2, iCol2, alRow.get(iCol1));
			if (alMatch == null)
				alMatch = genBlankRow(getWidth(a2));
			for (int i = 0; i < alMatch.size(); i++) {
				// a2's key column is left out because it repeats a1's key. a1 row [b,30] matched
				// to [x,b,bee] on column 1 gives [b,30,x,bee]; a later a2 row with the same key is
				// never used.
				if (i != iCol2)
					alRow.add(alMatch.get(i));
			}
		}
		return alResult;
	}

	/**
	 * 按键值顺序每个键一行：第iSortCol列等于该键的首行，无匹配时为空行。
	 */
	public static ArrayList matchListOnRow(ArrayList a, int iSortCol, String[] asKey) {
		ArrayList alResult = new ArrayList();
		for (int k = 0; k < asKey.length; k++) {
			ArrayList alMatch = findRow(a, iSortCol, asKey[k]);
			// A matched row is copied, so a key given twice yields two independent rows; an
			// unmatched key yields a blank row as wide as a's first row.
			alResult.add(alMatch == null ? genBlankRow(getWidth(a)) : new ArrayList(alMatch));
		}
		return alResult;
	}

	/**
	 * 交叉表：(i,j) 为第iSortCol1列等于asRowKey[i]、第iSortCol2列等于asColKey[j]的行的值
	 * （第一个非键列），无匹配时为""。
	 */
	public static ArrayList matchArrayListOnXY(ArrayList a, String[] asRowKey, int iSortCol1, String[] asColKey, int iSortCol2) {
		// The value column is the lowest index that is neither key column: keys at 0 and 1 give 2,
		// and keys at 0 and 2 give 1.
		int iValueCol = 0;
		while (iValueCol == iSortCol1 || iValueCol == iSortCol2)
			iValueCol++;
		List lColKey = Arrays.asList(asColKey);
		ArrayList alResult = new ArrayList();
		for (int j = 0; j < asRowKey.length; j++) {
			ArrayList alTemp = genBlankRow(asColKey.length);
			// 倒序扫描，使匹配的首行最后写入
			for (int k = a.size() - 1; k >= 0; k--) {
				ArrayList alRow = (ArrayList) a.get(k);
				// A row whose column key is not in asColKey is skipped. With rows
				// (a,1,10),(a,2,20),(b,1,30), row keys a,b and column keys 1,2,3, the result is
				// [10,20,""] and [30,"",""].
				int i = lColKey.indexOf(alRow.get(iSortCol2));
				if (i >= 0 && alRow.get(iSortCol1).equals(asRowKey[j]))
					alTemp.set(i, alRow.get(iValueCol));
			}
			alResult.add(alTemp);
		}
		return alResult;
	}

	/**
	 * 在每行第iCol列插入公式（原地修改），公式中的"#"替换为该行在表中的行号（iStartRow+行序）。
	 */
	public static void insertArrayFormulaColumn(ArrayList a, int iStartRow, int iCol, String sFormula) {
		// Rows are changed in place, together with every list that holds them. With iStartRow 3,
		// "=B#*2" becomes "=B3*2" and "=B4*2", and replace substitutes every "#".
		for (int j = 0; j < a.size(); j++) {
			((ArrayList) a.get(j)).add(iCol, sFormula.replace("#", String.valueOf(iStartRow + j)));
		}
	}

	/** sAreaIndex 形如 "r1,c1,r2,c2"，取出该区域。 */
	public static ArrayList apartArrayList(ArrayList a, String sAreaIndex) {
		// Both corners are inclusive, so "1,1,2,2" takes rows 1..2 and columns 1..2; the +1 is
		// there because subList excludes its end. Copying matters because subList is a view of the
		// original row.
		int[] iArea = StringUtils.parseStrArray2Int(StringUtils.toStringArray(sAreaIndex, ","));
		ArrayList alResult = new ArrayList();
		for (int j = iArea[0]; j <= iArea[2]; j++) {
			alResult.add(new ArrayList(((ArrayList) a.get(j)).subList(iArea[1], iArea[3] + 1)));
		}
		return alResult;
	}

	/* 取值 */
	public static String getCellValue(ArrayList a, String[] asIndex) {
		int iRow = Integer.parseInt(asIndex[0]);
		int iCol = Integer.parseInt(asIndex[1]);
		// Out-of-range indices give "" instead of throwing, but non-numeric indices still throw
		// NumberFormatException.
		if (iRow < 0 || iRow >= a.size() || iCol < 0 || iCol >= ((ArrayList) a.get(iRow)).size())
			return "";
		// toString lets a grouped cell print as its list, for example "[10, 20]".
		return ((ArrayList) a.get(iRow)).get(iCol).toString();
	}

	public static String fetchSetColumn(ArrayList a, int iCol) {
		StringBuffer sb = new StringBuffer();
		for (int j = 0; j < a.size(); j++) {
			// Values are joined with commas without quoting, and an empty table gives "".
			sb.append(j == 0 ? "" : ",").append(((ArrayList) a.get(j)).get(iCol));
		}
		return sb.toString();
	}

	/** "a,b" 以 "'" 包裹为 "'a','b'"。 */
	public static String decodeWithSeparator(String sStr, String sSeparator) {
		// Empty input gives "", and because split keeps trailing empty strings, "a," gives
		// "'a',''".
		String[] asValue = StringUtils.toStringArray(sStr, ",");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < asValue.length; i++) {
			sb.append(i == 0 ? "" : ",").append(sSeparator).append(asValue[i]).append(sSeparator);
		}
		return sb.toString();
	}
}
