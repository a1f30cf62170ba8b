/*
 * Checks the upward sdk.info search: which of two files wins, how a file with an empty value is
 * passed over, and what an unknown key gives.
 */
package org.ixvanix.library.sdkmanager.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PathUtilTest {
    // The search climbs from this class's folder (target/test-classes) to target/ and above.
    private final Path near = Path.of("target/test-classes/sdk.info");
    private final Path far = Path.of("target/sdk.info");

    @AfterEach
    void removeSdkInfos() throws Exception {
        Files.deleteIfExists(near);
        Files.deleteIfExists(far);
    }

    @Test
    void theNearestSdkInfoHavingBothKeysWins() throws Exception {
        // Before either file is written, no valid sdk.info is expected above target/test-classes.
        assertNull(PathUtil.findSDKInstallPath(PathUtilTest.class));

        Files.writeString(far, "TIZEN_SDK_INSTALLED_PATH=/far/install\nTIZEN_SDK_DATA_PATH=/far/data\n");
        // The spaces around the first = are trimmed from the key, so this line still matches.
        Files.writeString(near, "TIZEN_SDK_INSTALLED_PATH = /near/install\nTIZEN_SDK_DATA_PATH=/near/data\n");
        assertEquals("/near/install", PathUtil.findSDKInstallPath(PathUtilTest.class));
        assertEquals("/near/data", PathUtil.findSDKDataPath(PathUtilTest.class));

        // An empty data value makes the near file invalid, so the climb goes past it and stops at
        // target/sdk.info, returned as an absolute path.
        Files.writeString(near, "TIZEN_SDK_INSTALLED_PATH=/near/install\nTIZEN_SDK_DATA_PATH=\n");
        assertEquals(new File("target/sdk.info").getAbsolutePath(),
                PathUtil.findSDKInfoFromClass(PathUtilTest.class).getPath());
        assertEquals("/far/install", PathUtil.findSDKInstallPath(PathUtilTest.class));
        // A valid file lacking the asked-for key gives null rather than an empty string.
        assertNull(PathUtil.getPathFromSDKInfo(PathUtilTest.class, "JDK_PATH"));
    }
}
