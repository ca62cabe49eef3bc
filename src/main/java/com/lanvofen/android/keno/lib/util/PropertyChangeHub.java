/*
 * PropertyChangeSupport whose delivery and removal see through PropertyChangeListenerProxy
 * wrappers. Events reach plain listeners and proxies whose property name matches, and removal
 * matches by the innermost listener.
 */
package com.lanvofen.android.keno.lib.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyChangeSupport;
import java.util.EventListener;

public final class PropertyChangeHub extends PropertyChangeSupport {
  public PropertyChangeHub(Object source) {
    super(source);
  }

  private static boolean equalsNullSafe(Object x, Object y) {
    return x == null ? y == null : x.equals(y);
  }

  @Override
  public final void firePropertyChange(PropertyChangeEvent event) {
    // Old and new values are never compared, so an event whose values are equal is still
    // delivered.
    String propertyName = event.getPropertyName();
    for (PropertyChangeListener listener : getPropertyChangeListeners()) {
      PropertyChangeListener target = listener;
      // Unwrap proxies for this property; a proxy for another property is skipped
      while (target instanceof PropertyChangeListenerProxy) {
        PropertyChangeListenerProxy proxy = (PropertyChangeListenerProxy) target;
        if (equalsNullSafe(proxy.getPropertyName(), propertyName)) {
          target = proxy.getListener();
        } else {
          target = null;
        }
      }
      if (target != null) {
        target.propertyChange(event);
      }
    }
  }

  /**
   * Removes every registration whose innermost listener equals the argument, whatever property it
   * was registered under: L added for "a", for "b" and unnamed is removed all three times.
   */
  @Override
  public final void removePropertyChangeListener(PropertyChangeListener listener0) {
    for (PropertyChangeListener listener : getPropertyChangeListeners()) {
      EventListener x = listener;
      EventListener y = listener0;
      while (x instanceof PropertyChangeListenerProxy) {
        x = ((PropertyChangeListenerProxy) x).getListener();
        if (y instanceof PropertyChangeListenerProxy) {
          y = ((PropertyChangeListenerProxy) y).getListener();
        }
      }
      if (equalsNullSafe(y, x)) {
        super.removePropertyChangeListener(listener);
      }
    }
  }
}
