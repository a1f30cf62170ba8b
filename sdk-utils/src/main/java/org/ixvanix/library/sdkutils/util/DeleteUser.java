/*
 * Log entry carrying only an id; the implicit no-argument super call leaves other fields null.
 */
package org.ixvanix.library.sdkutils.util;

class DeleteUser extends ActionLog {
	
	public DeleteUser (String _id) {
		id = _id;
	}
}
