/*
 * Fills Properties objects from an XML string and copies entries between Properties sets; the XML
 * loader reads each Property element's name and value attributes.
 */
package com.velvora.ars.utils;

import com.velvora.are.util.xml.Document;
import com.velvora.are.util.xml.Element;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

public class PropertyUtils {
	
	public static void loadPropertyFromString(Properties properties, String propertyType ,String propertyValue) throws Exception{
		// Only the exact, case-sensitive type "XML" loads; any other type leaves properties
		// unchanged.
		if( propertyType.equals("XML")){
			loadPropertyFromXMLString(properties, propertyValue);
		}
	}

	public static void loadPropertyFromXMLString(Properties properties, String propertyValue){
		try
		{
			// Null or empty input returns at once; any parse failure is printed and not rethrown.
			if( propertyValue ==null || propertyValue.equals("") ) 
				return ;
			// getBytes uses the platform default charset, so non-ASCII values depend on the JVM's
			// setting.
			InputStream is = new ByteArrayInputStream(propertyValue.getBytes());
			Document doc = new Document(is);
			Element xProps =doc.getRootElement().getChild("Properties");
			if( xProps != null ){
				Iterator it = xProps.getChildren("Property").iterator();
				while( it.hasNext()){
					Element xProp= (Element) it.next();
					properties.setProperty(xProp.getAttributeValue("name"), xProp.getAttributeValue("value"));
				}
			}
		}catch(Exception e)
		{
			System.out.println(propertyValue+"  "+e);
		}
	}
	
	public static void updateProperty(Properties target,Properties source){
			Enumeration names =  source.propertyNames();
			String sName ="";
			while(names.hasMoreElements()){  
				sName = (String) names.nextElement();
				// Keys are upper-cased, so "host" and "HOST" both write one target key and the
				// last enumerated wins.
				target.setProperty(sName.toUpperCase(), source.getProperty(sName));
			}
	}
	
}
