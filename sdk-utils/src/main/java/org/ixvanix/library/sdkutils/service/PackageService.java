/*
 * Loads the SDK package list from a JSON file, fills in each package's profile, platform version,
 * type and extension, and filters or looks up packages for callers. Both public lookups ask the
 * shared PackageManagerWrapper for a file path, cached or not according to useCache, and parse the
 * file with Gson through getSDKPackageInfoFromFile. generatePackageScenarioInfo then derives each
 * classification either from explicit platform fields or from the package name. isPackageUpdatable
 * is built on the filtered lookup. The file is reread and reparsed on every call, and no package
 * data is kept between calls.
 */
package org.ixvanix.library.sdkutils.service;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.ixvanix.library.sdkutils.api.ISDKPackage;
import org.ixvanix.library.sdkutils.api.ISDKPackage.Extension;
import org.ixvanix.library.sdkutils.api.ISDKPackage.PlatformVersion;
import org.ixvanix.library.sdkutils.api.ISDKPackage.Profile;
import org.ixvanix.library.sdkutils.api.ISDKPackage.Type;
import org.ixvanix.library.sdkutils.api.impl.SDKPackage;
import org.ixvanix.library.sdkutils.api.impl.SDKPackageMap;
import org.ixvanix.library.sdkutils.packages.PackageManagerWrapper;

public class PackageService {

    /**
     * One wrapper shared by all calls; it supplies the path of the package info file.
     */
    private static final PackageManagerWrapper packageManager
                                            = new PackageManagerWrapper();

    /**
     * Private constructor keeps the class a holder of static methods only.
     */
    private PackageService() {}

    /**
     * Checks meta packages of every profile, version and extension; returns true at the first
     * installed one flagged updateable, and false when none is or the list cannot be read.
     */
    public static boolean isPackageUpdatable(boolean useCache) {
        boolean isUpdatable = false;

        Map<String, SDKPackage> sdkPkgMap =
                getSDKPackageInfos(null, null, null, ISDKPackage.SearchPackageType.META_PKG, false, useCache);
        if (sdkPkgMap != null) {
            for (Map.Entry<String, SDKPackage> entry : sdkPkgMap.entrySet()) {
                SDKPackage pkg = entry.getValue();
                if (pkg.isInstalled()) {
                    if (pkg.isUpdateable()) {
                        isUpdatable = true;
                        break;
                    }
                }
            }
        }
        return isUpdatable;
    }

    /**
     * Each non-null filter must equal the matching package field, and null means no filter for
     * that field. Returns null when the path is missing or the file cannot be read, otherwise a
     * map that may be empty.
     */
    public static Map<String, SDKPackage> getSDKPackageInfos(ISDKPackage.Profile profile,
            ISDKPackage.PlatformVersion version, String extName, ISDKPackage.SearchPackageType searchPkgType,
            boolean installedOnly, boolean useCache) {

        String filePath = packageManager.getSDKPackageInfoPath(useCache);
        if (filePath == null || filePath.isEmpty()) {
            System.out.println("[ERROR] [SDK-Utils] Cache file does not exist. (useCache: "+useCache+")");
            return null;
        }

        Map<String, SDKPackage> resultSdkMap = null;

        Map<String, SDKPackage> sdkPkgMap = getSDKPackageInfoFromFile(filePath);
        if (sdkPkgMap != null) {
            // TreeMap keys the results by name in ascending order, which fixes the order in which
            // callers print them.
            resultSdkMap = new TreeMap<String, SDKPackage>();

            for (Map.Entry<String, SDKPackage> entry : sdkPkgMap.entrySet()) {
                SDKPackage pkg = entry.getValue();

                if ( (profile != null && !profile.equals(pkg.getProfile()))
                        || (version != null && !version.equals(pkg.getPlatformVersion()))
                        || (extName != null && !extName.equals(pkg.getExtName())) ) {
                    continue;
                }

                // Null or ALL keeps both kinds; META_PKG keeps only packages whose isMetaPkg is
                // true, and REAL_PKG only those whose isMetaPkg is false.
                if (searchPkgType != null && !searchPkgType.equals(ISDKPackage.SearchPackageType.ALL)) {
                    if ( (ISDKPackage.SearchPackageType.META_PKG.equals(searchPkgType) && !pkg.isMetaPkg())
                            || (ISDKPackage.SearchPackageType.REAL_PKG.equals(searchPkgType) && pkg.isMetaPkg()) ) {
                        continue;
                    }
                }

                if (installedOnly) {
                    if (!pkg.isInstalled()) {
                        continue;
                    }
                }
                resultSdkMap.put(pkg.getName(), pkg);
            }
        }
        return resultSdkMap;
    }

