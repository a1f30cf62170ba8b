package org.ixvanix.library.sdkmanager.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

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
            Files.delete(sdkInfo);
        }
    }
}
