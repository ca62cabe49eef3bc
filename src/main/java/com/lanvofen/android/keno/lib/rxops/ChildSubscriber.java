/*
 * Relays each completion, error and item it receives straight to the child subscriber held by its
 * ModelSubscriber parent, with no mapping.
 */
package com.lanvofen.android.keno.lib.rxops;

import rx.Subscriber;

final class ChildSubscriber extends Subscriber {
  final ModelSubscriber parent;
  ChildSubscriber(ModelSubscriber parent) {
    this.parent = parent;
  }

  @Override
  public final void onCompleted() {
    parent.child.onCompleted();
  }
  @Override
  public final void onError(Throwable t) {
    parent.child.onError(t);
  }

  @Override
  public final void onNext(Object o) {
    parent.child.onNext(o);
  }
}
