/*
 * Stand-in for the SDK's package manager command line (PackageManagerV2-cli.jar), a host program
 * that this project does not hold: see README.md. It answers the one call that sdk-utils makes.
 */
package org.ixvanix.library.sdkmanager.packagemanager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * java -jar PackageManagerV2-cli.jar -path &lt;install&gt;/package-manager sdk-utils-save-cache
 * --from-repository|--from-installed
 * <p>
 * Copies the package list in the -path folder (only its installed packages for --from-installed)
 * to ~/.package-manager/sdk-utils-cache/&lt;MD5 of the install path&gt;/ and prints the new file's
 * path.
 */
public class PackageManagerCli {
    static final String PACKAGE_LIST = "package-list.json";

    public static void main(String[] args) throws IOException, NoSuchAlgorithmException {
        if (args.length != 4 || !args[0].equals("-path") || !args[2].equals("sdk-utils-save-cache")
                || !(args[3].equals("--from-repository") || args[3].equals("--from-installed"))) {
            System.err.println("usage: -path <package-manager folder> sdk-utils-save-cache"
                    + " --from-repository|--from-installed");
            System.exit(1);
        }
        File packageManagerDir = new File(args[1]).getAbsoluteFile();
        JsonObject packages = readPackages(packageManagerDir);
        if (args[3].equals("--from-installed")) {
            packages.entrySet().removeIf(entry -> !isTrue(entry.getValue(), "installed"));
        }
        JsonObject list = new JsonObject();
        list.add("sdkPackages", packages);

        byte[] digest = MessageDigest.getInstance("MD5").digest(
                packageManagerDir.getParent().getBytes(StandardCharsets.UTF_8));
        File cacheDir = new File(System.getProperty("user.home"),
                ".package-manager/sdk-utils-cache/" + String.format("%032x", new BigInteger(1, digest)));
        cacheDir.mkdirs();
        File cache = new File(cacheDir, "all_packageinfo_"
                + new SimpleDateFormat("yyyyMMdd-HHmmssSSS").format(new Date()) + ".json");
        Files.writeString(cache.toPath(), list.toString());
        System.out.println(cache.getPath());
    }

    /** The "sdkPackages" object of the package list in the given folder. */
    static JsonObject readPackages(File packageManagerDir) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(packageManagerDir, PACKAGE_LIST).toPath())) {
            return JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("sdkPackages");
        }
    }

    static boolean isTrue(JsonElement pkg, String field) {
        JsonElement value = pkg.getAsJsonObject().get(field);
        return value != null && value.getAsBoolean();
    }
}
