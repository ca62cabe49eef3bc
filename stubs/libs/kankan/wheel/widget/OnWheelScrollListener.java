/*
 * Small stand-in for the outside wheel widget library's scrolling listener, written for this
 * project from the calls the app makes. WheelView tells the listeners in its list b.
 */
package kankan.wheel.widget;

public interface b {
    /** The user started turning the wheel. */
    void a();

    /** The wheel stopped turning and rests on an item. */
    void a(WheelView wheel);
}
