/*
 * Appends lines to a log file. Each call opens the file, appends and closes it, so the lines last
 * across instances and app restarts.
 */
package com.vallarex.app.helper;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends lines to debug.log in the app's files folder.
 */
public class DebugLogger {
	private final File file;

	private DebugLogger(Context context) {
		this.file = new File(context.getFilesDir(), "debug.log");
	}

	public static DebugLogger getInstance(Context context) {
		// Every call returns a new instance pointing at the same file. Because log is synchronized
		// per instance, it only serializes calls made on one instance.
		return new DebugLogger(context);
	}

	public synchronized void log(String text) {
		try (FileWriter writer = new FileWriter(file, true)) {
			writer.write(text + "\n");
		} catch (IOException e) {
			// A line that cannot be written is dropped.
		}
	}
}
