/*
 * Defines converters that re-decode strings between charsets, plus integer codes choosing which
 * conversion an implementation performs.
 */
package com.velvora.ars.parse.chartset;

public interface ChartSet {
	public static int ARS_CHARTSET_NONE = -1;
	public static int ARS_CHARTSET_ISO8859 = 0;
	public static int ARS_CHARTSET_GBK =1;
	public static int ARS_CHARTSET_gb2312 =2;

	public String charsetName();
	
	public String parseString(String src,String defsrc);
}
