package org.ixvanix.library.sdkutils.util.commonstring;

/**
 * Turns a CSV of KEY,VALUE rows, with '#' comment lines and blank lines, into a constants class
 * like CommonString:
 * <pre>java ... CSV2StringFile &lt;csv file&gt; &lt;java file to write&gt;</pre>
 */
public class CSV2StringFile {

	public static void main(String[] args) {
		if (args.length != 2) {
			PRINT_ERROR("usage: CSV2StringFile <csv file> <java file to write>");
			System.exit(1);
		}
		MakeStaticCommonStringFile.makeStringFile(args[1], ReadCSV2Map.readCSVCotent2Map(args[0]));
	}

	public static void PRINT_ERROR(String msg) {
		System.err.println("[ERROR] " + msg);
	}

	public static void PRINT_INFO(String msg) {
		System.out.println("[INFO] " + msg);
	}
}
