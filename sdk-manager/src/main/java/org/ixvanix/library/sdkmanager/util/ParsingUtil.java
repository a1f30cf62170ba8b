package org.ixvanix.library.sdkmanager.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads KEY=VALUE files such as sdk.info and sdk.version.
 */
public class ParsingUtil {

    /**
     * Returns the trimmed value of the first line whose key is parsingKey, or null when the file
     * or the key is absent.
     */
    public static String parsingKeyValueFromPath(String path, String parsingKey) {
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = br.readLine()) != null) {
                int index = line.indexOf('=');
                if (index > 0 && line.substring(0, index).trim().equals(parsingKey)) {
                    return line.substring(index + 1).trim();
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }
}
