/*
 * Public string constants for the SDK utility, grouped by use: log file naming and system property
 * keys, sdk.info and sdk.version keys, tool and package names, update-related file names, the
 * utility's own version, CLI output messages, and popup config attribute names with their default
 * values. The class holds only static final fields and no methods, so nothing here carries state
 * or depends on call order.
 */
package org.ixvanix.library.sdkutils.util.commonstring;

public class CommonString {

    public static final String INNER_SDK_UTILS_SH = "sdk-utils.sh";

    // MSU internal logging constants
    public static final String INNER_MSU_CHARACTER_SET_UTF8 = "UTF-8";

    /**
     * A file-name prefix, paired with the system property key below; the prefix alone is not a
     * complete file name.
     */
    public static final String INNER_UI_LOG_FILE_HEAD = "sdk-utils_ui_";
    public static final String INNER_UI_LOG4J_SYSTEM_PROPERTY_NAME = "sdkUtilsUiLogFileName";

    /**
     * A log directory name, with a file-name prefix and system property key for the non-UI log
     * that mirror the UI pair above.
     */
    public static final String INNER_LOG_FILE_DIRECTORY = "sdk-utils-log";
    public static final String INNER_SDKUTILS_LOG_FILE_HEAD = "sdk-utils_";
    public static final String INNER_SDKUTILS_LOG4J_SYSTEM_PROPERTY_NAME = "sdkUtilsLogFileName";

    // sdk.info file constants
    public static final String INNER_SDK_INFO_FILE_NAME = "sdk.info";
    /**
     * These are the key strings looked up inside sdk.info, not paths; the install, data and JDK
     * paths come from the file's contents.
     */
    public static final String INNER_SDK_INFO_INSTALL_PATH_KEY = "TIZEN_SDK_INSTALLED_PATH";
    public static final String INNER_SDK_INFO_DATA_PATH_KEY = "TIZEN_SDK_DATA_PATH";
    public static final String INNER_JDK_PATH_KEY = "JDK_PATH";


    // sdk-manager name constants
    public static final String INNER_PACKAGEMANAGER_DIRECTORY = "package-manager";
    /**
     * The leading dot marks a hidden directory on Unix-like systems and keeps it apart from
     * INNER_PACKAGEMANAGER_DIRECTORY, which has the same text without the dot.
     */
    public static final String INNER_PACKAGEMANAGER_CONFIG_DIRECTORY = ".package-manager";
    public static final String INNER_PACKAGEMANAGER_NAME = "package-manager";
    public static final String INNER_PACKAGEMANAGER_CLI_JAR_NAME = "PackageManagerV2-cli.jar";

    public static final String INNER_EMULATORMANAGER_NAME = "emulator-manager";
    public static final String INNER_CERTIFICATEMANAGER_NAME = "certificate-manager";
    public static final String INNER_DEVICEMANAGER_NAME = "device-manager";
    public static final String INNER_DYNAMICANALYZER_NAME = "dynamic-analyzer";
    public static final String INNER_DYNAMICANALYZER_PACKAGE_NAME = "dynamic-analyzer-product";

        public static final String INNER_IDE_NAME = "IDE";
        public static final String INNER_IDE_PACKAGE_NAME = "base-ide-product";
        public static final String INNER_TIZENSTUDIO_NAME = "TizenStudio";

    public static final String INNER_LIBRARY_DIRECTORY = "library";
    /**
     * A macOS JVM launch option that runs main on the process's first thread, which Cocoa-based UI
     * toolkits require.
     */
    public static final String INNER_MAC_FIRST_THREAD_OPTION = "-XstartOnFirstThread";

    // update features files
    public static final String INNER_UPDATE_NOTIFIER_JAR = "sdk-utils-ui.jar";
    /**
     * Plain file and directory names with no path parts, so callers must join them to a base
     * directory.
     */
    public static final String INNER_INSTALLED_PACKAGE_LIST = "installedpackage.list";
    public static final String INNER_INFO_DIRECTORY = ".info";
    public static final String INNER_REPOSITORY_INFO = "repository.info";
    public static final String INNER_AUTO_UPDATE_FIELD_NAME = "Auto-Update";
    public static final String INNER_SDKUTILS_INFO = "sdk-utils.info";


