// Stand-in for Firebase's FirebaseOptions: the app id (b) and project id (h) of a Firebase app.
package m3;

public class j_2 {
    public String b;
    public String h;

    public j_2(String b, String h) {
        this.b = b;
        this.h = h;
    }
}
