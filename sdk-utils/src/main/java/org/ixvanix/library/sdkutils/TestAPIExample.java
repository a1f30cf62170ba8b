/*
 * Wraps SDK queries and actions in thin test methods, each forwarding its arguments unchanged to
 * the object returned by SDKUtils.getInstance() and handing back that call's result. The methods
 * keep no state of their own, so they can be called in any order.
 */
package org.ixvanix.library.sdkutils;

import java.util.Map;

import org.ixvanix.library.sdkutils.api.ISDKPackage;
import org.ixvanix.library.sdkutils.api.ISDKUtils;
import org.ixvanix.library.sdkutils.api.impl.SDKUtils;

public class TestAPIExample {

	public String testGetInstalledSDKPath() {
		return SDKUtils.getInstance().getInstalledSDKPath();
	}
	public String testGetInstalledSDKDataPath() {
		return SDKUtils.getInstance().getInstalledSDKDataPath();
	}
	
	public boolean testExecutePackageManager() {
		return SDKUtils.getInstance().executePackageManager();
		
	}
	/**
	 * The update check and popup run on a new background thread, so this returns true at once
	 * whatever isUpdatable answers; the popup is shown only when isUpdatable(false) is true.
	 */
	public boolean testShowUpdateNotiPopup() {
		new Thread(new Runnable() {		
			@Override
			public void run() {
				if (SDKUtils.getInstance().isUpdatable(false)) {
					SDKUtils.getInstance().showUpdateNotiPopup();
				}
			}
		}).start();
		return true;
	}
	
	public boolean testIsUpdateable(boolean b) {
		return SDKUtils.getInstance().isUpdatable(b);
	}
	
	public ISDKUtils.ExecuteResult testExecuteSDKTool(ISDKUtils.SdkTool tool) {
		return SDKUtils.getInstance().executeSDKTools(tool);
	}
	
	public Map<String, ISDKPackage> testGetPackages(ISDKPackage.Profile profile, ISDKPackage.PlatformVersion platform, String sdkExtension, ISDKPackage.SearchPackageType searchPkgType, boolean installedOnly, boolean useCache) {
		return SDKUtils.getInstance().getPackages(profile, platform, sdkExtension, searchPkgType, installedOnly, useCache);
	}
	
	public Map<String, ISDKPackage> testGetPackage(String name, boolean useCache) {
		return SDKUtils.getInstance().getPackages(name, useCache);
	}
}
