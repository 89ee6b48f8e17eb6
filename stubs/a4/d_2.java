// Stand-in for Firebase Auth's user object: a signed-in user with its info (b).
package a4;

public class d_2 extends z3.i_2 {
    public z_2 b;

    public d_2(z_2 b) { this.b = b; }
}
