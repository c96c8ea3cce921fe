/*
 * Produces a data store File on each call to c(), chosen by the kind given at construction. The
 * path is resolved against the stored Context through x6.e_2.m.
 */
package com.google.firebase.sessions;

import android.content.Context;

import java.io.File;

public final class q_2 implements s6.a_2 {
    // 0 supplies the configs data store file, anything else the session data store file.
    public final int a;
    public final Context b;

    public q_2(Context context, int kind) {
        this.a = kind;
        this.b = context;
    }

    @Override
    public final Object c() {
        switch (a) {
            case 0:
                // Nothing is cached: each call resolves the file again, and both branches pass it
                // to r_2.b before returning it.
                File file = x6.e_2.m(this.b, "firebaseSessions/sessionConfigsDataStore.data");
                r_2.b(file);
                return file;
            default:
                File file2 = x6.e_2.m(this.b, "firebaseSessions/sessionDataStore.data");
                r_2.b(file2);
                return file2;
        }
    }
}
