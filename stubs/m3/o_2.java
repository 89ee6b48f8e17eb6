// Stand-in for Firebase's Timestamp: seconds (a) and nanoseconds (b) since the epoch.
package m3;

public class o_2 {
    public long a;
    public int b;

    public o_2(long a, int b) {
        this.a = a;
        this.b = b;
    }
}
