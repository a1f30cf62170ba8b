package org.ixvanix.library.sdkmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SDKManagerTest {

    @Test
    void updateCheckAsksThePackageManagerJarAndFallsBackWithoutIt(@TempDir Path dir) throws Exception {
        assertEquals(0, new ProcessBuilder("bash", "make-sdk.sh", dir.toString())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        Path install = dir.resolve("install");
        // SDKManager finds sdk.info by climbing from its own jar or classes.
        Path sdkInfo = new File(SDKManager.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .toPath().resolveSibling("sdk.info");
        Files.copy(install.resolve("sdk.info"), sdkInfo, StandardCopyOption.REPLACE_EXISTING);
        try {
            SDKManager sdkManager = new SDKManager();
            assertTrue(sdkManager.isUpdatable(SDKManager.RequestComponent.IDE));

            Path list = install.resolve("package-manager/package-list.json");
            Files.writeString(list, Files.readString(list).replace("\"updateable\": true", "\"updateable\": false"));
            assertFalse(sdkManager.isUpdatable(SDKManager.RequestComponent.CLI));

            Files.delete(install.resolve("library/package-manager.jar"));
            assertTrue(sdkManager.isUpdatable(SDKManager.RequestComponent.EMULATOR));
        } finally {
            Files.delete(sdkInfo);
        }

        File[] logs = dir.resolve("data/sdk-manager-log").toFile().listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().matches("tizen_sdk_manager_\\d{8}-\\d{6}\\.log"));
        String log = Files.readString(logs[0].toPath());
        String expected = ".*START isUpdateable from IDE.*"
                + "Open package-manager.jar : " + install.resolve("library/package-manager.jar") + "\n.*"
                + "return real PackageManager instance.*Result is true\\(isUpdatable\\).*"
                + "return real PackageManager instance.*Result is false\\(isUpdatable\\).*"
                + "PackageManager Dummy.*Result is true\\(isUpdatable\\).*End isUpdateable from EMULATOR.*";
        assertTrue(log.matches("(?s)" + expected), log);
    }

    @Test
    void updateCheckFindsAnSdkInAFolderWithASpace(@TempDir Path dir) throws Exception {
        Path sdk = dir.resolve("my sdk");
        assertEquals(0, new ProcessBuilder("bash", "make-sdk.sh", sdk.toString())
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                sdk.resolve("install/library/sdk-manager.jar").toString(), TestMain.class.getName())
                .inheritIO().start().waitFor());

        File[] logs = sdk.resolve("data/sdk-manager-log").toFile().listFiles();
        assertEquals(1, logs.length);
        String log = Files.readString(logs[0].toPath());
        assertTrue(log.contains("return real PackageManager instance.") && log.contains("Result is true"), log);
    }
}
