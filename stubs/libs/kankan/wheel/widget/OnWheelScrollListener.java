/*
 * Small stand-in for the outside wheel widget library's scrolling listener, written for this
 * project from the calls the app makes. WheelView tells the listeners in its list scrollingListeners.
 */
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    /** The user started turning the wheel. */
    void onScrollingStarted();

    /** The wheel stopped turning and rests on an item. */
    void onScrollingFinished(WheelView wheel);
}
