/*
 * Shows the settings as a list of label/value pairs: five switches loaded from Prefs, then About
 * and Check update entries whose value is null. SettingAdapter renders items, and onStop writes
 * the five switch values back to Prefs under the same keys they were read from. An update check
 * starts when the screen opens and again on tap. The running subscription is tracked so onDestroy
 * can release it.
 */
package com.lanvofen.android.keno.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanvofen.android.keno.lib.DimenRes;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.UpdateManager;
import com.lanvofen.android.keno.lib.model.UpdateModel;
import com.lanvofen.android.keno.lib.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.tuple.MutablePair;

import rx.Subscription;

public class SettingActivity extends TopBarListActivity implements AdapterView.OnItemClickListener {

    Subscription subscription;

    UpdateModel updateModel;
    View headerView;

    /**
     * Holds seven entries, and onStop and onActivityResult reach the switches by fixed indexes 0
     * to 4, so reordering the adds below would save values under the wrong keys.
     */
    List items = new ArrayList<>(7);
    BaseAdapter adapter = new SettingAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResourceStrings.title_activity_setting);
        setupBackButton();

        final ListView listView = getListView();
        listView.setDivider(null);

        // The top padding comes from a dimension resource and the int cast truncates it to whole
        // pixels.
        listView.setPadding(0, (int) getResources().getDimension(DimenRes.list_activity_top_margin), 0, 0);
        listView.setOnItemClickListener(this);

        items.add(new MutablePair(getString(ResourceStrings.sound),
                Prefs.getBoolean("setting_sound")));
        items.add(new MutablePair(getString(ResourceStrings.push_notification),
                Prefs.getBoolean("setting_push")));
        items.add(new MutablePair(getString(ResourceStrings.system_notify),
                Prefs.getBoolean("setting_notify")));
        items.add(new MutablePair(getString(ResourceStrings.auto_login),
                Prefs.getBoolean("setting_auto_login")));
        items.add(new MutablePair(getString(ResourceStrings.lock_pattern),
                Prefs.getBoolean("setting_lock_pattern")));
        // These two rows carry null values, and onStop reads only indexes 0 to 4, so these nulls
        // are never unboxed.
        items.add(new MutablePair(getString(ResourceStrings.about), null));
        items.add(new MutablePair(getString(ResourceStrings.check_update), null));


        setListAdapter(adapter);
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        items.clear();
        items = null;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        updateModel = null;
        checkingUpdate = false;
        updating = false;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 7 starts a check and marks it with checkingUpdate; any other position, switch
        // rows included, opens AboutActivity_.
        if (7 == position) {
            checkingUpdate = true;
            checkUpdate();
        } else {
            Intent intent = new Intent(this, AboutActivity_.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop comes before onDestroy nulls items, so the values are still there; each one is
        // unboxed from Boolean.
        Prefs.putBoolean("setting_sound", (Boolean) ((MutablePair) items.get(0)).getValue());
        Prefs.putBoolean("setting_push", (Boolean) ((MutablePair) items.get(1)).getValue());
        Prefs.putBoolean("setting_notify", (Boolean) ((MutablePair) items.get(2)).getValue());
        Prefs.putBoolean("setting_auto_login", (Boolean) ((MutablePair) items.get(3)).getValue());
        Prefs.putBoolean("setting_lock_pattern", (Boolean) ((MutablePair) items.get(4)).getValue());
    }

    boolean checkingUpdate;

    // Starts an update check unless one is already running
    private void checkUpdate() {
        // While updating is true a new check is skipped, and a tap only sets checkingUpdate;
        // otherwise a still-live earlier subscription is dropped before the new one starts.
        if (!updating) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscription = null;
                updating = false;
            }
            updating = true;
            subscription = UpdateManager.getInstance().getUpdateObservable().subscribe(new UpdateSubscriber(this));
        }
    }

    boolean updating;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When request 1 returns anything but RESULT_OK, the lock-pattern switch at index 4 is set
        // back to false and the list is redrawn.
        if (requestCode == 1 && resultCode != RESULT_OK) {
            ((MutablePair) items.get(4)).setValue(false);
            adapter.notifyDataSetChanged();
        }
    }
}
