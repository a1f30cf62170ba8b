/*
 * Finds the executable of an SDK tool. It picks a path constant from SDKToolContents for each
 * SdkTool case and returns that path only if something exists there. IDE and DYNAMIC_ANALYZER use
 * a single full-path constant. The other cases join a directory constant and a file name with
 * PathUtil.getPath. The class has only static members.
 */
package org.ixvanix.library.sdkutils.service;

import java.io.File;

import org.ixvanix.library.sdkutils.api.ISDKUtils.SdkTool;
import org.ixvanix.library.sdkutils.util.PathUtil;
import org.ixvanix.library.sdkutils.util.SDKToolContents;

/**
 * Where the SDK's tools stand.
 */
public class ExecutorService {

	private ExecutorService() {
	}

	/** The tool's executable under the install path, or null when it is not there. */
	public static String getSDKToolPath(SdkTool tool) {
		// Stays null for any SdkTool with no case below. The method then returns null.
		String toolPath = null;
		switch (tool) {
		case IDE:
			toolPath = SDKToolContents.TIZENSTUDIO_EXECUTABLE_PATH;
			break;
		case PACKAGE_MANAGER:
			toolPath = PathUtil.getPath(SDKToolContents.PACKAGEMANAGER_EXECUTABLE_PATH,
					SDKToolContents.PACKAGEMANAGER_EXECUTABLE_NAME);
			break;
		case EMULATOR_MANAGER:
			toolPath = PathUtil.getPath(SDKToolContents.EMULATORMANAGER_EXECUTABLE_PATH,
					SDKToolContents.EMULATORMANAGER_EXECUTABLE_NAME);
			break;
		case CERTIFICATE_MANAGER:
			toolPath = PathUtil.getPath(SDKToolContents.CERTIFICATEMANAGER_EXECUTABLE_PATH,
					SDKToolContents.CERTIFICATEMANAGER_EXECUTABLE_NAME);
			break;
		case DEVICE_MANAGER:
			toolPath = PathUtil.getPath(SDKToolContents.DEVICEMANAGER_EXECUTABLE_PATH,
					SDKToolContents.DEVICEMANAGER_EXECUTABLE_NAME);
			break;
		case DYNAMIC_ANALYZER:
			toolPath = SDKToolContents.DYNAMICANALYZER_EXECUTABLE_PATH;
			break;
		}
		// File.exists is also true for a directory at that path.
		return toolPath != null && new File(toolPath).exists() ? toolPath : null;
	}
}
