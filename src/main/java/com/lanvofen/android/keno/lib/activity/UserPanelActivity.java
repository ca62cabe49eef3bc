/*
 * Lists account links plus a logout entry. Each link row comes from string resources and is kept
 * only when its URL is non-empty, and tapping it opens the URL in WebViewActivity. The logout
 * entry asks for confirmation before doLogout runs. When the user comes back from a web page,
 * onStart queries the current issue once through BalanceErrorSubscriber and holds the subscription
 * in a composite that onDestroy clears.
 */
package com.lanvofen.android.keno.lib.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.view.ProgressHud;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.MutablePair;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UserPanelActivity extends TopBarListActivity implements AdapterView.OnItemClickListener {

    CompositeSubscription subscriptions;
    private BaseAdapter listAdapter = new UserPanelAdapter(this);

    View transferView;
    View depositView;
    View withdrawView;
    View skinsView;
    View buttonsView;
    List menuItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(ResourceStrings.title_activity_user_panel);
        setupBackButton();

        subscriptions = new CompositeSubscription();

        // Entries are title and URL pairs in the order added, so with all three URLs set the size
        // is 3.
        menuItems = new ArrayList<MutablePair<String, String>>(4);
        addLink(ResourceStrings.transfer_url, ResourceStrings.transfer_title);
        addLink(ResourceStrings.deposit_url, ResourceStrings.deposit_title);
        addLink(ResourceStrings.withdraw_url, ResourceStrings.withdraw_title);

        ListView list = getListView();
        list.setDivider(null);
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(this);
        webViewOpened = false;
    }

    private void addLink(int urlId, int titleId){
        String url = getString(urlId);
        // An empty URL drops the link, which moves later links up one row and moves the logout
        // position down to size + 1.
        if (StringUtils.isNotEmpty(url)){
            menuItems.add(new MutablePair<String, String>(getString(titleId), url));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.clear();
        }
        subscriptions = null;
        ProgressHud.hide(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position 0 is not a link. Positions 1 to size open menuItems[position - 1], and size + 1 asks
        // to log out. With three links, 1-3 open pages and 4 logs out.
        if (position > 0 && position < menuItems.size() + 1) {
            MutablePair<String, String> menu = (MutablePair<String, String>) menuItems.get(position - 1);
            WebViewActivity.start(this, menu.getLeft(), menu.getRight());
            webViewOpened = true;
        } else if (1 == position - menuItems.size()) {
            new AlertDialog.Builder(this).setTitle(ResourceStrings.attention)
                    .setMessage(ResourceStrings.change_limit_msg)
                    .setPositiveButton(ResourceStrings.sure, new LogoutDialogListener(this))
                    .setNegativeButton(ResourceStrings.cancel, null)
                    .create().show();
        }
    }

    // Shows a progress indicator and logs the account out
    final void doLogout() {
        // The indicator appears before the request starts, and onDestroy hides it if it is still
        // showing.
        ProgressHud.showLoading(this, ResourceStrings.loging_out);
        KenoRepository.getInstance().logoutAccount().subscribe(new LogoutSubscriber(this));
    }

    /**
     * Set when a link opens a web page and reset in onCreate, so onStart can tell a return from a
     * page apart from other starts.
     */
    boolean webViewOpened;

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is cleared before the query, so the query runs once per return from a web page
        // rather than on every start.
        if (webViewOpened) {
            webViewOpened = false;
            Subscription subscription =  KenoRepository.getInstance().queryCurrentIssue().subscribe(new BalanceErrorSubscriber(this));
            subscriptions.add(subscription);
        }
    }

    final View bindCell(ViewGroup viewGroup, View convertView, String string) {
        // A recycled view is reused only if its id is the general cell layout id, and anything
        // else, including null, is replaced by a newly inflated cell.
        if (convertView == null || convertView.getId() != KenoViewIds.user_panel_general_cell_layout) {
            convertView = getLayoutInflater().inflate(KenoLayoutIds.user_panel_general_cell, viewGroup, false);
        }
        TextView textView = (TextView) convertView.findViewById(KenoViewIds.textView);
        textView.setText(string);
        return convertView;
    }
}
