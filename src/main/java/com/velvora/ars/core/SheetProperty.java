/*
 * Loads a sheet's title, property XML, script and description from R_SHEET_MODEL by sheet ID. It
 * derives the report type, term, name and flags from the owning DataSheet's properties. The
 * constructor sets defaults: monthly term, fixed type, "Sheet1", page size 100 and no charset. It
 * then calls init, which writes the same defaults into the DataSheet before parsing the stored
 * XML, so stored values override them. Setters for type, term, name and title write through to the
 * DataSheet; the others change only local fields.
 */
package com.velvora.ars.core;

import com.velvora.ars.parse.chartset.ChartSet;
import com.velvora.ars.utils.PropertyUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Sheet属性类。<br>
 * 处理报表表样的属性，包括固定型报表与列表型报表，
 * 报告的名称，报表的作用域，报表的期限类型等属性。
 */
public class SheetProperty {
	private String reportType;
	private int sheetType;
	private boolean fillRange;
	private String reportTerm;
	private String sheetName;
	private String sheetID;
	/**
	 * Kept so that init can run its query on the connection passed to the constructor.
	 */
	private Connection connection;
	private String sheetTitle;
	private String sheetProperty;
	private String sheetScript;
	private String sheetDescribe;
	private int chartsetCode;
	private boolean pageOutput;
	private int pageSize;
	private boolean insertFlag;
	private DataSheet ownerSheet;
	private boolean indicator;
	
	/**获取报表描述信息*/
	public String getSheetDescribe() {
		return sheetDescribe;
	}
	/**获取报表的类型属性即报表是固定样式还是列表样式*/
	public String reportType() { return reportType; }
	/**设置报表的类型属性*/
	public void setReportType(String reporttype) throws Exception {
		reportType = reporttype;
		ownerSheet.setProperty("ReportType",reporttype);
	}
	
	/**获取Sheet类型属性*/
	public int sheetType() {
		return sheetType;
	}
	/**设置Sheet类型属性*/
	public void setSheetType(int sheettype) {
		sheetType = sheettype;
	}
	public boolean fillRange() { return fillRange; }
	public void setFillRange(boolean value) { fillRange = value; }
	/**获取报表的期间性质*/
	public String reportTerm() { return reportTerm; }
	/**设置报表的期间属性*/
	public  void setReportTerm(String reportterm) throws Exception {
		reportTerm = reportterm;
		ownerSheet.setProperty("ReportTerm",reportterm);
	}
	/**获取报表名*/
	public String sheetName() { return sheetName; }
	/**设置报表名*/
	public void setSheetName(String sheetname) throws Exception {
		sheetName = sheetname;
		ownerSheet.setProperty("SheetName",sheetname);
	}
	/**获取Sheet的ID*/
	public String sheetID() { return sheetID; }
	/**获取Sheet的名称*/
	public String sheetTitle() { return sheetTitle; }
	/**设置Sheet的名称*/
	public void setSheetTitle(String sheettitle) throws Exception {
		sheetTitle = sheettitle;
		ownerSheet.setProperty("SheetTitle",sheettitle);
	}
	/**获取报表的属性*/
	public String sheetProperty() { return sheetProperty; }
	/**获取Sheet的脚本信息*/
	public String sheetScript() { return sheetScript; }
	/**获取字符集*/
	public int chartsetCode() {
		return chartsetCode;
	}
	/**设置字符集*/
	public void setCharsetCode(int chartset) {
		chartsetCode = chartset;
	}
	/**获取分页输出标志*/
	public boolean pageOutput() { return pageOutput; }
	/**设置分页输出标志*/
	public void setPageOutput(boolean pageoutput) { pageOutput = pageoutput; }
	
	/**
	 * Defaults to 100 in the constructor; init never changes it.
	 */
	public void setPageSize(int pagesize) { pageSize = pagesize; }
	public int pageSize() { return pageSize; }
	public boolean insertFlag() { return insertFlag; }
	public void setInsertFlag(boolean insertflag) { insertFlag = insertflag; }
	
