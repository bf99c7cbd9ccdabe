/*
 * Row identifier contract: raw bytes plus equality, hash code and string form.
 */
package com.velvora.ars.opt;

/**
 * 行标识接口。<br>
 * 定义了比较相等与哈希算法。
 */
public  interface RowId {
	public boolean	equals(Object obj);
	public byte[] getBytes();
	public String toString();
	public int hashCode();	
}
