/*
 * Computes the installed locations and file names of the SDK's bundled tools as public constants,
 * choosing each per-OS executable name through PlatformUtil checks in the order Linux, Windows,
 * macOS, with the Linux name as the fallback for any other platform. Each path constant is built
 * once during class initialisation by a private helper that asks SDKInfoUtil for the install root
 * and joins components with PathUtil.getPath. For some tools the path constant names only a
 * directory and a separate name constant holds the executable name, while others include the
 * executable in the path.
 */
package org.ixvanix.library.sdkutils.util;

public class SDKToolContents {

	/**
	 * The fixed executable file name for each OS
	 */
	//Tizen Studio
	private static final String TIZENSTUDIO_EXECUTALBE_FILE_NAME_FOR_LINUX = "TizenStudio.sh";
	private static final String TIZENSTUDIO_EXECUTALBE_FILE_NAME_FOR_WINDOWS = "TizenStudio.exe";
	private static final String TIZENSTUDIO_EXECUTALBE_FILE_NAME_FOR_MAC = "TizenStudio.app";
	/**
	 * Static fields initialise in textual order, but the private name constants the helpers read
	 * are compile-time constants and are inlined, so where they are declared does not matter; the
	 * install root is looked up again for each path constant.
	 */
	public static final String TIZENSTUDIO_EXECUTABLE_PATH = getIDEBinaryPath();
	public static final String TIZENSTUDIO_PACKAGE_NAME = "base-ide-product";
	
	//Package Manager
	private static final String PACKAGEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX = "package-manager.bin";
	private static final String PACKAGEMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS = "package-manager.exe";
	private static final String PACKAGEMANAGER_EXECUTALBE_DIR_NAME_FOR_MAC = "package-manager.app";
	private static final String PACKAGEMANAGER_DIRECTORY_NAME = "package-manager";
	/**
	 * Names only the package-manager directory under the install root; the platform's executable
	 * name is held apart in PACKAGEMANAGER_EXECUTABLE_NAME.
	 */
	public static final String PACKAGEMANAGER_EXECUTABLE_PATH = getPackageManagerBinaryPath();
	public static final String PACKAGEMANAGER_EXECUTABLE_NAME = getPackageManagerBinaryName();
	public static final String PACKAGEMANAGER_CLI_EXECUTABLE_NAME = getPackageManagerCLIBinaryName();	
	
	//Emulator-Manager
	private static final String EMULATORMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX = "emulator-manager";
	private static final String EMULATORMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS = "emulator-manager.exe";
	private static final String EMULATORMANAGER_EXECUTALBE_FILE_NAME_FOR_MAC = "emulator-manager.app";
	public static final String EMULATORMANAGER_EXECUTABLE_PATH = getEmulatorManagerBinaryPath();
	public static final String EMULATORMANAGER_EXECUTABLE_NAME = getEmulatorManagerBinaryName();	
	public static final String EMULATORMANAGER_PACKAGE_NAME = "emulator-manager";
	
	//Dynamic Analyer
	private static final String DYNAMICANALYZER_EXECUTALBE_FILE_NAME_FOR_LINUX = "dynamic-analyzer";
	private static final String DYNAMICANALYZER_EXECUTALBE_FILE_NAME_FOR_WINDOWS = "dynamic-analyzer.exe";
	private static final String DYNAMICANALYZER_EXECUTALBE_FILE_NAME_FOR_MAC = "dynamic-analyzer.app";
	public static final String DYNAMICANALYZER_EXECUTABLE_PATH = getDynamicAnalyzerBinaryPath();
	public static final String DYNAMICANALYZER_PACKAGE_NAME = "dynamic-analyzer-product";
	
	//Certificate Manager
	private static final String CERTIFICATEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX = "certificate-manager";
	private static final String CERTIFICATEMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS = "certificate-manager.exe";
	private static final String CERTIFICATEMANAGER_EXECUTALBE_FILE_NAME_FOR_MAC= "certificate-manager.app";
	public static final String CERTIFICATEMANAGER_EXECUTABLE_PATH = getCertificateManagerBinaryPath();
	public static final String CERTIFICATEMANAGER_EXECUTABLE_NAME = getCertificateManagerBinaryName();
	public static final String CERTIFICATEMANAGER_PACKAGE_NAME = "certificate-manager-product";
	
	//Device Manager
	private static final String DEVICEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX = "device-manager";
	private static final String DEVICEMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS = "device-manager.exe";
	private static final String DEVICEMANAGER_EXECUTALBE_FILE_NAME_FOR_MAC= "device-manager.app";
	public static final String DEVICEMANAGER_EXECUTABLE_PATH = getDeviceManagerBinaryPath();
	public static final String DEVICEMANAGER_EXECUTABLE_NAME = getDeviceManagerBinaryName();
	public static final String DEVICEMANAGER_PACKAGE_NAME = "device-manager-product";
	
	//NotificationUI
	public static final String NOTIFICATION_UI_EXECUTABLE_PATH = getNotificationUIBinaryPath();

