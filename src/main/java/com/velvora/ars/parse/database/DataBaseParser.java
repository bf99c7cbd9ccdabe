/*
 * Declares an interface with no methods; implementers owe nothing to it.
 */
package com.velvora.ars.parse.database;

public interface DataBaseParser {

}
