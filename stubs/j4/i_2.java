// Stand-in for Firestore's ListenOptions (metadata changes of documents and queries, wait for sync).
package j4;

public class i_2 {
    public boolean a;
    public boolean b;
    public boolean c;
}
