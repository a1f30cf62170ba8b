/*
 * Usage record holding the ActionLog fields plus the primitive time argument, autoboxed into
 * usage.
 */
package org.ixvanix.library.sdkutils.util;

class UsageLog extends ActionLog {

	public UsageLog(String _id, String _type, String _product, String _version, String _timeStamp, long time) {
		super(_id, _type, _product, _version, _timeStamp);
		usage = time;
	}
}
