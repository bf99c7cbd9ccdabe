/*
 * Represents one report item: its property object, a map of named row lists, its child items, and
 * the code that turns the default result list into sheet output. genDataItemJs first runs the
 * item's scripts in a Rhino context, with this item as the scope and many of its methods exposed
 * as script functions; those scripts fill and reshape the named lists through ArrayUtils. The
 * default list is then written either as script text for a sheet object or as jxl cells, and the
 * same steps repeat depth-first for each child item. The DataArrays map, rowCount, pageCount and
 * the owning sheet's insert flag carry state between these calls.
 */
package com.velvora.ars.core;

import com.velvora.ars.utils.ArrayUtils;
import com.velvora.ars.utils.MapUtils;
import com.velvora.ars.utils.StringUtils;

import java.io.BufferedWriter;
import java.io.Writer;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jxl.write.Label;
import jxl.write.WritableSheet;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

public class DataItem extends ARSObject {
    /**
     * Owning sheet, used for sheet properties, output, paging and the charset. The three-argument
     * id constructor leaves it null, and only ExecScript() checks for that.
     */
    private DataSheet belongSheet;	
    private String itemID=""; //小页面ID 
    private Connection connection;
    private ItemProperty itp;	//小页面属性
    /**
     * Maps an array name to an ArrayList of row ArrayLists; the entry under DEFAULT_DATASET_NAME
     * is the result that the genResultJs variants write out.
     */
    private HashMap DataArrays=new HashMap(); 	// 小页面型数组名称列表
    /**
     * Items nested under this one; each genDataItemJs variant handles them after this item's own
     * output, in list order.
     */
    private List ChildItems=new ArrayList();
    /**
     * Size of the list last built by genArray, or 0 when that call built nothing.
     */
    private int rowCount=0;
    /**
     * Stays 1 unless genArray runs a paged SQL query, which sets it from
     * ArrayUtils.getPageCount().
     */
    private int pageCount=1;
    /**
     * Holds the row or column insert line so the private genResultJs can write the same text to
     * both writers.
     */
    private String tempStr="";
    
    public int pageCount(){return pageCount;}
    public String itemID(){return itemID;}
    public ItemProperty itemProperty(){return itp;}
    public DataSheet belongSheet(){return belongSheet;}
    public HashMap getDataArrays(){return DataArrays;}
    public int getRowCount(){return rowCount;}
    public void addChildItem(DataItem di){ChildItems.add(di);}
    
    
    /**
     * Builds the item from a sheet's definition map; ItemProperty receives this item before
     * belongSheet is set, and itemID is read back from it afterwards.
     */
    public DataItem(DataSheet parentDataSheet,HashMap mapDataItem,Connection conn) throws Exception{
    	connection=conn;
    	itp=new ItemProperty(this,mapDataItem,connection);	
    	belongSheet=parentDataSheet;
    	itemID=itp.itemID();
    }
    /**
     * Loads the item by sheet id and item id without an owning sheet, so belongSheet stays null.
     */
    public DataItem(String sDataSheetID,String sDataItemID,Connection conn) throws Exception{
    	connection=conn;
    	itp=new ItemProperty(this,sDataSheetID,sDataItemID,connection);
    	itemID=itp.itemID();
    }
    
    /**
     * These public wrappers over ARSObject are the methods that ExecScript registers under the
     * same names, so scripts call them as plain functions.
     */
    public void setProperty(String sPropertyName,String sPropertyValue)throws Exception{
		super.setProperty(sPropertyName,sPropertyValue);
	}
	public String getProperty(String sPropertyName)throws Exception{
		return super.getProperty(sPropertyName);
	}
	public String getPropertyWithDefault(String sPropertyName,String sPropertyValue) throws Exception{
		return super.getProperty(sPropertyName,sPropertyValue);		
	}
	public void removeProperty(String name) throws Exception{
		super.removeProperty(name);		
	}
	public void setParam(String sParamName,String sParamValue)throws Exception{
		super.setParam(sParamName,sParamValue);
	}
	public String getParam(String sParamName)throws Exception{
		return super.getParam(sParamName);
	}
	public String getParamWithDefault(String sParamName,String sParamValue) throws Exception{
		return super.getParam(sParamName,sParamValue);		
	}
	public void removeParam(String name) throws Exception{
		super.removeParam(name);		
	}

	
    /**
     * The Sheet* methods forward to the owning sheet, so a script running in one item can read or
     * change state that every item on the sheet sees.
     */
    public void setSheetProperty(String sPropertyName,String sPropertyValue)throws Exception{belongSheet.setProperty(sPropertyName,sPropertyValue);}
	public String getSheetProperty(String sPropertyName)throws Exception{return belongSheet.getProperty(sPropertyName);}
	public String getSheetPropertyWithDefault(String sPropertyName,String sPropertyValue) throws Exception{return belongSheet.getProperty(sPropertyName,sPropertyValue);}
	public void removeSheetProperty(String name) throws Exception{belongSheet.removeProperty(name);}
	public void setSheetParam(String sParamName,String sParamValue)throws Exception{belongSheet.setParam(sParamName,sParamValue);}
	public String getSheetParam(String sParamName)throws Exception{return belongSheet.getParam(sParamName);}
	public String getSheetParamWithDefault(String sParamName,String sParamValue) throws Exception{return belongSheet.getParam(sParamName,sParamValue);}
	public void removeSheetParam(String name) throws Exception{belongSheet.removeParam(name);}

