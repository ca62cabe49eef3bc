package com.lanvofen.android.keno.lib.util;

import rx.Subscriber;

/**
 * A subscriber that ignores every signal; subclasses override only the callbacks they need.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {
  @Override
  public void onCompleted() {
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onNext(T t) {
  }
}