	private static String getDynamicAnalyzerBinaryPath() {
		// Builds install/tools/dynamic-analyzer and then appends the platform executable name, so
		// Linux gives install/tools/dynamic-analyzer/dynamic-analyzer and Windows the same
		// directory with dynamic-analyzer.exe; the directory part always uses the Linux name.
		String path = PathUtil.getPath(
				SDKInfoUtil.findSDKInstallPath(SDKToolContents.class), "tools",
				DYNAMICANALYZER_EXECUTALBE_FILE_NAME_FOR_LINUX);
		if (PlatformUtil.isLinux())
			return PathUtil.getPath(path, DYNAMICANALYZER_EXECUTALBE_FILE_NAME_FOR_LINUX);
		else if (PlatformUtil.isWindows())
			return PathUtil.getPath(path, DYNAMICANALYZER_EXECUTALBE_FILE_NAME_FOR_WINDOWS);
		else if (PlatformUtil.isMacOS())
			return PathUtil.getPath(path, DYNAMICANALYZER_EXECUTALBE_FILE_NAME_FOR_MAC);
		
		return PathUtil.getPath(path, DYNAMICANALYZER_EXECUTALBE_FILE_NAME_FOR_LINUX);
	}

	private static String getPackageManagerBinaryPath() {
		return PathUtil.getPath(SDKInfoUtil.findSDKInstallPath(SDKToolContents.class),
				PACKAGEMANAGER_DIRECTORY_NAME);
	}
	
	/**
	 * Returns the same jar name on every platform, unlike the other name helpers.
	 */
	private static String getPackageManagerCLIBinaryName(){
		return "PackageManagerV2-cli.jar";
	}
	
	/**
	 * On macOS the returned name is an application bundle directory rather than a single file.
	 */
	private static String getPackageManagerBinaryName(){
		if ( PlatformUtil.isLinux())
			return PACKAGEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX;
		else if ( PlatformUtil.isWindows())
			return PACKAGEMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS;
		else if (PlatformUtil.isMacOS())
			return PACKAGEMANAGER_EXECUTALBE_DIR_NAME_FOR_MAC;
		
		return PACKAGEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX;
	}
	
	/**
	 * Resolves to install/library/sdk-utils-ui.jar on every platform, so no OS check is made.
	 */
	private static String getNotificationUIBinaryPath() {
		return PathUtil.getPath(SDKInfoUtil.findSDKInstallPath(SDKToolContents.class), 
				"library","sdk-utils-ui.jar");
	}

	private static String getEmulatorManagerBinaryName() {
		if (PlatformUtil.isLinux()) {
			return EMULATORMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX;
		} else if (PlatformUtil.isWindows()) {
			return EMULATORMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS;
		} else if (PlatformUtil.isMacOS()) {
			return EMULATORMANAGER_EXECUTALBE_FILE_NAME_FOR_MAC;
		}

		return EMULATORMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX;
	}

	private static String getEmulatorManagerBinaryPath() {
		// Gives install/tools/emulator/bin; the executable name within it is held in
		// EMULATORMANAGER_EXECUTABLE_NAME.
		return PathUtil.getPath(SDKInfoUtil.findSDKInstallPath(SDKToolContents.class), "tools", "emulator", "bin");
	}

	/**
	 * On Linux and Windows the executable lies in the ide subdirectory, for example install/ide/
	 * followed by the .exe name on Windows, while on macOS the application bundle sits directly in
	 * the install root.
	 */
	private static String getIDEBinaryPath() {
		String path = SDKInfoUtil.findSDKInstallPath(SDKToolContents.class);
		if (PlatformUtil.isLinux()) {
			return PathUtil.getPath(path, "ide", TIZENSTUDIO_EXECUTALBE_FILE_NAME_FOR_LINUX);
		} else if (PlatformUtil.isWindows()) {
			return PathUtil.getPath(path, "ide", TIZENSTUDIO_EXECUTALBE_FILE_NAME_FOR_WINDOWS);
		} else if (PlatformUtil.isMacOS()) {
			return PathUtil.getPath(path, TIZENSTUDIO_EXECUTALBE_FILE_NAME_FOR_MAC);
		}

		return PathUtil.getPath(path, "ide", TIZENSTUDIO_EXECUTALBE_FILE_NAME_FOR_LINUX);
	}
	
	/**
	 * Follows the same Linux, Windows, macOS order as the other name helpers, so a platform
	 * matching none gets the Linux name, which has no extension.
	 */
	private static String getCertificateManagerBinaryName() {
		if (PlatformUtil.isLinux()) {
			return CERTIFICATEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX;
		} else if (PlatformUtil.isWindows()) {
			return CERTIFICATEMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS;
		} else if (PlatformUtil.isMacOS()) {
			return CERTIFICATEMANAGER_EXECUTALBE_FILE_NAME_FOR_MAC;
		}

		return CERTIFICATEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX;
	}
	
	private static String getCertificateManagerBinaryPath() {
		// Unlike the emulator and device manager paths, this stops at tools/certificate-manager
		// with no bin directory.
		return PathUtil.getPath(SDKInfoUtil.findSDKInstallPath(SDKToolContents.class), "tools", "certificate-manager");
	}
	
	private static String getDeviceManagerBinaryName() {
		if (PlatformUtil.isLinux()) {
			return DEVICEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX;
		} else if (PlatformUtil.isWindows()) {
			return DEVICEMANAGER_EXECUTALBE_FILE_NAME_FOR_WINDOWS;
		} else if (PlatformUtil.isMacOS()) {
			return DEVICEMANAGER_EXECUTALBE_FILE_NAME_FOR_MAC;
		}

		return DEVICEMANAGER_EXECUTALBE_FILE_NAME_FOR_LINUX;
	}
	
	private static String getDeviceManagerBinaryPath() {
		// Gives install/tools/device-manager/bin; the executable name within it is held in
		// DEVICEMANAGER_EXECUTABLE_NAME.
		return PathUtil.getPath(SDKInfoUtil.findSDKInstallPath(SDKToolContents.class), "tools", "device-manager", "bin");
	}
}
