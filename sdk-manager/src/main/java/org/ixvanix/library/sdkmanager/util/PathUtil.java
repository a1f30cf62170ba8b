/*
 * Builds file paths and locates sdk.info by walking up from the location of a given class's code.
 * findSDKInfoFromClass accepts only an sdk.info whose install and data keys are both non-empty.
 * getPathFromSDKInfo reads one key from that file, and findSDKInstallPath and findSDKDataPath each
 * choose the key. Every lookup rescans the directories and rereads the file, because nothing is
 * cached.
 */
package org.ixvanix.library.sdkmanager.util;

import java.io.File;
import java.net.URI;

public class PathUtil {

    private static final String SDK_INFO_FILE_NAME = "sdk.info";
    private static final String SDK_INFO_INSTALL_PATH_KEY = "TIZEN_SDK_INSTALLED_PATH";
    private static final String SDK_INFO_DATA_PATH_KEY = "TIZEN_SDK_DATA_PATH";

    /**
     * Joins components with the platform separator: getPath("/opt", "sdk", "a.jar") gives
     * /opt/sdk/a.jar on Unix. No arguments give an empty string, and one argument is returned
     * unchanged.
     */
    public static String getPath(String... path_components) {
        String path = "";
        for (int i = 0; i < path_components.length; i++) {
            if (i == 0) {
                path = path_components[0];
            } else {
                path += File.separator + path_components[i];
            }
        }
        return path;
    }

    /**
     * Returns the parent of the code source: the jar's directory, or the directory above a class
     * folder. The location's escapes, such as %20 for a space, are decoded.
     */
    public static String getClassPath(Class<?> curClass) {
        String classPath =
                curClass.getProtectionDomain().getCodeSource().getLocation().getPath();
        classPath = URI.create(classPath).getPath();

        File classFile = new File(classPath);

        return classFile.getParent();
    }

    public static File findSDKInfoFromClass(Class<?> curClass) {
        File retFile = null;

        
        String path =
                curClass.getProtectionDomain().getCodeSource().getLocation().getPath();

        // Drops any file: scheme text left in the location before it is decoded below.
        path = path.replace("file:", "");
        // Decodes the location's escapes, such as %20 for a space, into a file path.
        path = URI.create(path).getPath();

        // The start is the jar file itself or a class folder; a jar is not a directory, so for a
        // jar the first directory examined is its parent.
        File curFile = new File(path);
        // Walks toward the root, and getParentFile gives null above it: for /opt/sdk/library/x.jar
        // it checks /opt/sdk/library, /opt/sdk, /opt and /, so the nearest valid sdk.info wins, or
        // null results.
        while (curFile != null) {
            if (curFile.isDirectory()) {
                File[] list = curFile.listFiles();
                if (list != null) {
                    for (File f : list) {
                        if (f.getName().equals(SDK_INFO_FILE_NAME)) {
                            // ensure file
                            if (checkSDKInfoFile(f.getPath())) {
                                retFile = f;
                                break;
                            }
                        }
                    }
                }
                // The inner break only leaves the listing loop; this one stops the upward walk.
                if (retFile != null) {
                    break;
                }
            }
            curFile = curFile.getParentFile();
        }

        return retFile;
    }

    public static String findSDKDataPath(Class<?> curClass) {
        return getPathFromSDKInfo(curClass, SDK_INFO_DATA_PATH_KEY);
    }

    public static String findSDKInstallPath(Class<?> curClass) {
        return getPathFromSDKInfo(curClass, SDK_INFO_INSTALL_PATH_KEY);
    }

    public static String getPathFromSDKInfo(Class<?> curClass, String parsingKey) {
        String retPath = null;

        File sdkInfoFile = PathUtil.findSDKInfoFromClass(curClass);
        // Gives null, never an empty string, when no file is found or the key's value is empty.
        if (sdkInfoFile != null && sdkInfoFile.exists()) {
            String tempPath = ParsingUtil.parsingKeyValueFromPath(sdkInfoFile.getPath(), parsingKey);
            if (tempPath != null && !tempPath.isEmpty()) {
                retPath = tempPath;
            }
        }
        return retPath;
    }

    /**
     * Valid only when both keys have non-empty values; the file is parsed once per key.
     */
    private static boolean checkSDKInfoFile(String path) {
        boolean retVal = false;

        String installPath =
                ParsingUtil.parsingKeyValueFromPath(path, SDK_INFO_INSTALL_PATH_KEY);
        String dataPath = ParsingUtil.parsingKeyValueFromPath(path, SDK_INFO_DATA_PATH_KEY);

        if (installPath != null && !installPath.isEmpty() && dataPath != null
                && !dataPath.isEmpty()) {
            retVal = true;
        }

        return retVal;
    }
}
