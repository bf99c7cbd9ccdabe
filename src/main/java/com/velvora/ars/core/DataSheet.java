/*
 * Models one report sheet identified by SheetID. `compileDataItem` first runs the sheet script in
 * Rhino with selected methods of this class exposed, then builds a parent/child tree of data items
 * from the R_SHEET_ITEM and R_SHEET_LINK tables. The tree is rendered either as HTML/JavaScript,
 * cached in a GBK file under basepath, or into an Excel workbook that is then zipped;
 * `compileDataItem` must therefore run before any generate or export method. Conditions decide the
 * cache, export and zip file names and the paging links. Cells holds script-set cell text, and
 * OutPrints buffers printed output. `close` clears most of this state afterwards.
 */
package com.velvora.ars.core;

import com.velvora.ars.file.FileUtils;
import com.velvora.ars.file.XlsFileNotFoundException;
import com.velvora.ars.file.XltFileNotFoundException;
import com.velvora.ars.file.ZipUtils;
import com.velvora.ars.utils.ArrayUtils;
import com.velvora.ars.utils.MapUtils;
import com.velvora.ars.utils.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

public class DataSheet extends ARSObject {
	private static final long serialVersionUID = 1L;

	protected String SheetID = "";

	/**
	 * Set only in the constructor; nearly every sheet getter and setter delegates to it.
	 */
	protected SheetProperty shp;

	protected Connection connection;
	protected List<DataItem> DataItems = new ArrayList<DataItem>();

	protected List<String> OutPrints = new ArrayList<String>();

	/**
	 * Each key is written unquoted as the argument of Cells(...) in script output, and for Excel
	 * it is parsed as a 1-based "row,column" pair.
	 */
	protected HashMap Cells = new HashMap();

	/**
	 * Scratch string shared by several methods; genPageButtonScript reads whatever value it last
	 * held.
	 */
	protected String tempStr = "";

	/**
	 * Each generated data item overwrites this, so the last item's page count wins.
	 */
	protected int pageCount = 1;

	// 是否拥有管理权限
	protected boolean hasAdminRole = false;

	private ArrayList alItems = new ArrayList();

	/* 数据报表对象属性 */
	public String getSheetID() {
		return this.SheetID;
	}

	public String getSheetName() {
		return shp.sheetName();
	}

	public String getSheetTitle() {
		return shp.sheetTitle();
	}

	public String reportTerm() {
		return shp.reportTerm();
	}

	public void setReportTerm(String reportterm) throws Exception {
		shp.setReportTerm(reportterm);
	}

	public String reportType() {
		return shp.reportType();
	}

	public void setReportType(String reporttype) throws Exception {
		shp.setReportType(reporttype);
	}

	public int sheetType() {
		return shp.sheetType();
	}

	public void setSheetType(int sheettype) {
		shp.setSheetType(sheettype);
	}

	public int chartsetCode() {
		return shp.chartsetCode();
	}

	public void setCharsetCode(int charset) {
		shp.setCharsetCode(charset);
	}

	public SheetProperty sheetProperty() {
		return shp;
	}

	public boolean insertFlag() {
		return shp.insertFlag();
	}

	public void setInsertFlag(boolean insertflag) {
		shp.setInsertFlag(insertflag);
	}

	public void setPageSize(int pagesize) {
		shp.setPageSize(pagesize);
	}

	public int pageSize() {
		return shp.pageSize();
	}

	public int pageCount() {
		return pageCount;
	}

	public void setPageCount(int pagecount) {
		this.pageCount = pagecount;
	}

	public boolean hasAdminRole() {
		return hasAdminRole;
	}

