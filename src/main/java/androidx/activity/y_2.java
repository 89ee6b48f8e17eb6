/*
 * Empty CompatBase subclass whose shared instance a is what x_2 returns when its field probe
 * fails.
 */
package androidx.activity;

import support.CompatBase;

public final class y_2 extends CompatBase {
    public static final y_2 a = new y_2();
}
