/*
 * Declares an empty class; it carries no state and no behavior.
 */
package com.velvora.ars.parse.database;


public class InformixParser {

	
	

}
