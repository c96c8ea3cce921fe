/*
 * Pairs two strings, a and b, fixed at construction; the companion c is a y_2.
 */
package com.google.firebase.sessions;

public final class z_2 {
    public static final y_2 c = new y_2();
    public final String a;
    public final String b;

    public z_2(String first, String second) {
        this.a = first;
        this.b = second;
    }
}
