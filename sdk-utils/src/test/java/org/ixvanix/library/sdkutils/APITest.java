package org.ixvanix.library.sdkutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class APITest {

	@BeforeEach
	void layOut() throws Throwable {
		StandInSdk.layOut();
	}

	@Test
	void testMainPrintsTheWearableMetaPackages() throws Throwable {
		// With no cache yet, the package manager saves the installed packages first.
		String printed = StandInSdk.printed(() -> TestMain.main(new String[0]));
		String[] lines = printed.split("\n");
		assertEquals("Result rows (1)", lines[0]);
		assertTrue(lines[1].matches("wearable-5.5-NativeAppDevelopment +NATIVE_IDE +true +false +WEARABLE +5.5 +"
				+ StandInSdk.INSTALL + "/platforms/tizen-5.5/wearable"), printed);
		assertEquals(2, lines.length);
	}

	@Test
	void updatableOnlyWhileAnInstalledMetaPackageIsUpdateable() throws Throwable {
		TestAPIExample api = new TestAPIExample();
		assertTrue(api.testIsUpdateable(false));

		Path list = StandInSdk.INSTALL.resolve("package-manager/package-list.json");
		String packages = Files.readString(list);
		try {
			// The updateable meta package is no longer installed; an updateable real package is.
			Files.writeString(list, packages
					.replace("\"metaPkg\": true, \"installed\": true, \"updateable\": true",
							"\"metaPkg\": true, \"installed\": false, \"updateable\": true")
					.replace("\"metaPkg\": false, \"installed\": true, \"updateable\": false",
							"\"metaPkg\": false, \"installed\": true, \"updateable\": true"));
			assertFalse(api.testIsUpdateable(false));
			// --cache reads the newest saved list, which is that one.
			assertFalse(api.testIsUpdateable(true));
		} finally {
			Files.writeString(list, packages);
		}
	}
}
