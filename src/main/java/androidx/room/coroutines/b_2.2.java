/*
 * Empty class implementing j6.j_2, with no state or behaviour of its own.
 */
package androidx.room.coroutines;

public final class b_2 implements j6.j_2 {
}
