/*
 * Small stand-in for the outside wheel widget library's change listener, written for this project
 * from the calls the app makes. WheelView tells the listeners in its list changingListeners.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    /** The current item changed to this index. */
    void onChanged(int index);
}
