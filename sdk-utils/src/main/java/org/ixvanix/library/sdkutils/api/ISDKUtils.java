package org.ixvanix.library.sdkutils.api;

import java.util.Map;

import org.ixvanix.library.sdkutils.util.commonstring.CommonString;

/**
 * What sdk-utils offers other tools of the installed SDK.
 */
public interface ISDKUtils {

	enum ExecuteResult {
		SUCCESS, NOT_INSTALLED, FAILED
	}

	/** The SDK's tools that can be started; the text of each is its name. */
	enum SdkTool {
		IDE(CommonString.INNER_IDE_NAME),
		PACKAGE_MANAGER(CommonString.INNER_PACKAGEMANAGER_NAME),
		EMULATOR_MANAGER(CommonString.INNER_EMULATORMANAGER_NAME),
		CERTIFICATE_MANAGER(CommonString.INNER_CERTIFICATEMANAGER_NAME),
		DEVICE_MANAGER(CommonString.INNER_DEVICEMANAGER_NAME),
		DYNAMIC_ANALYZER(CommonString.INNER_DYNAMICANALYZER_NAME);

		private final String name;

		SdkTool(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}

		/** Case-insensitive; null for an unknown tool. */
		public static SdkTool getSdkTool(String name) {
			for (SdkTool tool : values()) {
				if (tool.toString().equalsIgnoreCase(name)) {
					return tool;
				}
			}
			return null;
		}
	}

	/** From sdk.info; null when none is found. */
	String getInstalledSDKPath();

	/** From sdk.info; null when none is found. */
	String getInstalledSDKDataPath();

	/** From &lt;install&gt;/sdk.version; null when absent. */
	String getSDKVersion();

	/**
	 * The packages that pass every filter given; a null filter passes all. Null when the package
	 * list can't be had.
	 */
	Map<String, ISDKPackage> getPackages(ISDKPackage.Profile profile, ISDKPackage.PlatformVersion version,
			String extName, ISDKPackage.SearchPackageType searchPkgType, boolean installedOnly, boolean useCache);

	/** The package of that name, or null. */
	Map<String, ISDKPackage> getPackages(String name, boolean useCache);

	/** True when an installed meta package is updateable. */
	boolean isUpdatable(boolean useCache);

	/** Starts the package manager's window; true when it started. */
	boolean executePackageManager();

	ExecuteResult executeSDKTools(SdkTool tool);

	/** Starts the update popup; true when it started. */
	boolean showUpdateNotiPopup();

	boolean isAutoUpdate();

	/** True when the setting was written. */
	boolean setAutoUpdate(boolean isAutoUpdate);

	/** &lt;JDK_PATH&gt;/bin/java when sdk.info names a JDK, else java. */
	String getJavaPath();
}
