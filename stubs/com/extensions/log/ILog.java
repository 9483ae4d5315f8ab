/*
 * Stand-in for the outside library's log entry point, which is not available: hands the entry to
 * the Logger stand-in.
 */
package com.extensions.log;

import com.brataza.lib.data.logservice.Logger;

public interface ILog {
	static void log(int level, Throwable throwable) {
		Logger.getLogger(ILog.class).log(level, throwable);
	}
}
