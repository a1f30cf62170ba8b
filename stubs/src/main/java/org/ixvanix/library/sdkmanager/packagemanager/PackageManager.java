/*
 * Stand-in for the SDK's package manager library (package-manager.jar), a host program that this
 * project does not hold: see README.md. The update check loads it from <install>/library/.
 */
package org.ixvanix.library.sdkmanager.packagemanager;

import com.google.gson.JsonElement;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.ixvanix.library.sdkmanager.IPackageManager;
import org.ixvanix.library.sdkmanager.util.PathUtil;

public class PackageManager implements IPackageManager {

    /** True when an installed package of &lt;install&gt;/package-manager/package-list.json is updateable. */
    @Override
    public boolean isUpdateable() {
        File packageManagerDir = new File(PathUtil.findSDKInstallPath(PackageManager.class), "package-manager");
        try {
            for (Map.Entry<String, JsonElement> entry
                    : PackageManagerCli.readPackages(packageManagerDir).entrySet()) {
                if (PackageManagerCli.isTrue(entry.getValue(), "installed")
                        && PackageManagerCli.isTrue(entry.getValue(), "updateable")) {
                    return true;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return false;
    }
}