    /**
     * Exact, case-sensitive match on the package-name key. Returns null for a missing path, an
     * unreadable file or an unknown name, otherwise a one-entry map.
     */
    public static Map<String, SDKPackage> getSDKPackageInfos(String packageName, boolean useCache) {
        String filePath = packageManager.getSDKPackageInfoPath(useCache);
        if (filePath == null || filePath.isEmpty()) {
            System.out.println("[ERROR] [SDK-Utils] Cache file does not exist. (useCache: "+useCache+")");
            return null;
        }

        Map<String, SDKPackage> resultSdkMap = null;

        Map<String, SDKPackage> sdkPkgMap = getSDKPackageInfoFromFile(filePath);
        if (sdkPkgMap != null && sdkPkgMap.containsKey(packageName)) {
            resultSdkMap = new TreeMap<String, SDKPackage>();
            SDKPackage sdkPkg = sdkPkgMap.get(packageName);
            resultSdkMap.put(sdkPkg.getName(), sdkPkg);
        }
        return resultSdkMap;
    }

    /**
     * Returns null for an empty path or any read or parse failure; errors are printed, not thrown.
     */
    private static Map<String, SDKPackage> getSDKPackageInfoFromFile(String inputPath) {
        Map<String, SDKPackage> sdkInfo = null;
        if (inputPath == null || inputPath.isEmpty())
            return null;
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(new FileInputStream(inputPath), "UTF-8"))) {
            Gson gson = new Gson();
            // The whole file is read as one SDKPackageMap object, and only its package map is
            // kept.
            SDKPackageMap sdkPkgMap = gson.fromJson(br, SDKPackageMap.class);

            // If parsing yields no object or no package map, the NullPointerException that follows
            // is caught by the RuntimeException handler below and the method returns null.
            sdkInfo = sdkPkgMap.getSdkPackages();
            sdkInfo = generatePackageScenarioInfo(sdkInfo);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch(RuntimeException re) {
            // gson.fromJson throws "com.google.gson.JsonSyntaxException"
            // It could be failed to parse
            System.out.println("[ERROR] [SDK-Utils] "+re.getMessage());
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException and FileNotFoundException are subclasses of
            // IOException, so they must be caught before it for this to compile.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sdkInfo;
    }

    private static Map<String, SDKPackage> generatePackageScenarioInfo(Map<String, SDKPackage> pkgMaps) {
        // Builds a new map keyed by each package's own name rather than the incoming key, skipping
        // null packages and those with no name. Each kept package object is updated in place with
        // its derived classification.
        Map<String, SDKPackage> sdkInfo = new HashMap<String, SDKPackage>();

        // The first pattern needs letters, a hyphen and a version of up to three dot-separated
        // numbers whose last part may be "*", as in "mobile-4.0"; the second is the bare version,
        // as in "4.0". String.matches tests the whole string.
        String profile_version_regex = "[a-zA-Z]+\\-(?:(\\d+)\\.)?(?:(\\d+)\\.)?(\\*|\\d+)";
        String version_regex = "(?:(\\d+)\\.)?(?:(\\d+)\\.)?(\\*|\\d+)";

        for (Map.Entry<String, SDKPackage> entry : pkgMaps.entrySet()) {
            SDKPackage sdkPkg = entry.getValue();

            if (sdkPkg == null)
                continue;
            if (sdkPkg.getName() == null || sdkPkg.getName().isEmpty())
                continue;

            String pkgName = sdkPkg.getName();
            String profile = null;
            String platformVersion = null;
            String type = null;

            // Package carries explicit platform fields
            if (sdkPkg.getExtPlatform() != null && !sdkPkg.getExtPlatform().isEmpty()) {
                // Explicit fields win: profile, version, develop environment and extension name
                // come from the package's ext fields, and the name is not parsed.
                sdkPkg.setProfile(getProfileFromString(sdkPkg.getExtProfile()));
                sdkPkg.setPlatformVersion(getPlatformVersionFromString(sdkPkg.getExtPlatform()));
                sdkPkg.setType(getTypeFromString(sdkPkg.isMetaPkg(), sdkPkg.getExtDevelopEnv()));
                sdkPkg.setExtension(getExtensionFromString(sdkPkg.isMetaPkg(), sdkPkg.isExtension(), sdkPkg.getExtName()));
                sdkInfo.put(pkgName, sdkPkg);
                continue;
            }

            // Otherwise derive profile, version and type from the package name
            String splitPkgName[] = pkgName.split("-", 3);
            if (splitPkgName.length >= 2) {
                String profile_version = splitPkgName[0] + "-" + splitPkgName[1];
                if (profile_version.matches(profile_version_regex)) {
                    profile = splitPkgName[0];
                    platformVersion = splitPkgName[1];
                    if (splitPkgName.length == 3) {
                        type = splitPkgName[2];
                    }
                }
                else if (splitPkgName[0].matches(version_regex)) {
                    // Version-first names such as "4.0-emulator" give version "4.0" and type
                    // "emulator"; here any third piece is dropped from the type.
                    platformVersion = splitPkgName[0];
                    type = splitPkgName[1];
                }
                else {
                    // Any other name, such as "sdk-utils", keeps the whole name as the type and
                    // leaves profile and version null.
                    type = pkgName;
                }
            }

            // Null strings fall back to COMMON profile and version and to UNKNOWN type; the
            // extension is matched against the same type string.
            sdkPkg.setProfile(getProfileFromString(profile));
            sdkPkg.setPlatformVersion(getPlatformVersionFromString(platformVersion));
            sdkPkg.setType(getTypeFromString(sdkPkg.isMetaPkg(), type));
            sdkPkg.setExtension(getExtensionFromString(sdkPkg.isMetaPkg(), sdkPkg.isExtension(), type));
            sdkInfo.put(pkgName, sdkPkg);
        }

        return sdkInfo;
    }


    /**
     * Compares case-insensitively with each constant's toString; null, empty or unmatched text
     * yields COMMON.
     */
    private static Profile getProfileFromString(String profile) {
        Profile retProfile = Profile.COMMON;
        if ( profile != null && !profile.isEmpty() ) {
            if (Profile.MOBILE.toString().equalsIgnoreCase(profile)) {
                retProfile = Profile.MOBILE;
            } else if (Profile.WEARABLE.toString().equalsIgnoreCase(profile)) {
                retProfile = Profile.WEARABLE;
            } else if ( Profile.TV.toString().equalsIgnoreCase(profile)) {
                retProfile = Profile.TV;
            }
        }
        return retProfile;
    }

    private static Type getTypeFromString(boolean isMetaPkg, String type) {
        // Non-meta packages, and meta packages with no type text, are always UNKNOWN. Patterns are
        // tried with find(), which matches anywhere in the text, in the order below, so the first
        // listed type whose pattern occurs wins.
        if (isMetaPkg && type != null && !type.isEmpty()) {
            if (Type.NATIVE_CLI.getPattern().matcher(type).find()) {
                return Type.NATIVE_CLI;
            }
            if (Type.NATIVE_IDE.getPattern().matcher(type).find()) {
                return Type.NATIVE_IDE;
            }
            if (Type.WEB_CLI.getPattern().matcher(type).find()) {
                return Type.WEB_CLI;
            }
            if (Type.WEB_IDE.getPattern().matcher(type).find()) {
                return Type.WEB_IDE;
            }
            if (Type.EMULATOR.getPattern().matcher(type).find()) {
                return Type.EMULATOR;
            }
            if (Type.TAU.getPattern().matcher(type).find()) {
                return Type.TAU;
            }
        }
        return Type.UNKNOWN;
    }

    private static Extension getExtensionFromString(boolean isMetaPkg, boolean isExtension, String type) {
        // Packages not flagged as extensions are NONE whatever their text; flagged ones take the
        // first of STV, SCERT and SWEARABLE whose pattern occurs in the text, and UNKNOWN
        // otherwise.
        if (isExtension == false) {
            return Extension.NONE;
        }
        if (type != null && !type.isEmpty()) {
            if (Extension.STV.getPattern().matcher(type).find()) {
                return Extension.STV;
            }
            if (Extension.SCERT.getPattern().matcher(type).find()) {
                return Extension.SCERT;
            }
            if (Extension.SWEARABLE.getPattern().matcher(type).find()) {
                return Extension.SWEARABLE;
            }
        }
        return Extension.UNKNOWN;
    }

    private static PlatformVersion getPlatformVersionFromString(String platformVersion) {
        // Compares the text case-insensitively with each constant's toString in turn; null, empty
        // or unmatched text yields COMMON.
        PlatformVersion retPlatformVersion = PlatformVersion.COMMON;
        if ( platformVersion != null && !platformVersion.isEmpty() ) {
            if (PlatformVersion.V2_3.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V2_3;
            } else if (PlatformVersion.V2_3_1.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V2_3_1;
            } else if (PlatformVersion.V2_3_2.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V2_3_2;
            } else if (PlatformVersion.V2_4.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V2_4;
            } else if (PlatformVersion.V3_0.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V3_0;
            } else if (PlatformVersion.V4_0.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V4_0;
            } else if (PlatformVersion.V5_0.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V5_0;
            } else if (PlatformVersion.V5_5.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V5_5;
            } else if (PlatformVersion.V6_0.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V6_0;
            } else if (PlatformVersion.V6_5.toString().equalsIgnoreCase(platformVersion)) {
                retPlatformVersion = PlatformVersion.V6_5;
            }
        }
        return retPlatformVersion;
    }
}