	public boolean indicator() { return indicator; }
	public void setIndicator(boolean ind) { indicator = ind;}
	
	/**构造方法。加载Sheet定义，以及Sheet的属性。*/
	public SheetProperty(DataSheet dataSheet,Connection conn) throws Exception {
		this.sheetID = dataSheet.getSheetID();
		this.connection = conn;
		ownerSheet = dataSheet;
		
		// Fallbacks that init replaces only when the matching property is found.
		reportTerm = SheetConstants.REPORT_TERM_MONTH;
		reportType = SheetConstants.REPORT_TYPE_FIXED;
		sheetName = SheetConstants.SHEET_NAME;
		
		sheetType = SheetConstants.SHEET_TYPE_FIXED;
		fillRange = false;
		pageOutput = false;
		insertFlag = false;
		// No charset by default; init never reads one from the properties.
		chartsetCode = ChartSet.ARS_CHARTSET_NONE;
		pageSize = 100;
		
		init();
	}
	public boolean init() throws Exception {
		String sTemp = "";
		// Seeding these keys first means the getProperty checks below find the defaults unless the
		// loaded XML replaced them.
		ownerSheet.setProperty("ReportTerm",SheetConstants.REPORT_TERM_MONTH);
		ownerSheet.setProperty("ReportType",SheetConstants.REPORT_TYPE_FIXED);
		ownerSheet.setProperty("SheetName",SheetConstants.SHEET_NAME);
		
		String sSQL = "SELECT SheetTitle,SheetProperty,SheetScript,Describe FROM R_SHEET_MODEL " +
						"WHERE SheetID = ?";
		PreparedStatement ps = connection.prepareStatement(sSQL);
		try {
			ps.setString(1,sheetID);
			ResultSet rs = ps.executeQuery();
			// Only the first matching row is used; without a row the four text fields keep their
			// earlier values and only the seeded defaults apply.
			if(rs.next()) {
				sheetTitle = rs.getString(1);
				sheetProperty = rs.getString(2);
				sheetScript = rs.getString(3);
				sheetDescribe = rs.getString(4);
				PropertyUtils.loadPropertyFromString(ownerSheet.Properties,"XML",sheetProperty);
			}
		} finally {
			// Closing the statement also closes rs, also when reading fails.
			ps.close();
		}
		
		// "V_List" in any case gives sheetType 1 and insertFlag true, and "H_List" gives 2 and
		// insertFlag true. Any other value leaves sheetType and insertFlag as they were, which
		// after the constructor means fixed type and false.
		if(ownerSheet.getProperty("ReportType") != null) {
			reportType = ownerSheet.getProperty("ReportType");
			if(reportType.equalsIgnoreCase(SheetConstants.REPORT_TYPE_V_LIST)) {
				sheetType = SheetConstants.SHEET_TYPE_V_LIST;
				setInsertFlag(true);
			}else if(reportType.equalsIgnoreCase(SheetConstants.REPORT_TYPE_H_LIST)) {
				sheetType = SheetConstants.SHEET_TYPE_H_LIST;
				setInsertFlag(true);
			}
		}
		
		if(ownerSheet.getProperty("ReportTerm") != null) {
			reportTerm = ownerSheet.getProperty("ReportTerm");
		}
		
		if(ownerSheet.getProperty("SheetName") != null) {
			sheetName = ownerSheet.getProperty("SheetName");
		}
		
		// Only the text "TRUE", ignoring case, turns a flag on; any other value leaves it
		// unchanged, so a flag already true is never reset here.
		sTemp = ownerSheet.getProperty("FillRange");
		if(sTemp != null && sTemp.equalsIgnoreCase("TRUE")) {
			fillRange = true;
		}
		
		sTemp = ownerSheet.getProperty("PageOut");
		if(sTemp != null && sTemp.equalsIgnoreCase("TRUE")) {
			pageOutput = true;
		}
		
		sTemp = ownerSheet.getProperty("Indicator");
		if(sTemp != null && sTemp.equalsIgnoreCase("TRUE")) {
			this.setIndicator(true);
		}
		return true;
	}
}
