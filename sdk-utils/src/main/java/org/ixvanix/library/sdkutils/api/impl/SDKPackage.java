/*
 * Holds the metadata of one SDK package, filled in through setters and read back through the
 * ISDKPackage getters. Besides plain storage, it derives values on demand from the stored fields:
 * an extension profile name, a platform directory path, a short status code and a multi-line text
 * dump. These derived results depend on which setters have been called, since nothing is computed
 * or cached when a field changes.
 */
package org.ixvanix.library.sdkutils.api.impl;

import java.util.List;

import org.ixvanix.library.sdkutils.api.ISDKPackage;
import org.ixvanix.library.sdkutils.util.PathUtil;
import org.ixvanix.library.sdkutils.util.PlatformUtil;
import org.ixvanix.library.sdkutils.util.SDKInfoUtil;

public class SDKPackage implements ISDKPackage {
	private String name;
	private String version;
	/**
	 * Setters store the caller's list reference and getters hand back that same reference, so
	 * changes made through either side show up here.
	 */
	private List<String> os;
	private String buildHostOs;
	private List<String> installDependency;
	private List<String> buildDependency;
	private List<String> sourceDependency;
	private String attribute;
	private String sha256;
	private String size;
	private String path;
	private String label;
	private String description;
	private String formattedDescription;
	private String maintainer;
	private boolean installed;
	private boolean updateable;
	private boolean metaPkg;
	/**
	 * Default COMMON makes getPlatformPath skip its profile subdirectory.
	 */
	private Profile profile = Profile.COMMON;
	/**
	 * While this stays COMMON, getPlatformPath returns null without looking up the install path.
	 */
	private PlatformVersion platformVersion = PlatformVersion.COMMON;
	private Type type;
	/**
	 * Set by setExtension(boolean), and it is the flag that getExtensionProfile and
	 * getPlatformPath branch on; it is independent of the extension enum field below.
	 */
	private boolean isExtension;
	/**
	 * Set by the setExtension(Extension) overload; only getPlatformPath's STV branch and the info
	 * dump read it.
	 */
	private Extension extension = ISDKPackage.Extension.NONE;

	private String extName;
	/**
	 * Of the ext* fields, only extSubProfile and extPath feed derived values, through
	 * getExtensionProfile and getPlatformPath.
	 */
	private String extProfile;
	private String extSubProfile;
	private String extPlatform;
	private String extDevelopEnv;
	private String extPath;

	/**
	 * Only type gets a non-default start value; the other reference fields not initialised above
	 * stay null and the booleans stay false.
	 */
	public SDKPackage() {
		this.type = Type.UNKNOWN;
	}

	@Override
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public List<String> getOs() {
		return os;
	}
	
	public void setOs(List<String> os) {
		this.os = os;
	}
	
	@Override
	public String getBuildHostOs() {
		return buildHostOs;
	}
	
	public void setBuildHostOs(String buildHostOs) {
		this.buildHostOs = buildHostOs;
	}
	
	@Override
	public List<String> getInstallDependency() {
		return installDependency;
	}

	public void setInstallDependency(List<String> installDependency) {
		this.installDependency = installDependency;
	}
	
	@Override
	public List<String> getBuildDependency() {
		return buildDependency;
	}
	
	public void setBuildDependency(List<String> buildDependency) {
		this.buildDependency = buildDependency;
	}
	
	@Override
	public List<String> getSourceDependency() {
		return sourceDependency;
	}
	
	public void setSourceDependency(List<String> sourceDependency) {
		this.sourceDependency = sourceDependency;
	}

