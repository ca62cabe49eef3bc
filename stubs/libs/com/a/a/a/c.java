/*
 * Small stand-in for the outside popover library's delegate, written for this project from the
 * calls the app makes.
 */
package com.a.a.a;

public interface c {
    /** The popover is about to be shown. */
    void a(a popover);

    /** The popover was dismissed. */
    void a();
}
