/*
 * Bridges a property change listener to an Rx subscriber: each event's new value goes to onNext,
 * while its name and old value are dropped.
 */
package com.lanvofen.android.keno.lib.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import rx.Subscriber;

final class PropertyForwarder implements PropertyChangeListener {
  final PropertyObservable parent;
  final Subscriber subscriber;
  PropertyForwarder(PropertyObservable parent, Subscriber subscriber) {
    this.parent = parent;
    this.subscriber = subscriber;
  }

  @Override
  public final void propertyChange(PropertyChangeEvent evt) {
    subscriber.onNext(evt.getNewValue());
  }
}
