/*
 * Fallback IPackageManager that PackageManagerFactory returns when the jar class can't be loaded;
 * it logs one line and always reports true.
 */
package org.ixvanix.library.sdkmanager;

import org.ixvanix.library.sdkmanager.util.Log;

public class DummyPackageManager implements IPackageManager {
    @Override
    public boolean isUpdateable() {
        Log.logInfo("PackageManager Dummy!!!!");
        return true;
    }
}