    /*
     * SDK version constants.
     * for sdkutils --version action
     * */
    public static final String INNER_SDK_VERSION_FILE_NAME = "sdk.version";
    public static final String INNER_SDK_VERSION_KEY = "TIZEN_SDK_VERSION";
    public static final String INNER_SDKUTILS_PLATFORMS_DIRECOTRY = "platforms";
    /**
     * A fixed literal for the utility itself, separate from the SDK version stored under
     * INNER_SDK_VERSION_KEY in sdk.version.
     */
    public static final String INNER_SDKUTILS_VERSION = "0.2.19";

    // MSU CLI output message constants
    public static final String OUTPUT_ALARM_TITLE = "Tizen SDK Update Available.";
    public static final String OUTPUT_ALARM_CONTENT = "Click here to review updates and install them.";
    public static final String OUTPUT_ALERT_NO_MATCHING_PACKAGE_FOUND = "No matching package found";
    public static final String OUTPUT_ALERT_NO_MATCHING_SDK_TOOL_FOUND = "No matching sdk tool found";
    public static final String OUTPUT_ALERT_NO_RESULTS_THAT_MATCH = "There are no results that match your search";
    public static final String OUTPUT_EXCEPTION_ERROR = "Error";
    public static final String OUTPUT_EXCEPTION_COMMAND_NOT_FOUND = "Command not found";
    /**
     * These three messages are fragments that carry no option or action name of their own, so they
     * read as full sentences only when joined with those names.
     */
    public static final String OUTPUT_EXCEPTION_DEFAULT_OPTION_NOT_DEFINED = "must be defined for action";
    public static final String OUTPUT_EXCEPTION_OPTION_VALUE_NOT_DEFINED = "Missing argument for";
    public static final String OUTPUT_EXCEPTION_UNRECOGNIZED_OPTION = "is not valid option for action";


    /**
     * The escaped apostrophe is an ordinary apostrophe in the resulting string.
     */
    public static final String OUTPUT_EXCEPTION_FILENOTFOUND_SDK_INFO = "The sdk-utils can\'t find sdk.info to access Tizen SDK. Please check whether the Tizen SDK is installed.";
    public static final String OUTPUT_EXCEPTION_FILENOTFOUND_PM = "The sdk-utils can\'t find package-manager. Please check whether the Tizen SDK is installed.";


    /**
     * Each %s takes one argument, such as a tool name, for String.format; for example, format with
     * "emulator-manager" gives "Run the emulator-manager.".
     */
    public static final String OUTPUT_RUN_TOOL = "Run the %s.";
    public static final String OUTPUT_NOT_INSTALLED_TOOL = "This %s is not installed.";
    public static final String OUTPUT_RUN_FAIL_TOOL = "The %s has faild to start.";
    public static final String OUTPUT_FAIL_TO_CREATE_CACHE = "Fail to create cache-file.";
    public static final String OUTPUT_FAIL_GET_SDK_PATH = "Fail to get Tizen SDK installed path.";
    public static final String OUTPUT_FAIL_GET_SDKDATA_PATH = "Fail to get Tizen SDK Data path.";
    public static final String OUTPUT_FAIL_GET_VERSION = "Fail to get Tizen SDK version.";
    /**
     * The hint names true and false as the accepted argument values.
     */
    public static final String OUTPUT_FAIL_SET_AUTOUPDATE_ARGS = "Fail to get argument. Please check argument(e.g. true or false).";
    public static final String OUTPUT_FAIL_SET_AUTOUPDATE = "Fail to set autoupdate.";
    public static final String OUTPUT_SUCCESS_SET_AUTOUPDATE = "Success to set autoupdate(%s).";

    // Config attribute names
    public static final String CONFIG_POPUP_DURATION_LIMIT = "PopupDurationLimit";
    public static final String CONFIG_DO_NOT_SHOW_AGAIN = "DoNotShowAgain";
    public static final String CONFIG_LAST_POPUP_DATE = "LastPopupDate";

    // Default config values
    public static final String DEFAULT_POPUP_DURATION_LIMIT = "1";
    public static final String DEFAULT_DO_NOT_SHOW_AGAIN = "false";

    // Default UI constants
    public static final String DEFAULT_UI_DISPLAY_TIME_MS = "7000";

}
