package org.ixvanix.library.sdkutils.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.ProcessBuilder.Redirect;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.ixvanix.library.sdkutils.StandInSdk;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CLIMainTest {
	private static final Path INSTALL = StandInSdk.INSTALL;

	@BeforeEach
	void layOut() throws Throwable {
		StandInSdk.layOut();
	}

	/** Runs sdk-utils with args, checks its exit code and returns what it printed. */
	private static String sdkUtils(int exitCode, String... args) throws Throwable {
		// The exit code is asserted inside the captured task, so a wrong code fails the test
		// before any output is compared.
		return StandInSdk.printed(() -> assertEquals(exitCode, CLIMain.run(args)));
	}

	@Test
	void showsTheSdkPathsAndVersionAndLogs() throws Throwable {
		assertEquals(INSTALL + "\n", sdkUtils(0, "show-sdk-path"));
		assertEquals(StandInSdk.DATA + "\n", sdkUtils(0, "show-sdkdata-path"));
		assertEquals("1.0.0\n", sdkUtils(0, "show-sdk-version"));

		File[] logs = StandInSdk.DATA.resolve("sdk-utils-log").toFile().listFiles();
		assertEquals(1, logs.length);
		assertTrue(logs[0].getName().matches("sdk-utils_\\d{8}-\\d{6}\\.log"));
		assertTrue(Files.readString(logs[0].toPath()).contains("sdk-utils show-sdk-version"));
	}

	@Test
	void showsAndStartsTools() throws Throwable {
		assertEquals(INSTALL.resolve("tools/emulator/bin/emulator-manager") + "\n",
				sdkUtils(0, "show-tool-path", "--tool", "emulator-manager"));
		assertEquals(INSTALL.resolve("ide/TizenStudio.sh") + "\n", sdkUtils(0, "show-tool-path", "--tool", "ide"));

		// execute prints its message without a newline; the loop below then waits up to 50 × 100
		// ms = 5 s for the started tool to write tool-runs.log, since run may return before that.
		assertEquals("Run the certificate-manager.", sdkUtils(0, "execute", "--tool", "certificate-manager"));
		Path runs = StandInSdk.DATA.resolve("tool-runs.log");
		for (int i = 0; i < 50 && !(Files.exists(runs) && Files.readString(runs).contains("certificate-manager")); i++) {
			Thread.sleep(100);
		}
		assertEquals("certificate-manager \n", Files.readString(runs));

		assertEquals("Error: No matching sdk tool found\n", sdkUtils(1, "execute", "--tool", "editor"));
	}

	@Test
	void aToolThatIsNotThereIsNotInstalled() throws Throwable {
		Path tool = INSTALL.resolve("tools/device-manager/bin/device-manager");
		Path away = tool.resolveSibling("away");
		// The tool is moved back in finally because layOut lays the install out only once per JVM,
		// and later tests need it there.
		Files.move(tool, away);
		try {
			assertEquals("Error: This device-manager is not installed.\n",
					sdkUtils(1, "show-tool-path", "--tool", "device-manager"));
			assertEquals("Error: This device-manager is not installed.\n",
					sdkUtils(1, "execute", "--tool", "device-manager"));
		} finally {
			Files.move(away, tool);
		}
	}

	/** The package names that show-packages listed. */
	private static List<String> listed(String... options) throws Throwable {
		String[] args = new String[options.length + 1];
		args[0] = "show-packages";
		System.arraycopy(options, 0, args, 1, options.length);
		String[] lines = sdkUtils(0, args).split("\n");
		// Row 0 is the header; in every other row, runs of spaces split the columns and index 1 is
		// the package name, so a row "S N V L" gives N.
		assertTrue(lines[0].matches("Status +Package Name +Version +Label"));
		List<String> names = new ArrayList<>();
		for (int i = 1; i < lines.length; i++) {
			names.add(lines[i].split(" +")[1]);
		}
		return names;
	}

	@Test
	void listsPackagesThatPassEveryFilter() throws Throwable {
		// Eight packages with no option; each later call narrows the list, and the last shows that
		// options combine: no tv package has version 4.0.
		assertEquals(8, listed().size());
		assertEquals(List.of("wearable-5.5-Emulator", "wearable-5.5-NativeAppDevelopment", "wearable-5.5-rootstrap"),
				listed("--profile", "wearable"));
		assertEquals(List.of("4.0-emulator-image", "mobile-4.0-NativeAppDevelopment-CLI", "mobile-4.0-WebAppDevelopment"),
				listed("--version", "4.0"));
		assertEquals(List.of("tv-extension-6.0"), listed("--ext-type", "TV-6.0"));
		assertEquals(List.of("4.0-emulator-image", "sdk-utils", "wearable-5.5-rootstrap"), listed("--pkg-type", "real"));
		assertEquals(List.of("mobile-4.0-NativeAppDevelopment-CLI", "wearable-5.5-NativeAppDevelopment"),
				listed("--pkg-type", "meta", "--install-only"));
		assertEquals(List.of(), listed("--profile", "tv", "--version", "4.0"));
	}

	@Test
	void listsPackagesFromAPackageManagerThatWritesMuchOnStderr() throws Throwable {
		// A java that writes more than a pipe holds on stderr before it starts the package manager.
		Path java = Path.of("target/noisy-jdk/bin/java");
		Files.createDirectories(java.getParent());
		// The script writes 200000 bytes on stderr, then execs the real java with the same
		// arguments; if those bytes went unread, the write would block and the 60 s timeout would
		// fail the test.
		Files.writeString(java, "#!/bin/sh\nhead -c 200000 /dev/zero >&2\nexec '"
				+ System.getProperty("java.home") + "/bin/java' \"$@\"\n");
		java.toFile().setExecutable(true);
		Path sdkInfo = Path.of("target/sdk.info");
		String info = Files.readString(sdkInfo);
		// JDK_PATH is pointed at target/noisy-jdk, the folder above bin, so the noisy script
		// starts the package manager; the original sdk.info is written back in finally.
		Files.writeString(sdkInfo, info.replaceAll("JDK_PATH=.*", "JDK_PATH=" + java.getParent().getParent().toAbsolutePath()));
		try {
			assertEquals(3, assertTimeoutPreemptively(Duration.ofSeconds(60), () -> listed("--profile", "wearable")).size());
		} finally {
			Files.writeString(sdkInfo, info);
		}
	}

	@Test
	void createCacheSavesTheInstalledPackagesThatShowPackageReads() throws Throwable {
		assertEquals("", sdkUtils(0, "create-cache"));
		// create-cache prints nothing and leaves exactly one file in the cache folder, which
		// layOut emptied before this test.
		assertEquals(1, StandInSdk.cacheDir().toFile().list().length);
		assertTrue(sdkUtils(0, "show-package", "--pkg-name", "sdk-utils", "--cache")
				.startsWith("name: sdk-utils\nversion: 0.2.19\n"));
		// wearable-5.5-Emulator is missing from the --install-only list, so the cache of installed
		// packages lacks it and show-package --cache fails with exit 1.
		assertEquals("Error: No matching package found(wearable-5.5-Emulator)\n",
				sdkUtils(1, "show-package", "--pkg-name", "wearable-5.5-Emulator", "--cache"));
		// Without --cache the package manager answers from the repository.
		assertTrue(sdkUtils(0, "show-package", "--pkg-name", "wearable-5.5-Emulator")
				.contains("\nprofile: WEARABLE\nplatformVersion: 5.5\n"));
	}

	@Test
	void setsAndShowsAutoUpdate() throws Throwable {
		// The message echoes the value as given, FALSE in capitals, while show-autoupdate prints
		// it in lower case; maybe is refused with exit 1.
		assertEquals("Success to set autoupdate(true).\n", sdkUtils(0, "set-autoupdate", "--value", "true"));
		assertEquals("true\n", sdkUtils(0, "show-autoupdate"));
		assertEquals("Success to set autoupdate(FALSE).\n", sdkUtils(0, "set-autoupdate", "--value", "FALSE"));
		assertEquals("false\n", sdkUtils(0, "show-autoupdate"));
		assertEquals("Auto-Update=false\n", Files.readString(INSTALL.resolve(".info/sdk-utils.info")));
		assertEquals("Error: Fail to get argument. Please check argument(e.g. true or false).\n",
				sdkUtils(1, "set-autoupdate", "--value", "maybe"));
	}

	@Test
	void setAutoUpdateKeepsTheInfoFileInUtf8UnderAnotherDefaultCharset() throws Throwable {
		Path info = INSTALL.resolve(".info/sdk-utils.info");
		Files.createDirectories(info.getParent());
		// Files.readString decodes UTF-8, so with this non-ASCII line the check below passes only
		// if set-autoupdate keeps the file in UTF-8 while the child JVM's default charset is
		// ISO-8859-1.
		Files.writeString(info, "# Réglages\n");
		try {
			for (String value : new String[] {"true", "false"}) {
				// The first run adds the field, the second replaces its value.
				assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=ISO-8859-1",
						"-cp", System.getProperty("java.class.path"), CLIMain.class.getName(), "set-autoupdate", "--value", value)
						.redirectOutput(Redirect.DISCARD).start().waitFor());
				assertEquals("# Réglages\nAuto-Update=" + value + "\n", Files.readString(info));
			}
		} finally {
			// setsAndShowsAutoUpdate expects the file to hold its field alone.
			Files.delete(info);
		}
	}

	@Test
	void printsHelpAndVersion() throws Throwable {
		String help = sdkUtils(0, "--help");
		for (String command : new String[] {"show-sdk-path", "show-sdkdata-path", "show-sdk-version",
				"show-tool-path --tool <tool>", "show-package --pkg-name <name> [--cache]", "show-packages [--profile",
				"execute --tool <tool>", "version", "create-cache", "show-autoupdate", "set-autoupdate --value"}) {
			// Each command must start a line indented by two spaces; the command is the failure
			// message, so a miss names it.
			assertTrue(help.contains("\n  " + command), command);
		}
		assertTrue(sdkUtils(0, "--help", "show-package")
				.startsWith("Usage: sdk-utils show-package --pkg-name <name> [--cache]\n"));
		assertTrue(sdkUtils(0, "--help", "show-packages").contains("\n  [--install-only] "));
		assertEquals("SDK-Utils (0.2.19)\n", sdkUtils(0, "version"));
	}

	@Test
	void reportsParseErrors() throws Throwable {
		assertEquals("Error: Command not found: frob\n", sdkUtils(1, "frob"));
		assertEquals("Error: --color is not valid option for action show-packages\n",
				sdkUtils(1, "show-packages", "--color"));
		assertEquals("Error: Missing argument for --profile\n", sdkUtils(1, "show-packages", "--profile"));
		// A value that is itself an option, like --cache after --pkg-name, counts as a missing
		// argument.
		assertEquals("Error: Missing argument for --pkg-name\n", sdkUtils(1, "show-package", "--pkg-name", "--cache"));
		assertEquals("Error: --tool must be defined for action execute\n", sdkUtils(1, "execute"));
	}
}
