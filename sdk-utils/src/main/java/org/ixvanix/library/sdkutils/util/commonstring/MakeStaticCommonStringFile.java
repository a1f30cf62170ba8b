/*
 * Generates a Java source file that declares a class named CommonString, with one public static
 * final String field per key/value entry of a map, such as the map built by ReadCSV2Map.
 * makeStringFile checks its inputs and removes any existing file at the target path. It then opens
 * a UTF-8 writer and writes three parts in order: a header (license block, package line, blank
 * lines, class opening), one line per map entry, and the closing brace. Keys that carry the
 * comment marker become "// value" lines, and keys that carry the space-line marker become empty
 * lines. Errors are logged through CSV2StringFile.PRINT_ERROR and never thrown to the caller.
 */
package org.ixvanix.library.sdkutils.util.commonstring;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

public class MakeStaticCommonStringFile {
	private static final String MAKED_FILE_LISENCE = 
			"/*\n" +
			" * sdk-utils\n" +
			" *\n" +
			" * Copyright (c) 2000 - 2017 Example Corporation. All rights reserved.\n" +
			" *\n" +
			" * Contact: \n" +
			" *  Jane Doe <jane.doe@example.com>\n" +
			" *  John Roe<john.roe@example.com>\n" +
			" *  Alex Poe <alex.poe@example.com>\n" +
			" * \n" +
			" * Licensed under the Apache License, Version 2.0 (the \"License\");\n" +
			" * you may not use this file except in compliance with the License.\n" +
			" * You may obtain a copy of the License at\n" +
			" *\n" +
			" * http://www.apache.org/licenses/LICENSE-2.0\n" +
			" *\n" +
			" * Unless required by applicable law or agreed to in writing, software\n" +
			" * distributed under the License is distributed on an \"AS IS\" BASIS,\n" +
			" * WITHOUT WARRANTIES OR CONDITIONS OF ANY KIND, either express or implied.\n" +
			" * See the License for the specific language governing permissions and\n" +
			" * limitations under the License.\n" +
			" *\n" +
			" * Contributors:\n" +
			" * - Sample Contributors Inc.\n" +
			" *\n" +
			" */";

	private static final String MAKED_FILE_PACKAGE_PATH = "package org.ixvanix.library.sdkutils.util.commonstring;";

	private static final String MAKED_FILE_CLASS = "public class CommonString";
	
	private static final String MAKED_FILE_COMMON_DECLARE = "\tpublic static final String ";
	
	private static final String MAKED_FILE_COMMON_COMMNET = "\t// ";


	/**
	 * If the path is null or empty, or the map is null or empty, it returns without touching the
	 * file system.
	 */
	public static void makeStringFile(String makeFilePath, Map<String, String> readMaps){
		if(makeFilePath == null || makeFilePath.length() <= 0){
			CSV2StringFile.PRINT_ERROR("Invalid maked file Path(NULL or zero length");
			return ;
		}
		if(readMaps == null || readMaps.isEmpty()){
			CSV2StringFile.PRINT_ERROR("Invalid readMaps(NULL or zero length");
			return ;
		}
		
		// A failure here is only logged, and writing still goes ahead.
		ifExistRemoveFile(makeFilePath);
		
		createAndWriteFile(makeFilePath, readMaps);
	}
	
	private static void ifExistRemoveFile(String path){
		try {
			File file = new File (path);
			if(file != null && file.exists() == false){
				CSV2StringFile.PRINT_INFO("file not exist : " + path);
			}else{
				try {
					file.delete();
				} catch (SecurityException e) {
					CSV2StringFile.PRINT_ERROR("SecurityException " + e.toString());
				}
			}
		} catch (Exception e1) {
			CSV2StringFile.PRINT_ERROR("Exception " + e1.toString());
		}
	}
	
	/**
	 * The writer is closed in finally, so output written before a mid-way exception still reaches
	 * the file.
	 */
	private static void createAndWriteFile(String makeFilePath, Map<String, String> readMaps){
		PrintWriter writer = null;
		try{
			// This constructor creates the file or truncates it. An unknown charset name raises
			// UnsupportedEncodingException.
			writer = new PrintWriter(makeFilePath, "UTF-8");
			inputClassFileTopContent(writer);
			inputKeyValueSetDeclaration(writer, readMaps);
			inputClassFileBottomContent(writer);
		} catch (FileNotFoundException e) {
			CSV2StringFile.PRINT_ERROR("FileNotFoundException " + e.toString());
		} catch (UnsupportedEncodingException e) {
			CSV2StringFile.PRINT_ERROR("UnsupportedEncodingException " + e.toString());
		} catch (Exception e1) {
			CSV2StringFile.PRINT_ERROR("Exception " + e1.toString());
		} finally{
			if(writer != null){
				writer.close();
			}
		}
	}
	private static void inputClassFileTopContent(PrintWriter writer){
		writer.println(MAKED_FILE_LISENCE);
		writer.println(MAKED_FILE_PACKAGE_PATH);
		
		// println adds its own separator after this one, so two empty lines follow the package
		// line.
		writer.println(System.getProperty("line.separator"));//add New Line
		
		writer.println(MAKED_FILE_CLASS);
		writer.println("{");
	}
	private static void inputClassFileBottomContent(PrintWriter writer){
		writer.println("}");//It is close parentheses of CommonString
	}
	
	/**
	 * Lines are emitted in the map's iteration order, which for ReadCSV2Map's LinkedHashMap is the
	 * order of the CSV lines.
	 */
	private static void inputKeyValueSetDeclaration(PrintWriter writer, Map<String, String> readMaps){
		for (Iterator<Map.Entry<String, String>> entries = readMaps.entrySet().iterator(); entries.hasNext();) {
			Map.Entry<String, String> entry = entries.next();
			String key = entry.getKey();
			String value = entry.getValue();
			String fullDeclareString = "";
			
			// The comment marker is tested first, so a key containing both markers is written as a
			// comment.
			if(key.contains("!*MAP_KEY_COMMNET*!")){
				fullDeclareString = MAKED_FILE_COMMON_COMMNET + value;
			}else if (key.contains("!*MAP_KEY_SPACELINE*!")){
				fullDeclareString = "";
			}else{
				// For example, key HELLO with value Hi gives a tab, then: public static final
				// String HELLO = "Hi"; with the value copied verbatim between the quotes.
				fullDeclareString = MAKED_FILE_COMMON_DECLARE + key + " = " + "\"" + value + "\";";
			}
			
			writer.println(fullDeclareString);
		}
	}
}
