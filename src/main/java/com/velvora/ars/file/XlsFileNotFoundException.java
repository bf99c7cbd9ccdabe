/*
 * Checked exception, created with or without a message, adding nothing beyond Exception.
 */
package com.velvora.ars.file;

/**
 * 文件未找到异常类。<br>
 * XlsFileNotFoundException继承于Java.lang.Exception类。
 */
public class XlsFileNotFoundException extends Exception {

	public XlsFileNotFoundException() {
		super();
	}

	public XlsFileNotFoundException(String message) {
		super(message);
	}

}
