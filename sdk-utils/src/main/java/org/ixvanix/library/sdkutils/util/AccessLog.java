/*
 * Access record built by the five-argument ActionLog constructor, leaving usage null.
 */
package org.ixvanix.library.sdkutils.util;

class AccessLog extends ActionLog {
	
	public AccessLog (String _id, String _type, String _product, String _version, String _timeStamp) {
		super (_id, _type, _product, _version, _timeStamp);
	}
}
