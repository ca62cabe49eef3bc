/*
 * Upstream side of ModelOperator: each arriving model is mapped and emitted once, then its key is
 * watched, and that watch replaces the one set up for the previous model.
 */
package com.lanvofen.android.keno.lib.rxops;

import com.lanvofen.android.keno.lib.model.BaseModel;

import java.util.concurrent.atomic.AtomicReference;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

final class ModelSubscriber extends Subscriber {
  final ModelOperator operator;
  final Subscriber child;
  final AtomicReference pending;
  final CompositeSubscription subscriptions;
  ModelSubscriber(ModelOperator operator, Subscriber subscriber, Subscriber child, AtomicReference pending, CompositeSubscription subscriptions) {
    super(subscriber);
    this.operator = operator;
    this.child = child;
    this.pending = pending;
    this.subscriptions = subscriptions;
  }

  @Override
  public final void onCompleted() {
    child.onCompleted();
  }
  @Override
  public final void onError(Throwable t) {
    child.onError(t);
  }

  @Override
  public final void onNext(Object x) {
    BaseModel m = (BaseModel) x;
    // Removing the previous model's subscription from the composite unsubscribes it, so only the
    // latest model keeps feeding the child.
    Subscription sub = (Subscription) pending.get();
    if (sub != null) {
      subscriptions.remove(sub);
      sub = null;
    }
    Object y = operator.mapper.call(m);
    child.onNext(y);
    if (m != null) {
      // Later key values reach the child unmapped through ChildSubscriber; a null model stores
      // null in pending.
      sub = m.observe(operator.key, null)
          .subscribe(new ChildSubscriber(this));
      subscriptions.add(sub);
    }
    pending.set(sub);
  }
}
