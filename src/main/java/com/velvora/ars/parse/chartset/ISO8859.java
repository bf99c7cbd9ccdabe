/*
 * Reverses the GBK conversion: with ARS_CHARTSET_GBK as target, text is encoded to GBK bytes and
 * each byte becomes one ISO-8859-1 character.
 */
package com.velvora.ars.parse.chartset;

import java.io.UnsupportedEncodingException;

public class ISO8859 implements ChartSet {
	private int ChartSetTo;
	public ISO8859(int csto)
	{
		ChartSetTo=csto;
	}
	public String charsetName() {
		return "ISO8859_1";
	}
	public String parseString(String src,String defsrc) {
        String sConv = src;
        try       
        {
        	// Any other target code returns src unchanged.
        	if (ChartSetTo==ARS_CHARTSET_GBK)
        		sConv  = new String(sConv.getBytes("GBK"),this.charsetName());
        }
        catch (UnsupportedEncodingException e) 
        {
        }
		return sConv;
	}
}
