// Stand-in for the DataEye analytics SDK's ReportManager (com.dataeye.util), which no registry
// serves. It sends nothing: saved crash reports are kept in memory and flush writes them to the
// log and empties the list.
package com.dataeye.util;

import android.util.Log;

import com.dataeye.model.ErrorReport;

import java.util.ArrayList;

public class ReportManager {
	private static final ArrayList<ErrorReport> reports = new ArrayList<ErrorReport>();

	public static synchronized void saveErrorReport(ErrorReport report) {
		reports.add(report);
	}

	public static synchronized void flush(boolean now) {
		for (ErrorReport report : reports) {
			Log.e("DataEye", "error report " + report.time + " " + report.title + " (" + report.content.length + " bytes)");
		}
		reports.clear();
	}
}
