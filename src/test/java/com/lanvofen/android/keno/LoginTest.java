package com.lanvofen.android.keno;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanvofen.android.keno.lib.activity.LimitSelectorActivity_;
import com.lanvofen.android.keno.lib.activity.LoginActivity2;

import org.junit.Test;

public class LoginTest extends KenoTestBase {
    @Test
    public void loginButtonLogsInAndOpensTheLimitSelector() throws Exception {
        LoginActivity2 login = (LoginActivity2) startLauncher();
        login.account.setText("demo");
        login.password.setText("demo123");
        login.login.performClick();
        Activity limits = next(login);
        assertEquals(LimitSelectorActivity_.class, limits.getClass());
    }
}
