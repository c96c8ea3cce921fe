/*
 * Closeable interface whose n runs a block, given a read-only flag, as a suspending call.
 */
package androidx.room.coroutines;

public interface c_2 extends AutoCloseable {

    Object n(
        boolean isReadOnly,
        s6.c_2 block,
        k6.c_2 continuation);
}
