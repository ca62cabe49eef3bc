/*
 * Shows each issue number it receives on the panel and skips null values.
 */
package com.lanvofen.android.keno.lib.betreport;

import com.lanvofen.android.keno.lib.util.SimpleSubscriber;

final class IndexSubscriber extends SimpleSubscriber {

    final KenoPanel owner;

    IndexSubscriber(KenoPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onNext(Object o) {
        final Integer index = (Integer) o;
        if (index != null)
            owner.showIssueNumber(index);
    }
}
