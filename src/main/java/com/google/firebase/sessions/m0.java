/*
 * Shared instance whose a() wraps the current wall-clock milliseconds in a new l0.
 */
package com.google.firebase.sessions;

public final class m0 {
    public static final m0 a = new m0();

    public final l0 a() {
        return new l0(System.currentTimeMillis());
    }
}
