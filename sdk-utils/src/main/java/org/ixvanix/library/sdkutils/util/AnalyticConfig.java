/*
 * Pairs a user id with a logging flag, which may be null.
 */
package org.ixvanix.library.sdkutils.util;

class AnalyticConfig {
	
	String id;
	Boolean logging;
	
	public AnalyticConfig(String uid, Boolean log) {
		id = uid;
		logging = log;
	}

}
