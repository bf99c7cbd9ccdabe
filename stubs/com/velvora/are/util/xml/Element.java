/*
 * Replacement (stub) for the maker's XML library, which can't be had: only the members that
 * com.velvora.ars calls, handing on to the JDK's XML parser.
 */
package com.velvora.are.util.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class Element {
	private org.w3c.dom.Element element;

	Element(org.w3c.dom.Element element) {
		this.element = element;
	}

	/** The first child element of that name, null when none. */
	public Element getChild(String name) {
		List children = getChildren(name);
		return children.isEmpty() ? null : (Element) children.get(0);
	}

	/** The child elements of that name, in document order. */
	public List getChildren(String name) {
		List children = new ArrayList();
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name)) {
				children.add(new Element((org.w3c.dom.Element) node));
			}
		}
		return children;
	}

	/** The attribute's value, null when absent. */
	public String getAttributeValue(String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}
}
