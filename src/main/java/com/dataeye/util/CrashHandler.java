/*
 * Captures uncaught exceptions for the whole process, turns each into an error report, and then
 * passes the crash on to whichever handler was installed before. install creates at most one
 * instance, and only when given an Activity. The constructor registers that instance as the
 * default handler and remembers the previous one. On a crash, uncaughtException builds a report
 * from the stack trace, saves and flushes it through ReportManager, waits three seconds, and then
 * chains to the earlier handler. buildErrorParams derives the same kind of title but returns a
 * URL-encoded parameter map instead of a compressed report.
 */
package com.dataeye.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.dataeye.model.ErrorReport;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
	private final Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;
	private Throwable crashThrowable;
	private Thread crashThread;

	public CrashHandler(Application app)
	{
		// Read before replacing it, so that a crash can still be handed to the previously
		// installed handler afterwards.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static ErrorReport buildErrorReport(Throwable throwable)
	{
		ErrorReport report = new ErrorReport();

		report.time = CommonUtil.getCurrentTime();

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		StringBuffer sb = sw.getBuffer();

		// The title is the first line of the printed trace. When there is no newline, or the trace
		// starts with one (i is -1 or 0), the title falls back to getMessage, which may be null.
		int i = sb.toString().indexOf("\n");
		if (i > 0)
		{
			report.title = sb.toString().substring(0, i);
		}
		else
		{
			report.title = throwable.getMessage();
		}
		try
		{
			report.content = CommonUtil.compress(sb.toString());
		}
		catch (IOException e)
		{
			// A compression failure leaves an empty content array instead of losing the whole
			// report.
			report.content = new byte[0];
		}
		return report;
	}

	public static Map buildErrorParams(String title, Throwable throwable)
	{
		Map params = new HashMap();
		params.put("errorTime", "" + CommonUtil.getCurrentTime());

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		StringBuffer sb = sw.getBuffer();

		if (!TextUtils.isEmpty(title))
		{
			params.put("title", title);
		}
		else
		{
			int i = sb.toString().indexOf("\n");
			if (i > 0)
			{
				params.put("title", sb.toString().substring(0, i));
			}
			else
			{
				params.put("title", throwable.getMessage());
			}
		}
		try
		{
			params.put("content", URLEncoder.encode(sb.toString(), "utf-8"));
		}
		catch (UnsupportedEncodingException e)
		{
		}
		return params;
	}

	public static void install(Context context)
	{
		// Only the first call made with an Activity creates the handler. A non-Activity context
		// leaves instance null, so a later call can still install it.
		if (instance == null)
		{
			if (context instanceof Activity)
			{
				Application app = ((Activity) context).getApplication();
				instance = new CrashHandler(app);
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable)
	{
		this.crashThread = thread;
		this.crashThrowable = throwable;
		// Any failure while saving, flushing or sleeping is logged and swallowed, so the crash
		// still reaches the previous handler below.
		try
		{
			ReportManager.saveErrorReport(buildErrorReport(throwable));
			ReportManager.flush(false);
			Thread.sleep(3000L);
		}
		catch (Throwable e)
		{
			LogUtil.error("Invoke UnCaughtException error\uff0creason:" + e.getMessage(), e);
		}

		if (this.defaultHandler != null)
		{
			this.defaultHandler.uncaughtException(this.crashThread, this.crashThrowable);
		}
	}
}
