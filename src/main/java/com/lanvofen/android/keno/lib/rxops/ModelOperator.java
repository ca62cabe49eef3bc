/*
 * Operator that wraps each downstream subscriber in a ModelSubscriber. It gives that wrapper a
 * fresh holder for its current inner subscription and a CompositeSubscription added to the
 * downstream subscriber, so unsubscribing downstream also ends every inner model subscription.
 */
package com.lanvofen.android.keno.lib.rxops;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public final class ModelOperator implements Observable.Operator {
  String key;
  Func1 mapper;
  public ModelOperator(String key, Func1 mapper) {
    this.key = key;
    this.mapper = mapper;
  }

  @Override
  public final Object call(Object child) {
    Subscriber subscriber = (Subscriber) child;
    AtomicReference pending = new AtomicReference<>();
    CompositeSubscription subscriptions = new CompositeSubscription();
    subscriber.add(subscriptions);
    return new ModelSubscriber(this, subscriber, subscriber, pending, subscriptions);
  }
}
