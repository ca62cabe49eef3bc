/*
 * Supplies the user panel list's rows. The count is menuItems.size() + 4. The header, skins grid
 * and buttons row are inflated once and cached on UserPanelActivity, so convertView is ignored for
 * them. Menu cells and the change-limit cell go through activity.bindCell.
 */
package com.lanvofen.android.keno.lib.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.model.User;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.MutablePair;

import rx.Subscription;

final class UserPanelAdapter extends BaseAdapter {
  final UserPanelActivity activity;

  UserPanelAdapter(UserPanelActivity activity) {
    this.activity = activity;
  }

  @Override
  public final int getCount() {
    // Four fixed rows besides the menu: the header, change limit, skins and buttons.
    return activity.menuItems.size() + 4;
  }

  @Override
  public final Object getItem(int index) {
    // Rows carry no item objects or ids; getView reads the activity's state directly.
    return null;
  }

  @Override
  public final long getItemId(int index) {
    return 0L;
  }

  // Row 0 is the user header, then the menu items, then the limit, skins and button rows.
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View result;
    if (position == 0) {
      UserPanelActivity panel = activity;
      if (panel.transferView != null) {
        result = panel.transferView;
      } else {
        // Because the header is built only once, the balance subscription below is created once
        // rather than on every rebind.
        panel.transferView = panel.getLayoutInflater().inflate(KenoLayoutIds.user_info, parent, false);
        User user = KenoRepository.getInstance().user;
        ((TextView) panel.transferView.findViewById(KenoViewIds.nameTextView)).setText(user.label);
        TextView balanceView = (TextView) panel.transferView.findViewById(KenoViewIds.balanceTextView);
        // Observes the user's "balance" with BalanceSupplier as the value source. Each emission
        // refreshes balanceView through BalanceTextSubscriber. The subscription is kept in
        // panel.subscriptions.
        Subscription subscription = KenoRepository.getInstance().user.observe("balance", new BalanceSupplier(panel, user))
                .subscribe(new BalanceTextSubscriber(panel, balanceView));
        panel.subscriptions.add(subscription);
        result = panel.transferView;
      }
    } else if (position < activity.menuItems.size() + 1) {
      // Menu rows start at position 1, so position - 1 indexes menuItems, and the pair's left
      // value is the cell text.
      MutablePair pair = (MutablePair) activity.menuItems.get(position - 1);
      result = activity.bindCell(parent, convertView, (String) pair.getLeft());
    } else {
      // Offset past the menu: with 3 menu items, position 4 gives 1 (limit), 5 gives 2 (skins) and
      // 6 gives 3 (buttons). Any other result yields a null row.
      switch (position - activity.menuItems.size()) {
        default:
          result = null;
          break;
        case 2:
          if (activity.skinsView == null) {
            activity.skinsView = activity.getLayoutInflater().inflate(KenoLayoutIds.skins_grid, parent, false);
          }
          result = activity.skinsView;
          break;
        case 1:
          result = activity.bindCell(parent, convertView, activity.getString(ResourceStrings.change_limit));
          break;
        case 3:
          if (activity.buttonsView != null) {
            result = activity.buttonsView;
            break;
          }
          activity.buttonsView = activity.getLayoutInflater().inflate(KenoLayoutIds.panel_buttons, parent, false);
          String contactUrl = activity.getString(ResourceStrings.contact_url);
          View chatButton = activity.buttonsView.findViewById(KenoViewIds.button);
          // An empty or null contact_url hides the chat button instead of giving it a listener.
          if (StringUtils.isEmpty(contactUrl)) {
            chatButton.setVisibility(View.GONE);
          } else {
            chatButton.setOnClickListener(new OnlineChatClickListener(activity));
          }
          // button2 always gets the logout listener, whether or not the chat button is shown.
          activity.buttonsView.findViewById(KenoViewIds.button2).setOnClickListener(new LogoutClickListener(activity));
          result = activity.buttonsView;
          break;
      }
    }
    return result;
  }

  @Override
  public final boolean isEnabled(int position) {
    // Only the menu rows and the change-limit row are clickable. With 3 menu items that is
    // positions 1 to 4; the header, skins grid and buttons row are not.
    if (position > 0 && position <= activity.menuItems.size() + 1) {
      return true;
    } else {
      return false;
    }
  }
}
