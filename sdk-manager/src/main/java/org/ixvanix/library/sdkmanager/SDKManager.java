/*
 * Answers whether an update is available for the requesting component. It opens the log, gets a
 * package manager from PackageManagerFactory, asks isUpdateable, then closes the class loader the
 * factory opened on the jar. Any exception leaves the answer false.
 */
package org.ixvanix.library.sdkmanager;

import java.net.URLClassLoader;

import org.ixvanix.library.sdkmanager.util.Log;

public class SDKManager {
    public enum RequestComponent {
        IDE, DA, EMULATOR, CLI
    }
    
    public boolean isUpdatable(RequestComponent requestComponent) {
        boolean retIsUpdatable = false;
        
        // The outer catch covers failures in Log.open and the log calls; it returns false without
        // logging, since the log may not be open.
        try {
            // Must run first: the factory and both managers log through infoLogger, which open
            // sets.
            Log.open();
            Log.logTitle("START isUpdateable from " + requestComponent.toString());
            try {
                PackageManagerFactory packageManagerFactory = new PackageManagerFactory();
                IPackageManager packageManager = packageManagerFactory.createPackageManager();
                retIsUpdatable = packageManager.isUpdateable();
                // Closes the loader that the factory opened on package-manager.jar, and its jar file.
                if (packageManager.getClass().getClassLoader() instanceof URLClassLoader loader
                        && loader != IPackageManager.class.getClassLoader()) {
                    // The identity check skips the loader that defined IPackageManager, which also
                    // defines DummyPackageManager, so the fallback path never closes the
                    // application's own loader.
                    loader.close();
                }
            } catch (Exception e) {
                // A failure in the factory or in the query is logged here and the result stays
                // false.
                Log.logInfo("Exception run isUpdateable e: " + e.getMessage());
            }
            Log.logInfo("Result is " + retIsUpdatable + "(isUpdatable)");
            Log.logTitle("End isUpdateable from " + requestComponent.toString());
        } catch (Exception e) {
        } 
        return retIsUpdatable;
    }
}
