/*
 * Converts strings into gb2312 text; the code given to the constructor decides whether parseString
 * changes anything.
 */
package com.velvora.ars.parse.chartset;

import java.io.UnsupportedEncodingException;

public class GB2312 implements ChartSet{
	private int ChartSetTo;
	public GB2312(int csto)
	{
		ChartSetTo=csto;
	}
	public String charsetName() {
		return "gb2312";
	}
	public String parseString(String src,String defsrc)
	{
        String sConv = src;
        try       
        {
        	// Each character maps back to one ISO-8859-1 byte, so a two-byte gb2312 character
        	// misread as two becomes one.
        	if (ChartSetTo==ARS_CHARTSET_ISO8859)
        		sConv  = new String(sConv.getBytes("ISO8859_1"),this.charsetName());
        }
        catch (UnsupportedEncodingException e) 
        {
        }
		return sConv;
	}
}
