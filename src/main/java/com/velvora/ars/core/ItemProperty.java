/*
 * Holds one report item's title, item and link property text, scripts, parent ID and cell
 * position, and mirrors each setter's change into the owning DataItem's properties under a fixed
 * key. A constructor fills the fields from a map with upper-case keys or from a query joining
 * R_SHEET_ITEM and R_SHEET_LINK. Either constructor then calls initializeItemProperty. It parses
 * both property strings as XML into dataItem.Properties and applies any resulting "Position"
 * through setPosition. The position is kept both as "row,column" text and as positionY (row) and
 * positionX (column).
 */
package com.velvora.ars.core;

import com.velvora.ars.utils.PropertyUtils;
import com.velvora.ars.utils.StringUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

/**
 * 报表指标处理类。<br>
 * <p>一个指标相当于表格空间中行列式唯一键值对应的某一个单元格，如果没
 * 有合适的键则选择固置的行列式中的某个单元格。<br>
 * 一个指标存在于表格空间中，有名称、存取规则、组件属性等信息，并对应数据实体
 * 中的表或数据视图，相应的SQL语句组件必须有回填机制回填指标，以保证上报及存储则
 * 实际数据。</p>
 */
public class ItemProperty {
	private String itemID;
	private String itemTitle;
	private String itemProperty;
	private String itemScript;
	private String parentItemID;
	private String linkProperty;
	private String linkScript;
	private String position;
	/**
	 * Column number, the second part of position.
	 */
	private int positionX;
	/**
	 * Row number, the first part of position.
	 */
	private int positionY;
	private boolean InsertLastRow;
	/**
	 * Target of every write-through except setInsertLastRow, so it must be set before any setter
	 * runs; both constructors assign it first.
	 */
	private DataItem dataItem;
	/**获取指标ID*/
	public String itemID() {
		return itemID;
	}
	/**设置指标名称*/
	public boolean setItemTitle(String title) throws Exception {
		itemTitle = title;
		dataItem.setProperty("ItemTitle",title);
		return true;
	}
	/**获取指标标题*/
	public String itemTitle() {
		return itemTitle;
	}
	/**
	 * 配置指标脚本.
	 */
	public boolean itemScript(String script) throws Exception {
		itemScript = script;
		dataItem.setProperty("ItemScript",script);
		return true;
	}
	/**获取指标脚本*/
	public String itemScript() throws Exception {
		return itemScript;
	}
	/**
	 * 配置链接脚本.
	 */
	public boolean linkScript(String script) throws Exception {
		linkScript = script;
		dataItem.setProperty("LinkScript",script);
		return true;
	}
	/**获取链接脚本*/
	public String linkScript() {
		return linkScript;
	}
	/**获取父指标ID*/
	public String parentItemID() { return parentItemID; }
	/**设置链接属性*/
	public boolean setLinkProperty(String property) throws Exception {
		linkProperty = property;
		dataItem.setProperty("LinkProperty",property);
		return true;
	}
	/**获取指标链接属性*/
	public String linkProperty() { return linkProperty; }
	/**设置指标属性*/
	public boolean setItemProperty(String property) throws Exception {
		itemProperty = property;
		dataItem.setProperty("ItemProperty",property);
		return true;
	}
	/**获取指标属性*/
	public String itemProperty() { return itemProperty; }
	
	/**设置指标位置，格式为"行号,列号"*/
	public boolean setPosition(String position) throws Exception {
		this.position = position;
		
		// Splits on the comma and converts the parts to ints; the first part is the row and the
		// second the column, so "3,5" gives positionY 3 and positionX 5. Expects at least two
		// comma-separated numbers.
		int[] iPos=StringUtils.parseStrArray2Int(StringUtils.toStringArray(position,","));
		positionX = iPos[1];
		positionY = iPos[0];
		dataItem.setProperty("Position",position);
		return true;
	}
	/**获取指标位置*/
	public String position() { return position; }
	/**设置指标列号*/
	public boolean setPositionX(int positionX) throws Exception {
		this.positionX = positionX;
		// Keeps the stored row part and swaps in the new column, so position "3,5" with
		// setPositionX(7) becomes "3,7"; position must already hold a comma-separated pair.
		String[] sPos = StringUtils.toStringArray(position,",");
		this.position = sPos[0]+","+positionX;
		dataItem.setProperty("Position",this.position);
		return true;
	}
	/**获取指标列号*/
	public int positionX() {
		return positionX;
	}
	/**设置指标行号*/
	public boolean setpositionY(int positionY) throws Exception {
		this.positionY = positionY;
		// Keeps the stored column part and swaps in the new row, so position "3,5" with
		// setpositionY(9) becomes "9,5".
		String[] sPos = StringUtils.toStringArray(position,",");
		this.position = positionY+","+sPos[1];
		dataItem.setProperty("Position",this.position);
		return true;
	}
	/**获取指标行号*/
	public int positionY() {
		return positionY;
	}
	
