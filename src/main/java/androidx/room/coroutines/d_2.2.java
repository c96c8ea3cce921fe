/*
 * Supplier that opens a C0.a_2 through the factory's f using the stored string. Kind 0 also
 * switches that connection to query-only; every other kind returns it as opened.
 */
package androidx.room.coroutines;

public final class d_2 implements s6.a_2 {
    public final int a;
    public final X.a_2 b;
    public final String c;

    public d_2(final X.a_2 factory, final String sql, final int kind) {

        super();
        this.a = kind;
        this.b = factory;
        this.c = sql;
    }

    @Override
    public final Object c() {
        switch (this.a) {
            default: {
                return this.b.f(this.c);
            }
            case 0: {
                // Opens the connection in query-only mode.
                final d_2 supplier = this;
            final X.a_2 factory = supplier.b;
            final String sql = supplier.c;
            final C0.a_2 connection = factory.f(sql);
            androidx.room.G_2.o(connection, "PRAGMA query_only = 1");
            return connection;
            }
        }
    }
}
