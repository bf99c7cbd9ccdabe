/*
 * Replacement (stub) for the maker's XML library, which can't be had: only the members that
 * com.velvora.ars calls, handing on to the JDK's XML parser.
 */
package com.velvora.are.util.xml;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class Document {
	private Element root;

	public Document(InputStream is) throws Exception {
		root = new Element(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement());
	}

	public Element getRootElement() {
		return root;
	}
}