	/**
	 * Splits on commas with limit -1, so empty entries are kept and a null rolestring becomes one
	 * empty role. Each role is bound as its own parameter: "A,B" gives IN (?,?), with the roles at
	 * indexes 2 and 3 after UserID. Only active rows (Status '1') are counted. The flag is only
	 * ever set to true here, never cleared.
	 */
	public void chkAdminRole(String userid, String rolestring)
			throws SQLException {
		// 角色列表以逗号分隔，每个角色作为一个绑定参数
		String[] roles = (rolestring == null ? "" : rolestring).split(",", -1);
		StringBuffer sPlaceholders = new StringBuffer();
		for (int i = 0; i < roles.length; i++) {
			sPlaceholders.append(i == 0 ? "?" : ",?");
		}
		String sRoleInfo = "SELECT COUNT(*) FROM USER_ROLE WHERE UserID=?"
				+ " AND Status = '1' AND RoleID IN (" + sPlaceholders + ")";
		PreparedStatement ps = connection.prepareStatement(sRoleInfo);
		ps.setString(1, userid);
		for (int i = 0; i < roles.length; i++) {
			ps.setString(i + 2, roles[i]);
		}
		ResultSet rs = ps.executeQuery();
		if (rs.next() && rs.getInt(1) > 0)
			hasAdminRole = true;
		// Closing the statement also closes its result set under JDBC.
		rs.getStatement().close();
	}

	/** Object properties */
	public void setProperty(String sPropertyName, String sPropertyValue)
			throws Exception {
		super.setProperty(sPropertyName, sPropertyValue);
	}

	public String getProperty(String sPropertyName) throws Exception {
		return super.getProperty(sPropertyName);
	}

	/**
	 * Gives scripts a distinct name for the defaulted lookup; it returns sPropertyValue only when
	 * the key is absent.
	 */
	public String getPropertyWithDefault(String sPropertyName,
			String sPropertyValue) throws Exception {
		return super.getProperty(sPropertyName, sPropertyValue);
	}

	public void removeProperty(String name) throws Exception {
		super.removeProperty(name);
	}

	public void setParam(String sParamName, String sParamValue)
			throws Exception {
		super.setParam(sParamName, sParamValue);
	}

	public String getParam(String sParamName) throws Exception {
		return super.getParam(sParamName);
	}

	public String getParamWithDefault(String sParamName, String sParamValue)
			throws Exception {
		return super.getParam(sParamName, sParamValue);
	}

	public void removeParam(String name) throws Exception {
		super.removeParam(name);
	}

	public void setCondition(String sConditionName, String sConditionValue)
			throws Exception {
		super.setCondition(sConditionName, sConditionValue);
	}

	public String getCondition(String sConditionName) throws Exception {
		return super.getCondition(sConditionName);
	}

	/** set the default value to condition */
	public String getConditionWithDefault(String sConditionName,
			String sConditionValue) throws Exception {
		return super.getCondition(sConditionName, sConditionValue);
	}

	public void removeCondition(String name) throws Exception {
		super.removeCondition(name);
	}

	/** println,print method */
	public void println(String s) {
		// Output is buffered in OutPrints rather than written; <BR> makes the line break in HTML.
		print(s + "<BR>");
	}

	public void print(String s) {
		OutPrints.add(s);
	}

	public void alert(String s) {
		// For example, s = Say "hi" produces alert("Say \"hi\""); inside a script tag.
		print("<script language=javascript>alert(\"" + toJsLiteral(s) + "\");</script>");
	}

	public DataSheet(String sDataSheetID, Connection conn) throws Exception {
		connection = conn;
		SheetID = sDataSheetID;
		shp = new SheetProperty(this, connection);
	}

	/**
	 * SheetID is bound as the single parameter, and only links and items whose Status is '1' are
	 * read. Rows come back ordered by LinkOrder and then ItemID. An empty result throws, so a
	 * sheet with no linked items cannot compile.
	 */
	public List initializeDataItem() throws Exception {
		String sSQL = "SELECT DI.ItemID,DI.ItemTitle,DI.ItemProperty,DI.ItemScript,"
				+ "DI.ParentID,DL.LinkProperty,DL.LinkScript,DL.LinkOrder FROM R_SHEET_ITEM DI, R_SHEET_LINK DL WHERE DI.ItemID = DL.ItemID"
				+ " AND DL.SheetID=? "
				+ "AND DL.Status='1' AND DI.Status='1' "
				+ "ORDER BY DL.LinkOrder,DI.ItemID ASC";
		List alItems = ArrayUtils.genHashMapOnSQL(sSQL, connection, SheetID);
		if (alItems.size() == 0) {
			throw new Exception("设置异常：报表模版和报表元素之间没有设置关联关系");
		}
		return alItems;
	}

