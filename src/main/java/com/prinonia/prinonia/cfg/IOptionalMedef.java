/*
 * Declares no ids; MessageDef implements it alongside the other id interfaces.
 */
package com.prinonia.prinonia.cfg;

public interface IOptionalMedef {

}
