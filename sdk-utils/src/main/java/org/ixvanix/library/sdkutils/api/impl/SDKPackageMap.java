package org.ixvanix.library.sdkutils.api.impl;

import java.util.Map;

/**
 * The package list's JSON form: {"sdkPackages": {name: package}}.
 */
public class SDKPackageMap {
	private Map<String, SDKPackage> sdkPackages;

	public Map<String, SDKPackage> getSdkPackages() {
		return sdkPackages;
	}
}
