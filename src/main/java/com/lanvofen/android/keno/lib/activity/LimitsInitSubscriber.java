/*
 * Middle step of the limit-selection chain. Once the limit request completes, it shows an
 * initializing HUD and sends request 11 with the localized initialized_lang string and the value
 * 1, and HomeNavigationSubscriber handles that result. A failure only shows the error in the HUD,
 * which leaves the user on the limit selector to try again.
 */
package com.lanvofen.android.keno.lib.activity;

import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.util.Res;
import com.lanvofen.android.keno.lib.util.SimpleSubscriber;
import com.lanvofen.android.keno.lib.view.ProgressHud;

import rx.Observable;
import rx.Subscriber;

final class LimitsInitSubscriber extends SimpleSubscriber {
    
    final LimitSelectorActivity activity;

    LimitsInitSubscriber(LimitSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
        LimitSelectorActivity context = this.activity;
        // 显示加载动画
        ProgressHud.showLoading(context, ResourceStrings.initializing);
        KenoRepository kenoRepository = KenoRepository.getInstance();
        String string = Res.getString(ResourceStrings.initialized_lang);
        Observable observable = kenoRepository.request(11, new Object[] { string, Integer.valueOf(1) });
        Subscriber subscriber = new HomeNavigationSubscriber(context);
        observable.subscribe(subscriber);
    }

    @Override
    public final void onError(Throwable throwable) {
        // 弹出错误消息
        String errorMessage = throwable.getMessage();
        ProgressHud.showError(activity, errorMessage);
    }

}
