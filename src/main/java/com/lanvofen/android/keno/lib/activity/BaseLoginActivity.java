/*
 * Runs the login screen. It restores the saved account and, with auto login on, the saved
 * password, and shows a swipeable guide until the first launch has been marked done. It then fades
 * out the logo and focuses the first empty field, or logs in at once when both fields are filled.
 * Login sends request 10 with both texts to LoginSubscriber. EventBus events can clear the
 * password or set loggingIn, and a set loggingIn makes the next onStart log in again.
 */
package com.lanvofen.android.keno.lib.activity;

import android.animation.Animator;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.lanvofen.android.keno.lib.DimenRes;
import com.lanvofen.android.keno.lib.KenoApp;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.StatusHolder;
import com.lanvofen.android.keno.lib.ThemeManager;
import com.lanvofen.android.keno.lib.UpdateCheckObserver;
import com.lanvofen.android.keno.lib.UpdateManager;
import com.lanvofen.android.keno.lib.model.LimitList;
import com.lanvofen.android.keno.lib.util.Prefs;
import com.lanvofen.android.keno.lib.util.Res;
import com.lanvofen.android.keno.lib.view.ProgressHud;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@EActivity(resName = "activity_login")
public abstract class BaseLoginActivity extends TopBarActivity implements
        Animator.AnimatorListener, OnPageChangeListener, View.OnKeyListener {

    /**
     * Stores the switch state that afterViews and saveLastLogin read back.
     */
    @CheckedChange(resName = "sw_login_autologin")
    public static void saveAutoLoginSetting(boolean checked){
        Prefs.putBoolean("setting_auto_login", checked);
    }

    /**
     * onEvent(FlagHolder) copies the posted holder's enabled flag into loggingIn.
     */
    public static void notifyAccountChanged(){
        EventBus.getDefault().post(new FlagHolder());
    }

    /**
     * Each LimitList goes into the extra as a Parcelable, so the selector receives copies rebuilt
     * by LimitListCreator.
     */
    static void showLimitSelector(BaseLoginActivity activity, List<LimitList> limits) {
        Intent intent = new Intent(activity, LimitSelectorActivity_.class);
        intent.putExtra("LimitList", (Parcelable[]) limits.toArray(new LimitList[limits.size()]));
        activity.startActivity(intent);
    }

    static void saveLastLogin(String user, String pswd) {
        // afterViews reads this back to prefill the account field.
        Prefs.putString("last_user_name", user);
        // Only auto login reads the password back, so it is kept only while that is on.
        Prefs.putString("last_user_password", Prefs.getBoolean("setting_auto_login") ? pswd : null);
    }

    static void loadCurrentIssue(BaseLoginActivity activity) {
        KenoRepository.getInstance().queryCurrentIssue()
                .subscribe(new LoginStepSubscriber(activity));
    }

    static void requestLimitList(BaseLoginActivity activity) {
        KenoRepository repository = KenoRepository.getInstance();
        // Request 44 has no parameters, and its result goes to LoginSuccessSubscriber together
        // with this activity.
        repository.request(44, new Object[0])
                .subscribe(new LoginSuccessSubscriber(activity));
    }

    @ViewById(resName = "edt_login_acctount")
    public EditText account ;
    @ViewById(resName = "edt_login_password")
    public EditText password ;
    @ViewById(resName = "btn_login_login")
    public Button login;
    @ViewById(resName = "imv_login_launcher")
    public ImageView logo;
    @ViewById(resName = "sw_login_autologin")
    public Switch autologin;
    @ViewById(resName = "guidePager")
    public ViewPager guidePager;
    @ViewById(resName = "copyright")
    public View copyright;
    @ViewById(resName = "left")
    public View left;
    @ViewById(resName = "right")
    public View right;

    /** 为 true 时不播放开场动画 */
    boolean shortIntro;
    /** 由 EventBus 设置, onStart 时重新登录 **/
    boolean loggingIn;
    boolean dragging;
    /**
     * The width in pixels of one guide step, read once per instance and used to place the left and
     * right panels.
     */
    int levelWidth = (int) Res.getDimension(DimenRes.login_level_width);

    @AfterViews
    public final void afterViews() {
        KenoApp ka = KenoApp.getInstance();
        // The update check is subscribed only while locked is false, and setting locked here makes
        // later calls skip it.
        if (!ka.locked) {
            ka.locked = true;
            UpdateManager.getInstance().getUpdateObservable()
                    .subscribe(new UpdateCheckObserver(ka));
        }
        loggingIn = false;

        boolean autoLogin = Prefs.getBoolean("setting_auto_login");
        autologin.setChecked(autoLogin);
        String user = Prefs.getString("last_user_name");
        // With auto login off, the password field stays empty even when a password is stored.
        String pswd = autoLogin ? Prefs.getString("last_user_password") : null;
        account.setText(user);
        password.setText(pswd);

        // Lets Enter on the password field start a login through onKey.
        password.setOnKeyListener(this);

        // The guide appears only until "DidLaunchedAlreadyn" is true, a value that onPageScrolled
        // sets when the guide is dismissed.
        if (Prefs.getBoolean("DidLaunchedAlreadyn")) {
            removeGuideViews();
        } else {
            ThemeManager.getInstance();
            guidePager.setBackgroundResource(ThemeManager.getThemeId());
            guidePager.setAdapter(new GuidePagerAdapter(this));
            guidePager.setOnPageChangeListener(this);
        }
        // A short intro hides the logo at once. Otherwise LogoFadeSubscriber runs on the main
        // thread after a 3-second timer.
        if (shortIntro)
            fadeOutLogo(false);
        else
            Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).
                    subscribe(new LogoFadeSubscriber(this));
    }

    /**
     * Focuses the first empty field. When both fields are filled, as with saved credentials and
     * auto login on, it logs in right away.
     */
    final void focusEmptyInput() {
        Editable accountText = this.account.getText();
        Editable passwordText = this.password.getText();
        if (accountText == null || accountText.length() == 0) {
            this.account.requestFocus();
        } else if (passwordText == null || passwordText.length() == 0) {
            this.password.requestFocus();
        } else {
            login();
        }
    }

    /**
     * Expects the guide views to be attached and non-null. It clears the references afterwards, so
     * later code must not touch them.
     */
    private void removeGuideViews() {
        ViewGroup parent = ((ViewGroup) this.guidePager.getParent());
        parent.removeView(this.guidePager);
        parent.removeView(this.copyright);
        View leftRightPanel = (View) this.left.getParent();
        // left and right share one parent panel, which is removed as a whole.
        parent.removeView(leftRightPanel);
        this.guidePager = null;
        this.copyright = null;
        this.left = null;
        this.right = null;
    }

    @Click(resName = "btn_login_login")
    public final void login() {
        Editable accountText = this.account.getText();
        Editable passwordText = this.password.getText();
        // An empty account or password returns without showing progress or sending anything.
        if (accountText == null || accountText.length() <= 0 || passwordText == null || passwordText.length() <= 0) {
            return;
        }
        ProgressHud.showLoading(this, ResourceStrings.loging_in);
        KenoRepository repository = KenoRepository.getInstance();
        repository.
                createRequest(10, "Keno0", new Object[]{accountText.toString(), passwordText.toString()}).
                subscribe(new LoginSubscriber(this, accountText, passwordText));
    }

    final void fadeOutLogo(boolean animated) {
        ViewPropertyAnimator fader = null;
        // The fader is non-null only when animated is true, so it alone picks the branch below.
        if (animated) fader = this.logo.animate();
        if (fader != null) { // fade animation
            fader.setDuration(300).alpha(0).
                    setListener(new FadeEndListener(this, fader)).
                    start();
        } else {
            // Without animation, the logo is hidden at once and focus moves on right away.
            logo.setAlpha(0);
            focusEmptyInput();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Drops every listener on the cancelled animator.
        animation.removeAllListeners();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clears the pager's listener before removeGuideViews nulls guidePager, so this end
        // handler does not run again.
        guidePager.animate().setListener(null);
        removeGuideViews();
        focusEmptyInput();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // do nothing
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // do nothing
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        account = null;
        password = null;
        login = null;
        logo = null;
        autologin = null;
    }

    public void onEvent(StatusHolder holder) {
        // Any status other than STATE_UNSET clears the password and unchecks auto login. Through
        // the switch's checked-change handler, that unchecking also stores false.
        if (StatusHolder.STATE_UNSET != holder.value) {
            this.password.setText(null);
            this.autologin.setChecked(false);
        }
    }

    public void onEvent(FlagHolder holder) {
        if (null != holder)
            this.loggingIn = holder.enabled;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter counts, so one press logs in once. Other keys return false and
        // are passed on.
        if (KeyEvent.KEYCODE_ENTER == keyCode
                && KeyEvent.ACTION_UP == event.getAction()) {
            login();
            return true;
        }
        return false;
    }

    @Override
    public void onPageScrollStateChanged(int st) {
        // On idle, the edges set by onPageScrolled are written into the layout params, so the next
        // layout keeps left's width and places right one levelWidth past it.
        if (st == ViewPager.SCROLL_STATE_DRAGGING) this.dragging = true;
        else if (st == ViewPager.SCROLL_STATE_IDLE) {
            int leftW = this.left.getWidth();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.left.getLayoutParams();
            lp.width = leftW;
            lp = (RelativeLayout.LayoutParams) this.right.getLayoutParams();
            lp.leftMargin = leftW + this.levelWidth;
        }
    }

    @Override
    public void onPageScrolled(int position, float pro, int pxl) {
        // With levelWidth 20 px, position 1 and offset 0.5, round(2.5 * 20) = 50, so left ends at
        // 50 and right starts at 70.
        int rightW = Math.round((position + pro + 1) * this.levelWidth);
        this.left.setRight(rightW);
        this.right.setLeft(rightW + this.levelWidth);
        // dragging is cleared after every scroll callback. So this holds only for the first
        // callback after a drag begins while the pager rests exactly on index 2.
        if (this.dragging
                && 2 == position && 0.0 == pro) {
            Prefs.putBoolean("DidLaunchedAlreadyn", true);
            this.guidePager.setOnPageChangeListener(null);
            // rightW now holds the pager width. The three views slide left by one pager width over
            // 400 ms, and only the pager's animator reports to onAnimationEnd.
            rightW = this.guidePager.getWidth();
            View leftParent = ((View) this.left.getParent());
            leftParent.animate().xBy(-rightW).setDuration(400).start();
            this.copyright.animate().xBy(-rightW).setDuration(400).start();
            this.guidePager.animate().
                    xBy(-rightW).
                    setDuration(400).
                    setListener(this).
                    start();
        }
        this.dragging = false;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // loggingIn is cleared before the login, so a later onStart does not log in again.
        if (this.loggingIn) {
            this.loggingIn = false;
            login();
        }
    }
}
