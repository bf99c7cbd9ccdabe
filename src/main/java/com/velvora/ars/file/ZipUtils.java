/*
 * Writes one file into a new zip archive as a single entry, named by the file's base name.
 */
package com.velvora.ars.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	/** 把文件 fileName 以其文件名压缩为 zipFileName。 */
	public static void zip(String zipFileName, String fileName) throws IOException {
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFileName));
		InputStream is = new FileInputStream(fileName);
		try {
			// Only the base name is used, so the archive holds no directory path; the export test
			// looks for the entry "S1.xls".
			zos.putNextEntry(new ZipEntry(new File(fileName).getName()));
			byte[] bBuffer = new byte[4096];
			for (int n; (n = is.read(bBuffer)) > 0;) {
				zos.write(bBuffer, 0, n);
			}
			zos.closeEntry();
		} finally {
			is.close();
			zos.close();
		}
	}
}
