/*
 * Tells the base application class to use LoginActivityImp_ as its login activity class.
 */
package com.lanvofen.android.keno;

public class KenoApp extends com.lanvofen.android.keno.lib.KenoApp {
    @Override
    public final Class getLoginActivityClass() {
        return LoginActivityImp_.class;
    }
}
