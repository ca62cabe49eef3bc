/*
 * Small stand-in for the outside support-v13 FragmentCompat helper, written for this project from
 * the calls the app makes. Each setter hands on to android.app.Fragment's own method.
 */
package android.support.v13.app;

import android.app.Fragment;

public final class FragmentCompat {

    private FragmentCompat() {
    }

    public static void setMenuVisibility(Fragment fragment, boolean menuVisible) {
        fragment.setMenuVisibility(menuVisible);
    }

    public static void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
        fragment.setUserVisibleHint(isVisibleToUser);
    }
}
