package org.ixvanix.library.sdkmanager;

import org.ixvanix.library.sdkmanager.util.Log;

public class SDKManager {
    public enum RequestComponent {
        IDE, DA, EMULATOR, CLI
    }
    
    /**
     * Builds a fresh package manager on each call; any exception from it yields false.
     */
    public boolean isUpdatable(RequestComponent requestComponent) {
        boolean retIsUpdatable = false;
        
        // The outer try keeps logging failures, including in Log.open, from reaching the caller;
        // the current result is returned.
        try {
            Log.open();
            Log.logTitle("START isUpdateable from " + requestComponent.toString());
            try {
                PackageManagerFactory packageManagerFactory = new PackageManagerFactory();
                IPackageManager packageManager = packageManagerFactory.createPackageManager();
                retIsUpdatable = packageManager.isUpdateable();
            } catch (Exception e) {
                Log.logInfo("Exception run isUpdateable e: " + e.getMessage());
            }
            Log.logInfo("Result is " + retIsUpdatable + "(isUpdatable)");
            Log.logTitle("End isUpdateable from " + requestComponent.toString());
        } catch (Exception e) {
        } 
        return retIsUpdatable;
    }
}
