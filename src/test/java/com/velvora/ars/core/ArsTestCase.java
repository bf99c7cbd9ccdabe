/*
 * Gives each test its own in-memory database and three known rows, and provides helpers that write
 * sheet, item and link rows by column position before compiling a sheet. Tests must call sheet and
 * item before compile, since a DataSheet reads these tables. The caller passes condition pairs to
 * compile in name, value order.
 */
package com.velvora.ars.core;

import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.h2.tools.RunScript;
import org.junit.After;
import org.junit.Before;

/**
 * H2 in memory loaded with schema.sql, a table T(K,M,V) of data, and helpers that define sheets and
 * items in the tables.
 */
public abstract class ArsTestCase {
	private static int iDatabase = 0;

	protected Connection conn;

	@Before
	public void openDatabase() throws Exception {
		// The static counter gives every test a new database name, so no test sees rows left by an
		// earlier one.
		conn = DriverManager.getConnection("jdbc:h2:mem:ars" + (iDatabase++));
		RunScript.execute(conn, new InputStreamReader(getClass().getResourceAsStream("/schema.sql"), "UTF-8"));
		conn.createStatement().execute("CREATE TABLE T (K VARCHAR, M VARCHAR, V VARCHAR)");
		insert("T", "a", "1", "10");
		insert("T", "a", "2", "20");
		insert("T", "b", "1", "30");
	}

	@After
	public void closeDatabase() throws Exception {
		conn.close();
	}

	protected void insert(String sTable, Object... aoValue) throws Exception {
		// A leading "?" plus one more per extra value keeps placeholders equal to the value count;
		// values bind by position, so arguments must follow schema.sql's column order.
		StringBuffer sSQL = new StringBuffer("INSERT INTO " + sTable + " VALUES (?");
		for (int i = 1; i < aoValue.length; i++) {
			sSQL.append(",?");
		}
		PreparedStatement ps = conn.prepareStatement(sSQL.append(")").toString());
		for (int i = 0; i < aoValue.length; i++) {
			ps.setObject(i + 1, aoValue[i]);
		}
		ps.execute();
		ps.close();
	}

	/** XML properties from name, value pairs. */
	protected static String props(String... asNameValue) {
		StringBuffer sXml = new StringBuffer("<Sheet><Properties>");
		// Arguments are read in name, value pairs; an odd count throws when the last name has no
		// value.
		for (int i = 0; i < asNameValue.length; i += 2) {
			sXml.append("<Property name=\"" + asNameValue[i] + "\" value=\"" + asNameValue[i + 1] + "\"/>");
		}
		return sXml.append("</Properties></Sheet>").toString();
	}

	protected void sheet(String sSheetID, String sProperty, String sScript) throws Exception {
		// The title "Title " plus the ID is what the tests expect from getSheetTitle and in the
		// missing-template message.
		insert("R_SHEET_MODEL", sSheetID, "Title " + sSheetID, sProperty, sScript, null);
	}

	/** An item (its DataItemID is its ItemID) at sPosition, linked to the sheet in iOrder. */
	protected void item(String sSheetID, String sItemID, String sParentID, int iOrder, String sPosition, String sScript) throws Exception {
		insert("R_SHEET_ITEM", sItemID, sItemID, "Item " + sItemID, props("Position", sPosition), sScript, sParentID, "1");
		// The link row gives the item its order within the sheet, which the tests vary to check
		// ordering.
		insert("R_SHEET_LINK", sSheetID, sItemID, null, null, iOrder, "1");
	}

	protected DataSheet compile(String sSheetID, String... asCondition) throws Exception {
		DataSheet ds = new DataSheet(sSheetID, conn);
		// SheetID is always set here, unlike testPaging, which builds the DataSheet itself and
		// sets it by hand.
		ds.setCondition("SheetID", sSheetID);
		for (int i = 0; i < asCondition.length; i += 2) {
			ds.setCondition(asCondition[i], asCondition[i + 1]);
		}
		ds.compileDataItem();
		return ds;
	}
}
