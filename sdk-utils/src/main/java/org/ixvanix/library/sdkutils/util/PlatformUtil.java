/*
 * Classifies the host operating system by the prefix of os.name, which is lowercased once when the
 * class loads.
 */
package org.ixvanix.library.sdkutils.util;

import java.util.Locale;

/**
 * The host's operating system, from os.name.
 */
public class PlatformUtil {
	/**
	 * Locale.ENGLISH keeps the lowercasing independent of the default locale.
	 */
	private static final String OS_NAME = System.getProperty("os.name").toLowerCase(Locale.ENGLISH);

	public static boolean isLinux() {
		return OS_NAME.startsWith("linux");
	}

	public static boolean isWindows() {
		return OS_NAME.startsWith("windows");
	}

	public static boolean isMacOS() {
		return OS_NAME.startsWith("mac");
	}
}
