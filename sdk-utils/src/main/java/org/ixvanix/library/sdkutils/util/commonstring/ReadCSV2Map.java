/*
 * Parses a comma-separated text file, line by line, into an insertion-ordered map of key to value
 * for MakeStaticCommonStringFile. A two-field line becomes a trimmed entry, except an exact
 * "KEY,VALUE" header. Empty lines and lines starting with '#' are stored under numbered marker
 * keys, so their position is kept. Any other line is logged and dropped.
 */
package org.ixvanix.library.sdkutils.util.commonstring;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReadCSV2Map {
	
	public static Map<String, String> readCSVCotent2Map(String csvPath) {
		Map<String, String> retMaps = null;
		
		BufferedReader br = null;
		String line = "";
		String csvSplitBy = ",";
		
		if(csvPath == null || csvPath.length() <= 0){
			CSV2StringFile.PRINT_ERROR("Invalid csv Path(NULL or zero length");
			return retMaps;
		}
		
		try {
			retMaps = new LinkedHashMap<>();
			
			br = new BufferedReader(new FileReader(csvPath));
			
			// The counters make each marker key unique, for example "!*MAP_KEY_SPACELINE*!0" then
			// "!*MAP_KEY_SPACELINE*!1", so a later blank line does not overwrite an earlier one.
			int spaceLineNum = 0;
			int commentNum = 0;
			
			while ((line = br.readLine()) != null) {
				// use comma as separator
				
				String[] splitString = line.split(csvSplitBy);
				// split drops trailing empty strings, so "A," gives length 1 and "," gives length
				// 0. Both end in the error branch.
				if(splitString.length == 2){
					// The header comparison runs before trimming, so "KEY , VALUE" is stored as an
					// ordinary entry.
					if(	splitString[0].equals("KEY") &&
							splitString[1].equals("VALUE")){
						continue;
					}
					
					String key = splitString[0].trim();
					String value = splitString[1].trim();
					// A repeated key replaces the earlier value but keeps its original position in
					// the map.
					retMaps.put(key, value);
				}else if (splitString.length == 1
						&& splitString[0].length() == 0) {
					retMaps.put("!*MAP_KEY_SPACELINE*!" + String.valueOf(spaceLineNum++), splitString[0]);
				
					CSV2StringFile.PRINT_INFO("space line(" + splitString.length + ") content: " + line);
				}else if (splitString.length == 1
						&& splitString[0].charAt(0) == '#') {
					retMaps.put("!*MAP_KEY_COMMNET*!" + String.valueOf(commentNum++), splitString[0]);
					
					CSV2StringFile.PRINT_INFO("comment(" + splitString.length + ") content: " + line);
				}else{
					CSV2StringFile.PRINT_ERROR("invalid split length(" + splitString.length + ") content: " + line);
				}
			}
	
		} catch (FileNotFoundException e) {
			CSV2StringFile.PRINT_ERROR("FileNotFoundException " + e.toString());
		} catch (IOException e) {
			CSV2StringFile.PRINT_ERROR("IOException " + e.toString());
		} catch (Exception e){
			CSV2StringFile.PRINT_ERROR("Exception " + e.toString());
		}finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					CSV2StringFile.PRINT_ERROR("IOException " + e.toString());
				}
			}
		}
		
		// Returns null only for a bad path. After a read failure it returns the entries collected
		// so far, which is an empty map if the file could not be opened.
		return retMaps;
	}
}
