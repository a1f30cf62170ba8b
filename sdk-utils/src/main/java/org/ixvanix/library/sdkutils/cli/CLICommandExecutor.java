/*
 * Turns a parsed command line into one SDK query or action and prints the outcome to standard
 * output. execute compares the command name against fixed strings, collects the arguments of the
 * options that command reads, and hands them to one do, show or set method. Those methods call the
 * SDKUtils singleton, ExecutorService or the SdkTool lookup and print the result. A missing or
 * failed result is reported by throwing a RuntimeException with a readable message rather than by
 * returning a status. The class keeps no state beyond its two command-name fields.
 */
package org.ixvanix.library.sdkutils.cli;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.ixvanix.library.sdkutils.api.ISDKPackage;
import org.ixvanix.library.sdkutils.api.ISDKPackage.PlatformVersion;
import org.ixvanix.library.sdkutils.api.ISDKPackage.Profile;
import org.ixvanix.library.sdkutils.api.ISDKPackage.SearchPackageType;
import org.ixvanix.library.sdkutils.api.ISDKUtils.ExecuteResult;
import org.ixvanix.library.sdkutils.api.ISDKUtils.SdkTool;
import org.ixvanix.library.sdkutils.api.impl.SDKPackage;
import org.ixvanix.library.sdkutils.api.impl.SDKUtils;
import org.ixvanix.library.sdkutils.cli.common.Command;
import org.ixvanix.library.sdkutils.cli.common.CommandLine;
import org.ixvanix.library.sdkutils.cli.common.Option;
import org.ixvanix.library.sdkutils.service.ExecutorService;

public class CLICommandExecutor {

    /**
     * Command names used both as help topics under --help and as dispatch keys in execute, so
     * renaming one changes both uses.
     */
    String showPackage = "show-package";
    String showPackages = "show-packages";

    /**
     * Only the first matching branch runs. A command name that matches no branch does nothing, and
     * exceptions from the called methods propagate to the caller.
     */
    public void execute(CommandLine cmdLine) throws Exception {
        Command command = cmdLine.getCommand();

        if (command.getCommand().equals("--help")) {
            // With run options, help for show-package is checked first and then show-packages; if
            // neither option is present nothing is printed. Without run options the full help is
            // shown.
            if (command.hasRunOptions()) {
                if (command.getRunOptions().containsOption(showPackage)) {
                    CLIMain.COMMANDS.getCommands().printCommendHelp(showPackage);
                }
                else if (command.getRunOptions().containsOption(showPackages)) {
                    CLIMain.COMMANDS.getCommands().printCommendHelp(showPackages);
                }
            }
            else {
                CLIMain.COMMANDS.getCommands().printHelp();
            }
        }
        else if (command.getCommand().equals("show-sdk-path")) {
            doInstalledPath();
        }
        else if (command.getCommand().equals("show-sdkdata-path")) {
            doDataPath();
        }
        else if (command.getCommand().equals("show-sdk-version")) {
            doVersion();
        }
        else if (command.getCommand().equals("show-tool-path")) {
            String toolName = null;
            // If --tool appears more than once the last value wins; with no --tool the name stays
            // null and is passed on as is.
            for (Option option : command.getRunOptions().getOptions()) {
                if (option.getOption().equals("--tool")) {
                    toolName = option.getArgValue();
                }
            }
            doToolPath(toolName);
        }
        else if (command.getCommand().equals(showPackage)) {
            String pkgName = null;
            // --cache takes no argument; its presence alone switches to the cached package list.
            boolean useCache = false;
            for (Option option : command.getRunOptions().getOptions()) {
                if (option.getOption().equals("--pkg-name")) {
                    pkgName = option.getArgValue();
                }
                else if (option.getOption().equals("--cache")) {
                    useCache = true;
                }
            }

            doShowPackage(pkgName, useCache);
        }
        else if (command.getCommand().equals(showPackages)) {

            // A scratch SDKPackage holds the profile, version, extension-name and installed
            // filters while options are read; initSDKPackage clears profile and version first, so
            // they stay null unless an option sets them.
            SDKPackage sdkPkg = new SDKPackage();
            initSDKPackage(sdkPkg);

            boolean useCache = false;
            ISDKPackage.SearchPackageType pkgType = null;
            for (Option option : command.getRunOptions().getOptions()) {
                if (option.getOption().equals("--profile")) {
                    sdkPkg.setProfile(ISDKPackage.Profile.getProfile(option.getArgValue()));
                }
                else if (option.getOption().equals("--version")) {
                    sdkPkg.setPlatformVersion(ISDKPackage.PlatformVersion.getPlatformVersion(option.getArgValue()));
                }
                else if (option.getOption().equals("--ext-type")) {
                    sdkPkg.setExtName(option.getArgValue());
                }
                else if (option.getOption().equals("--pkg-type")) {
                    pkgType = ISDKPackage.SearchPackageType.getSearchPkgType(option.getArgValue());
                }
                else if (option.getOption().equals("--install-only")) {
                    sdkPkg.setInstalled(true);
                }
                else if (option.getOption().equals("--cache")) {
                    useCache = true;
                }
            }

            // Only the filter fields are read back from the scratch package; pkgType and useCache
            // travel as local variables.
            doShowPackages(sdkPkg.getProfile(), sdkPkg.getPlatformVersion(),
                    sdkPkg.getExtName(), pkgType, sdkPkg.isInstalled(), useCache);
        }
        else if (command.getCommand().equals("execute")) {
            String toolName = null;
            for (Option option : command.getRunOptions().getOptions()) {
                if (option.getOption().equals("--tool")) {
                    toolName = option.getArgValue();
                }
            }
            doRunSDKTools(toolName);
        }
        else if (command.getCommand().equals("version")) {
            showVersion();
        }
        else if (command.getCommand().equals("create-cache")) {
            doCreateCache();
        }
        else if (command.getCommand().equals("show-autoupdate")) {
            showAutoUpdate();
        }
        else if (command.getCommand().equals("set-autoupdate")) {
            // value stays null when --value is absent, and setAutoUpdate then rejects it with an
            // exception.
            String value = null;
            for (Option option : command.getRunOptions().getOptions()) {
                if (option.getOption().equals("--value")) {
                    value = option.getArgValue();
                }
            }
            setAutoUpdate(value);
        }
    }

