/*
 * Runs one update check as the IDE component; the result is only logged.
 */
package org.ixvanix.library.sdkmanager;

public class TestMain {
    public static void main(String[] args) {
        SDKManager sdkManager = new SDKManager();
        sdkManager.isUpdatable(SDKManager.RequestComponent.IDE);
    }
}
