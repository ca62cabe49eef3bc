/*
 * Filter that passes only Integer values above zero, so issue numbers of 0 or less never reach
 * IssueNumberSubscriber.
 */
package com.lanvofen.android.keno.lib;

import rx.functions.Func1;

final class PositiveIntFilter implements Func1 {
        final KenoRepository owner;

        PositiveIntFilter(KenoRepository repository) {
            owner = repository;
        }

        @Override
        public final Object call(Object paramT) {
            return ((Integer) paramT).intValue() > 0;
        }
    }
