package org.ixvanix.library.sdkutils.api;

import java.util.List;
import java.util.regex.Pattern;

/**
 * One package of the SDK's package list.
 */
public interface ISDKPackage {

	enum Profile {
		COMMON, MOBILE, WEARABLE, TV;

		/** Case-insensitive; null for an unknown profile. */
		public static Profile getProfile(String profile) {
			for (Profile value : values()) {
				if (value.toString().equalsIgnoreCase(profile)) {
					return value;
				}
			}
			return null;
		}
	}

	/** The text of each version is the version itself, as it stands in package names. */
	enum PlatformVersion {
		COMMON("common"), V2_3("2.3"), V2_3_1("2.3.1"), V2_3_2("2.3.2"), V2_4("2.4"), V3_0("3.0"),
		V4_0("4.0"), V5_0("5.0"), V5_5("5.5"), V6_0("6.0"), V6_5("6.5");

		private final String version;

		PlatformVersion(String version) {
			this.version = version;
		}

		@Override
		public String toString() {
			return version;
		}

		/** Case-insensitive; null for an unknown version. */
		public static PlatformVersion getPlatformVersion(String version) {
			for (PlatformVersion value : values()) {
				if (value.toString().equalsIgnoreCase(version)) {
					return value;
				}
			}
			return null;
		}
	}

	/**
	 * The development type of a meta package, found in the type part of its name (e.g.
	 * "NativeAppDevelopment-CLI"). The patterns are tried in this order and the first found wins.
	 */
	enum Type {
		NATIVE_CLI("(?i)native.*cli"), NATIVE_IDE("(?i)native"), WEB_CLI("(?i)web.*cli"),
		WEB_IDE("(?i)web"), EMULATOR("(?i)emulator"), TAU("(?i)tau"), UNKNOWN("(?!)");

		private final Pattern pattern;

		Type(String regex) {
			this.pattern = Pattern.compile(regex);
		}

		public Pattern getPattern() {
			return pattern;
		}
	}

	/** The kind of an extension package, found in its name; tried in this order. */
	enum Extension {
		NONE("(?!)"), STV("(?i)tv"), SCERT("(?i)cert"), SWEARABLE("(?i)wearable"), UNKNOWN("(?!)");

		private final Pattern pattern;

		Extension(String regex) {
			this.pattern = Pattern.compile(regex);
		}

		public Pattern getPattern() {
			return pattern;
		}
	}

	enum SearchPackageType {
		ALL("all"), META_PKG("meta"), REAL_PKG("real");

		private final String type;

		SearchPackageType(String type) {
			this.type = type;
		}

		@Override
		public String toString() {
			return type;
		}

		/** Case-insensitive; null for an unknown type. */
		public static SearchPackageType getSearchPkgType(String type) {
			for (SearchPackageType value : values()) {
				if (value.toString().equalsIgnoreCase(type)) {
					return value;
				}
			}
			return null;
		}
	}

	String getName();

	String getVersion();

	List<String> getOs();

	String getBuildHostOs();

	List<String> getInstallDependency();

	List<String> getBuildDependency();

	List<String> getSourceDependency();

	String getAttribute();

	String getSha256();

	String getSize();

	String getPath();

	String getLabel();

	String getDescription();

	String getFormattedDescription();

	String getMaintainer();

	Profile getProfile();

	PlatformVersion getPlatformVersion();

	/** @deprecated the extension kind; see getExtensionProfile */
	@Deprecated
	Extension getExtension();

	boolean isInstalled();

	boolean isUpdateable();

	Type getType();

	boolean isExtension();

	boolean isMetaPkg();

	String getExtensionProfile();

	String getPlatformPath();
}
