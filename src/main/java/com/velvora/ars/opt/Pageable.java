/*
 * Extends ResultSet with paging: page size, current page, page and row counts, and moves to a
 * given, first or last page.
 */
package com.velvora.ars.opt;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 分页接口。<br>
 * Pageable继承于ResultSet接口。<br>
 * 定义一些方法，转到第几页。
 * 设置一页多少行。获得一页多少行，获得页数，转到页首，转到页尾。得到行数。
 */
public interface Pageable extends ResultSet {
	int getPageCount();
	int getPageRowsCount();
	int getPageSize();
	void gotoPage(int page);
	void setPageSize(int pagesize);
	int getRowsCount();
	void pageFirst() throws SQLException;
	void pageLast() throws SQLException;
	int getCurPage();
}
