/*
 * Builds the paths of a report's script cache, template, export and archive files under a base
 * directory, names each file from its condition values, and copies a cache file into a writer.
 * getAbsoluteFileName and checkDirStructure read the base directory and conditions set by the
 * two-argument constructor, while the other methods take them as arguments.
 */
package com.velvora.ars.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

/**
 * 报表文件处理类：缓存文件（js）、模板（xlt）、导出文件（xls）和压缩文件（zip）的目录与文件名。
 */
public class FileUtils {
	private static final String[] DIRS = { "/js", "/xlt", "/xls", "/zip" };

	private String basepath;

	private Properties conditions;

	public FileUtils() {
	}

	public FileUtils(String basepath, Properties conditions) {
		this.basepath = basepath;
		this.conditions = conditions;
	}

	/** 按条件名称的顺序以"_"连接各条件值，再加上扩展名。 */
	public String getFileName(Properties conditions, String sExt) {
		StringBuffer sFileName = new StringBuffer();
		// Sorting the names in a TreeSet makes the name independent of Properties hash order; for
		// example {SheetID=S1, Org=01} gives "01_S1.xls", because "Org" sorts before "SheetID".
		// Empty conditions give just the extension.
		Iterator it = new TreeSet(conditions.stringPropertyNames()).iterator();
		while (it.hasNext()) {
			sFileName.append(conditions.getProperty((String) it.next()));
			// The separator goes only between values, never after the last one.
			sFileName.append(it.hasNext() ? "_" : "");
		}
		return sFileName.append(sExt).toString();
	}

	public String convertFilePath(String basepath, String sPath) {
		// File(parent, child) joins the two parts, so the leading "/" in sPath does not make it
		// absolute; ("base", "/xls/S1.xls") gives base/xls/S1.xls.
		return new File(basepath, sPath).getPath();
	}

	/** 缓存文件 basepath/js/NAME.js 的绝对路径。 */
	public String getAbsoluteFileName() {
		return new File(convertFilePath(basepath, "/js/" + getFileName(conditions, ".js"))).getAbsolutePath();
	}

	public void checkDirStructure() {
		for (int i = 0; i < DIRS.length; i++) {
			// mkdirs also creates missing parents and leaves directories that already exist as
			// they are, so repeated calls add nothing.
			new File(convertFilePath(basepath, DIRS[i])).mkdirs();
		}
	}

	/** 把缓存文件（GBK）的内容写到 wt。 */
	public void loadDataFromFile(Writer wt, File file) throws IOException {
		// The cache is decoded as GBK, so it must have been written in GBK, which is how the tests
		// read js/S1.js.
		Reader rd = new InputStreamReader(new FileInputStream(file), "GBK");
		try {
			char[] cBuffer = new char[4096];
			for (int n; (n = rd.read(cBuffer)) > 0;) {
				wt.write(cBuffer, 0, n);
			}
		} finally {
			rd.close();
		}
	}
}
