/*
 * Stand-in for the outside logging service, which is not available: writes the entries through
 * java.util.logging. Level 1 is the most severe; 4 and above are fine-grained and hidden by
 * java.util.logging's default setting.
 */
package com.brataza.lib.data.logservice;

import java.util.logging.Level;

public class Logger {
	private static final Level[] LEVELS = { Level.SEVERE, Level.SEVERE, Level.WARNING, Level.INFO };

	private final java.util.logging.Logger logger;

	private Logger(String name) {
		logger = java.util.logging.Logger.getLogger(name);
	}

	public static Logger getLogger(String name) {
		return new Logger(name);
	}

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(clazz.getName());
	}

	public void log(int level, Throwable throwable) {
		Level julLevel = level >= 0 && level < LEVELS.length ? LEVELS[level] : Level.FINE;
		logger.log(julLevel, String.valueOf(throwable), throwable);
	}
}
