/*
 * Runs CSV2StringFile on a small CSV, checks the class it writes and then compiles that class with
 * the system Java compiler, whose run returns 0 on success.
 */
package org.ixvanix.library.sdkutils.util.commonstring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSV2StringFileTest {

	@Test
	void csvRowsCommentsAndBlankLinesBecomeAClassThatCompiles(@TempDir Path dir) throws Exception {
		Path csv = dir.resolve("strings.csv");
		Path java = dir.resolve("CommonString.java");
		// The KEY,VALUE header gives no constant, spaces around INNER_B and its value are trimmed,
		// # lines become // comments, the blank line stays, and OUTPUT_D, with three fields, gives
		// none.
		Files.writeString(csv, "KEY,VALUE\n# Paths\nINNER_A,alpha\nINNER_B , beta value \n\n# Output\n"
				+ "OUTPUT_C,Hello %s.\nOUTPUT_D,a,b\n");
		CSV2StringFile.main(new String[] {csv.toString(), java.toString()});

		String written = Files.readString(java);
		assertTrue(written.contains("public class CommonString\n{\n\t// # Paths\n"
				+ "\tpublic static final String INNER_A = \"alpha\";\n"
				+ "\tpublic static final String INNER_B = \"beta value\";\n\n\t// # Output\n"
				+ "\tpublic static final String OUTPUT_C = \"Hello %s.\";\n}\n"), written);
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-d", dir.resolve("classes").toString(), java.toString()));
	}
}
