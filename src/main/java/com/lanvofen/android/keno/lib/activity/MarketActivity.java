/*
 * Screen that pages vertically through an array of markets, keeping a spinner and the pager on the
 * same position, shows reports in popovers anchored to tapped views, and keeps two badges. Markets
 * and a start index come in through static fields set before launch. Each accepted bet action adds
 * one to the action badge and to a count per market and issue key. An IntPair event for that key
 * later moves the count to the refresh badge, after a true then false flag on visibilitySubject,
 * or at once if no true flag comes within a second. The user-info query and badge waits go into
 * one CompositeSubscription cleared in onDestroy.
 */
package com.lanvofen.android.keno.lib.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.daniel.lupianez.casares.PopoverView;
import com.lanvofen.android.keno.lib.BetActionHolder;
import com.lanvofen.android.keno.lib.DimenRes;
import com.lanvofen.android.keno.lib.IntPair;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.adapter.TabFragmentAdapter;
import com.lanvofen.android.keno.lib.betreport.BooleanHolder;
import com.lanvofen.android.keno.lib.betreport.KenoPanel;
import com.lanvofen.android.keno.lib.betreport.PageEvent;
import com.lanvofen.android.keno.lib.betreport.RefreshEvent;
import com.lanvofen.android.keno.lib.betreport.ReporterHolder;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.util.PopoverPresenter;
import com.readystatesoftware.viewbadger.BadgeView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.mutable.MutableInt;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The pager, spinner and popover callbacks implemented here all route into showMarket or the
 * popover state below.
 */
@EActivity(resName = "activity_market")
public class MarketActivity extends TopBarActivity implements OnPageChangeListener, OnItemSelectedListener, PopoverView.PopoverViewDelegate {

    /**
     * Written by setPendingMarkets and read once by the next onCreate, which resets them; a null
     * pendingMarkets makes onCreate fall back to the retained array.
     */
    private static Market[] pendingMarkets;
    private static int pendingIndex;

    @ViewById
    VerticalViewPager viewPager;

    @ViewById
    Button priceText;

    @ViewById
    Spinner marketSpinner;

    @ViewById
    Button actionButton;

    @ViewById
    ImageButton refreshButton;

    @ViewById
    ImageView bankIcon;

    /**
     * Loaded on the first refresh click and reused by later refreshes.
     */
    AnimationDrawable spinnerAnimation;

    /**
     * currentIndex is the position on screen and is used by the click listeners to pick the
     * current market from this array.
     */
    Market[] markets;
    int currentIndex;

    /**
     * The popover now on screen, or null; set by popoverViewWillShow, cleared in
     * popoverViewDidDismiss, and used by onKeyUp to close it on back.
     */
    PopoverView backHandler;

    CompositeSubscription subscriptions;
    /**
     * onKeyUp casts this adapter's currentFragment to KenoPanel.
     */
    public TabFragmentAdapter detailHolder;
    BadgeView refreshBadge;
    BadgeView actionBadge;
    /**
     * Bets per badgeKey not yet moved to the refresh badge; null until the first accepted bet or
     * scheduled badge update, and replaced wholesale by ScheduleBadgeAction.
     */
    HashMap badgeCounts;
    /**
     * Holds the latest BooleanHolder flag, starting at false, and replays it to each new
     * subscriber.
     */
    BehaviorSubject visibilitySubject;
    /**
     * Set once a true flag arrives for a waiting IntPair and cleared when the false flag follows;
     * while set, later IntPair events apply at once.
     */
    boolean pendingEvent;
    /**
     * Set while a refresh query runs, so that further refresh clicks are ignored.
     */
    boolean refreshing;

