/*
 * Supplies a user-agent string, which the test builds from registered library name and version
 * pairs.
 */
package app.libversion;

public interface VersionProvider {
    String getUserAgent();
}
