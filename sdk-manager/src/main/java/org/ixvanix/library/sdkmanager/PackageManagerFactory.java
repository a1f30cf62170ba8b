/*
 * Builds the package manager that SDKManager queries. It finds the install path from sdk.info,
 * then loads the named class from library/package-manager.jar under that path in a new
 * URLClassLoader and instantiates it. Every failure is logged and leaves the result null, and a
 * null result is replaced by DummyPackageManager. The returned instance is therefore never null,
 * and the caller owns the loader that defined it.
 */
package org.ixvanix.library.sdkmanager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.ixvanix.library.sdkmanager.util.Log;
import org.ixvanix.library.sdkmanager.util.PathUtil;

public class PackageManagerFactory {
    private static final String SDK_LIBRARY_DIRECTORY_NAME = "library";
    private static final String PACKAGE_MANAGER_JAR_NAME = "package-manager.jar";
    private static final String PACKAGE_MANAGER_CLASS_NAME =
            "org.ixvanix.library.sdkmanager.packagemanager.PackageManager";

    /**
     * Each call searches for sdk.info again and opens a new class loader; SDKManager closes that
     * loader after use.
     */
    public IPackageManager createPackageManager() {
        IPackageManager retPackageManager = null;
        try {
            String sdkDirectory = PathUtil.findSDKInstallPath(PackageManagerFactory.class);
            // Null and empty both mean no usable install path; loading is then skipped and the
            // fallback is returned.
            if (sdkDirectory == null || sdkDirectory.isEmpty()) {
                Log.logInfo("not found tizen install path from sdk info");
            } else {
                // With an install path of /opt/sdk this gives /opt/sdk/library/package-manager.jar
                // on Unix.
                String jarFilePath = PathUtil.getPath(sdkDirectory, SDK_LIBRARY_DIRECTORY_NAME,
                        PACKAGE_MANAGER_JAR_NAME);
                File jarFile = new File(jarFilePath);
                if (jarFile == null || !jarFile.exists()) {
                    Log.logInfo("exist file : " + jarFilePath);
                } else {
                    Log.logInfo("Open " + PACKAGE_MANAGER_JAR_NAME + " : " + jarFilePath);
                    URLClassLoader classLoader = null;
                    // The parent is the loader that defined IPackageManager, so the jar's class
                    // resolves that interface to the same Class object and the cast below can
                    // succeed.
                    ClassLoader parentLoader = IPackageManager.class.getClassLoader();
                    try {
                        // Forms a jar: URL that points at the root of the archive, for example
                        // jar:file:/opt/sdk/library/package-manager.jar!/.
                        URL classURL = new URL("jar:" + jarFile.toURI().toURL() +"!/");
                        classLoader = new URLClassLoader(new URL[] {classURL}, parentLoader);
                    } catch (MalformedURLException e1) {
                        Log.logInfo("MalformedURLException: " + e1.getMessage());
                    }

                    Class clazz = classLoader.loadClass(PACKAGE_MANAGER_CLASS_NAME);
                    try {
                        // newInstance needs an accessible no-argument constructor; a class that
                        // does not implement IPackageManager raises ClassCastException here, which
                        // is logged.
                        retPackageManager = (IPackageManager) clazz.newInstance();
                    } catch (InstantiationException e) {
                        Log.logInfo("InstantiationException: " + e.getMessage());
                    } catch (IllegalAccessException e) {
                        Log.logInfo("IllegalAccessException: " + e.getMessage());
                    } catch (ClassCastException e) {
                        Log.logInfo("ClassCastException: " + e.getMessage());
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Log.logInfo("ClassNotFoundException: " + e.getMessage());
        }
        
        // Every failure above leaves the result null, so callers always get a usable instance.
        if (retPackageManager == null) {
            Log.logInfo("return dummy PackageManager instance.");
            retPackageManager = new DummyPackageManager();
        } else {
            Log.logInfo("return real PackageManager instance.");
        }
        
        return retPackageManager;
    }
}