	public void print(String s)throws Exception{belongSheet.print(s);}
	public void println(String s){belongSheet.println(s);}
	
    /**
     * Concatenates the scripts so that the sheet's define script comes first, then the item's
     * define script, then the item script, letting later parts call functions declared in earlier
     * ones. Without an owning sheet, only the item's own define script and item script run.
     */
    public boolean ExecScript() throws Exception{
    	if (belongSheet==null) return ExecScript(getDefineScript()+itp.itemScript());
		else return ExecScript(belongSheet.getDefineScript()+this.getDefineScript()+itp.itemScript());
    }
	/**
	 * Always returns true; any script or setup error propagates as an exception instead.
	 */
	public boolean ExecScript(String sScripts) throws Exception{
		// Context.enter must be matched by Context.exit on the same thread, which the finally
		// block guarantees even when the script throws.
		Context cx = Context.enter();
		try
		{
			// Makes this item the top-level scope, so script globals become properties of the item
			// and the standard JavaScript objects are available.
			cx.initStandardObjects(this);
			// Only methods named here are callable from scripts; a new script-facing method must
			// be added to this list as well as declared public.
			String[] names = { 
					"getProperty", "setProperty", "getPropertyWithDefault", "removeProperty",
					"setParam", "getParam", "getParamWithDefault", "removeParam",
					"getSheetProperty", "setSheetProperty","getSheetPropertyWithDefault", "removeSheetProperty",
					"setSheetParam", "getSheetParam","getSheetParamWithDefault", "removeSheetParam",
					"println","print","setCell","setPosition",
					"setResult","genResult","genArray","insertBlankColumn","insertArrayBlankColumn",
					"insertBlankRow","insertArrayBlankRow",
					"rotateResult","rotateArray","groupResult","groupArray",
					"arrangeResult","arrangeArray","uniteResult","uniteArray",
					"deleteColumn","deleteArrayColumn","insertFormulaColumn","insertArrayFormulaColumn",
					"matchRowByArray","matchArrayRowByArray","matchRowBySQL","matchArrayRowBySQL",
					"matchColumnByArrayRowByArray","matchSetColumnByArrayRowByArray",
					"matchColumnByArrayRowBySQL","matchSetColumnByArrayRowBySQL",
					"matchColumnBySQLRowByArray","matchSetColumnBySQLRowByArray",
					"matchColumnBySQLRowBySQL","matchSetColumnBySQLRowBySQL",
					"deleteRow","deleteArrayRow","removeArrayLevel","removeLevel",
					"getSQLValue","getCellValue","getSetCellValue","fetchColumn","fetchSetColumn",
					"decodeWithDefault","decodeWithSeparator","apartResult","apartSetResult","manageOrgFilter","getRowCount"
					};
			// Rhino resolves each name to a method of DataItem.class, so an added overload of a
			// listed name makes the lookup fail. DONTENUM keeps the functions out of for-in loops.
			defineFunctionProperties(names,DataItem.class,ScriptableObject.DONTENUM);
			// The source name embeds the item id and line numbering starts at 1, so script error
			// messages point to the failing item.
			cx.evaluateString(this,sScripts, "DataItem["+itp.itemID()+"]", 1, null);
		}catch(Exception e){
			throw e;
		}finally{Context.exit();}	
		return true;
    }
	/**
	 * Builds the whole output for the default result as one string. Each line assigns a Range or
	 * Cells value on the object named by the sheet name, and the first item to write on a list
	 * sheet may prepend an insert line.
	 */
	public String genResultJs() throws Exception{
		StringBuffer sJs=new StringBuffer(10000);
		int iSheetType=belongSheet.sheetType();
		String sSheetName=belongSheet.getSheetName();
		boolean bFillRange=belongSheet.sheetProperty().fillRange();
		String sValue="";
		List alTemp=new ArrayList();
		List Results=getArray(DEFAULT_DATASET_NAME);
		// Returns an empty string when there is no result, so the sheet's insert flag stays set
		// for a later item.
		if (Results==null || Results.size()==0) return "";
		// On list sheets, only the first item that writes while the flag is set inserts space;
		// clearing the flag first stops later items from inserting again.
		if (iSheetType>SheetConstants.SHEET_TYPE_FIXED && belongSheet.insertFlag() ){
			belongSheet.setInsertFlag(false);
			String startCol,endCol;
			int startIndex,endIndex;
			switch (iSheetType){
				case SheetConstants.SHEET_TYPE_H_LIST:
					// Inserts one column fewer than the row width, starting just right of
					// positionX. With positionX 2 and 5 values per row, the columns run from
					// parseExcelColIndex(3) to parseExcelColIndex(6).
					startCol=StringUtils.parseExcelColIndex(itp.positionX()+1);
					endCol=StringUtils.parseExcelColIndex(itp.positionX()+1+(((ArrayList)Results.get(0)).size()-2));
					sJs.append(sSheetName).append(".Columns(\"").append(startCol).append(":").append(endCol).append("\").Insert(").append(sSheetName).append(".Constants.xlShiftToRight);\n");
					break;
				default:
					// Inserts one row fewer than the result size, starting below positionY. With
					// positionY 4 and 10 rows, the line is Rows("5:13").
					startIndex=itp.positionY()+1;
					endIndex=startIndex+(Results.size()-2);
					sJs.append(sSheetName).append(".Rows(\"").append(startIndex).append(":").append(endIndex).append("\").Insert(").append(belongSheet.getSheetName()).append(".Constants.xlShiftDown);\n");
			}
		}
		for (int j=0;j<Results.size();j++){
			alTemp=(ArrayList)Results.get(j);
			if (bFillRange){
				// Writes a whole row with one Range assignment. With positionX 2, positionY 3 and
				// 4 values in row j=0, the range runs from parseExcelColIndex(2)+"3" to
				// parseExcelColIndex(5)+"3".
				sJs.append(sSheetName).append(".Range(\"").append(StringUtils.parseExcelColIndex(itp.positionX())).append(j+itp.positionY()).append(":").append(StringUtils.parseExcelColIndex(itp.positionX()+alTemp.size()-1)).append(j+itp.positionY()).append("\").Value=Array(");
				for (int i=0;i<alTemp.size();i++){
					Object oValue=alTemp.get(i);
					// An ArrayList prints as "[a, b]"; dropping the first and last character turns
					// it into "a, b".
					sValue=oValue.toString();
					// nested lists: drop the surrounding brackets of their toString()
					if (oValue.getClass().getName().equalsIgnoreCase("JAVA.UTIL.ARRAYLIST")){sValue=sValue.substring(1,sValue.length()-1);}	
					sJs.append("\"").append(toJsLiteral(sValue)).append("\",");
				}
				// Drops the comma left after the last quoted value before closing the Array call.
				sJs.deleteCharAt(sJs.length()-1).append(");\n");
			}else{
				for (int i=0;i<alTemp.size();i++){
					Object oValue=alTemp.get(i);
					sValue=oValue.toString();
					if (oValue.getClass().getName().equalsIgnoreCase("JAVA.UTIL.ARRAYLIST")){sValue=sValue.substring(1,sValue.length()-1);}	
					// In cell mode, a null element (which prints as "null") or an empty value
					// produces no line, so that cell is left untouched.
					if (sValue.equals("null") || sValue.equals("")) continue;
					// Row index is j+positionY and column index is i+positionX, so the first value
					// lands exactly at the item's position.
					sJs.append(sSheetName).append(".Cells(").append(j+itp.positionY()).append(",").append(i+itp.positionX()).append(")=\"").append(toJsLiteral(sValue)).append("\";\n");
				}
			}
		}
		return sJs.toString();
	}
	/**
	 * Streams the same Range or Cells lines as the string version to a writer. It emits no insert
	 * line and does not check for an empty list, so its callers handle both.
	 */
	public void genResultJs(ArrayList alResults,Writer jw) throws Exception{
		String sValue="";
		ArrayList alTemp=new ArrayList();
		for (int j=0;j<alResults.size();j++){
			alTemp=(ArrayList)alResults.get(j);
			if (belongSheet.sheetProperty().fillRange()){
				jw.write(belongSheet.getSheetName());
				jw.write(".Range(\"");
				jw.write(StringUtils.parseExcelColIndex(itp.positionX()));				
				jw.write(String.valueOf(itp.positionY()+j));
				jw.write(":");
				jw.write(StringUtils.parseExcelColIndex(itp.positionX()+alTemp.size()-1));				
				jw.write(String.valueOf(itp.positionY()+j));
				jw.write("\").Value=Array(");
				for (int i=0;i<alTemp.size();i++){
					Object oValue=alTemp.get(i);
					sValue=oValue.toString();
					if (oValue.getClass().getName().equalsIgnoreCase("JAVA.UTIL.ARRAYLIST")){sValue=sValue.substring(1,sValue.length()-1);}	
					jw.write("\"");jw.write(toJsLiteral(sValue));
					// Closes the Array call after the last value instead of trimming a trailing
					// comma.
					if (i==(alTemp.size()-1))	jw.write("\");\n");
					else  jw.write("\",");					
				}
			}else{
				for (int i=0;i<alTemp.size();i++){
					Object oValue=alTemp.get(i);
					sValue=oValue.toString();
					if (oValue.getClass().getName().equalsIgnoreCase("JAVA.UTIL.ARRAYLIST")){sValue=sValue.substring(1,sValue.length()-1);}	
					if (sValue.equals("null") || sValue.equals("")) continue;
					 jw.write(belongSheet.getSheetName());jw.write(".Cells(");jw.write(String.valueOf(j+itp.positionY()));jw.write(",");jw.write(String.valueOf(i+itp.positionX()));jw.write(")=\"");jw.write(toJsLiteral(sValue));
					 jw.write("\";\n");					
				}
			}
		}
	}
	
