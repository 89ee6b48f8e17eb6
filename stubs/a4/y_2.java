// Stand-in for Firebase Auth's AuthResult: the user a sign-in produced (a).
package a4;

public class y_2 {
    public d_2 a;

    public y_2(d_2 a) { this.a = a; }
}
