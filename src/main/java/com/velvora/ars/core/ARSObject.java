package com.velvora.ars.core;

import java.util.Enumeration;
import java.util.Properties;

import org.mozilla.javascript.ScriptableObject;

public class ARSObject extends ScriptableObject{
	private static final long serialVersionUID = 1L;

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
	public String getCondition(String param)  throws Exception {
		return Conditions.getProperty(param); 	
	};
	public void setCondition(String name,String value) throws Exception {
		Conditions.setProperty(name, value);	
	};
	public void removeCondition(String name) throws Exception{
		Conditions.remove(name);
	}
	
	/**
	 * 将对象的属性转换为一段Javascript脚本，用于ScriptEngine的预加载
	 * 每个属性生成一行：var 名称 = "值";
	 */
	
	public String getPropertyDefineScript() {
		String sTemp = "";
		StringBuffer s = new StringBuffer("");
		
		Enumeration params = Properties.propertyNames();
		while(params.hasMoreElements()){
			sTemp = (String)params.nextElement();
			s.append("var ").append(sTemp).append(" = \"");
			s.append(Properties.getProperty(sTemp,"")).append("\";\n");
		}
		return s.toString();		
	}
	
	public String getParamDefineScript() {
		String sTemp = "";
		StringBuffer s = new StringBuffer("");
		
		Enumeration params = Params.propertyNames();
		while(params.hasMoreElements()){
			sTemp = (String)params.nextElement();
			s.append("var ").append(sTemp).append(" = \"");
			s.append(Params.getProperty(sTemp,"")).append("\";\n");
		}
		return s.toString();		
	}

	public String getConditionDefineScript() {
		String sTemp = "";
		StringBuffer s = new StringBuffer("");
		
		Enumeration params = Conditions.propertyNames();
		while(params.hasMoreElements()){
			sTemp = (String)params.nextElement();
			s.append("var ").append(sTemp).append(" = \"");
			s.append(Conditions.getProperty(sTemp,"")).append("\";\n");
		}
		return s.toString();		
	}

	public String getDefineScript() {
		return  getPropertyDefineScript() +
				getParamDefineScript() +
				getConditionDefineScript();
	}
	
	public void println(String s){
		System.out.println(s);
	}
	
	
}
