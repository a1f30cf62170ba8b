package org.ixvanix.library.sdkutils.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.ixvanix.library.sdkutils.StandInSdk;
import org.ixvanix.library.sdkutils.api.ISDKPackage.Extension;
import org.ixvanix.library.sdkutils.api.ISDKPackage.PlatformVersion;
import org.ixvanix.library.sdkutils.api.ISDKPackage.Profile;
import org.ixvanix.library.sdkutils.api.ISDKPackage.Type;
import org.ixvanix.library.sdkutils.api.impl.SDKPackage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PackageServiceTest {

	@BeforeEach
	void layOut() throws Exception {
		StandInSdk.layOut();
	}

	@Test
	void namesGiveProfileVersionAndType() {
		Map<String, SDKPackage> packages = PackageService.getSDKPackageInfos(null, null, null, null, false, false);
		assertEquals(8, packages.size());
		assertPackage(packages, "mobile-4.0-NativeAppDevelopment-CLI", Profile.MOBILE, PlatformVersion.V4_0, Type.NATIVE_CLI);
		assertPackage(packages, "mobile-4.0-WebAppDevelopment", Profile.MOBILE, PlatformVersion.V4_0, Type.WEB_IDE);
		assertPackage(packages, "wearable-5.5-NativeAppDevelopment", Profile.WEARABLE, PlatformVersion.V5_5, Type.NATIVE_IDE);
		assertPackage(packages, "wearable-5.5-Emulator", Profile.WEARABLE, PlatformVersion.V5_5, Type.EMULATOR);
		// Only meta packages get a type.
		assertPackage(packages, "wearable-5.5-rootstrap", Profile.WEARABLE, PlatformVersion.V5_5, Type.UNKNOWN);
		// A name without a profile gives COMMON, and one with neither profile nor version, like
		// sdk-utils, gives COMMON for both.
		assertPackage(packages, "4.0-emulator-image", Profile.COMMON, PlatformVersion.V4_0, Type.UNKNOWN);
		assertPackage(packages, "sdk-utils", Profile.COMMON, PlatformVersion.COMMON, Type.UNKNOWN);
		// An extension's own fields win over its name.
		assertPackage(packages, "tv-extension-6.0", Profile.TV, PlatformVersion.V6_0, Type.WEB_IDE);
		assertEquals(Extension.STV, packages.get("tv-extension-6.0").getExtension());
		assertEquals(Extension.NONE, packages.get("sdk-utils").getExtension());
	}

	private static void assertPackage(Map<String, SDKPackage> packages, String name, Profile profile,
			PlatformVersion version, Type type) {
		SDKPackage pkg = packages.get(name);
		// The name is the failure message, so a mismatch says which package.
		assertEquals(profile, pkg.getProfile(), name);
		assertEquals(version, pkg.getPlatformVersion(), name);
		assertEquals(type, pkg.getType(), name);
	}

	@Test
	void theNewestCacheFileWins() throws Exception {
		Path cache = StandInSdk.cacheDir();
		Files.createDirectories(cache);
		// 20261202-000000000 is later than 20261201-235959999 across midnight; the 20261203-0000
		// file sorts last as text, yet the expected version is 2, so a stamp with fewer than nine
		// digits after the dash must not count as newest.
		Files.writeString(cache.resolve("all_packageinfo_20261201-235959999.json"), list("1"));
		Files.writeString(cache.resolve("all_packageinfo_20261202-000000000.json"), list("2"));
		Files.writeString(cache.resolve("all_packageinfo_20261203-0000.json"), list("3"));
		assertEquals("2", PackageService.getSDKPackageInfos("sdk-utils", true).get("sdk-utils").getVersion());
	}

	private static String list(String version) {
		return "{\"sdkPackages\": {\"sdk-utils\": {\"name\": \"sdk-utils\", \"version\": \"" + version + "\"}}}";
	}
}
