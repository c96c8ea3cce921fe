/*
 * Carries state between calls to y_2.a. q stores the incoming result, sets the top bit of label,
 * and calls y_2.a again, passing itself.
 */
package com.google.firebase.sessions;

public final class x_2 extends k6.c_2 {
    Object L$0;
    int label;
    Object result;
    final y_2 this$0;

    public x_2(y_2 owner, k6.c_2 completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.a(null, this);
    }
}
