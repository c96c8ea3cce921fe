/*
 * Two event-type constants, each carrying a fixed number (0 or 1) that a() returns.
 */
package com.google.firebase.sessions;

public enum n implements Y4.f_2 {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);
    
    private final int number;

    private n(int number) {
        this.number = number;
    }

    @Override
    public final int a() {
        return this.number;
    }
}
