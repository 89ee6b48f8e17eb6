// Stand-in for Firebase Auth's token refresher: (re)schedules its refresh (b).
package a4;

public class q_2 {
    public f_2 b;

    public q_2(f_2 b) { this.b = b; }

    public void a(long delayMs) {
        b.d.removeCallbacks(b.e);
        b.d.postDelayed(b.e, delayMs);
    }
}
