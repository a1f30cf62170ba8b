package org.ixvanix.library.sdkutils.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

/**
 * Rewrites or extends line-based key/value files in place, writing into a sibling ".bak" file and
 * then swapping it over the original.
 */
public class ContentEditUtil {

	/**
	 * replace value from target key on every line containing the key.
	 * 
	 * @param file
	 *            target file
	 * @param keyName
	 *            target string to be replaced
	 * @param keyValue
	 *            replacement string
	 * @return true if a value was replaced
	 */
	static public boolean replaceContent(File file, String keyName, String keyValue) {
		return replaceContent(file, keyName, keyValue, "=");
	}

	/**
	 * replace value from target key on every line containing the key.
	 * 
	 * @param file
	 *            target file
	 * @param keyName
	 *            target string to be replaced
	 * @param keyValue
	 *            replacement string
	 * @param delimiter
	 *            key and value delimiter
	 * @return true if a value was replaced
	 */
	static public boolean replaceContent(File file, String keyName, String keyValue, String delimiter) {
		// Stays false unless at least one line had its value replaced; any caught I/O or lock
		// exception, or a failed rename, resets it to false.
		boolean result = false;

		File rfile = file;
		// The ".bak" file is used as the output file, not a kept backup; it replaces the original
		// at the end.
		File wfile = new File(file.toString() + ".bak");

		// A missing file is never created; the call just reports false.
		if (!rfile.exists()) {
			return result;
		}

		// Any leftover ".bak" from an earlier run is removed so its content cannot leak into the
		// new output.
		if (wfile.exists()) {
			try {
				wfile.delete();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}

		try {
			wfile.createNewFile();
		} catch (IOException e) {
			Log.catching(e);
			Log.debug("A file cannot be create: " + wfile.toString());
		}

		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		FileOutputStream fos = null;
		OutputStreamWriter osr = null;
		BufferedWriter wr = null;
		FileLock fl = null;

		try {
			fis = new FileInputStream(rfile);

			isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);

			fos = new FileOutputStream(wfile);

			// tryLock returns null when another program holds the lock, and the writing still goes
			// ahead. OverlappingFileLockException means this JVM already holds an overlapping
			// lock.
			fl = fos.getChannel().tryLock();

			// Lines are written in UTF-8, as they are read, with newLine(), so the output uses the
			// platform line separator and always ends with one.
			osr = new OutputStreamWriter(fos, "UTF-8");
			wr = new BufferedWriter(osr);

			String readLine;
			while ((readLine = br.readLine()) != null) {

				String writeLine;
				// if a line does not have a keyName string, copy it unchanged
				if (false == readLine.contains(keyName)) {
					writeLine = readLine;
					wr.write(writeLine);
					wr.newLine();
					continue;
				}
				writeLine = readLine;

				// replace keyValue
				int startChar = readLine.indexOf(delimiter);
				// A line that contains the key but no delimiter is copied as is and does not count
				// as a replacement.
				if (startChar == -1) {
					wr.write(writeLine);
					wr.newLine();
					continue;
				}
				// Uses the first delimiter in the line, keeps text up to and including its first
				// character, and drops the rest. For example, "key = old" with value "new" becomes
				// "key =new".
				writeLine = writeLine.substring(0, startChar + 1) + keyValue;
				wr.write(writeLine);
				wr.newLine();
				result = true;
			}

			// Written out in full while locked, so that a write error counts as a failure. The lock
			// is released before the streams close; closing the channel would also release it.
			wr.flush();
			if (fl != null) {
				fl.release();
			}
		} catch (IOException ioe) {
			Log.catching(ioe);
			result = false;
		} catch (OverlappingFileLockException ofe) {
			Log.catching(ofe);
			result = false;
		} finally {
			// Readers close outermost first; closing the inner streams afterwards is then a no-op.
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (wr != null) {
				try {
					wr.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (osr != null) {
				try {
					osr.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
		}

		// Delete-then-rename is needed because renameTo may fail when the target exists on some
		// platforms. Between the two steps the original path does not exist. An output that was
		// not written in full, or that has nothing replaced, is dropped and the original kept.
		try {
			if (!result) {
				wfile.delete();
				return result;
			}
			if (!rfile.delete()) {
				Log.error("Unable to delete file");
			}
			if (!wfile.renameTo(rfile)) {
				Log.error("Unable to rename file");
				result = false;
			}
		} catch (SecurityException e) {

			e.printStackTrace();
		} catch (NullPointerException e) {

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * add key/value content in a file
	 * 
	 * @param file
	 *            target file
	 * @param keyName
	 *            key string
	 * @param keyValue
	 *            value string
	 * @return true if the content was added
	 */
	static public boolean addContent(File file, String keyName, String keyValue) {
		return addContent(file, keyName, keyValue, "=");
	}

	/**
	 * add key/value content in a file
	 * 
	 * @param file
	 *            target file
	 * @param keyName
	 *            key string
	 * @param keyValue
	 *            value string
	 * @param delimiter
	 *            key and value delimiter
	 * @return true if the content was added
	 */
	static public boolean addContent(File file, String keyName, String keyValue, String delimiter) {
		// True only if every line was copied and the new entry was written without an exception,
		// and the output took the original's place.
		boolean result = false;

		File rfile = file;
		File wfile = new File(file.toString() + ".bak");

		if (!rfile.exists()) {
			return result;
		}

		if (wfile.exists()) {
			try {
				wfile.delete();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}

		try {
			wfile.createNewFile();
		} catch (IOException e) {
			Log.catching(e);
			Log.debug("A file cannot be create: " + wfile.toString());
		}

		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		FileOutputStream fos = null;
		OutputStreamWriter osr = null;
		BufferedWriter wr = null;
		FileLock fl = null;

		try {
			fis = new FileInputStream(rfile);

			isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);

			fos = new FileOutputStream(wfile);

			fl = fos.getChannel().tryLock();

			osr = new OutputStreamWriter(fos, "UTF-8");
			wr = new BufferedWriter(osr);

			String readLine;
			// Every existing line is copied unchanged; an existing entry for the same key is left
			// in place, so duplicates are possible.
			while ((readLine = br.readLine()) != null) {
				String writeLine;
				writeLine = readLine;
				wr.write(writeLine);
				wr.newLine();
			}

			{
				String writeLine;
				// The entry is always appended after the last line. For example, key "a",
				// delimiter "=" and value "1" give "a=1".
				writeLine = keyName + delimiter + keyValue;
				wr.write(writeLine);
				wr.newLine();
				result = true;
			}

			wr.flush();
			if (fl != null) {
				fl.release();
			}
		} catch (IOException ioe) {
			Log.catching(ioe);
			result = false;
		} catch (OverlappingFileLockException ofe) {
			Log.catching(ofe);
			result = false;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (wr != null) {
				try {
					wr.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (osr != null) {
				try {
					osr.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
		}

		// An output that was not written in full is dropped and the original kept.
		try {
			if (!result) {
				wfile.delete();
				return result;
			}
			if (!rfile.delete()) {
				Log.error("Unable to delete file");
			}
			if (!wfile.renameTo(rfile)) {
				Log.error("Unable to rename file");
				result = false;
			}
		} catch (SecurityException e) {

			e.printStackTrace();
		} catch (NullPointerException e) {

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * get value str from key str that give
	 * 
	 * @param file
	 *            target file
	 * @param registryKey
	 *            key string which to be finded
	 * @param delimeter
	 *            key and value delimiter
	 * @return return value string
	 */
	static public String getContent(File file, String registryKey, String delimeter) {
		// An empty string is returned for a missing file, a missing key, a read error, or a key
		// with no delimiter.
		String retValue = "";
		if (!file.exists()) {
			return retValue;
		}

		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			fis = new FileInputStream(file);

			isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);

			String readLine;

			while ((readLine = br.readLine()) != null) {
				// Prefix match, so key "ab" also matches a line "abc=1". When several lines match,
				// the last one wins.
				if (readLine.startsWith(registryKey)) {
					int startChar = readLine.indexOf(delimeter);
					if (startChar != -1) {
						// Skips only the delimiter's first character and trims the value. For
						// example, "key = val " gives "val".
						retValue = readLine.substring(startChar + 1).trim();
					}
				}
			}
		} catch (IOException ioe) {
			Log.catching(ioe);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					Log.catching(e);
				}
			}
		}

		return retValue;
	}

	/**
	 * get value str from key str that give
	 * 
	 * @param file
	 *            target file
	 * @param registryKey
	 *            key string which to be finded
	 * @return return value string
	 */
	static public String getContent(File file, String registryKey) {
		return getContent(file, registryKey, "=");
	}

}
