package org.ixvanix.library.sdkutils.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the Windows registry through reg.exe.
 */
public class WindowsRegistry {
	private static final String STRING_TYPE = "REG_SZ";

	/** The string data of value under key, or null when it can't be read. */
	public static String getRegistryValue(String key, String value) {
		try {
			Process process = new ProcessBuilder("reg", "query", key, "/v", value).redirectErrorStream(true).start();
			try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				String line;
				while ((line = br.readLine()) != null) {
					int index = line.indexOf(STRING_TYPE);
					if (index >= 0) {
						return line.substring(index + STRING_TYPE.length()).trim();
					}
				}
			}
		} catch (IOException e) {
			Log.catching(e);
		}
		return null;
	}
}
