/*
 * A Runnable for a job chosen by a selector; 24 saves a new token on its token.TokenManager.
 */
package androidx.activity;

import token.Token;
import token.TokenManager;

public class k_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public k_2(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    // Job 24, the only one here: the manager keeps the new token.
    @Override
    public void run() {
        ((TokenManager) b).storedToken = (Token) c;
    }
}
