/*
 * Unsubscribe action that removes one listener from the parent PropertyObservable's hub under that
 * observable's property name, undoing the registration made at subscribe time.
 */
package com.lanvofen.android.keno.lib.util;

import java.beans.PropertyChangeListener;

import rx.functions.Action0;

final class ListenerRemover implements Action0 {
  final PropertyObservable parent;
  final PropertyChangeListener listener;
  ListenerRemover(PropertyObservable parent, PropertyChangeListener listener) {
    this.parent = parent;
    this.listener = listener;
  }

  @Override
  public final void call() {
    parent.hub.removePropertyChangeListener(parent.propertyName, listener);
  }
}
