/*
 * Turns an uncaught exception into a report screen: the stack trace is printed into a string, the
 * application is marked as not in the foreground, ExceptionReportActivity is started with the
 * trace and a "by" marker, and then the process kills itself.
 */
package com.zalveto.lsdemo;

import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Default handler for uncaught exceptions: opens ExceptionReportActivity with the stack trace.
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;
	private final BZApplication app;

	CrashHandler(Context context, BZApplication app) {
		this.context = context;
		this.app = app;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		app.setForeground(false);
		Intent intent = new Intent(context, ExceptionReportActivity.class);
		// The context passed to the constructor need not be an activity, and starting an activity
		// from a context that is not an activity needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("by", "uehandler");
		intent.putExtra("error", trace.toString());
		context.startActivity(intent);
		// Ends the crashed process straight after the report screen is requested, so control never
		// returns to the thread that failed.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
