/*
 * Callback holder of a stream: d is the stream.
 */
package com.google.android.gms.common.api.internal;

public final class k0_2 {
    public final Object d;

    public k0_2(Object d) {
        this.d = d;
    }
}
