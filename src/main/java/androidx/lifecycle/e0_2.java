/*
 * Process-wide lifecycle owner: a counts started activities, b resumed ones, c and d record that
 * ON_PAUSE and ON_STOP were sent, f is its registry.
 */
package androidx.lifecycle;

public final class e0_2 implements t_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final v_2 f = new v_2(this);
}
