/*
 * Defines every command and option that sdk-utils accepts, and the entry point that runs one
 * command line. run opens the log, parses the arguments into the shared static COMMANDS table,
 * then passes that table to CLICommandExecutor, which reads the command that parse stored in it.
 * parse must therefore come before execute. Any exception from either step becomes one printed
 * line and exit status 1.
 */
package org.ixvanix.library.sdkutils.cli;

import java.util.Arrays;

import org.ixvanix.library.sdkutils.api.ISDKPackage;
import org.ixvanix.library.sdkutils.api.ISDKUtils.SdkTool;
import org.ixvanix.library.sdkutils.cli.common.Command;
import org.ixvanix.library.sdkutils.cli.common.CommandLine;
import org.ixvanix.library.sdkutils.cli.common.Commands;
import org.ixvanix.library.sdkutils.cli.common.Option;
import org.ixvanix.library.sdkutils.util.Log;
import org.ixvanix.library.sdkutils.util.commonstring.CommonString;

/**
 * The sdk-utils command line: java -jar &lt;install&gt;/library/sdk-utils.jar &lt;command&gt; [options]
 */
public class CLIMain {

	/**
	 * Required and takes a value. It is shared by show-tool-path and execute, and its help lists
	 * the SdkTool constants as Arrays.toString prints them.
	 */
	private static final Option TOOL = new Option("--tool", "tool", true,
			"One of " + Arrays.toString(SdkTool.values()));
	/**
	 * A flag with no value, because its argName is null. It is optional and shared by show-package
	 * and show-packages.
	 */
	private static final Option CACHE = new Option("--cache", null, false,
			"Read the saved package list instead of asking the package manager");

	/** Every command and option that CLICommandExecutor reads. */
	public static final CommandLine COMMANDS = new CommandLine(new Commands(
			new Command("--help", "Show this help, or the options of show-package or show-packages.",
					new Option("show-package", null, false, "The options of show-package"),
					new Option("show-packages", null, false, "The options of show-packages")),
			new Command("show-sdk-path", "Show the SDK's install path."),
			new Command("show-sdkdata-path", "Show the SDK's data path."),
			new Command("show-sdk-version", "Show the SDK's version."),
			new Command("show-tool-path", "Show where an SDK tool is installed.", TOOL),
			new Command("show-package", "Show everything about one package.",
					new Option("--pkg-name", "name", true, "The package's name"), CACHE),
			new Command("show-packages", "List the packages that pass every filter given.",
					new Option("--profile", "profile", false,
							"One of " + Arrays.toString(ISDKPackage.Profile.values())),
					new Option("--version", "version", false,
							"One of " + Arrays.toString(ISDKPackage.PlatformVersion.values())),
					new Option("--ext-type", "extension", false, "The extension's name"),
					new Option("--pkg-type", "type", false,
							"One of " + Arrays.toString(ISDKPackage.SearchPackageType.values())),
					new Option("--install-only", null, false, "Only installed packages"),
					CACHE),
			new Command("execute", "Start an SDK tool.", TOOL),
			new Command("version", "Show the version of sdk-utils."),
			new Command("create-cache", "Save the package list for --cache."),
			new Command("show-autoupdate", "Show whether updates are installed automatically."),
			new Command("set-autoupdate", "Set whether updates are installed automatically.",
					new Option("--value", "true|false", true, "true or false"))));

	public static void main(String[] args) {
		// The process exit status is whatever run returns, so it is 0 or 1.
		System.exit(run(args));
	}

	/** Runs one command line: 0 when it succeeds, else 1 after printing why. */
	static int run(String[] args) {
		// The log is opened first because Log ignores every call made before open(). This way even
		// a failed parse is logged.
		Log.open(CommonString.INNER_SDKUTILS_LOG4J_SYSTEM_PROPERTY_NAME, CommonString.INNER_SDKUTILS_LOG_FILE_HEAD);
		Log.logTitle("sdk-utils " + String.join(" ", args));
		try {
			// Throws IllegalArgumentException for an unknown command, an unknown option, a missing
			// value or a missing required option. The catch below turns that into exit status 1.
			COMMANDS.parse(args);
			new CLICommandExecutor().execute(COMMANDS);
			return 0;
		} catch (Exception e) {
			// The stack trace goes only to the log file. The user sees just the message on
			// standard output.
			Log.catching(e);
			System.out.println(CommonString.OUTPUT_EXCEPTION_ERROR + ": " + e.getMessage());
			return 1;
		}
	}
}
