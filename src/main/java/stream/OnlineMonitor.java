/*
 * Tracks whether the backend is reachable: state 1 waits for it, under timer; state 3 is offline.
 */
package stream;

import androidx.emoji2.text.t_2;

import support.Helpers;

public final class OnlineMonitor {
    public t_2 timer;
    public int state;
    private boolean logged;

    // Logs only the first message.
    public void logMessage(String message) {
        if (!logged) {
            logged = true;
            Helpers.log(2, "OnlineMonitor", "%s", message);
        }
    }

    public void setState(int state) {
        this.state = state;
    }
}