	/**
	 * The script runs first so that values it sets exist before any DataItem is built. Roots are
	 * rows whose PARENTID is null or empty. For example, rows A (no parent), B (parent A) and C
	 * (parent B) give root A with child B, and B holds child C. A row whose parent matches no row
	 * is never built. DataItems is appended to without clearing, so a second call adds the roots
	 * again.
	 */
	public boolean compileDataItem() throws Exception {
		ExecScript();
		List alDataItems = initializeDataItem();
		HashMap mapItem = new HashMap();
		DataItem dataItem;
		for (int i = 0; i < alDataItems.size(); i++) {
			mapItem = (HashMap) alDataItems.get(i);
			if (mapItem.get("PARENTID") == null
					|| mapItem.get("PARENTID").equals("")) {
				dataItem = new DataItem(this, mapItem, connection);
				genChildDataItem(dataItem, (ArrayList) alDataItems, dataItem.itemID());
				DataItems.add(dataItem);
			}
		}
		return true;
	}

	/**
	 * Scans the whole list at each level and recurses on each match. A row whose parent chain
	 * leads back to itself makes the recursion endless. The result is always false.
	 */
	public boolean genChildDataItem(DataItem parentDataItem,
			ArrayList alDataItems, String sParentDataItemID) throws Exception {

		HashMap mapItem = new HashMap();
		DataItem dataItem;
		for (int i = 0; i < alDataItems.size(); i++) {
			mapItem = (HashMap) alDataItems.get(i);

			if (sParentDataItemID.equals(mapItem.get("PARENTID"))) {
				dataItem = new DataItem(this, mapItem, connection);
				genChildDataItem(dataItem, alDataItems, dataItem.itemID());
				parentDataItem.addChildItem(dataItem);
			}
		}

		return false;
	}

	public String genSheetScript() throws Exception {
		return "";
	}

	public boolean setCell(String sPosition, String sText) throws Exception {
		MapUtils.setObject(Cells, sPosition, sText);
		return true;
	}

	/**
	 * Concatenates buffered output in the order it was printed, reusing tempStr as the
	 * accumulator.
	 */
	public String genOutPrintJS() throws Exception {
		tempStr = "";
		for (int i = 0; i < OutPrints.size(); i++) {
			tempStr += OutPrints.get(i);
		}
		return tempStr;
	}

	private boolean ExecScript() throws Exception {
		// Defines come before the sheet script, so the script sees properties, params and
		// conditions as variables.
		return ExecScript(this.getDefineScript() + shp.sheetScript());
	}

	/**
	 * initStandardObjects(this) makes this sheet the global scope, and each listed name becomes a
	 * global function bound to it without being enumerable. Context.exit in finally keeps enter
	 * and exit paired even when the script throws. Errors report the source as "DataSheet[id]",
	 * with lines counted from 1.
	 */
	private boolean ExecScript(String sScripts) throws Exception {
		Context cx = Context.enter();
		try {
			cx.initStandardObjects(this);
			String[] names = { "getProperty", "setProperty",
					"getPropertyWithDefault", "removeProperty", "setParam",
					"getParam", "getParamWithDefault", "removeParam",
					"setCondition", "getCondition", "getConditionWithDefault",
					"removeCondition", "println", "print",
					"setReportTerm", "setReportType", "setCell", "alert" };
			defineFunctionProperties(names, DataSheet.class, ScriptableObject.DONTENUM);
			cx.evaluateString(this, sScripts, "DataSheet[" + SheetID + "]", 1,
					null);
		} catch (Exception e) {
			throw e;
		} finally {
			Context.exit();
		}
		return true;

	}

	/**
	 * Cell assignments follow all item scripts inside the same script tag, and pageCount ends as
	 * the last item's count.
	 */
	public String genDataItemJs() throws Exception {
		StringBuffer sJs = new StringBuffer("<script language=javascript>\n");
		DataItem dataItem;
		for (int j = 0; j < DataItems.size(); j++) {
			dataItem = DataItems.get(j);
			sJs.append(dataItem.genDataItemJs());
			setPageCount(dataItem.pageCount());
		}
		sJs.append(getCellsScript());

		sJs.append("</script>");
		return sJs.toString();

	}

