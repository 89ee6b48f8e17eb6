// Stand-in for Firebase Auth's FirebaseUser: a signed-in user (a4.d_2 is the one kind).
package z3;

public abstract class i_2 {
}
