/*
 * Feeds several strings into one shared Properties object through
 * PropertyUtils.loadPropertyFromString, then checks the combined result, so each call that should
 * add nothing is proven by the final contents.
 */
package com.velvora.ars.utils;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class PropertyUtilsTest {
	@Test
	public void testLoadPropertyFromXml() throws Exception {
		Properties p = new Properties();
		PropertyUtils.loadPropertyFromString(p, "XML", "<Item><Properties><Property name=\"Position\" value=\"3,2\"/><Other name=\"x\" value=\"y\"/></Properties></Item>");
		// only Property elements under Properties count; bad XML and other types change nothing
		PropertyUtils.loadPropertyFromString(p, "XML", "<Item><Property name=\"Lost\" value=\"1\"/></Item>");
		PropertyUtils.loadPropertyFromString(p, "XML", "<Item><Properties>");
		PropertyUtils.loadPropertyFromString(p, "TEXT", "<Item><Properties><Property name=\"Text\" value=\"1\"/></Properties></Item>");
		// With one entry, Properties.toString gives a fixed string, and the comma in 3,2 stays
		// inside the value.
		assertEquals("{Position=3,2}", p.toString());
	}
}
