/*
 * Joins path components with the platform separator, and locates an sdk.info file by walking up
 * the directory tree from the location a class was loaded from. An sdk.info is accepted only when
 * both its install path and data path values are non-empty. The lookup helpers then read one key
 * from the accepted file, returning null when no file is found or the value is empty. No state is
 * kept between calls.
 */
package org.ixvanix.library.sdkmanager.ui.util;

import java.io.File;
import java.net.URI;

import org.ixvanix.library.sdkmanager.util.ParsingUtil;

public class PathUtil {

    private static final String SDK_INFO_FILE_NAME = "sdk.info"; //$NON-NLS-1$;

    private static final String SDK_INFO_INSTALL_PATH_KEY = "TIZEN_SDK_INSTALLED_PATH"; //$NON-NLS-1$
    private static final String SDK_INFO_DATA_PATH_KEY = "TIZEN_SDK_DATA_PATH"; //$NON-NLS-1$

    /**
     * An empty argument list returns "". The separator goes only between components, so ("a", "b")
     * gives "a/b" on Unix, and components already ending in a separator get a second one.
     */
    public static String getPath(String... pathComponents) {
        String path = ""; //$NON-NLS-1$
        for (int i = 0; i < pathComponents.length; i++) {
            if (i == 0) {
                path = pathComponents[0];
            } else {
                path += File.separator + pathComponents[i];
            }
        }
        return path;
    }
    
    /** Search a valid sdk.info upward from the given class location and return it, or null if none is found */
    public static File findSDKInfoFromClass(Class<?> curClass){
        File retFile = null;
        String path = curClass.getProtectionDomain().getCodeSource().getLocation().getPath();
        // Removes every "file:" occurrence from the location text before it is parsed as a URI.
        path = path.replace("file:", ""); //$NON-NLS-1$ //$NON-NLS-2$
        // Decodes the location's escapes, such as %20 for a space, into a file path.
        path = URI.create(path).getPath();
        File curFile = new File(path);
        
        // The walk starts at the code location and moves to the parent each round until the root.
        // A jar file is not a directory, so its own folder is the first one listed. The nearest
        // qualifying directory wins.
        while(curFile != null ){
            if(curFile.isDirectory()){
                File[] list = curFile.listFiles();
                if(list != null){
                    for(File f : list){
                        // A matching name alone is not enough: an sdk.info missing either value is
                        // passed over, and the search continues upward.
                        if(f.getName().equals(SDK_INFO_FILE_NAME) && checkSDKInfoFile(f.getPath())){
                            retFile = f;
                            break;
                        }
                    }
                    // Stops the outer walk too, so no ancestor directory is searched once a file
                    // is chosen.
                    if(retFile != null){
                        break;
                    }
                }
            }
            curFile = curFile.getParentFile();
        }
        return retFile;
    }
    
    /** Search sdk data path from given class path. */
    public static String findSDKDataPath(Class<?> curClass) {
        return getPathFromSDKInfo(curClass, SDK_INFO_DATA_PATH_KEY);
    }
    
    /** Search sdk install path from given class path. */
    public static String findSDKInstallPath(Class<?> curClass) {
        return getPathFromSDKInfo(curClass, SDK_INFO_INSTALL_PATH_KEY);
    }
    
    /** Get path by key set from sdk.info */
    public static String getPathFromSDKInfo(Class<?> curClass, String parsingKey){
        String retPath = null;
        File sdkInfoFile = findSDKInfoFromClass(curClass);
        if(sdkInfoFile != null && sdkInfoFile.exists()){
            String tempPath = ParsingUtil.parsingKeyValueFromPath(sdkInfoFile.getPath(), parsingKey);
            // An empty value is treated the same as a missing key, so callers only ever see null
            // or a non-empty path.
            if(tempPath != null && !tempPath.isEmpty()){
                retPath = tempPath;
            }
        }
        return retPath;
    }
    
    private static boolean checkSDKInfoFile(String path) {
        boolean retVal = false;
        String installPath = ParsingUtil.parsingKeyValueFromPath(path, SDK_INFO_INSTALL_PATH_KEY);
        String dataPath = ParsingUtil.parsingKeyValueFromPath(path, SDK_INFO_DATA_PATH_KEY);
        // Both keys must be present and non-empty for the file to qualify; this is checked per
        // candidate, which means the file is parsed twice.
        if (installPath != null && !installPath.isEmpty() && dataPath != null && !dataPath.isEmpty()) {
            retVal = true;
        }
        return retVal;
    }
}