	/**
	 * Runs the scripts first, because they are what fill Result; the child items follow, and each
	 * runs its own scripts at that point.
	 */
	public String genDataItemJs() throws Exception{
		// Runs the scripts first, because they are what fill Result; the child items follow.
		this.ExecScript();
		StringBuffer sJs=new StringBuffer(this.genResultJs());
		for (int i=0;i<ChildItems.size();i++) sJs.append(((DataItem)ChildItems.get(i)).genDataItemJs());
		return sJs.toString();
	}
	/**
	 * Writes this item's output and then each child's output to both writers, so the two receive
	 * identical text.
	 */
	public void genDataItemJs(BufferedWriter bw,Writer wt) throws Exception{
		this.ExecScript();
		ArrayList alResults=getArray(DEFAULT_DATASET_NAME);
		// An empty or missing result skips output, and with it the insert-flag handling.
		if (alResults!=null && alResults.size()>0) genResultJs(alResults,bw,wt);
		for (int i=0;i<ChildItems.size();i++) ((DataItem)ChildItems.get(i)).genDataItemJs(bw,wt);
	}
	/**
	 * Emits the insert line at most once per sheet while the flag is set, then the cell lines, to
	 * both writers.
	 */
	private void genResultJs(ArrayList alResults,BufferedWriter bw,Writer wt) throws Exception{
		if (belongSheet.sheetType()>SheetConstants.SHEET_TYPE_FIXED && belongSheet.insertFlag()){
			belongSheet.setInsertFlag(false);
			int startIndex,endIndex;
			String startCol,endCol;
			switch (belongSheet.sheetType()){
				case SheetConstants.SHEET_TYPE_H_LIST:
					startCol=StringUtils.parseExcelColIndex(itp.positionX()+1);
					// Written differently from the string version but gives the same end column,
					// positionX plus the row width minus 1.
					endCol=StringUtils.parseExcelColIndex(itp.positionX()+((ArrayList)alResults.get(0)).size()-1);
					tempStr=belongSheet.getSheetName()+".Columns(\""+startCol+":"+endCol+"\").Insert("+belongSheet.getSheetName()+".Constants.xlShiftToRight);\n";
					break;
				default:
					startIndex=itp.positionY()+1;
					endIndex=startIndex+(alResults.size()-2);
					tempStr=belongSheet.getSheetName()+".Rows(\""+startIndex+":"+endIndex+"\").Insert("+belongSheet.getSheetName()+".Constants.xlShiftDown);\n";
			}
			bw.write(tempStr);wt.write(tempStr);
		}
		genResultJs(alResults,bw);
		genResultJs(alResults,wt);
	}

