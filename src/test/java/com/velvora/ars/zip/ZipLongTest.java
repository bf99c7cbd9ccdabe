/*
 * Checks that ZipLong reads and writes four bytes as an unsigned little-endian value and compares
 * by value.
 */
package com.velvora.ars.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ZipLongTest {
	@Test
	public void testLittleEndianUnsigned() {
		byte[] b = { 9, 1, 2, 3, (byte) 0xF4 };
		ZipLong zl = new ZipLong(b, 1);
		// Offset 1 skips the 9; bytes 01 02 03 F4, lowest first, give 0xF4030201, kept positive
		// despite F4's high bit.
		assertEquals(0xF4030201L, zl.getValue());
		assertArrayEquals(new byte[] { 1, 2, 3, (byte) 0xF4 }, new ZipLong(0xF4030201L).getBytes());
		assertEquals(zl, new ZipLong(new byte[] { 1, 2, 3, (byte) 0xF4 }));
		assertFalse(zl.equals(new ZipLong(0x04030201L)));
	}
}
