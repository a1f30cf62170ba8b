/*
 * Contract shared by the jar-loaded package manager and the fallback: one updatability query.
 */
package org.ixvanix.library.sdkmanager;

public interface IPackageManager {
    boolean isUpdateable();
}