	/**
	 * Writes this item's result, then each child's, straight into a jxl sheet after running the
	 * scripts. No insert step happens on this path.
	 */
	public void genDataItemJs(WritableSheet ws) throws Exception{
		this.ExecScript();
		genResultJs(ws);
		for (int i=0;i<ChildItems.size();i++) ((DataItem)ChildItems.get(i)).genDataItemJs(ws);
	}
	
	/**
	 * Returns without writing when the result is missing or empty.
	 */
	public void genResultJs(WritableSheet ws) throws Exception
	{
		String sValue="";
		ArrayList alTemp=new ArrayList();
		ArrayList Results=getArray(DEFAULT_DATASET_NAME);
		if (Results==null || Results.size()==0) return;
		for (int j=0;j<Results.size();j++){
			alTemp=(ArrayList)Results.get(j);
			for (int i=0;i<alTemp.size();i++){
				Object oValue=alTemp.get(i);
				sValue=oValue.toString();
				if (oValue.getClass().getName().equalsIgnoreCase("JAVA.UTIL.ARRAYLIST")){sValue=sValue.substring(1,sValue.length()-1);}	
				if (sValue.equals("null") || sValue.equals("")) continue;
				// jxl Label takes a 0-based column, then row, while the item position is 1-based;
				// a position of (1,1) lands in cell (0,0). Values are written as text labels.
				ws.addCell( new Label(itp.positionX()+i-1,itp.positionY()+j-1,sValue) );						
			}
			// Each row list is cleared once it is written, and the result list after the loop, so
			// a second call writes nothing until the scripts fill the result again.
			alTemp.clear();
		}
		Results.clear();
	}

