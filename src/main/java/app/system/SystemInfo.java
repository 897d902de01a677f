/*
 * Has no fields or methods, and the private constructor prevents instances.
 */
package app.system;

/**
 * Names the device-property checks in log lines (its simple name is the log tag).
 */
public final class SystemInfo {
    private SystemInfo() {
    }
}
