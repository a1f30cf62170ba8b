/*
 * Picks the update manager's executable name for the running operating system, computing it once
 * when the class initializes.
 */
package org.ixvanix.library.sdkmanager.ui.util;

import org.ixvanix.library.sdkutils.util.PlatformUtil;

public class UpdateManagerContents {
    // Infomation for file location and file type
    public static final String UPDATEMANAGER_BINARY_PREFIX = "update-manager"; //$NON-NLS-1$
    private static final String UPDATEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX    = UPDATEMANAGER_BINARY_PREFIX + ".bin";  //$NON-NLS-1$
    private static final String UPDATEMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS  = UPDATEMANAGER_BINARY_PREFIX + ".exe"; //$NON-NLS-1$
    private static final String UPDATEMANAGER_EXECUTALBE_DIR_NAME_FOR_MAC   = UPDATEMANAGER_BINARY_PREFIX + ".bin";  //$NON-NLS-1$
    public static final String UPDATEMANAGER_DIRECTORY_NAME   = UPDATEMANAGER_BINARY_PREFIX; 
    
    /**
     * Fixed when the class initializes, so it reflects the platform detected at that moment and
     * never changes afterward.
     */
    public static final String UPDATEMANAGER_BINARY_NAME = getUpdateManagerBinaryName();
    
    
    /**
     * Linux is checked first, then Windows. macOS and any unrecognized platform both fall through
     * to the ".bin" name, which is the same text as the Linux name.
     */
    private static String getUpdateManagerBinaryName() {
        if( PlatformUtil.isLinux()){
            return UPDATEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX;
        } else if(PlatformUtil.isWindows()){
            return UPDATEMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS;
        } else if(PlatformUtil.isMacOS()){
            return UPDATEMANAGER_EXECUTALBE_DIR_NAME_FOR_MAC;
        } else {
            return UPDATEMANAGER_EXECUTALBE_DIR_NAME_FOR_MAC;
        }
    }

}
