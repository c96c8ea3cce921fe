/*
 * Holds one instant in three units: a in milliseconds, b in microseconds and c in whole seconds.
 * Both constructors derive b and c from the milliseconds when they are not supplied, while
 * equality, hashing and text use only a.
 */
package com.google.firebase.sessions;

public final class l0 {
    public static final k0 Companion = new k0();
    public final long b;
    public final long a;
    public final long c;

    // Deserialization constructor: the bits of mask mark which values were present.
    public l0(int mask, long millis, long micros, long seconds) {
        // Bit 0 (millis) is required: when it is clear, the constructor calls v7.k_2.a and then
        // throws instead of completing.
        if (1 != (mask & 1)) {
            v7.k_2.a(mask, 1, j0_2.a.d());
            throw null;
        }
        this.a = millis;
        if ((mask & 2) == 0) {
            // When bit 1 or bit 2 is clear, that value is derived; for example, mask 1 with 1500
            // ms gives 1,500,000 microseconds and 1 second.
            this.b = 1000 * millis;
        } else {
            this.b = micros;
        }
        if ((mask & 4) == 0) {
            // Integer division truncates toward zero, so 1999 ms gives 1 and -1500 ms gives -1.
            this.c = millis / 1000;
        } else {
            this.c = seconds;
        }
    }

    public l0(long millis) {
        this.a = millis;
        this.b = 1000 * millis;
        this.c = millis / 1000;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof l0)) {
            return false;
        }
        // Only a is compared, so instances with equal a are equal even if their supplied b or c
        // differ.
        return this.a == ((l0) obj).a;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.a);
    }

    @Override
    public String toString() {
        return "Time(ms=" + this.a + ")";
    }
}
