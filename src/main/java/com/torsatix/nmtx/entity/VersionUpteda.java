/*
 * Read-only latest-version record with no setters or constructor: Details is an array of update
 * notes, Versioncode an int and the rest strings.
 */
package com.torsatix.nmtx.entity;

/**
 * basedata/getversion.ashx：最新版本的更新说明、版本名、版本号与下载地址
 */
public class VersionUpteda {
	private String[] Details;
	private String Versionname;
	private int Versioncode;
	private String Downloadurl;

	public String[] getDetails() {
		return Details;
	}

	public String getVersionname() {
		return Versionname;
	}

	public int getVersioncode() {
		return Versioncode;
	}

	public String getDownloadurl() {
		return Downloadurl;
	}
}
