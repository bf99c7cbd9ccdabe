/*
 * Static helpers for Excel column letters, splitting on a literal separator, parsing integers and
 * replacing null with a default.
 */
package com.velvora.ars.utils;

import java.util.regex.Pattern;

public class StringUtils {
	/**
	 * Excel 列号转换为列名：1 -> "A"，26 -> "Z"，27 -> "AA"。
	 */
	public static String parseExcelColIndex(int iCol) {
		StringBuffer sCol = new StringBuffer();
		while (iCol > 0) {
			// Subtracting 1 before each base-26 step makes 26 give "Z"; 28 gives 'B' from 27%26,
			// then 27/26 = 1 gives 'A', so "AB". Zero or a negative number gives "".
			sCol.insert(0, (char) ('A' + (iCol - 1) % 26));
			iCol = (iCol - 1) / 26;
		}
		return sCol.toString();
	}

	/**
	 * 按分隔符拆分字符串，空串得到空数组。
	 */
	public static String[] toStringArray(String s, String sSeparator) {
		if (s.length() == 0)
			return new String[0];
		// Pattern.quote treats the separator literally, and the limit -1 keeps trailing empty
		// strings.
		return s.split(Pattern.quote(sSeparator), -1);
	}

	public static int[] parseStrArray2Int(String[] asValue) {
		int[] iValue = new int[asValue.length];
		for (int i = 0; i < asValue.length; i++) {
			iValue[i] = Integer.parseInt(asValue[i]);
		}
		return iValue;
	}

	public static String getStringValue(String s, String sDefault) {
		return s == null ? sDefault : s;
	}
}
