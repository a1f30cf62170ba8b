package org.ixvanix.library.sdkutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.ProcessBuilder.Redirect;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.function.Executable;

import org.ixvanix.library.sdkutils.service.ExecutorService;
import org.ixvanix.library.sdkutils.util.SDKInfoUtil;

/**
 * The stand-in SDK of stubs/make-sdk.sh, laid out once per test run under target/test-sdk, with a
 * copy of its sdk.info in target/, where this module's classes find it.
 */
public final class StandInSdk {
	public static final Path INSTALL = Path.of("target/test-sdk/install").toAbsolutePath();
	public static final Path DATA = Path.of("target/test-sdk/data").toAbsolutePath();
	private static boolean laidOut;

	public static synchronized void layOut() throws Exception {
		if (!laidOut) {
			// Clears any tree an earlier run left behind before the script lays it out again.
			deleteAll(INSTALL.getParent());
			// The script path is relative, so the working directory must be the module folder
			// beside stubs; a nonzero exit fails the calling test.
			assertEquals(0, new ProcessBuilder("bash", "../stubs/make-sdk.sh", INSTALL.getParent().toString())
					.redirectOutput(Redirect.DISCARD).start().waitFor());
			Files.copy(INSTALL.resolve("sdk.info"), Path.of("target/sdk.info"), StandardCopyOption.REPLACE_EXISTING);
			laidOut = true;
		}
		// Runs on each call, not only the first, so cache files written by one test never reach
		// the next.
		deleteAll(cacheDir());
	}

	/** This SDK's folder in the package manager's cache. */
	public static Path cacheDir() {
		return Path.of(System.getProperty("user.home"), ".package-manager", "sdk-utils-cache",
				SDKInfoUtil.getDigestFromSDKInstallPath(ExecutorService.class));
	}

	private static void deleteAll(Path path) throws IOException {
		if (Files.exists(path)) {
			try (Stream<Path> paths = Files.walk(path)) {
				// Reverse order puts each path after everything under it, so every folder is
				// already empty by the time it is deleted.
				for (Path each : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
					Files.delete(each);
				}
			}
		}
	}

	/** What the task prints on System.out. */
	public static String printed(Executable task) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			task.execute();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
