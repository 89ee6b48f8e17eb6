// Stand-in for Firebase Auth's GoogleAuthCredential: a Google ID token (a) and access token (b).
package z3;

public class l_2 {
    public String a;
    public String b;

    public l_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
