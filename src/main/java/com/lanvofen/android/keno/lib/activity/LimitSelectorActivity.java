/*
 * Screen that lists LimitList entries through LimitAdapter; a tap starts a request chain that ends
 * by opening HomeActivity. It also records the result of the lock pattern setup screen, returned
 * under request code 1333, and holds the back key. onDestroy drops the list, the footer and the
 * view references, and hides the HUD.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.util.Prefs;
import com.lanvofen.android.keno.lib.view.ProgressHud;

import java.util.ArrayList;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(resName = "activity_limit_selector")
public class LimitSelectorActivity extends TopBarActivity {
    /**
     * Shared with LimitAdapter and LimitClickListener, where a row position is an index into this
     * list.
     */
    ArrayList limits;

    RelativeLayout footerView;
    @ViewById(resName = "listView")
    ListView listView; // onDestroy中清除引用

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        //从设置手势密码页面返回，成功则启用手势密码
        if (1333 == requestCode)
        {
            // The lock pattern is turned on only for RESULT_OK, while DidInitializedPasscode and
            // the toast follow any result code.
            if (resultCode == RESULT_OK)
                Prefs.putBoolean("setting_lock_pattern", true);
            Prefs.putBoolean("DidInitializedPasscode", true);
            Toast.makeText(this, ResourceStrings.lock_pattern_initialize_message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        limits.clear(); // 防止强引用
        limits = null;
        footerView = null;
        listView = null; //防止UI泄露
        // 隐藏加载动画
        ProgressHud.hide(this);
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return (KeyEvent.KEYCODE_BACK == keyCode && event.isTracking() && !event.isCanceled()) || super.onKeyUp(keyCode, event);
    }
}
