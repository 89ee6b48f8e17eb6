/*
 * A component that watches how the app is used.
 */
package monitor;

public interface UsageMonitor {
}
