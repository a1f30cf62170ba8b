/*
 * Package-private data holder for the log subclasses; the five-argument constructor sets every
 * field except usage, which stays null.
 */
package org.ixvanix.library.sdkutils.util;

class ActionLog {
	String id;
	String type;
	String product;
	Long usage;
	String version;
	String timestamp;
	
	public ActionLog (){
		
	}
	
	public ActionLog (String _id, String _type, String _product, String _version, String _timeStamp) {
		id = _id;
		type = _type;
		product = _product;
		version = _version;
		timestamp = _timeStamp;
	}
}