	/**
	 * Unlike the other setters, this changes only the local flag and writes nothing to the
	 * DataItem.
	 */
	public boolean setInsertLastRow(boolean InsertLastRow) {
		this.InsertLastRow = InsertLastRow;
		return true;
	}
	/**获取是否插入到最后一行*/
	public boolean insertLastRow() {
		return InsertLastRow;
	}

	/**构造方法。<br>
	 */
	public ItemProperty(DataItem dataitem,HashMap mapDataItem,Connection conn) throws Exception {
		dataItem = dataitem;
		// The "1,1" default gives setPositionX and setpositionY a pair to split when no Position
		// property is loaded later.
		position = "1,1";
		positionX = 1;
		positionY = 1;
		InsertLastRow = false;
		
		// Each key must be present with a non-null value, otherwise toString throws
		// NullPointerException.
		itemID = mapDataItem.get("ITEMID").toString();
		itemTitle = mapDataItem.get("ITEMTITLE").toString();
		itemProperty = mapDataItem.get("ITEMPROPERTY").toString();
		itemScript = mapDataItem.get("ITEMSCRIPT").toString();
		parentItemID = mapDataItem.get("PARENTID").toString();
		linkProperty = mapDataItem.get("LINKPROPERTY").toString();
		linkScript = mapDataItem.get("LINKSCRIPT").toString();
		
		initializeItemProperty();
	}
	public ItemProperty(DataItem dataitem,String sDataSheetID,String sDataItemID,Connection conn) throws Exception {
		dataItem = dataitem;
		// Selects only items and links whose Status is '1', matched on ItemID, for the given sheet
		// and data item.
		String sSQL = "SELECT DI.ItemID,DI.ItemTitle,DI.ItemProperty,DI.ItemScript,DI.ParentID,"+
		  "DL.LinkProperty,DL.LinkScript "+
		  "FROM R_SHEET_ITEM DI, R_SHEET_LINK DL "+
		  "WHERE DI.ItemID = DL.ItemID "+
		  "AND DL.SheetID = ? "+
		  "AND DI.DataItemID = ? "+
		  "AND DL.Status='1' "+
		  "AND DI.Status='1'";
		PreparedStatement ps = conn.prepareStatement(sSQL);
		ps.setString(1,sDataSheetID);
		ps.setString(2,sDataItemID);
		ResultSet rs = ps.executeQuery();
		// Only the first row is read; with no row every text field stays null before
		// initialization.
		if(rs.next()) {
			itemID = StringUtils.getStringValue(rs.getString(1),"");
			itemTitle = StringUtils.getStringValue(rs.getString(2),"");
			itemProperty = StringUtils.getStringValue(rs.getString(3),"");
			itemScript = StringUtils.getStringValue(rs.getString(4),"");
			parentItemID = StringUtils.getStringValue(rs.getString(5),"");
			linkProperty = StringUtils.getStringValue(rs.getString(6),"");
			linkScript = StringUtils.getStringValue(rs.getString(7),"");
		}
		// Closing the statement that produced rs also closes rs under JDBC.
		rs.getStatement().close();
		initializeItemProperty();
	}
	
	public void initializeItemProperty() throws Exception {
		// The item and link property strings both go into the same DataItem property set, item
		// first, then link.
		PropertyUtils.loadPropertyFromString(dataItem.Properties,"XML",itemProperty);
		PropertyUtils.loadPropertyFromString(dataItem.Properties,"XML",linkProperty);
		// A stored Position replaces the "1,1" default only when present; setPosition writes the
		// same value back to the DataItem.
		String sPosition = dataItem.getProperty("Position");
		if(sPosition != null){ 
			this.setPosition(sPosition);
		}
	}
}
