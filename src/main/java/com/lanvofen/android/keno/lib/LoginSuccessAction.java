/*
 * Runnable built for a successful login reply. Running it stores the session string in the
 * repository's volatile token field and sets the logged-in user.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.model.User;

/**
 * 登录成功后保存会话标识和用户信息
 */
final class LoginSuccessAction implements Runnable {
    final KenoRepository owner;
    final String session;
    final User user;

    LoginSuccessAction(KenoRepository repository, String sessionToken, User currentUser) {
        owner = repository;
        session = sessionToken;
        user = currentUser;
    }

    @Override
    public final void run() {
        owner.sessionToken = session;
        owner.user = user;
    }
}
