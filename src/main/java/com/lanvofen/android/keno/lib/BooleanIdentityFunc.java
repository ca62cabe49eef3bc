/*
 * RxJava function that casts its input to Boolean and returns it unchanged, so a Boolean stream
 * can be used directly as its own filter predicate.
 */
package com.lanvofen.android.keno.lib;

import rx.functions.Func1;

final class BooleanIdentityFunc implements Func1 {
    final KenoRepository owner;

    BooleanIdentityFunc(KenoRepository owner)
    {
        this.owner = owner;
    }

    @Override
    public final Object call(Object value)
    {
        return ((Boolean) value);
    }
}
