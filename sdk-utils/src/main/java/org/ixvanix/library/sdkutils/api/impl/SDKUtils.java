/*
 * Answers the ISDKUtils queries through one eagerly created instance. The install, data and JDK
 * paths come from sdk.info lookups keyed on this class's location, and the version and auto-update
 * setting are read from files under the install path. Package queries go to PackageService, and
 * tools are launched as separate processes whose start decides between SUCCESS and FAILED.
 */
package org.ixvanix.library.sdkutils.api.impl;

import java.io.File;
import java.io.IOException;
import java.lang.ProcessBuilder.Redirect;
import java.util.Map;
import java.util.TreeMap;

import org.ixvanix.library.sdkmanager.util.ParsingUtil;
import org.ixvanix.library.sdkutils.api.ISDKPackage;
import org.ixvanix.library.sdkutils.api.ISDKUtils;
import org.ixvanix.library.sdkutils.service.ExecutorService;
import org.ixvanix.library.sdkutils.service.PackageService;
import org.ixvanix.library.sdkutils.util.ContentEditUtil;
import org.ixvanix.library.sdkutils.util.Log;
import org.ixvanix.library.sdkutils.util.PathUtil;
import org.ixvanix.library.sdkutils.util.PlatformUtil;
import org.ixvanix.library.sdkutils.util.SDKInfoUtil;
import org.ixvanix.library.sdkutils.util.SDKToolContents;
import org.ixvanix.library.sdkutils.util.commonstring.CommonString;

/**
 * The one ISDKUtils; every answer comes from the SDK that the nearest sdk.info above this jar
 * names.
 */
public class SDKUtils implements ISDKUtils {
	private static final SDKUtils INSTANCE = new SDKUtils();

	private SDKUtils() {
	}

	public static SDKUtils getInstance() {
		return INSTANCE;
	}

	@Override
	public String getInstalledSDKPath() {
		return SDKInfoUtil.findSDKInstallPath(SDKUtils.class);
	}

	@Override
	public String getInstalledSDKDataPath() {
		return SDKInfoUtil.findSDKDataPath(SDKUtils.class);
	}

	@Override
	public String getSDKVersion() {
		String installPath = getInstalledSDKPath();
		// Without an install path there is no sdk.version to read, so null is returned before any
		// path is joined.
		if (installPath == null) {
			return null;
		}
		return ParsingUtil.parsingKeyValueFromPath(
				PathUtil.getPath(installPath, CommonString.INNER_SDK_VERSION_FILE_NAME),
				CommonString.INNER_SDK_VERSION_KEY);
	}

	@Override
	public Map<String, ISDKPackage> getPackages(ISDKPackage.Profile profile, ISDKPackage.PlatformVersion version,
			String extName, ISDKPackage.SearchPackageType searchPkgType, boolean installedOnly, boolean useCache) {
		return toPackages(PackageService.getSDKPackageInfos(profile, version, extName, searchPkgType,
				installedOnly, useCache));
	}

	@Override
	public Map<String, ISDKPackage> getPackages(String name, boolean useCache) {
		return toPackages(PackageService.getSDKPackageInfos(name, useCache));
	}

	private static Map<String, ISDKPackage> toPackages(Map<String, SDKPackage> packages) {
		// Null passes through as the not-found signal. Otherwise the entries are put into a new
		// TreeMap, so callers get the names in sorted order.
		return packages == null ? null : new TreeMap<String, ISDKPackage>(packages);
	}

	@Override
	public boolean isUpdatable(boolean useCache) {
		return PackageService.isPackageUpdatable(useCache);
	}

	@Override
	public boolean executePackageManager() {
		return ExecuteResult.SUCCESS.equals(executeSDKTools(SdkTool.PACKAGE_MANAGER));
	}

	@Override
	public ExecuteResult executeSDKTools(SdkTool tool) {
		String toolPath = ExecutorService.getSDKToolPath(tool);
		if (toolPath == null) {
			return ExecuteResult.NOT_INSTALLED;
		}
		// Only a missing tool path means NOT_INSTALLED; a path whose process fails to start is
		// FAILED.
		return start(toolPath) ? ExecuteResult.SUCCESS : ExecuteResult.FAILED;
	}

	@Override
	public boolean showUpdateNotiPopup() {
		if (PlatformUtil.isMacOS()) {
			// On macOS an extra option goes before -jar. In either case the popup runs in a new
			// JVM that getJavaPath names.
			return start(getJavaPath(), CommonString.INNER_MAC_FIRST_THREAD_OPTION, "-jar",
					SDKToolContents.NOTIFICATION_UI_EXECUTABLE_PATH);
		}
		return start(getJavaPath(), "-jar", SDKToolContents.NOTIFICATION_UI_EXECUTABLE_PATH);
	}

	/** Starts a program that may outlive this one, so its output is dropped. */
	private static boolean start(String... command) {
		try {
			// The output is discarded so that the child never blocks on a pipe nobody reads. The
			// process is not waited for, so true only means it was launched.
			new ProcessBuilder(command).redirectOutput(Redirect.DISCARD).redirectError(Redirect.DISCARD).start();
			return true;
		} catch (IOException e) {
			Log.catching(e);
			return false;
		}
	}

	/** &lt;install&gt;/.info/sdk-utils.info, which holds the Auto-Update field. */
	private File getSDKUtilsInfo() {
		return new File(PathUtil.getPath(getInstalledSDKPath(), CommonString.INNER_INFO_DIRECTORY,
				CommonString.INNER_SDKUTILS_INFO));
	}

	@Override
	public boolean isAutoUpdate() {
		// parseBoolean gives false for a missing field or any text other than true in any case, so
		// an unset setting reads as off.
		return Boolean.parseBoolean(
				ContentEditUtil.getContent(getSDKUtilsInfo(), CommonString.INNER_AUTO_UPDATE_FIELD_NAME));
	}

	@Override
	public boolean setAutoUpdate(boolean isAutoUpdate) {
		if (getInstalledSDKPath() == null) {
			return false;
		}
		File info = getSDKUtilsInfo();
		String value = String.valueOf(isAutoUpdate);
		try {
			info.getParentFile().mkdirs();
			info.createNewFile();
		} catch (IOException e) {
			Log.catching(e);
			return false;
		}
		// replaceContent runs first, and addContent appends the field only when the replace
		// returned false.
		return ContentEditUtil.replaceContent(info, CommonString.INNER_AUTO_UPDATE_FIELD_NAME, value)
				|| ContentEditUtil.addContent(info, CommonString.INNER_AUTO_UPDATE_FIELD_NAME, value);
	}

	@Override
	public String getJavaPath() {
		String jdkPath = SDKInfoUtil.getPathFromSDKInfo(SDKUtils.class, CommonString.INNER_JDK_PATH_KEY);
		// Without JDK_PATH in sdk.info, the bare name java is used, which the process launcher
		// looks up on the system PATH.
		return jdkPath == null ? "java" : PathUtil.getPath(jdkPath, "bin", "java");
	}
}