    // Hands the index and markets over to the next activity instance created.
    public static void setPendingMarkets(final int index, final Market[] marketList) {
        pendingIndex = index;
        pendingMarkets = marketList;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        currentIndex = pendingIndex;
        // A screen recreated after a configuration change keeps the markets it showed.
        markets = pendingMarkets != null ? pendingMarkets : (Market[]) getLastNonConfigurationInstance();
        // Cleared so that a later recreation after a configuration change falls back to the
        // retained array and does not reuse these values.
        pendingIndex = 0;
        pendingMarkets = null;

        subscriptions = new CompositeSubscription();
        // Bet records are counted on the computation scheduler; BetRecordSubscriber then hands the
        // map back through scheduleBadges for the main thread.
        subscriptions.add(KenoRepository.getInstance().queryUserInfo()
                .observeOn(Schedulers.computation())
                .subscribe(new BetRecordSubscriber(this)));

        visibilitySubject = BehaviorSubject.create(false);
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // This array comes back through getLastNonConfigurationInstance in the next instance's
        // onCreate.
        return markets;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribes each subscription added to the composite, such as the user-info query,
        // scheduled badge updates and visibility waits.
        subscriptions.clear();
        subscriptions = null;
        // Completing the subject ends any visibility chain still waiting on it.
        visibilitySubject.onCompleted();
        visibilitySubject = null;
        if (null != badgeCounts) {
            badgeCounts.clear();
        }
        badgeCounts = null;
    }

