/*
 * Static helpers that put and get HashMap entries by string key; putting an existing key replaces
 * its value.
 */
package com.velvora.ars.utils;

import java.util.HashMap;

public class MapUtils {
	public static void setObject(HashMap mapArray,String sKeyName,Object oValue)
	{
		mapArray.put(sKeyName,oValue);
	}
	public static Object getObject(HashMap mapArray,String sKeyName)
	{
		return mapArray.get(sKeyName);	
	}

}
