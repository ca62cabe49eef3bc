/*
 * Base activity that runs a custom top bar: a RelativeLayout with id top_bar_layout, looked up in
 * the content view, holding a left, a title and a right slot, each tagged with a fixed id. The
 * slot setters replace whatever view holds that slot's id. setTitle sends titles into the title
 * slot, inflating a TextView the first time. The activity is registered on the default EventBus
 * from onCreate to onDestroy so that a ThemeChangedEvent swaps the window background. Each onStart
 * applies the current theme background and starts EasyTracker tracking, which onStop ends. If the
 * layout has no top_bar_layout, every top-bar call does nothing.
 */
package com.lanvofen.android.keno.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ThemeChangedEvent;
import com.lanvofen.android.keno.lib.ThemeManager;

import de.greenrobot.event.EventBus;

public class TopBarActivity extends Activity
{
  /**
   * Copies the view's existing width and height into RelativeLayout params, or uses wrap_content
   * for both when the view has none. The callers then add their slot rules to this copy.
   */
  private static RelativeLayout.LayoutParams toLayoutParams(View view)
  {
    ViewGroup.LayoutParams params = view.getLayoutParams();
    RelativeLayout.LayoutParams result;
    if (params == null)
      result = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    else
      result = new RelativeLayout.LayoutParams(params);

    return result;
  }

  /**
   * Null when the content view has no top_bar_layout; each slot setter checks for that and
   * returns.
   */
  private RelativeLayout getTopBarLayout()
  {
    return (RelativeLayout)findViewById(KenoViewIds.top_bar_layout);
  }

  private void setBackgroundRes(int resId)
  {
    // Setting the decor view's background makes it show behind the whole window, not just the
    // content area.
    getWindow().getDecorView().setBackgroundResource(resId);
  }

  public final void setupBackButton()
  {
    // The bar is passed as parent only so the button gets matching layout params. attachToRoot is
    // false because setTopBarLeftView does the adding.
    ImageButton localImageButton = (ImageButton)getLayoutInflater().inflate(KenoLayoutIds.top_bar_left, getTopBarLayout(), false);
    if (localImageButton == null)
      return;

    localImageButton.setImageResource(DrawableRes.top_bar_back_indicator);
    localImageButton.setOnClickListener(new TopBarBackClickListener(this));
    setTopBarLeftView(localImageButton);
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Registered here and unregistered in onDestroy, so the bus holds the activity only while it
    // exists; the bus finds the handler below by its onEvent name.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Uses the event's themeId directly as a drawable resource for the window background.
   */
  public void onEvent(ThemeChangedEvent event)
  {
    setBackgroundRes(event.themeId);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    EasyTracker.getInstance(this).activityStart(this);
    ThemeManager.getInstance();
    // Applying the theme on every start also sets the background for the first display, before any
    // event has arrived.
    setBackgroundRes(ThemeManager.getThemeId());
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    EasyTracker.getInstance(this).activityStop(this);
  }

  @Override
  public void setTitle(int titleId)
  {
    super.setTitle(titleId);
    // The first call inflates top_bar_title into the title slot and later calls only change its
    // text. A title view that is not a TextView, set through setTopBarTitleView, is left as it is.
    View current = getTopBarTitleView();
    if (current == null) {
      // Inflated with a null parent, so it has no layout params and toLayoutParams falls back to
      // wrap_content.
      TextView titleView = (TextView)getLayoutInflater().inflate(KenoLayoutIds.top_bar_title, null);
      if (titleView != null)
      {
        titleView.setText(titleId);
        setTopBarTitleView(titleView);
      }
    }
    else if (current instanceof TextView) {
      ((TextView)current).setText(titleId);
    }
  }

  @Override
  public void setTitle(CharSequence title)
  {
    super.setTitle(title);
    // Same flow as the resource-id overload, for a literal title.
    View current = getTopBarTitleView();
    if (current == null) {
      TextView titleView = (TextView)getLayoutInflater().inflate(KenoLayoutIds.top_bar_title, null);
      if (titleView != null)
      {
        titleView.setText(title);
        setTopBarTitleView(titleView);
      }
    }
    else if (current instanceof TextView) {
      ((TextView)current).setText(title);
    }
  }

  /**
   * Setting the view already in the slot does nothing. Passing null only removes the current view.
   * Any other view takes the slot id and is pinned to the left edge, centred vertically.
   */
  public void setTopBarLeftView(View view)
  {
    RelativeLayout topBar = getTopBarLayout();
    if (topBar == null)
      return;

    View current = topBar.findViewById(KenoViewIds.top_bar_left_view);
    if (view == current)
      return;

    if (current != null)
      topBar.removeView(current);

    if (view == null)
      return;

    // The id is set before adding because the next call finds the current occupant by this id.
    view.setId(KenoViewIds.top_bar_left_view);
    RelativeLayout.LayoutParams params = toLayoutParams(view);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    topBar.addView(view, params);
  }

  /**
   * Right-slot version of setTopBarLeftView, pinned to the right edge.
   */
  public void setTopBarRightView(View view)
  {
    RelativeLayout topBar = getTopBarLayout();
    if (topBar == null)
      return;

    View current = topBar.findViewById(KenoViewIds.top_bar_right_view);
    if (view == current)
      return;

    if (current != null)
      topBar.removeView(current);

    if (view == null)
      return;

    view.setId(KenoViewIds.top_bar_right_view);
    RelativeLayout.LayoutParams params = toLayoutParams(view);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    topBar.addView(view, params);
  }

  /**
   * Follows the same replace rules as the other slots; the title is centred in the bar both ways.
   */
  public void setTopBarTitleView(View view)
  {
    RelativeLayout topBar = getTopBarLayout();
    if (topBar == null)
      return;

    View current = topBar.findViewById(KenoViewIds.top_bar_title_view);
    if (view == current)
      return;

    if (current != null)
      topBar.removeView(current);

    if (view == null)
      return;

    view.setId(KenoViewIds.top_bar_title_view);
    RelativeLayout.LayoutParams params = toLayoutParams(view);
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    topBar.addView(view, params);
  }

  /**
   * Null both when the bar is missing and when no title view is in place. setTitle treats either
   * as a reason to inflate a new one, and setTopBarTitleView then drops it if the bar is missing.
   */
  private View getTopBarTitleView()
  {
    View result;
    RelativeLayout topBar = getTopBarLayout();
    if (topBar == null)
      result = null;
    else
      result = topBar.findViewById(KenoViewIds.top_bar_title_view);
    return result;
  }
}