	/**
	 * Writes identical markup to the cache file and to the live writer, and closes each item once
	 * it is written.
	 */
	private void genDataItemJs(BufferedWriter bw, Writer wt) throws Exception {
		bw.write("<script language=javascript>\n");
		wt.write("<script language=javascript>\n");
		DataItem dataItem;
		for (int j = 0; j < DataItems.size(); j++) {
			dataItem = DataItems.get(j);
			dataItem.genDataItemJs(bw, wt);
			setPageCount(dataItem.pageCount());
			dataItem.close();
		}
		getCellsScript(wt);
		getCellsScript(bw);

		bw.write("</script>\n");
		wt.write("</script>\n");
	}

	/**
	 * The cache path comes from FileUtils and the Conditions. An existing file is replayed unless
	 * redoFlag is set; otherwise it is deleted and regenerated in GBK, the paging script is added
	 * only when pageOutput is on, and the file is marked read-only. Any exception deletes the
	 * file, which also removes an existing cache if replaying failed, and is then rethrown.
	 */
	public void genSheetResultJS(String basepath, Writer wt, boolean redoFlag)
			throws Exception {

		FileUtils fu = new FileUtils(basepath, Conditions);
		File file = new File(fu.getAbsoluteFileName());
		try {
			fu.checkDirStructure();
			if (file.exists() && redoFlag == false) {
				fu.loadDataFromFile(wt, file);
			} else {
				if (file.exists()) {
					file.delete();
				}
				BufferedWriter bw = new BufferedWriter(
						new OutputStreamWriter(new FileOutputStream(file),
								"GBK"));
				genDataItemJs(bw, wt);
				if (shp.pageOutput()) {
					genButtonEventJS(bw);
					genButtonEventJS(wt);
				}
				bw.close();
				file.setReadOnly();
			}
		} catch (Exception exception) {
			// 未写完的缓存文件不能留给下次使用
			file.delete();
			throw exception;
		}

	}

	/**
	 * Prefers the existing .xls, so repeated exports add to it; otherwise it starts from the xlt
	 * template named by SheetID, and with neither it throws. createWorkbook copies the source into
	 * fileXLS. Items and then cells are written into the first sheet before zipping. Any exception
	 * is rethrown as an Error that carries only the message.
	 */
	public void ExportSheetData(String basepath) throws Exception {

		/////////////////// 属性设置 ////////////////////////
		FileUtils fu = new FileUtils();
		String sXltFileName = fu.convertFilePath(basepath, "/xlt/" + SheetID+ ".xlt");
		String sXlsFileName = fu.convertFilePath(basepath, "/xls/"+ fu.getFileName(Conditions, ".xls"));
		String sZipFileName = fu.convertFilePath(basepath, "/zip/"+ fu.getFileName(Conditions, ".zip"));

		File fileXLT = new File(sXltFileName);
		File fileXLS = new File(sXlsFileName);
		
		Workbook wb = null;
		WritableWorkbook book = null;
		
		try {
			if (fileXLS.exists()) {// 假如Excel存在了，就读取该文件
				wb = Workbook.getWorkbook(fileXLS);
			} else if (fileXLT.exists()) {// 这里是把模板赋值过去
				// 假如导出的文件不存在,但是模板文件存在，就使用模板文件
				wb = Workbook.getWorkbook(fileXLT);
			} else {
				throw new XltFileNotFoundException("缺少\" "+shp.sheetTitle()+"\" 对应的.xlt模板文件");
			}
			book = Workbook.createWorkbook(fileXLS, wb);
			
			WritableSheet sheet = book.getSheet(0);

			DataItem dataItem;
			for (int j = 0; j < DataItems.size(); j++) {
				dataItem = DataItems.get(j);
				dataItem.genDataItemJs(sheet);
			}

			this.getCellsScript(sheet);
			// 把所有信息写入文件（jxl 只保留第一次 write）
			book.write();

			book.close();
			wb.close();
			// Checked after close, so a zip is made only from an xls that is actually on disk.
			if (!fileXLS.exists()) {
				throw new XlsFileNotFoundException("没有发现存在有指定的导出.xls数据文件。");
			}
			ZipUtils.zip(sZipFileName, sXlsFileName);				
		} catch (Exception e) {
			throw new Error(e.getMessage());
		}

	}

