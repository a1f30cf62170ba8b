/*
 * Finds a JSON file that describes SDK packages, either by running an external package-manager
 * tool in a child JVM or by taking the newest file from a cache directory kept for each SDK
 * install. getSDKPackageInfoPath chooses the route. Without the cache it runs the tool against the
 * repository. With the cache it lists the matching cache files sorted by name and returns the last
 * one, or runs the tool against installed packages when no cache file exists. The tool's stdout
 * becomes the returned path. A nonzero exit, the text "null", or an I/O or interrupt failure gives
 * null.
 */
package org.ixvanix.library.sdkutils.packages;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Comparator;

import org.ixvanix.library.sdkutils.api.impl.SDKUtils;
import org.ixvanix.library.sdkutils.service.ExecutorService;
import org.ixvanix.library.sdkutils.util.PathUtil;
import org.ixvanix.library.sdkutils.util.PlatformUtil;
import org.ixvanix.library.sdkutils.util.SDKInfoUtil;
import org.ixvanix.library.sdkutils.util.SDKToolContents;

public class PackageManagerWrapper {
    private static final String SDK_UTILS_CACHE = "sdk-utils-cache";
    private static final String ALL_PKG_INFO_NAME = "all_packageinfo";

    /**
     * Both constants run the same tool subcommand and differ only in the option that selects the
     * repository or the installed packages as the source.
     */
    private enum CommandType {
        CREATE_CACHE_FROM_REPO("sdk-utils-save-cache", "--from-repository"),
        CREATE_CACHE_FROM_INST("sdk-utils-save-cache", "--from-installed");

        private final String command;
        private final String option;

        private CommandType(String command, String option) {
            this.command = command;
            this.option = option;
        }

        public String getCommand() {
            return this.command;
        }

        public String getOption() {
            return this.option;
        }
    }

    public String getSDKPackageInfoPath(boolean useCache) {
        if (!useCache) {
            return getRecentPackageInfo();
        } else {
            return getLatesCache();
        }
    }

    private String getLatesCache(){
        String retPath = null;
        File[] caches = getCacheFiles();
        if (caches != null && caches.length > 0) {
            // The name pattern has fixed-width digit groups, so name order is numeric order and
            // the last entry is the newest; given all_packageinfo_00000001-000000000.json and
            // all_packageinfo_00000002-000000000.json, the second is returned.
            retPath = caches[caches.length-1].getAbsolutePath();
        } else {
            retPath = getInstalledPackageInfo();
        }
        return retPath;
    }

    private String getRecentPackageInfo() {
        return executePackageManager(CommandType.CREATE_CACHE_FROM_REPO);
    }

    private String getInstalledPackageInfo() {
        return executePackageManager(CommandType.CREATE_CACHE_FROM_INST);
    }

    private File[] getCacheFiles() {
        File[] retCaches = null;
        // The cache directory is the config home, then sdk-utils-cache, then a digest segment tied
        // to the SDK install path, so each install keeps its own cache files.
        String cacheDirPath = PathUtil.getPath(
                PathUtil.getUpdateManagerConfigHome(),
                SDK_UTILS_CACHE,
                SDKInfoUtil.getDigestFromSDKInstallPath(ExecutorService.class)
                );

        // Null comes back when the path is empty, the directory does not exist, or listing fails;
        // the caller treats null and an empty array alike.
        if (cacheDirPath != null && !cacheDirPath.isEmpty()) {
            File confDir = new File(cacheDirPath);
            if (confDir.exists()) {
                retCaches = confDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.getName().matches(ALL_PKG_INFO_NAME + "_[0-9]{8}-[0-9]{9}.json");
                    }
                });
                if (retCaches != null && retCaches.length > 0) {
                    // File.compareTo compares abstract pathnames lexicographically, and all
                    // entries share one directory, so this sorts by file name.
                    Arrays.sort(retCaches, new Comparator<File>(){
                        public int compare(File arg0, File arg1) {
                            return arg0.compareTo(arg1);
                        }
                    });
                }
            }
        }
        return retCaches;
    }

    private static String executePackageManager(CommandType type) {
        String sdkInstalledPath = SDKInfoUtil.findSDKInstallPath(ExecutorService.class);
        // Without a known SDK install path the tool is never launched.
        if (sdkInstalledPath == null || sdkInstalledPath.isEmpty()) {
            return null;
        }

        String result = null;
        ProcessBuilder pb = null;
        String packageManagerPath = PathUtil.getPath(SDKToolContents.PACKAGEMANAGER_EXECUTABLE_PATH, SDKToolContents.PACKAGEMANAGER_CLI_EXECUTABLE_NAME);
        String javaPath = SDKUtils.getInstance().getJavaPath();

        // On Windows the command is run through cmd /c, elsewhere java is started directly; both
        // pass the tool jar, its directory via -path, then the subcommand and option.
        if (PlatformUtil.isWindows()) {
            pb = new ProcessBuilder("cmd", "/c", javaPath, "-jar", packageManagerPath, "-path", SDKToolContents.PACKAGEMANAGER_EXECUTABLE_PATH, type.getCommand(), type.getOption());
        } else {
            pb = new ProcessBuilder(javaPath, "-jar", packageManagerPath, "-path", SDKToolContents.PACKAGEMANAGER_EXECUTABLE_PATH, type.getCommand(), type.getOption());
        }

        try {
            if (pb != null) {
                // Stderr is dropped and stdin closed, and stdout is read to its end before the wait,
                // so that no full pipe blocks the tool. Output from a failed run is discarded.
                pb.redirectError(ProcessBuilder.Redirect.DISCARD);
                Process process = pb.start();
                process.getOutputStream().close();
                String output = readReturnValue(process.getInputStream());
                int errCode = process.waitFor();
                if( errCode == 0 ) {
                    result = output;
                    // The tool printing the literal text null is read as having no result.
                    if ("null".equals(result)) {
                        result = null;
                    }
                }
            }
        } catch (IOException e) {
            // Failures are only printed, and the method then returns null.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return result;
    }

    private static String readReturnValue(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            // readLine strips line terminators and lines are appended with no separator, so output
            // "a\nb" becomes "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            // Closing the reader also closes the process stdout stream it wraps.
            if (br != null)
                br.close();
        }

        return sb.toString();
    }
}