    private void showMarket(final int position) {
        currentIndex = position;
        // onPageSelected and onItemSelected both call here, so each check keeps one widget's
        // change from re-setting the other when it already shows that position.
        if (marketSpinner.getSelectedItemPosition() != position) {
            marketSpinner.setSelection(position);
        }
        if (viewPager.getCurrentItem() != position) {
            // Passing false jumps to the page without the smooth-scroll animation.
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Builds a popover presenter sized to the pager's parent without showing it; callers then set
     * a contentView or a fragment and call show.
     */
    final PopoverPresenter createPopover(final View anchor) {
        ViewGroup container = (ViewGroup) viewPager.getParent();
        final int horzMargin = (int) getResources().getDimension(DimenRes.activity_horizontal_margin);
        final int maxWidth = container.getWidth() - horzMargin;
        final int reporterMinHeight =
                (int) getResources().getDimension(DimenRes.reporter_min_height);
        // Height is half the container unless reporter_min_height is larger, capped at the
        // container height; for example, container 800 and minimum 500 give max(400, 500) = 500,
        // and minimum 1000 gives max(400, 800) = 800.
        final int maxHeight = Math.max(container.getHeight() / 2,
                Math.min(reporterMinHeight, container.getHeight()));

        Point sz = new Point(maxWidth, maxHeight);
        Rect anchorBounds = PopoverView.getFrameForView(anchor);

        // For the action button, the anchor rectangle is narrowed to badge_horizontal_margin wide
        // from its left edge.
        if (actionButton == anchor) {
            anchorBounds.right = anchorBounds.left + (int) getResources().getDimension(
                    DimenRes.badge_horizontal_margin);
        }

        PopoverPresenter pb = new PopoverPresenter(this);
        pb.contentSize = sz;
        pb.bounds = anchorBounds;
        pb.arrowMask = 2;
        pb.container = container;
        pb.delegate = this;
        return pb;
    }

    @Override
    public final void popoverViewDidDismiss() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment resumed = getFragmentManager().findFragmentByTag("tag1");
        Fragment reporter = getFragmentManager().findFragmentByTag("tag2");
        if (resumed != null) {
            transaction.remove(resumed);
        }
        if (reporter != null) {
            transaction.remove(reporter);
        }
        if (reporter != null || resumed != null) {
            transaction.commit();
        }
        backHandler = null;
    }

    /**
     * Used for popovers with a plain view; fragment-based popovers call createPopover themselves.
     */
    final void showPopover(final View view, final View anchor) {
        PopoverPresenter pb = createPopover(anchor);
        pb.contentView = view;
        pb.show();
    }

    @Override
    public final void popoverViewWillShow(final PopoverView handler) {
        // Kept so that onKeyUp can dismiss this popover on back.
        backHandler = handler;
    }

    /**
     * Each flag feeds visibilitySubject, which the IntPair wait watches for true and then false.
     */
    public void onEvent(BooleanHolder holder) {
        visibilitySubject.onNext(holder.flag);
    }

    /**
     * Added under "tag2" so that popoverViewDidDismiss() and the PageEvent handler can find this
     * fragment again and remove it.
     */
    public void onEvent(ReporterHolder holder) {
        Fragment sample = holder.fragment;

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(KenoViewIds.popoverContainer, sample, "tag2");
        transaction.commit();
    }

    public void onEvent(RefreshEvent event) {
        setBadgeCount(getRefreshBadge(), 0);
    }

    public void onEvent(PageEvent event) {
        // Page 1 clears the refresh badge. Any other page removes the fragment under "tag2", if any.
        switch (event.page) {
            case 1: {
                setBadgeCount(getRefreshBadge(), 0);
                break;
            }
            default: {
                Fragment sample = getFragmentManager().findFragmentByTag("tag2");
                if (sample == null) {
                    break;
                }

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
                transaction.remove(sample);
                transaction.commit();
            }
        }
    }

    /**
     * Only accepted bet actions count; each adds one under its market and issue key in badgeCounts
     * and one to the action badge.
     */
    public void onEvent(BetActionHolder holder) {
        if (null == holder || null == holder.betAction || !holder.betAction.accepted) {
            return;
        }

        if (null == badgeCounts) {
            badgeCounts = new HashMap();
        }
        String key = badgeKey(holder.betAction.marketId, holder.betAction.issueNumber);
        MutableInt value = (MutableInt) badgeCounts.get(key);
        if (null == value) {
            value = new MutableInt(1);
            badgeCounts.put(key, value);
        } else {
            value.add(1);
        }
        addBadgeCount(getActionBadge(), 1);
    }

    /**
     * For example, market 3 and issue 120 give "3_120"; BetRecordSubscriber, the bet handler and
     * applyBetBadge all build keys here, so they match.
     */
    static String badgeKey(final int marketId, final int number) {
        return String.format("%d_%d", marketId, number);
    }

    /**
     * Reads the number on the badge; null or non-numeric text, as left by a count of zero or less,
     * reads as 0.
     */
    private static int getBadgeCount(final BadgeView badge) {
        int count = 0;
        CharSequence text = badge.getText();
        if (text != null) {
            try {
                count = Integer.parseInt(text.toString());
            } catch (Throwable e) {
                // a badge without a number counts as zero
            }
        }
        return count;
    }

    /**
     * A positive count shows the number, showing the badge if hidden; zero or less clears the text
     * and, if shown, hides it with GONE and resets isShown.
     */
    static void setBadgeCount(final BadgeView badge, final int count) {
        if (count > 0) {
            badge.setText(String.valueOf(count));
            if (!badge.isShown()) {
                badge.show();
            }
        } else {
            badge.setText(null);
            if (badge.isShown()) {
                badge.setVisibility(View.GONE);
                badge.isShown = false;
            }
        }
    }

    /**
     * Adds delta to the displayed count; for example, a badge showing 3 with delta -5 gets -2,
     * which hides it, and it then reads back as 0.
     */
    private static void addBadgeCount(final BadgeView badge, final int delta) {
        setBadgeCount(badge, getBadgeCount(badge) + delta);
    }

    /**
     * White badge with black text on target at the given BadgeView position, with margins taken
     * from the badge dimension resources.
     */
    private BadgeView createBadge(final View target, final int position) {
        BadgeView badge = new BadgeView(this, target);
        badge.setBadgePosition(position);
        int horizontalMargin = (int) getResources().getDimension(DimenRes.badge_horizontal_margin);
        int verticalMargin = (int) getResources().getDimension(DimenRes.badge_vertical_margin);
        badge.badgeMarginH = horizontalMargin;
        badge.badgeMarginV = verticalMargin;
        badge.setBadgeBackgroundColor(Color.WHITE);
        badge.setTextColor(Color.BLACK);
        return badge;
    }

    /**
     * Created on first use and attached to the action button.
     */
    final BadgeView getActionBadge() {
        if (null == actionBadge) {
            actionBadge = createBadge(actionButton, 1);
        }
        return actionBadge;
    }

    /**
     * Applies the map and count on the main thread; the work is added to subscriptions, so
     * onDestroy cancels it if it has not run yet.
     */
    final void scheduleBadges(final HashMap badgeMap, final int count) {
        Subscription subscription = AndroidSchedulers.mainThread().createWorker()
                .schedule(new ScheduleBadgeAction(this, badgeMap, count));
        subscriptions.add(subscription);
    }

    /**
     * Moves the count stored for the pair's key to the refresh badge; with no counts stored it
     * does nothing.
     */
    public void onEvent(IntPair value) {
        if (null == badgeCounts || 0 == badgeCounts.size()) {
            return;
        }

        // A show is already in progress, so the pair is applied at once.
        if (pendingEvent) {
            applyBetBadge(value);
        } else {
            // Wait up to a second for the panel to show; apply once it hides again, or at once on timeout.
            CompositeSubscription cs = new CompositeSubscription();
            cs.add(visibilitySubject
                    .filter(new BooleanFunc(this))
                    .timeout(1L, TimeUnit.SECONDS)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PendingSubscriber(this, value, cs)));
            // Tracked so that onDestroy cancels a wait still running; the subscribers in the chain
            // remove cs again once it finishes.
            subscriptions.add(cs);
        }
    }

