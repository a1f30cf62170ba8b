/*
 * Checks that the SDK install and data paths come from the nearest valid sdk.info above a class's
 * code location. The first case uses this module's classes, and the second uses a copy of PathUtil
 * placed in a folder whose name holds a space.
 */
package org.ixvanix.library.sdkmanager.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PathUtilTest {

    @Test
    void findsThePathsInTheSdkInfoAboveItsClasses() throws Exception {
        // The search climbs from target/classes, so target/sdk.info is found.
        Path sdkInfo = Path.of("target/sdk.info");
        Files.writeString(sdkInfo, "TIZEN_SDK_INSTALLED_PATH=/opt/sdk\nTIZEN_SDK_DATA_PATH=/opt/sdk-data\n");
        try {
            assertEquals("/opt/sdk", PathUtil.findSDKInstallPath(PathUtil.class));
            assertEquals("/opt/sdk-data", PathUtil.findSDKDataPath(PathUtil.class));
        } finally {
            // Deleted in finally so that a failed assertion leaves no valid sdk.info for later
            // searches from target/classes to find.
            Files.delete(sdkInfo);
        }
    }

    @Test
    void findsTheSdkInfoAboveClassesInAFolderWithASpace(@TempDir Path dir) throws Exception {
        Path library = dir.resolve("my sdk/library");
        String classFile = PathUtil.class.getName().replace('.', '/') + ".class";
        Files.createDirectories(library.resolve(classFile).getParent());
        Files.copy(Path.of("target/classes", classFile), library.resolve(classFile));
        Files.writeString(dir.resolve("my sdk/sdk.info"),
                "TIZEN_SDK_INSTALLED_PATH=/opt/my sdk\nTIZEN_SDK_DATA_PATH=/opt/my sdk-data\n");
        // With a null parent, this loader defines the copied class itself, so its code source is
        // the temporary library folder, where the space is escaped as %20 and must be decoded.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {library.toUri().toURL()}, null)) {
            assertEquals("/opt/my sdk", PathUtil.findSDKInstallPath(loader.loadClass(PathUtil.class.getName())));
        }
    }
}
