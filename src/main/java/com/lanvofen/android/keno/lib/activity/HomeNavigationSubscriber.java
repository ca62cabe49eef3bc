/*
 * Last step of the limit-selection chain started by LimitsInitSubscriber. On completion it shows a
 * success HUD, opens HomeActivity_ and finishes the selector so that it leaves the back stack. On
 * error it shows the message, unless the activity is already finishing.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Intent;

import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.view.ProgressHud;

final class HomeNavigationSubscriber extends SimpleSubscriber {

    final LimitSelectorActivity activity;

    HomeNavigationSubscriber(LimitSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
        LimitSelectorActivity context = this.activity;
        ProgressHud.showSuccess(context, ResourceStrings.initialize_success);

        Intent intent = new Intent(context, HomeActivity_.class);
        context.startActivity(intent);
        context.finish();
	}

    @Override
    public final void onError(Throwable throwable) {
        LimitSelectorActivity context = this.activity;
        if (!context.isFinishing()) ProgressHud.showError(context, throwable.getMessage());
    }
}
