package org.ixvanix.library.sdkutils.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The sdk.info search of the SDK manager (findSDKInstallPath, findSDKDataPath, getPathFromSDKInfo),
 * and the digest that names this SDK's package cache folder.
 */
public class SDKInfoUtil extends org.ixvanix.library.sdkmanager.util.PathUtil {

	/** The lowercase hex MD5 of the install path, or null when no sdk.info is found. */
	public static String getDigestFromSDKInstallPath(Class<?> curClass) {
		String installPath = findSDKInstallPath(curClass);
		if (installPath == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(installPath.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
