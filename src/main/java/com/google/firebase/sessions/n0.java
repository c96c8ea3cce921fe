/*
 * A class with no members beyond its single shared instance a.
 */
package com.google.firebase.sessions;

public final class n0 {
    public static final n0 a = new n0();
}
