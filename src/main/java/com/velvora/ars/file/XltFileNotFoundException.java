/*
 * Checked exception that adds nothing beyond Exception and is created only with a message.
 */
package com.velvora.ars.file;

/**
 * 文件未找到异常类。<br>
 * XltFileNotFoundException继承于Java.lang.Exception类。<br>
 * 使用时应给定提示信息。
 */
public class XltFileNotFoundException extends Exception {

	public XltFileNotFoundException(String message) {
		super(message);
	}
}
