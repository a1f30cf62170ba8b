package org.ixvanix.library.sdkutils.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.ixvanix.library.sdkutils.util.commonstring.CommonString;

/**
 * The log of sdk-utils and of its popup: &lt;data path&gt;/sdk-utils-log/&lt;fileHead&gt;&lt;yyyyMMdd-HHmmss&gt;.log.
 * Nothing is logged before open().
 */
public class Log {
	private static final Date startTime = new Date();
	private static Logger logger = null;

	/**
	 * propertyName is the system property that the log4j2 configuration reads the file name from;
	 * the logger has the same name. Call it before anything else uses log4j.
	 */
	public static void open(String propertyName, String fileHead) {
		String path = PathUtil.getPath(getLogDirectoryPath(), CommonString.INNER_LOG_FILE_DIRECTORY,
				fileHead + new SimpleDateFormat("yyyyMMdd-HHmmss").format(startTime) + ".log");
		System.setProperty(propertyName, path);
		logger = LogManager.getLogger(propertyName);
	}

	/** Without a data path from sdk.info, logs go next to this class's jar. */
	private static String getLogDirectoryPath() {
		String path = SDKInfoUtil.findSDKDataPath(Log.class);
		if (path == null) {
			path = PathUtil.getClassPath(Log.class);
		}
		return path;
	}

	public static void logTitle(String msg) {
		info("**********************  " + msg + "  **********************");
	}

	public static void trace(String msg) {
		if (logger != null) {
			logger.trace(msg);
		}
	}

	public static void debug(String msg) {
		if (logger != null) {
			logger.debug(msg);
		}
	}

	public static void info(String msg) {
		if (logger != null) {
			logger.info(msg);
		}
	}

	public static void error(String msg) {
		if (logger != null) {
			logger.error(msg);
		}
	}

	public static void catching(Throwable t) {
		if (logger != null) {
			logger.catching(t);
		}
	}

	public static void throwing(Throwable t) {
		if (logger != null) {
			logger.throwing(t);
		}
	}
}
