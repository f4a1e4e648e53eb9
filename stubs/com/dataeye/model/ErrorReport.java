// Stand-in for the DataEye analytics SDK's ErrorReport (com.dataeye.model), which no registry
// serves: one crash report as CrashHandler builds it.
package com.dataeye.model;

public class ErrorReport {
	public long time;
	public String title;
	public byte[] content;
}
