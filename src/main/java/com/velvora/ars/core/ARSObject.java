/*
 * Keeps three string maps (sheet properties, run-time params and business conditions) on a Rhino
 * scriptable object, and can turn each map into JavaScript `var` declarations that preload a
 * script engine. The two-argument getters return the default only when the key is absent, so a key
 * stored as an empty string still yields the empty string. `toJsLiteral` escapes text for quoted
 * JavaScript literals and is reused by subclasses for HTML script output. `getDefineScript` joins
 * the maps in the order properties, params, conditions, so a name present in a later map overrides
 * the earlier value when the script is evaluated.
 */
package com.velvora.ars.core;

import java.util.Enumeration;
import java.util.Properties;

import org.mozilla.javascript.ScriptableObject;

public class ARSObject extends ScriptableObject{
	private static final long serialVersionUID = 1L;

	/**
	 * Rhino reports this name as the class of the scriptable object.
	 */
	public String getClassName()
	{
	return "ARSObject";
	}

	/* Property:通用属性类，描述各种对象（包括数据项、数据对象、数据报表等）的主要基本属性（固化属性，非业务变量属性）；
	 * Param:通用属性参数，描述各种对象业务运行是产生或使用的参数（变量）
	 * Condition:条件参数，仅与业务条件有关的已知参数 */
	protected Properties Properties = new Properties(); 
	protected Properties Params = new Properties();
	protected Properties Conditions = new Properties();
	
	protected static final String DEFAULT_DATASET_NAME = "Result";	//默认的查询结果集名称
	
	public ARSObject() {
		super();
    }
	
	public String getProperty(String property,String defaultvalue) throws Exception {
		String value = Properties.getProperty(property);
		return (value == null ? defaultvalue: value);	
	}
	public String getProperty(String property)  throws Exception {
		return Properties.getProperty(property);
	}
	/**
	 * Properties is a Hashtable, so a null name or value throws NullPointerException here and in
	 * setParam and setCondition.
	 */
	public void setProperty(String name,String value) throws Exception {
		Properties.setProperty(name, value);	
	}
	public void removeProperty(String sProperty) throws Exception{
		Properties.remove(sProperty);
	}
	
	public String getParam(String param,String defaultvalue) throws Exception {
		String value = Params.getProperty(param);
		return (value == null ? defaultvalue : value); 	
	};
	public String getParam(String param)  throws Exception {
		return Params.getProperty(param); 	
	};
	public void setParam(String name,String value)  throws Exception {
		Params.setProperty(name, value);
	};
	public void removeParam(String name) throws Exception{
		Params.remove(name);
	}
	public String getCondition(String condition,String defaultvalue) throws Exception {
		String value = Conditions.getProperty(condition);
		return (value == null ? defaultvalue: value);	
	};
	public String getCondition(String condition)  throws Exception {
		return Conditions.getProperty(condition); 	
	};
	public void setCondition(String name,String value) throws Exception {
		Conditions.setProperty(name, value);	
	};
	public void removeCondition(String name) throws Exception{
		Conditions.remove(name);
	}
	
	protected static String toJsLiteral(String s){
		StringBuffer sb=new StringBuffer(s.length()+16);
		for (int i=0;i<s.length();i++){
			char c=s.charAt(i);
			switch (c){
				case '\\': sb.append("\\\\"); break;
				case '"': sb.append("\\\""); break;
				case '\'': sb.append("\\'"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\u003c"); break;
				case '>': sb.append("\\u003e"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/* 只有合法的标识符才能定义成脚本变量 */
	private static boolean isScriptName(String s) {
		// Names go into generated source unquoted, so only Java identifier rules are accepted:
		// "$x" and "_a1" pass, while "", "1a" and "a-b" are skipped.
		if (s.length() == 0 || !Character.isJavaIdentifierStart(s.charAt(0))) return false;
		for (int i = 1; i < s.length(); i++) {
			if (!Character.isJavaIdentifierPart(s.charAt(i))) return false;
		}
		return true;
	}

	/**
	 * 将对象的属性转换为一段Javascript脚本，用于ScriptEngine的预加载
	 * 每个属性生成一行：var 名称 = "值";（值按字符串常量转义，名称不是合法标识符的属性不生成）
	 */
	
	public String getPropertyDefineScript() {
		String sTemp = "";
		StringBuffer s = new StringBuffer("");
		
		// propertyNames follows hashtable order, not insertion order, and it includes keys from
		// any defaults table. A key Term with the value O'K produces the line var Term = "O\'K";
		Enumeration names = Properties.propertyNames();
		while(names.hasMoreElements()){
			sTemp = (String)names.nextElement();
			if (!isScriptName(sTemp)) continue;
			s.append("var ").append(sTemp).append(" = \"");
			s.append(toJsLiteral(Properties.getProperty(sTemp,""))).append("\";\n");
		}
		return s.toString();		
	}
	
	public String getParamDefineScript() {
		String sTemp = "";
		StringBuffer s = new StringBuffer("");
		
		Enumeration params = Params.propertyNames();
		while(params.hasMoreElements()){
			sTemp = (String)params.nextElement();
			if (!isScriptName(sTemp)) continue;
			s.append("var ").append(sTemp).append(" = \"");
			s.append(toJsLiteral(Params.getProperty(sTemp,""))).append("\";\n");
		}
		return s.toString();		
	}

	public String getConditionDefineScript() {
		String sTemp = "";
		StringBuffer s = new StringBuffer("");
		
		Enumeration names = Conditions.propertyNames();
		while(names.hasMoreElements()){
			sTemp = (String)names.nextElement();
			if (!isScriptName(sTemp)) continue;
			s.append("var ").append(sTemp).append(" = \"");
			s.append(toJsLiteral(Conditions.getProperty(sTemp,""))).append("\";\n");
		}
		return s.toString();		
	}

	/**
	 * Rhino evaluates this text before the sheet script, so that script can read every entry as a
	 * plain global variable.
	 */
	public String getDefineScript() {
		return  getPropertyDefineScript() +
				getParamDefineScript() +
				getConditionDefineScript();
	}
	
	/**
	 * The base version writes to standard output; subclasses may buffer the text instead.
	 */
	public void println(String s){
		System.out.println(s);
	}
	
	
}
