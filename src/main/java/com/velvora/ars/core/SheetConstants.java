package com.velvora.ars.core;

/**
 * 报表常量定义
 */
public class SheetConstants {
	/**
	 * 报表类型常量
	 * 固定样式报表的属性值，值为SHEET_TYPE_FIXED，实际使用中为0.
	 */
	public static final int SHEET_TYPE_FIXED = 0;
	/**
	 * 报表类型常量
	 * 垂直列表样式报表的属性值，值为SHEET_TYPE_V_LIST，实际使用中为1.
	 */
	public static final int SHEET_TYPE_V_LIST = 1;
	/**
	 * 报表类型常量
	 * 水平列表样式报表的属性值，值为SHEET_TYPE_H_LIST，实际使用中为2.
	 */
	public static final int SHEET_TYPE_H_LIST = 2;
	/**
	 * 报表类型常量
	 * 固定样式报表的描述值
	 */
	public static final String REPORT_TYPE_FIXED = "Fixed";
	/**
	 * 报表类型常量
	 * 垂直列表样式报表的描述值
	 */
	public static final String REPORT_TYPE_V_LIST = "V_List";
	/**
	 * 报表类型常量
	 * 水平列表样式报表的描述值
	 */
	public static final String REPORT_TYPE_H_LIST = "H_List";
	/**
	 * 报表期间类型常量
	 * 年报的描述值
	 */
	public static final String REPORT_TERM_YEAR = "Year";
	/**
	 * 报表期间类型常量
	 * 半年报的描述值
	 */
	public static final String REPORT_TERM_HALF_YEAR = "HalfYear";
	/**
	 * 报表期间类型常量
	 * 季报的描述值
	 */
	public static final String REPORT_TERM_QUARTER = "Quarter";
	/**
	 * 报表期间类型常量
	 * 月报的描述值
	 */
	public static final String REPORT_TERM_MONTH = "Month";
	/**
	 * 报表期间类型常量
	 * 日报的描述值
	 */
	public static final String REPORT_TERM_DAY = "Day";
	
	/**
	 * 默认的Sheet名称
	 */
	public static final String SHEET_NAME = "Sheet1";
}
