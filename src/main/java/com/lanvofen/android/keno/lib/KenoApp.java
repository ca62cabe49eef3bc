/*
 * Activity tracking runs through two BehaviorSubjects, one for the current activity and one for
 * the resumed activity, each replaying its latest value to new subscribers. Resume sets both.
 * Pause clears only the resumed one, and destroy clears only the current one. onCreate subscribes
 * to the resumed stream, debounced by five seconds, and acts on the main thread. setLockState
 * posts every change on EventBus and, on a change from 1 to 0, may launch the lock-pattern screen
 * over the current activity; that screen's result comes back as a StatusHolder event.
 */
package com.lanvofen.android.keno.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.haibison.android.lockpattern.LockPatternActivity;
import com.lanvofen.android.keno.lib.activity.LoginActivityImp_;
import com.lanvofen.android.keno.lib.util.FileDeleter;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.Prefs;
import com.lanvofen.android.keno.lib.util.Res;

import de.greenrobot.event.EventBus;
import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

// 应用程序全局对象，负责清理临时目录、配置日志，并跟踪当前的 Activity。
public class KenoApp extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Last resumed activity, kept until that activity is destroyed. Unlike resumedActivity it
     * survives a pause, so it can still host the lock screen after the app goes to the background.
     */
    Activity currentActivity;
    public boolean locked;

    /**
     * Starts at 0; only setLockState changes it.
     */
    private int lockState;
    /**
     * Created lazily by getCurrentActivityObservable; until then, setCurrentActivity updates the
     * field without emitting anything.
     */
    private BehaviorSubject currentActivitySubject;
    private BehaviorSubject resumedActivitySubject;
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static KenoApp instance;
    /**
     * Cleared when the same activity pauses, so it is null between a pause and the next resume.
     */
    private Activity resumedActivity;

    public static KenoApp getInstance() {
        return instance;
    }

    public Class getLoginActivityClass() {
        return LoginActivityImp_.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before setupLog4j because setupLog4j reads instance to find the cache
        // directory.
        instance = this;
        compatCleanUpTmpFolder();
        setupLog4j();
        registerActivityLifecycleCallbacks(this);
        // Seeded with resumedActivity, so the stream's first value may be null.
        if (resumedActivitySubject == null)
            resumedActivitySubject = BehaviorSubject.create(resumedActivity);
        // doOnNext sees every change at once, while throttleWithTimeout passes a value only after
        // five quiet seconds. For example, if A resumes, pauses (null) and B resumes within a
        // second, only B reaches the filter, five seconds after B.
        resumedActivitySubject.doOnNext(new KenoAppActivityAction(this))
                .throttleWithTimeout(5, TimeUnit.SECONDS)
                .filter(new NullActivityFilter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new KenoAppResumeAction(this));
    }

    /**
     * Lazily creates the subject seeded with currentActivity. A subscriber immediately receives
     * the latest activity, which may be null.
     */
    public final Observable getCurrentActivityObservable() {
        if (currentActivitySubject == null) {
            currentActivitySubject = BehaviorSubject.create(currentActivity);
        }
        return currentActivitySubject;
    }

    /**
     * Repeated calls with the same state do nothing: no event is posted and no lock screen is
     * shown. The lock screen is also not started when the current activity is already the lock
     * screen, so it never stacks on itself.
     */
    public final void setLockState(int state) {
        int oldState = lockState;
        boolean showLockPattern;
        if (oldState != state) {
            Logger logger = Logs.logger;
            // 状态从 1 变为 0，且设置了手势锁时，在当前 Activity 上启动手势锁
            showLockPattern = oldState == 1 && state == 0
                    && Prefs.getBoolean("setting_lock_pattern") && (currentActivity != null
                            && !(currentActivity instanceof LockPatternActivity));
            lockState = state;
            // Every real change is posted, and the post happens before the lock screen is
            // launched.
            EventBus.getDefault().post(new LockStateEvent(state));
            if (showLockPattern) {
                KenoApp.LockPatternReceiver.startLockPattern(currentActivity);
            } // if locked
        } // if changed
    }

    /**
     * The field is updated even when no subject exists yet, so a subject created later starts from
     * it.
     */
    private void setCurrentActivity(Activity activity) {
        currentActivity = activity;
        if (currentActivitySubject != null) {
            currentActivitySubject.onNext(activity);
        }
    }

    /**
     * Emits only when the subject exists; onCreate creates it, so callbacks that run after
     * onCreate always reach subscribers.
     */
    private void setResumedActivity(Activity activity) {
        resumedActivity = activity;
        if (resumedActivitySubject != null) {
            resumedActivitySubject.onNext(activity);
        }
    }

    /**
     * Writes log.txt in the app cache directory. The file pattern adds date and level ahead of the
     * thread and location that logcat also shows.
     */
    private void setupLog4j() {
        LogConfigurator logConfigurator = new LogConfigurator();
        logConfigurator.setFileName(instance.getCacheDir() + File.separator
                + "log.txt");
        logConfigurator.setFilePattern("%d %p %c [%t::%l]%n%m%n");
        logConfigurator.setLogCatPattern("[%t::%l]%n%m%n");
        logConfigurator.configure();
        Logs.logger = Logger.getLogger(Res.getString(R.string.app_name));

    }

    // 清空 tmp 目录，遇到第一个删除失败的文件即停止。
    private void compatCleanUpTmpFolder() {
        // getDir in private mode creates the directory when it is absent, so the else branch
        // covers only a path that is not a usable directory.
        File dir = getDir("tmp", 0);
        if (dir.exists() && dir.isDirectory()) {
            File[] subFiles = dir.listFiles();
            // listFiles returns null on an I/O error, and that case is skipped.
            if (subFiles != null && subFiles.length > 0) {
                for (File file : subFiles) {
                    if (!FileDeleter.deleteFile(file)) {
                        break;
                    }
                }
            }
        } else {
            Logger logger = Logs.logger;
            logger.warn("The '" + dir + "' is not a directory or not exists.");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // NO ACTION
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one, so destroying a background
        // activity leaves the current one in place.
        if (currentActivity == activity) {
            setCurrentActivity(null);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumedActivity == activity)
            setResumedActivity(null);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // These checks avoid duplicate emissions. For example, when the same activity resumes
        // after a pause, currentActivity is unchanged and emits nothing, but resumedActivity was
        // null and emits again.
        if (activity != currentActivity) {
            setCurrentActivity(activity);
        }
        if (activity != resumedActivity)
            setResumedActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // NO ACTION
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // NO ACTION
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // NO ACTION
    }

    /**
     * Carries the lock screen's outcome back through the ResultReceiver extra and forwards the
     * result code as a StatusHolder event.
     */
    private static class LockPatternReceiver extends ResultReceiver {
        private LockPatternReceiver(Handler handler) {
            super(handler);
        }

        public static void startLockPattern(Activity activity) {
            // The receiver's Handler is created here and binds to the calling thread's Looper, so
            // the caller needs a thread with a Looper, such as the main thread.
            Intent intent = new Intent(activity, LockPatternActivity.class);
            intent.setAction(LockPatternActivity.ACTION_COMPARE_PATTERN);
            intent.putExtra(LockPatternActivity.EXTRA_RESULT_RECEIVER, new KenoApp.LockPatternReceiver(new Handler()));
            // 手势锁界面的请求码
            activity.startActivityForResult(intent, 1727982);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            EventBus.getDefault().post(new StatusHolder(resultCode));
        }
    } // purely for sending result message

}