    /**
     * Created on first use and attached to the refresh button.
     */
    private BadgeView getRefreshBadge() {
        if (null == refreshBadge) {
            refreshBadge = createBadge(refreshButton, 6);
        }
        return refreshBadge;
    }

    /**
     * Moves a key's count between badges; for example, two bets under "4_31" add 2 to the refresh
     * badge and take 2 from the action badge.
     */
    final void applyBetBadge(final IntPair value) {
        String key = badgeKey(value.first, value.second);

        // Taken out of the map, so a later event for the same key moves nothing again.
        MutableInt mutableInt = badgeCounts == null ? null : (MutableInt) badgeCounts.remove(key);
        if (null == mutableInt) {
            return;
        }

        int count = mutableInt.intValue();
        addBadgeCount(getRefreshBadge(), count);

        count = mutableInt.intValue();
        // The action badge is only adjusted if it already exists, so it is not created just to
        // subtract.
        if (null != actionBadge) {
            addBadgeCount(actionBadge, -count);
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels) {
        // Acts only while dragging with the page resting exactly in place; at the first or last
        // page a toast is shown. Once bit 0x8 is set, the masked state reads 9 instead of 1 for
        // dragging, so the check fails.
        if ((scrollState & 0xf) == ViewPager.SCROLL_STATE_DRAGGING
                && 0.0F == positionOffset) {
            if (position == 0) {
                // bit 0x8 keeps the toast from repeating until the scroll state changes
                scrollState |= 0x8;
                Toast.makeText(this, ResourceStrings.market_never_up, Toast.LENGTH_SHORT).show();
            } else if (position == markets.length - 1) {
                scrollState |= 0x8;
                Toast.makeText(this, ResourceStrings.market_never_down, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPageSelected(final int position) {
        showMarket(position);
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position,
                               final long id) {
        showMarket(position);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }

    /**
     * Last pager scroll state, with bit 0x8 added by onPageScrolled after a toast.
     */
    int scrollState;

    @Override
    public void onPageScrollStateChanged(final int state) {
        // Overwriting the whole value drops bit 0x8, so the end-of-list toast can show again.
        scrollState = state;
    }

    /**
     * Back closes an open popover first; otherwise it hides the current panel's input panel if
     * visible, and only when neither applies is the key passed on.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // isTracking and !isCanceled limit this to a completed back press.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.isTracking() && !event.isCanceled()) {
            if (backHandler == null) {
                boolean handled = false;

                // The current fragment must be a KenoPanel here, or the cast throws.
                KenoPanel bp = (KenoPanel) detailHolder.currentFragment;
                if (bp.inputPanel.rootView.getVisibility() == View.VISIBLE) {
                    bp.hideBetPanel(null);
                    handled = true;
                }

                if (handled) {
                    return true;
                }
            } else {
                backHandler.dissmissPopover();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
