/*
 * OnSubscribe for one hub property: each subscriber gets its own forwarder, an optional initial
 * value and an unsubscribe action that removes that forwarder.
 */
package com.lanvofen.android.keno.lib.util;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;
import rx.subscriptions.Subscriptions;

public final class PropertyObservable implements Observable.OnSubscribe {
  final PropertyChangeHub hub;
  final String propertyName;
  final Func0 initialValue;

  public PropertyObservable(PropertyChangeHub hub, String propertyName, Func0 initialValue) {
    this.hub = hub;
    this.propertyName = propertyName;
    this.initialValue = initialValue;
  }

  @Override
  public final void call(Object o) {
    Subscriber subscriber = (Subscriber) o;

    PropertyForwarder pcl = new PropertyForwarder(this, subscriber);
    // The listener is added before the initial value is read, so a change fired in between is not
    // lost.
    hub.addPropertyChangeListener(propertyName, pcl);
    if (initialValue != null) {
      subscriber.onNext(initialValue.call());
    }
    subscriber.add(Subscriptions.create(new ListenerRemover(this, pcl)));
  }
}