	@Override
	public String getAttribute() {
		return attribute;
	}
	
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}
	
	@Override
	public String getSha256() {
		return sha256;
	}

	public void setSha256(String sha256) {
		this.sha256 = sha256;
	}

	@Override
	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	@Override
	public String getPath() {
		return path;
	}
	
	public void setPath(String path) {
		this.path = path;
	}

	@Override
	public String getLabel() {
		return label;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getFormattedDescription() {
		return formattedDescription;
	}
	
	public void setFormattedDescription(String formattedDescription) {
		this.formattedDescription = formattedDescription;
	}
	
	@Override
	public String getMaintainer() {
		return maintainer;
	}
	
	public void setMaintainer(String maintainer) {
		this.maintainer = maintainer;
	}
	
	@Override
	public Profile getProfile() {
		return profile;
	}
	
	public void setProfile(Profile profile) {
		this.profile = profile;
	}
	
	@Override
	public PlatformVersion getPlatformVersion() {
		return platformVersion;
	}

	public void setPlatformVersion(PlatformVersion platformVersion) {
		this.platformVersion = platformVersion;
	}

	@Override
	@Deprecated
	public Extension getExtension() {
		return extension;
	}
	
	public void setExtension(Extension extension) {
		this.extension = extension;
	}

	@Override
	public boolean isInstalled() {
		return installed;
	}
	
	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	@Override
	public boolean isUpdateable() {
		return updateable;
	}
	
	public void setUpdateable(boolean updateable) {
		this.updateable = updateable;
	}
	
	@Override
	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	@Override
	public boolean isExtension() {
		return isExtension;
	}
	
	/**
	 * The boolean overload sets the isExtension flag, not the extension enum, so the argument type
	 * picks which field changes.
	 */
	public void setExtension(boolean isExtension) {
		this.isExtension = isExtension;
	}
	
	@Override
	public boolean isMetaPkg() {
		return metaPkg;
	}
	
	public void setMetaPkg(boolean metaPkg) {
		this.metaPkg = metaPkg;
	}

	public String getExtName() {
		return extName;
	}

	public void setExtName(String extName) {
		this.extName = extName;
	}

	public String getExtProfile() {
		return extProfile;
	}

	public void setExtProfile(String extProfile) {
		this.extProfile = extProfile;
	}

	public String getExtSubProfile() {
		return extSubProfile;
	}

	public void setExtSubProfile(String extSubProfile) {
		this.extSubProfile = extSubProfile;
	}

	public String getExtPlatform() {
		return extPlatform;
	}

	public void setExtPlatform(String extPlatform) {
		this.extPlatform = extPlatform;
	}

	public String getExtDevelopEnv() {
		return extDevelopEnv;
	}

	public void setExtDevelopEnv(String extDevelopEnv) {
		this.extDevelopEnv = extDevelopEnv;
	}

	public String getExtPath() {
		return extPath;
	}

	public void setExtPath(String extPath) {
		this.extPath = extPath;
	}

	/**
	 * Resolves the profile name in a fixed order: non-extension packages give NONE, then a
	 * non-empty extSubProfile, then the first of STV, SCERT and SWEARABLE whose pattern is found
	 * anywhere in the name, else UNKNOWN. For example, an extension with no sub-profile whose name
	 * matches only the SCERT pattern returns SCERT's string.
	 */
	@Override
	public String getExtensionProfile() {
		if (!isExtension) {
			return Extension.NONE.toString();
		}
		
		// An explicit sub-profile wins even when the name would also match a pattern.
		if (this.extSubProfile != null && this.extSubProfile.length() > 0) {
			return this.extSubProfile;
		}
		
		// A null or empty name skips all pattern checks and falls through to UNKNOWN.
		if (this.name != null && !this.name.isEmpty()) {
			// Pattern order matters: a name matched by both STV and SCERT patterns is reported as
			// STV.
			if (Extension.STV.getPattern().matcher(this.name).find()) {
				return Extension.STV.toString();
			}
			
			if (Extension.SCERT.getPattern().matcher(this.name).find()) {
				return Extension.SCERT.toString();
			}
			
			if (Extension.SWEARABLE.getPattern().matcher(this.name).find()) {
				return Extension.SWEARABLE.toString();
			}
		}
		
		return Extension.UNKNOWN.toString();
	}
	
	@Override
	public String getPlatformPath() {
		// Stays null for COMMON platform versions, which is what callers get back in that case.
		String platformPath = null;
		
		if (!PlatformVersion.COMMON.equals(this.platformVersion)) {
			// Base directory is <install path>/platforms/tizen-<version>, built with the version
			// enum's toString.
			platformPath = PathUtil.getPath(SDKInfoUtil.findSDKInstallPath(SDKPackage.class), 
					"platforms", "tizen-" + this.platformVersion.toString());
			
			if (this.isExtension) {
				// A non-empty extPath is joined to the install root itself, not to the platforms
				// directory computed above.
				if ((this.extPath != null) && (!this.extPath.isEmpty())) {
					// Separators in extPath are rewritten to the host's style, e.g. "a/b" becomes
					// "a\b" on Windows and "a\b" becomes "a/b" elsewhere.
					if(PlatformUtil.isWindows()){
						return PathUtil.getPath(SDKInfoUtil.findSDKInstallPath(SDKPackage.class),
								this.extPath.replace("/","\\"));
					} else {
						return PathUtil.getPath(SDKInfoUtil.findSDKInstallPath(SDKPackage.class),
								this.extPath.replace("\\","/"));
					}

				} else if (Extension.STV.equals(this.extension)) {
					return PathUtil.getPath(platformPath, Extension.STV.toString().toLowerCase());
				}
			} else {
				// Non-extension packages with a specific profile get the lower-cased profile name
				// appended, e.g. platformPath/<profile>.
				if (!Profile.COMMON.equals(this.profile)) {
					return PathUtil.getPath(platformPath, this.profile.toString().toLowerCase());
				}
			}
		}
		
		return platformPath;
	}
	
	/**
	 * Returns "NI" for any package not installed, even if updateable is set; installed packages
	 * give "U" when updateable and "I" otherwise.
	 */
	public String getStatus() {
		String status = "I";
		
		if (!this.installed) {
			status = "NI";
		} else if (this.updateable) {
			status = "U";
		}
		
		return status;
	}
	
	/**
	 * Writes one "key: value" line per property, each ending in the platform line separator.
	 */
	public String getPackageInfoString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append("name: ").append(getName()).append(System.getProperty("line.separator"));
		sb.append("version: ").append(getVersion()).append(System.getProperty("line.separator"));
		// os is omitted only when null, while the three dependency lists and attribute below are
		// also omitted when empty.
		if (getOs() != null) {
			sb.append("os: ").append(getOs().toString()).append(System.getProperty("line.separator"));
		}
		sb.append("buildHostOs: ").append(getBuildHostOs()).append(System.getProperty("line.separator"));
		
		if ((getInstallDependency() != null) && (!getInstallDependency().isEmpty())) {
			sb.append("installDependency: ").append(getInstallDependency()).append(System.getProperty("line.separator"));
		}
		
		if ((getBuildDependency() != null) && (!getBuildDependency().isEmpty())) {
			sb.append("buildDependency: ").append(getBuildDependency()).append(System.getProperty("line.separator"));
		}
		
		if ((getSourceDependency() != null) && (!getSourceDependency().isEmpty())) {
			sb.append("sourceDependency: ").append(getSourceDependency()).append(System.getProperty("line.separator"));
		}
		
		if ((getAttribute() != null) && (!getAttribute().isEmpty())) {
			sb.append("attribute: ").append(getAttribute()).append(System.getProperty("line.separator"));
		}
		
		// Null values from here on are written as the text "null" by StringBuffer.append rather
		// than skipped.
		sb.append("sha256: ").append(getSha256()).append(System.getProperty("line.separator"));
		sb.append("size: ").append(getSize()).append(System.getProperty("line.separator"));
		sb.append("path: ").append(getPath()).append(System.getProperty("line.separator"));
		sb.append("label: ").append(getLabel()).append(System.getProperty("line.separator"));
		sb.append("description: ").append(getDescription()).append(System.getProperty("line.separator"));
		sb.append("formattedDescription: ").append(getFormattedDescription()).append(System.getProperty("line.separator"));
		sb.append("maintainer: ").append(getMaintainer()).append(System.getProperty("line.separator"));
		sb.append("profile: ").append(getProfile()).append(System.getProperty("line.separator"));
		sb.append("platformVersion: ").append(getPlatformVersion()).append(System.getProperty("line.separator"));
		sb.append("extension: ").append(getExtension()).append(System.getProperty("line.separator"));
		// Runs the same name-pattern resolution as getExtensionProfile, so this line can differ
		// from the stored extension enum shown above it.
		sb.append("extension profile: ").append(getExtensionProfile()).append(System.getProperty("line.separator"));
		sb.append("installed: ").append(isInstalled()).append(System.getProperty("line.separator"));
		sb.append("updatable: ").append(isUpdateable()).append(System.getProperty("line.separator"));
		sb.append("type: ").append(getType()).append(System.getProperty("line.separator"));
		sb.append("isMeta: ").append(isMetaPkg()).append(System.getProperty("line.separator"));
		sb.append("isExtension: ").append(isExtension()).append(System.getProperty("line.separator"));
		
		// Calling getPlatformPath here means the dump also performs the install path lookup for
		// non-COMMON platform versions.
		sb.append("getPlatformPath: ").append(getPlatformPath()).append(System.getProperty("line.separator"));
		
		return sb.toString();
	}

	public String formattedDescription() {
		return null;
	}
	
}
