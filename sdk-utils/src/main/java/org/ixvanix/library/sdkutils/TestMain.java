/*
 * Runs one package query through TestAPIExample and prints each result as an aligned table row; a
 * separate helper parses a small JSON sample with Gson into an SDKPackageMap.
 */
package org.ixvanix.library.sdkutils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import org.ixvanix.library.sdkutils.api.ISDKPackage;
import org.ixvanix.library.sdkutils.api.impl.SDKPackage;
import org.ixvanix.library.sdkutils.api.impl.SDKPackageMap;

public class TestMain {
	private static final int RUN_UPDATABLE = 0x01;

	
	public static void main(String[] args) {
		int runOption = RUN_UPDATABLE;
		
		// runOption equals the flag, so 0x01 & 0x01 gives 0x01 and the query always runs.
		if((runOption & RUN_UPDATABLE) == RUN_UPDATABLE) {
			TestAPIExample testAPI = new TestAPIExample();
			
			Map<String, ISDKPackage> pkgMap = testAPI.testGetPackages(ISDKPackage.Profile.WEARABLE, null, null, ISDKPackage.SearchPackageType.META_PKG, false, true);
			if (pkgMap != null) {
				System.out.println("Result rows (" + pkgMap.size() +")");
				for (Map.Entry<String, ISDKPackage> entry : pkgMap.entrySet()) {
					// The cast requires every value in the returned map to be an SDKPackage at
					// runtime.
					SDKPackage pkg = (SDKPackage) entry.getValue();
					// Left-justified columns pad the name to 50 characters and the type to 25, so
					// longer values push later columns to the right.
					System.out.println(String.format("%-50s %-25s %-10s %-10s %-10s %-10s %s", pkg.getName(), pkg.getType(), pkg.isMetaPkg(), pkg.isExtension(), pkg.getProfile(), pkg.getPlatformVersion(), pkg.getPlatformPath()));
				}
			}
			
		}
	}

	public static void testMap() {
		String str = "{\"sdkPackages\": {\"package1\":{\"name\":\"package1\"}}}";
		Gson gson = new Gson();
		try {
			SDKPackageMap testMap = gson.fromJson(str, SDKPackageMap.class);
			Map<String, SDKPackage> sdkPkgMap = testMap.getSdkPackages();
			SDKPackage pkg = sdkPkgMap.get("package1");
			System.out.println(pkg.getName());
			
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
	}
	
}