	public void genInsertScript(){}
    
    /**
     * Makes the default result refer to the named array, so later default-name operations and
     * output use it.
     */
    public boolean setResult(String sArrayName)throws Exception{
    	MapUtils.setObject(DataArrays,DEFAULT_DATASET_NAME,getArray(sArrayName));
    	return true;
    }
    /**
     * Same as genArray with DEFAULT_DATASET_NAME as the target, so a script can build the result
     * in one call.
     */
    public boolean genResult(String sSourceType,String sSource) throws Exception{
    	genArray(DEFAULT_DATASET_NAME,sSourceType,sSource);
    	return true;
    }
	/**
	 * Only the "SQL" source type builds anything; any other type stores nothing and sets rowCount
	 * to 0.
	 */
	public boolean genArray(String sArrayName,String sSourceType,String sSource) throws Exception{
		ArrayList alResult=null;
		if(sSourceType.equals("SQL")){ 
			if(belongSheet.sheetProperty().pageOutput()) {
			    // Reads the page cursor from the sheet's Conditions; this local variable hides the
			    // field of the same name.
			    String tempStr=belongSheet.Conditions.getProperty("PageCusor");
				// A missing cursor means page 1; a value that is not a number throws
				// NumberFormatException.
				int iPageCusor=tempStr==null?1:Integer.parseInt(tempStr);
				// Cursor 0 loads every row without paging, and pageCount keeps its earlier value.
				if (iPageCusor==0){
					alResult=ArrayUtils.genArrayListOnSQL(sSource,belongSheet.chartsetCode(),connection);
					MapUtils.setObject(DataArrays,sArrayName,alResult);
				}else{
					alResult=ArrayUtils.genArrayListOnSQL(sSource,belongSheet.pageSize(),iPageCusor,belongSheet.chartsetCode(),connection);
					MapUtils.setObject(DataArrays,sArrayName,alResult);
					// Reads the page count right after the paged query, since it comes from
					// ArrayUtils rather than from the returned list.
					pageCount=ArrayUtils.getPageCount();
				}
			}else{
				alResult=ArrayUtils.genArrayListOnSQL(sSource,belongSheet.chartsetCode(),connection);
				MapUtils.setObject(DataArrays,sArrayName,alResult);
			}
		}
		// rowCount counts rows of the list just built, header row included if the query result has
		// one.
		rowCount=alResult==null?0:alResult.size();
		return true;
	}
	/**
	 * Clears this item's arrays and detaches its children; the children's own arrays are not
	 * cleared here.
	 */
	public void close(){DataArrays.clear();ChildItems.clear();}
	/**
	 * Returns the array stored under the name, cast to ArrayList.
	 */
	public ArrayList getArray(String sArrayName)throws Exception{
		return (ArrayList)MapUtils.getObject(DataArrays,sArrayName);
	}
	public boolean insertBlankColumn(String sColIndex) throws Exception{
		insertArrayBlankColumn(DEFAULT_DATASET_NAME,sColIndex);
		return true;
	}
	/**
	 * Like the other array operations below, this reads the named array, passes it to ArrayUtils
	 * and stores the returned list back under the same name. The default-name variants only
	 * forward DEFAULT_DATASET_NAME.
	 */
	public boolean insertArrayBlankColumn(String sArrayName,String sColIndex) throws Exception{	
		// Column indexes arrive as one comma-separated string, for example "2,5", and are split
		// before the call.
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.insertBlankColumn(getArray(sArrayName),StringUtils.toStringArray(sColIndex,",")));
		return true;
	}
	public boolean insertBlankRow(String sRowIndex) throws Exception{
		insertArrayBlankRow(DEFAULT_DATASET_NAME,sRowIndex);
		return true;
	}
	public boolean insertArrayBlankRow(String sArrayName,String sRowIndex) throws Exception{	
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.insertBlankRow(getArray(sArrayName),StringUtils.toStringArray(sRowIndex,",")));
		return true;
	}
	public boolean rotateResult(int iDirect) throws Exception{
		rotateArray(DEFAULT_DATASET_NAME,iDirect);
		return true;
	}
	public boolean rotateArray(String sArrayName,int iDirect) throws Exception{		
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.swingArrayList(getArray(sArrayName),iDirect));
		return true;
	}
	public boolean uniteArray(String sArrayName,String sArrayName1,int iCol1,String sArrayName2, int iCol2) throws Exception{
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.uniteArrayList(getArray(sArrayName1),iCol1,getArray(sArrayName2),iCol2));
		return true;
	}
	public boolean uniteResult(String sArrayName1, int iCol1,String sArrayName2, int iCol2, int iType) throws Exception{
		uniteArray(DEFAULT_DATASET_NAME,sArrayName1,iCol1,sArrayName2,iCol2);
		return true;
	}
	public boolean groupResult(int iCol) throws Exception{
		groupArray(DEFAULT_DATASET_NAME,iCol);
		return true;
	}
	public boolean groupArray(String sArrayName,int iCol) throws Exception{		
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.groupArrayList(getArray(sArrayName),iCol));
		return true;		
	}
	public boolean removeLevel()throws Exception{
		removeArrayLevel(DEFAULT_DATASET_NAME);
		return true;
	}
	public boolean removeArrayLevel(String sArrayName) throws Exception{
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.removeArrayListLevel(getArray(sArrayName)));		
		return true;
	}
	public boolean arrangeResult(int iType)throws Exception{
		arrangeArray(DEFAULT_DATASET_NAME,iType);
		return true;
	}
	public boolean arrangeArray(String sArrayName,int iType) throws Exception{
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.arrangeArrayList(getArray(sArrayName),iType));
		return true;
	}
	public boolean setCell(String sPosition,String sText)throws Exception{
		belongSheet.setCell(sPosition,sText);
		return true;
	}
	public boolean deleteColumn(String sColIndex)throws Exception{
		deleteArrayColumn(DEFAULT_DATASET_NAME,sColIndex);
		return true;
	}
	public boolean deleteArrayColumn(String sArrayName,String sColIndex) throws Exception{
		// The index list is passed wrapped in commas, so "2,5" becomes ",2,5,".
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.deleteColumn(getArray(sArrayName),","+sColIndex+","));
		return true;
	}
	public boolean deleteRow(String sRowIndex)throws Exception{
		deleteArrayRow(DEFAULT_DATASET_NAME,sRowIndex);
		return true;
	}
	public boolean deleteArrayRow(String sArrayName,String sRowIndex) throws Exception{
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.deleteRow(getArray(sArrayName),","+sRowIndex+","));
		return true;
	}
	public boolean insertFormulaColumn(int iColIndex, String sFormular)throws Exception{
		insertArrayFormulaColumn(DEFAULT_DATASET_NAME,iColIndex,sFormular);
		return true;
	}
	public boolean insertArrayFormulaColumn(String sArrayName,int iColIndex, String sFormular) throws Exception{
		// Passes the item's row position along with the column index and the formula; no result is
		// stored back into the map.
		ArrayUtils.insertArrayFormulaColumn(getArray(sArrayName),itp.positionY(),iColIndex,sFormular);		
		return true;
	}
	public boolean matchRowByArray(int iSortCol,String sRowIndex) throws Exception{
		matchArrayRowByArray(DEFAULT_DATASET_NAME,iSortCol,sRowIndex);
		return true;
	}
	public boolean matchArrayRowByArray(String sArrayName,int iSortCol,String sRowIndex) throws Exception{
		// Row keys come from the comma-separated string and are matched against column iSortCol.
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.matchListOnRow(getArray(sArrayName),iSortCol,StringUtils.toStringArray(sRowIndex,",")));
		return true;
	}
	public boolean matchRowBySQL(int iSortCol,String sSQL) throws Exception{
		matchArrayRowBySQL(DEFAULT_DATASET_NAME,iSortCol,sSQL);
		return true;
	}
	public boolean matchArrayRowBySQL(String sArrayName, int iSortCol,String sSQL) throws Exception{
		// Row keys come from running the SQL instead of from a literal list.
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.matchListOnRow(getArray(sArrayName),iSortCol,ArrayUtils.genArrayOnSQL(sSQL,connection)));
		return true;
	}
	public boolean matchColumnByArrayRowByArray(int iSortCol1,String sRowIndex,int iSortCol2, String sColIndex)throws Exception{
		matchSetColumnByArrayRowByArray(DEFAULT_DATASET_NAME,iSortCol1,sRowIndex,iSortCol2,sColIndex);
		return true;
	}
	public boolean matchSetColumnByArrayRowByArray(String sArrayName,int iSortCol1,String sRowIndex,int iSortCol2, String sColIndex)throws Exception{
		// Row keys are matched on column iSortCol1 and column keys on iSortCol2, producing a grid
		// laid out by the two key lists.
		String[] asRowIndex=StringUtils.toStringArray(sRowIndex,",");
		String[] asColIndex=StringUtils.toStringArray(sColIndex,",");
		MapUtils.setObject(DataArrays,sArrayName,ArrayUtils.matchArrayListOnXY(getArray(sArrayName),asRowIndex,iSortCol1,asColIndex,iSortCol2));
		return true;
	}
	public boolean matchColumnByArrayRowBySQL(int iSortCol1,String sSQL,int iSortCol2, String sColIndex)throws Exception{
		matchSetColumnByArrayRowBySQL(DEFAULT_DATASET_NAME,iSortCol1,sSQL,iSortCol2,sColIndex);
		return true;
	}
	public boolean matchSetColumnByArrayRowBySQL(String sArrayName,int iSortCol1,String sSQL,int iSortCol2, String sColIndex)throws Exception{
		// Takes row keys from SQL (decoded with the sheet charset) and column keys from the
		// comma-separated list.
		String[] asRowIndex=ArrayUtils.genArrayOnSQL(sSQL,belongSheet.chartsetCode(),connection);
		String[] asColIndex=StringUtils.toStringArray(sColIndex,",");
		ArrayList alResult=ArrayUtils.matchArrayListOnXY(getArray(sArrayName),asRowIndex,iSortCol1,asColIndex,iSortCol2);
		MapUtils.setObject(DataArrays,sArrayName,alResult);
		return true;
	}
	public boolean matchColumnBySQLRowByArray(int iSortCol1,String sRowIndex,int iSortCol2, String sSQL)throws Exception{
		matchSetColumnBySQLRowByArray(DEFAULT_DATASET_NAME,iSortCol1,sRowIndex,iSortCol2,sSQL);
		return true;
	}
	public boolean matchSetColumnBySQLRowByArray(String sArrayName,int iSortCol1,String sRowIndex,int iSortCol2, String sSQL)throws Exception{
		String[] asRowIndex=StringUtils.toStringArray(sRowIndex,",");
		// Takes row keys from the list and column keys from SQL.
		String[] asColIndex=ArrayUtils.genArrayOnSQL(sSQL,belongSheet.chartsetCode(),connection); 
		ArrayList alResult=ArrayUtils.matchArrayListOnXY(getArray(sArrayName),asRowIndex,iSortCol1,asColIndex,iSortCol2);
		MapUtils.setObject(DataArrays,sArrayName,alResult);
		return true;
	}
	public boolean matchColumnBySQLRowBySQL(int iSortCol1,String sSQL1,int iSortCol2,String sSQL2)throws Exception{
		matchSetColumnBySQLRowBySQL(DEFAULT_DATASET_NAME,iSortCol1,sSQL1,iSortCol2,sSQL2);
		return true;
	}
	public boolean matchSetColumnBySQLRowBySQL(String sArrayName,int iSortCol1,String sSQL1,int iSortCol2,String sSQL2)throws Exception{
		// Runs both SQL queries before matching, the first for row keys and the second for column
		// keys.
		String[] asRowIndex=ArrayUtils.genArrayOnSQL(sSQL1,belongSheet.chartsetCode(),connection);
		String[] asColIndex=ArrayUtils.genArrayOnSQL(sSQL2,belongSheet.chartsetCode(),connection);
		ArrayList alResult=ArrayUtils.matchArrayListOnXY(getArray(sArrayName),asRowIndex,iSortCol1,asColIndex,iSortCol2);
		MapUtils.setObject(DataArrays,sArrayName,alResult);
		return true;
	}
	
	/**
	 * Changes where the item's output lands; it affects output only when called before the
	 * genResultJs step.
	 */
	public void setPosition(String sPosition) throws Exception{itp.setPosition(sPosition);}
	/* 一般用途方法 */
	public String getSQLValue(String sSQL) throws Exception{
		// Returns a single value from the query, using the owning sheet's charset.
		return ArrayUtils.getSQLValue(sSQL,belongSheet.chartsetCode(),connection);
	}
	/**
	 * Returns the query's values as a string array.
	 */
	public String[] getMultiSQLValue(String sSQL) throws Exception{
		return ArrayUtils.genArrayOnSQL(sSQL,belongSheet.chartsetCode(),connection);
	}
	public String getSetCellValue(String sArrayName,String serial) throws Exception{
		// The serial is a comma-separated index path, for example "1,2", split into parts before
		// lookup in the named array.
		String[] asTemp=StringUtils.toStringArray(serial,",");
		return ArrayUtils.getCellValue(getArray(sArrayName),asTemp);
	}
	public String getCellValue(String serial) throws Exception{
		return getSetCellValue(DEFAULT_DATASET_NAME,serial);
	}
	public String fetchSetColumn(String sArrayName,int i) throws Exception{
		return ArrayUtils.fetchSetColumn(getArray(sArrayName),i);
	}
	public String fetchColumn(int i) throws Exception{
		return fetchSetColumn(DEFAULT_DATASET_NAME,i);
	}
	/**
	 * Uses a single quote as the separator.
	 */
	public String decodeWithDefault(String sStr) throws Exception{return decodeWithSeparator(sStr,"'");	}
	public String decodeWithSeparator(String sStr,String Separator) throws Exception{return ArrayUtils.decodeWithSeparator(sStr,Separator);	}
	public boolean apartResult(String sAreaIndex) throws Exception{return apartSetResult(DEFAULT_DATASET_NAME,sAreaIndex);}
	public boolean apartSetResult(String sArrayName,String sAreaIndex) throws Exception{
		// Replaces the named array with the result of splitting it by the area index string.
		MapUtils.setObject(DataArrays,sArrayName, ArrayUtils.apartArrayList(getArray(sArrayName),sAreaIndex));
		return true;
	}
    
    /**
     * Returns manageorg when orgid matches any entry of the comma-separated orgSerial, and orgid
     * otherwise. Returns "" when orgSerial yields no entries.
     */
    public String manageOrgFilter(String orgid,String orgSerial,String manageorg) {
        String[] srcOrg = StringUtils.toStringArray(orgSerial,",");
        if(srcOrg.length == 0) return "";
        String returnorg = orgid;
        for(int i=0;i<srcOrg.length;i++) {
            //只支持全名匹配和前缀匹配，即星号在尾部
            if(srcOrg[i].indexOf("*") == -1) {//全名
                if(srcOrg[i].equals(orgid)) returnorg = manageorg;
            }
            else {//前缀
                // Only the part before the first "*" is used as a prefix, so "02*" matches orgid
                // "0203" and "0*1" acts like "0*".
                if(orgid.indexOf(srcOrg[i].substring(0 ,srcOrg[i].indexOf("*"))) == 0) returnorg = manageorg;
            }
        }
        // Every match sets the same value, so the order of entries and the number of matches do
        // not change the result.
        return returnorg;
    }
    
}