	/**
	 * With sheet name S, the key "3,2" and the value it's, this writes S.Cells(3,2)="it\'s"; — the
	 * string form below emits the same line with single quotes.
	 */
	public void getCellsScript(Writer wt) throws IOException {
		Iterator itt = Cells.keySet().iterator();
		while (itt.hasNext()) {
			tempStr = (String) itt.next();
			wt.write(this.shp.sheetName());
			wt.write(".Cells(");
			wt.write(tempStr);
			wt.write(")=");
			wt.write("\"");
			wt.write(toJsLiteral(Cells.get(tempStr).toString()));
			wt.write("\"");
			wt.write(";");
			wt.write("\n");

		}
	}

	public String getCellsScript() {
		StringBuffer sCellJS = new StringBuffer(300);
		Iterator itt = Cells.keySet().iterator();
		while (itt.hasNext()) {
			tempStr = (String) itt.next();
			sCellJS.append(this.shp.sheetName()).append(".Cells(");
			sCellJS.append(tempStr).append(")=");
			sCellJS.append("'").append(toJsLiteral((String) Cells.get(tempStr))).append("'");
			sCellJS.append(";").append("\n");
		}
		return sCellJS.toString();
	}

	/**
	 * The key "3,2" means row 3, column 2, which becomes the zero-based Label(1, 2). A key that is
	 * not two integers throws NumberFormatException.
	 */
	public void getCellsScript(WritableSheet sheet) throws Exception {

		Iterator itt = Cells.keySet().iterator();
		String[] temp = null;
		while (itt.hasNext()) {
			tempStr = (String) itt.next();
			temp = StringUtils.toStringArray(tempStr, ",");
			sheet.addCell(new Label(Integer.parseInt(temp[1]) - 1,
					Integer.parseInt(temp[0]) - 1, (String) Cells.get(tempStr)));

		}
	}

	/**
	 * Properties and params survive, but clearing Conditions changes any cache or zip name
	 * computed afterwards.
	 */
	public void close() {
		DataItems.clear();
		OutPrints.clear();
		Cells.clear();
		Conditions.clear();
	}

	/**
	 * The previous-page button is left out only when tempStr is null, as after genButtonEventJS
	 * runs on conditions that lack PageCusor.
	 */
	public String genPageButtonScript() {
		StringBuffer sbScript = new StringBuffer(200);
		sbScript.append("<td></td>");
		if (tempStr != null) {
			sbScript
					.append("<td ><input type=\"button\" name=\"LastPage\" value=\"上一页\" onclick=\"javacript:gotoPrePage();\"></td>");
		}

		sbScript
				.append("<td ><input type=\"button\" name=\"NextPage\" value=\"下一页\" onclick=\"javacript:gotoNextPage();\"></td>");
		/* 添加导出数据功能按钮 */
		sbScript
				.append("<td ><input type=\"button\" name=\"ExpData\" value=\"导出数据\" onclick=\"javacript:ExportDataFile();\"></td>");

		return sbScript.toString();
	}

	/**
	 * Every condition except PageCusor, matched case-insensitively, is carried as &key=value, with
	 * both parts escaped by toJsLiteral. PageCusor defaults to 1, and a non-numeric value throws.
	 * For example, PageCusor=2, pageCount=3 and Term=X link "next" to pageName?PageCusor=3&Term=X
	 * and "previous" to PageCusor=1.
	 */
	public String genButtonEventJS(String pageName) {
		StringBuffer sbScript = new StringBuffer(200);
		StringBuffer sbConditionStr = new StringBuffer(200);
		Enumeration names = null;
		int iPageCusor;
		names = Conditions.propertyNames();

		while (names.hasMoreElements()) {
			tempStr = (String) names.nextElement();
			if (tempStr.equalsIgnoreCase("PageCusor")) {
				continue;
			} else {
				sbConditionStr.append("&").append(toJsLiteral(tempStr)).append("=").append(
						toJsLiteral(Conditions.getProperty(tempStr)));
			}
		}
		tempStr = Conditions.getProperty("PageCusor");
		iPageCusor = (tempStr == null ? 1 : Integer.parseInt(tempStr));

		sbScript.append("<script language=javascript>\n");
		/* 添加按钮函数 */
		sbScript.append("function gotoNextPage(){\n");
		// Only equality is tested, so a cursor beyond pageCount still gets a next link.
		if (iPageCusor == pageCount) {
			sbScript.append("    alert(\"当前页为已为最后一页！\");\n");
		} else {
			sbScript.append("    location.href=\"").append(pageName).append(
					"?PageCusor=").append(iPageCusor + 1).append(
					sbConditionStr).append("&rand=\"+randomNumber();\n");
		}
		sbScript.append("}\n");
		sbScript.append("function gotoPrePage(){\n");
		if (iPageCusor == 1) {
			sbScript.append("    alert(\"当前页为已为第一页！\");\n");
		} else {
			sbScript.append("    location.href=\"").append(pageName).append(
					"?PageCusor=").append(iPageCusor - 1).append(
					sbConditionStr).append("&rand=\"+randomNumber();\n");
		}
		sbScript.append("}\n");
		sbScript.append("</script>");
		return sbScript.toString();
	}

