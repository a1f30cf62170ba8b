/*
 * Builds file system path strings by joining components with the platform separator and rooting
 * them at the home, working, temp, install or application-data directory, and splits a path into
 * its file name and extension. Every builder goes through getPath or the identical get, which join
 * without normalising, so a component that already ends in a separator gives a doubled one. Base
 * directories come from system properties, from SDKInfoUtil for the install root and, on Windows,
 * from a registry lookup.
 */
package org.ixvanix.library.sdkutils.util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class PathUtil {
	public static final int BUF_SIZE = 65536; // 64kb

	// PRIVATE CONSTANTS
	private static final String FILE_EXTENSION_SEPERATOR = ".";
	private static final String DIRECTORY_SEPERATOR = File.separator;

	/**
	 * Returns the text after the last separator, the whole path when there is none, and "" when
	 * the path ends with one; for example "a/b/c.txt" with "/" gives "c.txt".
	 */
	private static String getLastNameFromLastSeperator(String path, String Seperator) {
		int lastIndex = path.lastIndexOf(Seperator);

		if (lastIndex < 0) {
			return path;
		}

		return path.substring(lastIndex + 1);
	}

	public static String getFileExtension(String path) {
		// The result includes the dot. "a.tar.gz" gives ".gz", and a name with no dot gives "",
		// even where a directory name has one.
		int lastIndex = path.lastIndexOf(FILE_EXTENSION_SEPERATOR);

		if (lastIndex < 0 || lastIndex < path.lastIndexOf(DIRECTORY_SEPERATOR)) {
			return "";
		}

		return path.substring(lastIndex);
	}

	public static String getFileName(String path) {
		return getLastNameFromLastSeperator(path, DIRECTORY_SEPERATOR);
	}

	/**
	 * With no components the result is "", and with one it is that component unchanged; for
	 * example ("sdk", "tools") gives "sdk/tools" where the separator is "/".
	 */
	public static String getPath(String... path_components) {
		String path = "";

		for (int i = 0; i < path_components.length; i++) {
			if (i == 0) {
				path += path_components[0];
			} else {
				path += File.separator + path_components[i];
			}
		}
		return path;
	}

	public static String getClassPath(Class<?> curClass) {
		// Takes the location the class was loaded from, decodes URL escapes such as %20 and
		// returns its parent, so a class loaded from a jar gives the folder holding that jar; if
		// decoding fails the undecoded path is kept.
		String classPath = curClass.getProtectionDomain().getCodeSource().getLocation().getPath();

		try {
			classPath = URLDecoder.decode(classPath, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}

		File classFile = new File(classPath);

		return classFile.getParent();
	}

	public static String getFromHome(String... path_components) {
		return System.getProperty("user.home") + File.separator + getPath(path_components);
	}

	public static String getFromInstalledPath(String... path_components) {
		String installPath = SDKInfoUtil.findSDKInstallPath(PathUtil.class);
		if (installPath != null && !installPath.equals("")) {
			return installPath + File.separator + getPath(path_components);
		} else {
			return "";
		}
	}

	public static String getCurrentDir() {
		return System.getProperty("user.dir");
	}

	public static String getFromCurrDir(String... path_components) {
		return getPath(getCurrentDir(), getPath(path_components));
	}

	private static String getTempDir() {
		return System.getProperty("java.io.tmpdir");
	}

	public static String getFromTempDir(String... path_components) {
		return getPath(getTempDir() + File.separator + getPath(path_components));
	}

	public static String getFromAppData(String... path_components) {

		// On platforms other than Windows the base is "", so the result starts with the separator.
		return get(getLocalAppData() + File.separator + get(path_components));
	}

	private static String getLocalAppData() {
		if (PlatformUtil.isWindows()) {
			return WindowsRegistry.getRegistryValue("HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders", "\"Local AppData\"");
		}

		return "";
	}

	public static String get(String... path_components) {
		String path = "";
		for (int i = 0; i < path_components.length; i++) {

			if (i == 0) {
				path += path_components[0];
			} else {
				path += File.separator + path_components[i];
			}
		}
		return path;
	}
	
	public static String getUpdateManagerConfigHome(){
		if (PlatformUtil.isLinux() || PlatformUtil.isMacOS()) {
			return PathUtil.getFromHome(".package-manager");
		} else if(PlatformUtil.isWindows()){
			return PathUtil.getFromAppData(".package-manager");
		}else {
			return PathUtil.getFromHome(".package-manager");
		}
	}

}
