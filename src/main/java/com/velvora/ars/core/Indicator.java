/*
 * Evaluates a script in Rhino with this object as its global scope and no Java methods exposed;
 * the script's source name is built from IndicatorName(), which returns null here.
 */
package com.velvora.ars.core;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

public class Indicator extends ARSObject{
	private static final long serialVersionUID = 1L;
	
	public String IndicatorName(){
		return null;
	}
	public boolean ExecScript(String sScripts) throws Exception
	{
		Context cx = Context.enter();
		try
		{
			cx.initStandardObjects(this);
			String[] names = {};
			this.defineFunctionProperties(names, DataItem.class,ScriptableObject.DONTENUM);
			cx.evaluateString(this, sScripts, "DataItem[" + IndicatorName() + "]", 1,null);
		}catch(Exception e)
		{
			throw e;
		}finally
		{
			Context.exit();		
		}
		return true;
	
	}

}