	/**
	 * Unlike the String form, this one uses fixed target pages, adds RedoFlag=1 to the paging
	 * links for admin users, and appends an export function that opens the export page with
	 * PageCusor=0 and the same conditions in a new window.
	 */
	public void genButtonEventJS(Writer wt) throws IOException {
		StringBuffer sbConditionStr = new StringBuffer(200);
		Enumeration names = null;
		int iPageCusor;
		names = Conditions.propertyNames();

		while (names.hasMoreElements()) {
			tempStr = (String) names.nextElement();
			if (tempStr.equalsIgnoreCase("PageCusor")) {
				continue;
			} else {
				sbConditionStr.append("&").append(toJsLiteral(tempStr)).append("=").append(
						toJsLiteral(Conditions.getProperty(tempStr)));
			}
		}
		tempStr = Conditions.getProperty("PageCusor");
		iPageCusor = (tempStr == null ? 1 : Integer.parseInt(tempStr));

		wt.write("<script language=javascript>\n");
		/* 添加按钮函数 */
		wt.write("  function gotoNextPage(){\n");
		if (iPageCusor == pageCount) {
			wt.write("    alert(\"当前页为末页！\");");
		} else {
			wt.write("    location.href=\"FixSheetShow.jsp?PageCusor=");
			wt.write(String.valueOf(iPageCusor + 1));
			wt.write(sbConditionStr.toString());
			if (hasAdminRole) {
				wt.write("&RedoFlag=1");
			}
			wt.write("&rand=\"+randomNumber();\n");
		}
		wt.write("  }\n");
		wt.write("  function gotoPrePage(){\n");
		if (iPageCusor == 1) {
			wt.write("    alert(\"当前页为首页！\");");
		} else {
			wt.write("    location.href=\"FixSheetShow.jsp?PageCusor=");
			wt.write(String.valueOf(iPageCusor - 1));
			wt.write(sbConditionStr.toString());
			if (hasAdminRole) {
				wt.write("&RedoFlag=1");
			}
			wt.write("&rand=\"+randomNumber();\n");
		}

		wt.write("  }\n");

		wt.write("function ExportDataFile(){\n");
		/* 添加导出数据函数 */
		wt.write("    window.open(\"ExportFixSheet.jsp?PageCusor=0");
		wt.write(sbConditionStr.toString());
		wt.write("&rand=\"+randomNumber(),\"_blank\");\n");
		wt.write("}\n");
		wt.write("</script>");

	}

	/* 判断文件存不存在，如果存在返回真，如果不存在返回假 */
	public boolean existsFile(String fileName) {
		return new File(fileName).exists();
	}

	/* 判断basepath/zip下相应的zip文件存在不存在，如果存在返回真，如果不存在返回假 */
	public boolean existZipFile(String basepath) {
		// Uses the same Conditions-based name as ExportSheetData, so it finds the zip made for the
		// current conditions.
		return existsFile(new FileUtils().convertFilePath(basepath, "/zip/" + getZipFileName()));
	}

	/* 返回zip文件名称 */
	public String getZipFileName() {
		return new FileUtils().getFileName(Conditions, ".zip");
	}

}
