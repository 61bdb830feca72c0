/*
 * Gathers the id interfaces so that every id is reachable through one class.
 */
package com.prinonia.prinonia.cfg;

public class MessageDef implements IHomeMedef,  IReleaseMedef,IOptionalMedef{

	
	
}
