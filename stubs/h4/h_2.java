// Stand-in for a Firebase string helper: joins two strings.
package h4;

public class h_2 {
    public static String i(String a, String b) {
        return a + b;
    }
}
