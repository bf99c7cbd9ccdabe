/*
 * Wraps an unsigned 32-bit value in a long, converting to and from four little-endian bytes;
 * equality and hashCode use the numeric value.
 */
package com.velvora.ars.zip;

public final class ZipLong implements Cloneable {

	private long value;
	
	public ZipLong(long value ) {
		this.value = value;
	}
	
	public ZipLong( byte[] bytes ) {
		this(bytes,0);
	}
	
	public ZipLong(byte[] bytes, int offset) {
		// Masking stops sign extension: bytes 01 02 03 04 at offset give 0x04030201; offset+3 must
		// be in range.
		long l =  (bytes[offset + 3] << 24) & 0xFF000000L;
		             l += (bytes[offset + 2] << 16) & 0xFF0000;
		             l += (bytes[offset + 1] << 8) & 0xFF00;
		             l +=  (bytes[offset] & 0xFF);
		value = l;
	}
	
	
	public byte[] getBytes() {
		byte[] result = new byte[4];
		result[0] = (byte)(value & 0xFF);
		result[1] = (byte)((value & 0xFF00) >> 8);
		result[2] = (byte)((value & 0xFF0000) >> 16);
		// Bits above 32 are dropped when writing.
		result[3] = (byte)((value & 0xFF000000L) >> 24);
		return result;
	}
	
	public long getValue() {
		return value;
	}
	
	public boolean equals(Object o) {
		if( o == null || !(o instanceof ZipLong) )
			return false;
		return value == ((ZipLong) o).getValue();
	}
	
	public int hashCode() {
		return (int) value;
	}
	
}
