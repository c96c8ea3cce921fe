/*
 * Immutable holder for a single int value that is set once at construction.
 */
package androidx.room.coroutines;

public final class A_2 {
    public final int a;

    public A_2(final int a) {
        this.a = a;
    }
}
