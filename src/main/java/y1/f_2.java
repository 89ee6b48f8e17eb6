/* Value object of three references. */
package y1;

public final class f_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public f_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
