/*
 * When the next token refresh is due, and whether refreshing automatically is on (f).
 */
package token;

public class RefreshManager {
    public boolean f;
    public long refreshAt;
    public RefreshScheduler scheduler;

    public RefreshManager(RefreshScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public boolean shouldRefresh() {
        return f;
    }
}
