/*
 * Declares testSDKInfo with an empty body, so calling it has no effect.
 */
package org.ixvanix.library.sdkutils;

public class TestAPIReflectionExample {
	public void testSDKInfo() {
	}
}
