/*
 * Converter with an empty charset name whose parseString always returns null, never the input.
 */
package com.velvora.ars.parse.chartset;

public class NoneParser implements ChartSet {
	private int ChartSetTo;
	public NoneParser(int csto)
	{
		ChartSetTo=csto;
	}
	public String charsetName() {
		return "";
	}
	public String parseString(String src,String defsrc) {
		return null;
	}

}
