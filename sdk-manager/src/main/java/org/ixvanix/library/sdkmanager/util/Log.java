/*
 * Writes log4j output to one timestamped file per process and prunes old log files. open must run
 * before logTitle or logInfo, since both use infoLogger, which stays null until then; getLogger
 * instead opens the log lazily. The log directory is the sdk.info data path, or else the directory
 * holding this code, and files go in its sdk-manager-log subfolder.
 */
package org.ixvanix.library.sdkmanager.util;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Log {
    private static final String LOG_FILE_HEAD = "tizen_sdk_manager";
    private static final String LOG_FILE_DIRECTORY = "sdk-manager-log";

    private static final String LOG4J_SYSTEM_PROPERTY_NAME = "sdkManagerLogFileName";

    /**
     * Fixed when the class loads, so repeated open calls in one process build the same file name.
     */
    private static final Date startTime = new Date();
    private static Logger logger = null;
    private static Logger infoLogger = null;

    
    public static void open() {
        String path = PathUtil.getPath(getLogDirectoryPath(), LOG_FILE_DIRECTORY,
                LOG_FILE_HEAD + "_"
                        + new SimpleDateFormat("yyyyMMdd-HHmmss").format(startTime) + ".log");

        // Set before the loggers are fetched, so a log4j configuration that refers to this
        // property can see the path.
        System.setProperty(LOG4J_SYSTEM_PROPERTY_NAME, path);
        logger = LogManager.getLogger(Log.class.getName());
        infoLogger = LogManager.getLogger("infoLoger");
        // After the loggers are set, so that a failed deletion can be logged.
        removeTooOldLogs();
    }

    private static void removeTooOldLogs() {
        File confDir = new File(PathUtil.getPath(getLogDirectoryPath(), LOG_FILE_DIRECTORY));
        // Matches every entry whose absolute path contains the file head, directories included.
        File[] logs = confDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getAbsolutePath().contains(LOG_FILE_HEAD);
            }
        });
        // listFiles gives null when the directory is missing or unreadable; nothing is then
        // pruned.
        if (logs == null) {
            return;
        }

        // file and directory sort
        Arrays.sort(logs, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                // Names share the head and carry a zero-padded yyyyMMdd-HHmmss stamp, so name
                // order is oldest first.
                return first.compareTo(second);
            }
        });

        // Deletes all but the last 20 in that order: with 23 files, indexes 0 to 2 go, and with 20
        // or fewer the loop does not run.
        for (int i = 0; i < logs.length - 20; i++) {
            if (!logs[i].delete()) {
                logger.error("Fail to delete file ==> " + logs[i]);
            }
        }
    }

    private static String getLogDirectoryPath() {
        String retPath = PathUtil.findSDKDataPath(Log.class);
        if (retPath == null || retPath.isEmpty()) {
            retPath = PathUtil.getClassPath(Log.class);
        }

        return retPath;
    }

    public static void logTitle(String msg) {
        infoLogger.info("**********************  " + msg + "  **********************");
    }

    public static void logInfo(String msg) {
        infoLogger.info(msg);
    }

    public static Logger getLogger(Class<?> object) {
        if (logger == null) {
            open();
        }
        return LogManager.getLogger(object.getName());
    }
}
