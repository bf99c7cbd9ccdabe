/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.velvora.ars.parse.database;

public class DB2Parser{



}
