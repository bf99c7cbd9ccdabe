/*
 * Checked exception, created with or without a message, adding nothing beyond Exception.
 */
package com.velvora.ars.file;

/**
 * 文件未找到异常类。<br>
 * ZipFileNotFoundException继承于Java.lang.Exception类。
 */
public class ZipFileNotFoundException extends Exception {

	public ZipFileNotFoundException() {
		super();
	}

	public ZipFileNotFoundException(String message) {
		super(message);
	}

}
