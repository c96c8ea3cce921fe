/*
 * Interface exposing one accessor, d, which returns a C0.a_2 instance.
 */
package androidx.room.coroutines;

public interface G_2 {
    C0.a_2 d();
}
