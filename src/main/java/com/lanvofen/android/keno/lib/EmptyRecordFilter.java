/*
 * Two-argument predicate that yields true only when the count is positive and no bet record is
 * held. It returns false when the count is zero or when a record is already cached.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.BetRecord;

import rx.functions.Func2;

final class EmptyRecordFilter implements Func2 {
    final KenoRepository owner;

    EmptyRecordFilter(KenoRepository owner)
    {
        this.owner = owner;
    }

    @Override
    public final Object call(Object count, Object record)
    {
        int value = ((Integer) count).intValue();
        return Boolean.valueOf(value > 0 && ((BetRecord) record) == null);
    }
}