    public void doIsUpdatable(boolean useCache) {
        // Prints the flag SDKUtils returns, as "Updatable: true" or "Updatable: false".
        boolean isUpdatable = SDKUtils.getInstance().isUpdatable(useCache);
        System.out.println("Updatable: " +isUpdatable);
    }

    public void doShowPackage(String pkgName, boolean useCache) {
        Map<String, ISDKPackage> pkgMap =
                SDKUtils.getInstance().getPackages(pkgName, useCache);
        // A null map means nothing matched pkgName and becomes an exception; a non-null map has
        // each entry printed with its info string, one per line.
        if (pkgMap != null) {
            Iterator<Entry<String, ISDKPackage>> iterator = pkgMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ISDKPackage> entry = iterator.next();
                // The cast requires every value SDKUtils returns to be an SDKPackage; any other
                // ISDKPackage raises ClassCastException.
                SDKPackage pkg = (SDKPackage) entry.getValue();
                System.out.println(pkg.getPackageInfoString());
            }
        } else {
            String errMsg = "No matching package found(" + pkgName + ")";
            throw new RuntimeException(errMsg);
        }
    }

    public void doShowPackages(Profile profile, PlatformVersion version,
            String extName, SearchPackageType searchPkgType, boolean installedOnly, boolean useCache) {

        Map<String, ISDKPackage> pkgMap =
                SDKUtils.getInstance().getPackages(profile, version, extName, searchPkgType, installedOnly, useCache);
        if (pkgMap != null) {
            // Header and rows share one format of left-aligned columns 7, 45 and 10 characters
            // wide with the label unpadded, so a status "i" prints as "i" plus six spaces. Longer
            // values are not cut and push later columns right.
            System.out.println(String.format("%-7s %-45s %-10s %s",
                    "Status", "Package Name", "Version", "Label"));

            Iterator<Entry<String, ISDKPackage>> iterator = pkgMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, ISDKPackage> entry = iterator.next();
                SDKPackage pkg = (SDKPackage) entry.getValue();
                System.out.println(String.format("%-7s %-45s %-10s %s",
                        pkg.getStatus(), pkg.getName(), pkg.getVersion(), pkg.getLabel()));
            }
        } else {
            // Only a null map throws; an empty map prints just the header line.
            throw new RuntimeException("There are no results that match your search");
        }
    }

    public void doRunSDKTools(String tool) {
        // The tool name is resolved before anything runs, so an unknown name throws without
        // calling SDKUtils.
        SdkTool sdkTool = SdkTool.getSdkTool(tool);
        if (sdkTool == null) {
            throw new RuntimeException("No matching sdk tool found");
        }

        ExecuteResult ret = SDKUtils.getInstance().executeSDKTools(sdkTool);

        // SUCCESS prints a line with no trailing newline, since the format has no %n;
        // NOT_INSTALLED and every other result become exceptions with distinct messages.
        if (ExecuteResult.SUCCESS.equals(ret)) {
            System.out.printf("Run the %s.", sdkTool.toString());
        } else if (ExecuteResult.NOT_INSTALLED.equals(ret)) {
            String errMsg = String.format("This %s is not installed.", sdkTool.toString());
            throw new RuntimeException(errMsg);
        } else {
            String errMsg = String.format("The %s has faild to start.", sdkTool.toString());
            throw new RuntimeException(errMsg);
        }
    }

    public void doInstalledPath() {
        // Prints the installation path, or throws when SDKUtils returns null.
        String path = SDKUtils.getInstance().getInstalledSDKPath();
        if (path != null) {
            System.out.println(path);
        } else {
            throw new RuntimeException("Fail to get Tizen SDK installed path.");
        }
    }

    public void doDataPath() {
        // Same null-to-exception pattern as doInstalledPath, applied to the data path.
        String path = SDKUtils.getInstance().getInstalledSDKDataPath();
        if (path != null) {
            System.out.println(path);
        } else {
            throw new RuntimeException("Fail to get Tizen SDK Data path.");
        }
    }

    public void doVersion() {
        String version = SDKUtils.getInstance().getSDKVersion();
        if (version != null) {
            System.out.println(version);
        } else {
            throw new RuntimeException("Fail to get Tizen SDK version.");
        }
    }

    public void doToolPath(String tool) {
        SdkTool sdkTool = SdkTool.getSdkTool(tool);
        if(sdkTool == null) {
            throw new RuntimeException("No matching sdk tool found");
        }

        // Unlike doRunSDKTools, this only looks up the path through ExecutorService and starts
        // nothing; a null path is reported as the tool not being installed.
        String toolPath = ExecutorService.getSDKToolPath(sdkTool);

        if (toolPath == null) {
            String errMsg = String.format("This %s is not installed.", sdkTool.toString());
            throw new RuntimeException(errMsg);
        }

        System.out.println(toolPath);
    }

    public void doCreateCache() {
        // Argument is not important. If you want to create cache file,
        // You should call getPackages(String, true) method.
        Map<String, ISDKPackage> pkgMap =
                SDKUtils.getInstance().getPackages("sdk-utils", true);
        // Only a null map counts as failure; the returned packages themselves are discarded.
        if (pkgMap == null) {
            throw new RuntimeException("Fail to create cache-file.");
        }
    }

    /**
     * Clears profile, platform version, extension and type; the extension name and installed flag
     * are left as the constructor set them.
     */
    private void initSDKPackage(SDKPackage pkg) {
        pkg.setProfile(null);
        pkg.setPlatformVersion(null);
        pkg.setExtension(null);
        pkg.setType(null);
    }

    private void showVersion() {
        // Prints a fixed version string held in this class, not a value obtained from SDKUtils.
        System.out.println("SDK-Utils (0.2.19)");
    }

    private void showAutoUpdate() {
        // Prints the bare boolean, "true" or "false", with no label.
        boolean isAutoUpdate = SDKUtils.getInstance().isAutoUpdate();
        System.out.println(isAutoUpdate);
    }

    private void setAutoUpdate(String isAutoUpdateStr) {
        boolean ret = false;
        // Accepts "true" or "false" in any letter case; null or any other text throws before
        // SDKUtils is called, so the setting is left untouched.
        if (isAutoUpdateStr != null && isAutoUpdateStr.equalsIgnoreCase("true")) {
            ret = SDKUtils.getInstance().setAutoUpdate(true);
        } else if (isAutoUpdateStr != null && isAutoUpdateStr.equalsIgnoreCase("false")) {
            ret = SDKUtils.getInstance().setAutoUpdate(false);
        } else {
            throw new RuntimeException("Fail to get argument. Please check argument(e.g. true or false).");
        }

        // A false return from SDKUtils becomes an exception, so the success line prints only after
        // SDKUtils reports the change.
        if (!ret) {
            throw new RuntimeException("Fail to set autoupdate.");
        }

        // Echoes the argument as typed, so "TRUE" prints "Success to set autoupdate(TRUE)."
        System.out.println(String.format("Success to set autoupdate(%s).", isAutoUpdateStr));
    }
}
