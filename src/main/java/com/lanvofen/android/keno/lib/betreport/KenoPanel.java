/*
 * A betting screen for one keno market, built as a fragment. The screen has a pager with a clock
 * page and two past-draw record pages, an issue wheel that picks which character row the RoadView
 * draws, a grid of bet cells, and an input panel that slides open under the chosen cell. Market
 * changes arrive through marketSubject and fan out through ModelOperator lifts to many
 * subscribers, while pageSubject, selectedSubject and almostClosedSubject feed combined streams.
 * onCreate must create the subjects before onViewCreated subscribes to them; onResume starts two
 * timers, onPause cancels them, and onDestroy completes everything. Bet amounts are read from
 * per-user SharedPreferences keyed by market, issue and number.
 */
package com.lanvofen.android.keno.lib.betreport;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.lanvofen.android.keno.lib.ChipResources;
import com.lanvofen.android.keno.lib.ColorResources;
import com.lanvofen.android.keno.lib.DimenRes;
import com.lanvofen.android.keno.lib.DrawableRes;
import com.lanvofen.android.keno.lib.ElementNames;
import com.lanvofen.android.keno.lib.KenoLayoutIds;
import com.lanvofen.android.keno.lib.KenoRepository;
import com.lanvofen.android.keno.lib.KenoViewIds;
import com.lanvofen.android.keno.lib.ResourceStrings;
import com.lanvofen.android.keno.lib.activity.MarketActivity;
import com.lanvofen.android.keno.lib.model.BetRecord;
import com.lanvofen.android.keno.lib.model.Market;
import com.lanvofen.android.keno.lib.model.WinRecord;
import com.lanvofen.android.keno.lib.reporter.BetInputPanel;
import com.lanvofen.android.keno.lib.rxops.ModelOperator;
import com.lanvofen.android.keno.lib.util.Logs;
import com.lanvofen.android.keno.lib.util.NotificationCountdown;
import com.lanvofen.android.keno.lib.util.Prefs;
import com.lanvofen.android.keno.lib.util.Res;
import com.lanvofen.android.keno.lib.view.CharStyle;
import com.lanvofen.android.keno.lib.view.CharStyler;
import com.lanvofen.android.keno.lib.view.AnimatorInterruptListener;
import com.lanvofen.android.keno.lib.view.ImageClock;
import com.lanvofen.android.keno.lib.view.MarketRecordView;
import com.lanvofen.android.keno.lib.view.RoadView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.WheelView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.operators.OperatorEditTextInput;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The fragment itself is the callback for pager page changes, clicks, road layout changes,
 * record-view animation interruption, road character styling, and wheel scroll and change events,
 * so it must stay attached while those views live.
 */
public final class KenoPanel extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnLayoutChangeListener, AnimatorInterruptListener, CharStyler, kankan.wheel.widget.OnWheelScrollListener, kankan.wheel.widget.OnWheelChangedListener {
    /**
     * These colors and the offset are read once in the static block below, so Res must be able to
     * serve resources when this class is first loaded.
     */
    public static final int transparentBlack30;
    public static final int transparentWhite30;
    public static final int transparentBlack80;
    public static final int transparentWhite80;
    public static final int roadKingColor;
    public static final int roadWoodColor;
    public static final int roadWaterColor;
    public static final int roadFireColor;
    public static final int roadEarthColor;
    public static final int marketRoadViewEnOffset;
    public BetInputPanel inputPanel;
    WheelView issueWheel;
    TextSwitcher lastSecondIssueSwitcher;
    Subscription refreshSubscription;
    CompositeSubscription subscriptions;
    BehaviorSubject pageSubject;
    BehaviorSubject selectedSubject;
    Subscription tickSubscription;
    Button currentIssueButton;
    ImageClock clockView;
    RoadView roadView;
    HorizontalScrollView roadScroll;
    /**
     * The last state written to each issue switcher; the update methods do nothing when asked for
     * the same state again, and both start at 0.
     */
    int lastFirstState;
    int lastSecondState;
    final int firstTab = 1;
    final int secondTab = 1;
    /**
     * Index of the first child of the root view that is a row of bet cells; onViewCreated walks
     * the rows from here.
     */
    final int gridStartIndex = 6;
    /**
     * Maps a cell position to its bet number. Position i in betCells shows betNumbers[i], and
     * toCellIndex subtracts one to index the market's per-number lists, so position 3 gives number
     * 10 and list index 9.
     */
    int[] betNumbers = new int[]{1, 2, 3, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20};
    public BehaviorSubject marketSubject;
    public Market market;
    /**
     * True while the wheel is being dragged, so onChanged skips the redraw until
     * onScrollingFinished does it once.
     */
    boolean wheelLocked;
    /**
     * Position in betNumbers of the cell whose bet is being entered; onClick reads it when the
     * amount is confirmed.
     */
    int selectedIndex;
    /**
     * Set by showBetPanel and cleared by hideBetPanel, which dereferences it, so a hide needs an
     * earlier show.
     */
    ViewGroup selectedCell;
    BehaviorSubject almostClosedSubject;
    boolean almostClosed;
    /**
     * Page shown in the pager: 0 is the current issue, 1 and 2 are the two past records (see
     * getIssueForPage).
     */
    int currentPage;
    /**
     * Set when the page actually changes; while set, accept skips cell highlighting, and
     * showWinRecord clears it when it animates a record on the visible page.
     */
    boolean dirty;
    View indicatorLine;
    ViewPager drawPager;
    MarketRecordView firstRecordView;
    MarketRecordView secondRecordView;
    TextSwitcher lastFirstIssueSwitcher;
    View arrowView;
    TextView clockLabel;
    ImageView cityBackground;
    ImageView cityTitle;
    ProgressBar progressBar;
    /**
     * Bet cell views in layout order, filled in onViewCreated so that position i matches
     * betNumbers[i].
     */
    List betCells;
    /**
     * Full pixel height of the input panel, used both to push rows aside and as the panel's open
     * height.
     */
    int inputHeight;
    View.OnClickListener oddsClickListener = new ToggleClickListener(this);

    static {
        transparentBlack30 = Res.getColor(ColorResources.transparent_black_30);
        transparentWhite30 = Res.getColor(ColorResources.transparent_white_30);
        transparentBlack80 = Res.getColor(ColorResources.transparent_black_80);
        transparentWhite80 = Res.getColor(ColorResources.transparent_white_80);
        roadKingColor = Res.getColor(ColorResources.road_view_king);
        roadWoodColor = Res.getColor(ColorResources.road_view_wood);
        roadWaterColor = Res.getColor(ColorResources.road_view_water);
        roadFireColor = Res.getColor(ColorResources.road_view_fire);
        roadEarthColor = Res.getColor(ColorResources.road_view_earth);
        marketRoadViewEnOffset = (int) Res.getDimension(DimenRes.market_road_view_en_offset);
    }

    public KenoPanel() {
    }

    public KenoPanel(Market market) {
        this.market = market;
    }

    /**
     * Builds the view's bounds in the coordinates of the fragment's root view. It adds the view's
     * own left and top, then those of each ancestor, and stops before the root. Width and height
     * are taken first because view is reassigned in the loop. For example, a view at left 10 in a
     * row at left 20 gives left 30.
     */
    private Rect getRelativeRect(View view) {
        int top = 0;
        View rootView = getView();
        int width = view.getWidth();
        int height = view.getHeight();
        int left = 0;
        // sum up the offsets of all ancestors up to the fragment's root view
        while (true) {
            left = view.getLeft() + left;
            top = view.getTop() + top;
            View parent = (View) view.getParent();
            if ((parent == null) || (parent == rootView))
                break;
            view = parent;
        }
        Rect rect = new Rect();
        rect.set(left, top, left + width, top + height);
        return rect;
    }

    static Button getOddsButton(ViewGroup group) {
        return (Button) group.findViewById(KenoViewIds.oddsButton);
    }

    /**
     * Returns null for a null record, and callers then leave the switcher text unchanged.
     */
    private static String issueLabel(WinRecord record) {
        String str = null;
        if (record != null)
            str = formatIssueNumber(record.issueNumber);
        return str;
    }

    /**
     * Picks the "drawing" text when there is no record or its sum is not positive, "paid" when a
     * bet record exists, and otherwise "paying".
     */
    private String stateText(WinRecord winRecord, BetRecord r) {
        String state;
        if ((null == winRecord) || (winRecord.sum <= 0)) {
            state = getString(ResourceStrings.issue_state_drawing);
        }
        else if (null != r) {
            state = getString(ResourceStrings.issue_state_paid);
        }
        else {
            state = getString(ResourceStrings.issue_state_paying);
        }
        return state;
    }

    /**
     * Creates the composite when it is null, so a subscription added before onCreate or after
     * onDestroy is not dropped on a null field.
     */
    private void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /**
     * Only a completed animation re-subscribes to pageSubject, with a 5-second timeout whose
     * errors go to ErrorRetrySubscriber. In both cases a debug line is logged and
     * BooleanHolder(false) is posted, pairing with the BooleanHolder(true) that showWinRecord
     * posts before it animates.
     */
    private void onAnimationEnd(boolean completed) {
        if (completed && null != pageSubject) {
            pageSubject.timeout(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorRetrySubscriber(this));
        }
        Logs.logger.debug("\u52a8\u753b" + (completed ? "\u5b8c\u6210" : "\u53d6\u6d88") + "\uff0c\u53d1\u9001\u901a\u77e5");
        EventBus.getDefault().post(new BooleanHolder(false));
    }

    /**
     * Enables or disables a cell's name view and its odds button together, so a cell is never half
     * active.
     */
    static void setGroupEnabled(boolean enabled, ViewGroup viewGroup) {
        getNameView(viewGroup).setEnabled(enabled);
        getOddsButton(viewGroup).setEnabled(enabled);
    }

    private static TextView getNameView(ViewGroup group) {
        return (TextView) group.findViewById(KenoViewIds.itemName);
    }

    /**
     * Keeps only the last three digits of long issue numbers, so 123456 becomes "NO. ...456" while
     * 45 stays "NO. 45".
     */
    static String formatIssueNumber(int i) {
        String s = String.valueOf(i);
        int length = s.length();
        String result;
        if (length > 3)
            result = String.format("NO. ...%s", s.substring(length - 3));
        else
            result = String.format("NO. %s", s);
        return result;
    }

    /**
     * CompositeSubscription.remove also unsubscribes what it removes, so the refresh timer stops
     * here and the field is nulled for the next onResume.
     */
    private void cancelRefresh() {
        if (null != refreshSubscription) {
            if (!refreshSubscription.isUnsubscribed())
                subscriptions.remove(refreshSubscription);
            this.refreshSubscription = null;
        }
    }

    /**
     * Removes the tick timer from the composite, which stops it, only while it is still
     * subscribed.
     */
    private void cancelTick() {
        if ((null != tickSubscription) && (!tickSubscription.isUnsubscribed())) {
            subscriptions.remove(tickSubscription);
            tickSubscription = null;
        }
    }

    /**
     * Inflates a record page with drawPager as the layout parent but does not attach it, since the
     * pager adapter adds it; the fragment is registered as its AnimatorInterruptListener.
     */
    private MarketRecordView createRecordView() {
        MarketRecordView marketRecordView = (MarketRecordView) getActivity().getLayoutInflater().inflate(KenoLayoutIds.market_bet_record_layout, drawPager, false);
        marketRecordView.setAnimatorInterruptListener(this);
        return marketRecordView;
    }

    /**
     * For example, position 13 holds number 20, which maps to list index 19.
     */
    private int toCellIndex(int index) {
        return this.betNumbers[index] - 1;
    }

    @Override
    public final void onScrollingStarted() {
        wheelLocked = true;
    }

    @Override
    public final void onChanged(int index) {
        if (!this.wheelLocked)
            updateRoadChars(index);
    }

    /**
     * A positive amount shows the number and marks the cell as selected. Zero or a negative amount
     * hides the text with INVISIBLE, which keeps its space in the layout, and clears the
     * selection.
     */
    final void setCellBet(int amount, int index) {
        ViewGroup cellView = (ViewGroup) betCells.get(index);
        TextView betMoney = (TextView) cellView.findViewById(KenoViewIds.betMoney);
        if (amount > 0) {
            betMoney.setText(String.valueOf(amount));
            betMoney.setVisibility(View.VISIBLE);
            cellView.setSelected(true);
        }
        else {
            betMoney.setVisibility(View.INVISIBLE);
            cellView.setSelected(false);
        }
    }

    /**
     * Shows a past draw on record page 1 or 2 and refreshes the issue switcher and the road. The
     * record animates at once only when its page is visible and this fragment is the activity's
     * current detail fragment; otherwise it is set without animating.
     */
    final void showWinRecord(WinRecord winRecord, final int tab) {
        MarketRecordView recordView;
        if (this.firstTab == tab) {
            recordView = firstRecordView;
        }
        else {
            recordView = secondRecordView;
        }
        // A null record clears the page but still redraws the road at the end.
        if (null == winRecord) {
            recordView.setRecord(null, true);
        }
        else {
            if (firstTab == tab) {
                updateLastFirstIssue(firstTab);
            }
            else if (2 == tab) {
                updateLastSecondIssue(firstTab);
            }
            // A sum of 0 means the draw has no result yet, so the page is cleared, and the visible
            // page gets its bet amounts and spotlights refreshed instead.
            if (winRecord.sum == 0) {
                recordView.setRecord(null, true);
                if (this.currentPage == tab)
                    refreshSpotlight(tab);
            }
            else if ((this.currentPage == tab) && (((MarketActivity) getActivity()).detailHolder.currentFragment == this)) {
                // BooleanHolder(true) is posted before the animation starts; onAnimationEnd later
                // posts false.
                boolean immediately = true;
                EventBus.getDefault().post(new BooleanHolder(immediately));
                this.dirty = false;
                recordView.setRecord(winRecord, immediately);
            }
            else {
                boolean immediately = false;
                recordView.setRecord(winRecord, immediately);
            }
        }
        // The road is redrawn from the wheel's current item after every change, so its mask
        // follows currentPage.
        updateRoadChars(issueWheel.getCurrentItem());
    }

    /**
     * Closes the input panel over 200 ms. Pushed-aside rows slide back, and the panel either
     * collapses upward or moves back with them. The keyboard is hidden only when no follow-up
     * runnable is given; the listener classes receive the runnable to run after the animation.
     */
    public final void hideBetPanel(Runnable animatorEndListener) {
        this.selectedCell.setSelected(false);
        this.selectedCell = null;
        if (animatorEndListener == null)
            hideKeyboard();
        this.arrowView.setVisibility(View.INVISIBLE);
        int offset = 0;
        ViewGroup fragmentView = (ViewGroup) getView();
        int childcount = fragmentView.getChildCount();
        // Child 0 is never moved by showBetPanel's shift loop, so it is skipped here.
        for (int i = 1; i < childcount; i++) {
            View child = fragmentView.getChildAt(i);
            if (0.0F == child.getTranslationY())
            {
                continue;
            }
            // Child 1's translation tells how far everything was shifted up when the panel did not
            // fit; it is non-zero only on that path.
            if (1 == i)
            {
                offset =(int) child.getTranslationY();
            }
            child.animate().setDuration(200L).translationY(0).start();
        }
        ObjectAnimator translationAnimator;
        if (offset == 0)
        {
            // Nothing was shifted up, so the panel just collapses its bottom edge to its top.
            translationAnimator = ObjectAnimator.ofInt(inputPanel.rootView, "bottom", new int[] {inputPanel.rootView.getBottom(), inputPanel.rootView.getTop()});
            translationAnimator.setDuration(200L);
            translationAnimator.addListener(new HideThenRunListener(this, animatorEndListener));
            translationAnimator.setDuration(200L).start();
        }
        else
        {
            // The panel was shifted by offset (negative), so both edges move to top minus offset,
            // the original cell bottom. For example, top 400 and offset -50 give 450.
            int finalBottom = inputPanel.rootView.getTop() - offset;
            ObjectAnimator bottomAnimator = ObjectAnimator.ofInt(inputPanel.rootView, "bottom", new int[] {inputPanel.rootView.getBottom(), finalBottom});
            bottomAnimator.setDuration(200L);
            ObjectAnimator topAnimator = ObjectAnimator.ofInt(inputPanel.rootView, "top", new int[] {inputPanel.rootView.getTop(), finalBottom});
            topAnimator.setDuration(200L);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(bottomAnimator, topAnimator);
            set.addListener(new HideAnimatorListener(this, animatorEndListener));
            set.start();
        }
    }

    /**
     * Colors each road character. "?" is the placeholder that updateRoadChars writes for unknown
     * values; it and "/" get a shadow offset. The short names of several bet numbers get fixed
     * text and shadow colors. Any other string leaves charStyle as it was passed in.
     */
    public final void applyStyle(String s, CharStyle charStyle) {
        if (s.equals("?"))
        {
            charStyle.textColor = Color.YELLOW;
            charStyle.shadowColor = transparentBlack30;
            charStyle.offsetX = marketRoadViewEnOffset;
            charStyle.offsetY = marketRoadViewEnOffset;
        }else if (s.equals("/"))
        {
            charStyle.textColor = Color.BLACK;
            charStyle.shadowColor = transparentBlack30;
            charStyle.offsetX = marketRoadViewEnOffset;
            charStyle.offsetY = marketRoadViewEnOffset;
        }else if (s.equals(ElementNames.getShortElementName(1)))
        {
            charStyle.textColor = transparentBlack80;
            charStyle.shadowColor = transparentWhite30;
        }else if (s.equals(ElementNames.getShortElementName(3)))
        {
            charStyle.textColor = transparentWhite80;
            charStyle.shadowColor = transparentBlack30;
        }else if (s.equals(ElementNames.getShortElementName(10)))
        {
            charStyle.textColor = transparentBlack80;
            charStyle.shadowColor = transparentWhite30;
        }else if (s.equals(ElementNames.getShortElementName(11)))
        {
            charStyle.textColor = transparentWhite80;
            charStyle.shadowColor = transparentBlack30;
        }else if (s.equals(ElementNames.getShortElementName(16)))
        {
            charStyle.textColor = roadKingColor;
            charStyle.shadowColor = transparentWhite30;
        }else if (s.equals(ElementNames.getShortElementName(17)))
        {
            charStyle.textColor = roadWoodColor;
            charStyle.shadowColor = transparentWhite30;
        }else if (s.equals(ElementNames.getShortElementName(18)))
        {
            charStyle.textColor = roadWaterColor;
            charStyle.shadowColor = transparentWhite30;
        }else if (s.equals(ElementNames.getShortElementName(19)))
        {
            charStyle.textColor = roadFireColor;
            charStyle.shadowColor = transparentWhite30;
        }else if (s.equals(ElementNames.getShortElementName(20)))
        {
            charStyle.textColor = roadEarthColor;
            charStyle.shadowColor = transparentWhite30;
        }
    }

    /**
     * Posts a status bar notification with a random id and hands the manager, id and builder to
     * NotificationCountdown, which gets five one-second ticks. Two messages can share an id only
     * if the random values collide.
     */
    final void showMessage(String msg, String tip) {
        Context localActivity = getActivity();
        int iconId = DrawableRes.ic_stat_logo;
        String ticker = Res.getFormattedString(ResourceStrings.notification_utils_ticker, msg, tip);
        int notificationId = new Random().nextInt();
        Notification.Builder builder = new Notification.Builder(localActivity).setAutoCancel(true).setOnlyAlertOnce(true).setSmallIcon(iconId).setTicker(ticker).setContentTitle(msg).setContentText(tip);
        if (Prefs.getBoolean("setting_sound"))
        {
            // The default sound is added only when the sound setting is on.
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        NotificationManager notificationManager = (NotificationManager) localActivity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Observable.interval(1L, TimeUnit.SECONDS).take(5).subscribe(new NotificationCountdown(notificationManager, notificationId, builder));
        notificationManager.notify(notificationId, builder.getNotification());
    }

    @Override
    public final void onScrollingFinished(WheelView wheel) {
        wheelLocked = false;
        updateRoadChars(wheel.getCurrentItem());
    }

    /**
     * Highlights bet cells for a drawn sum and returns dirty. While dirty, it only ends the
     * animation as cancelled and leaves the cells unchanged. The sum bands are up to 695, 696–763,
     * 764–855, 856–923 and 924–1410. hasNext false marks the end of a sequence and reports a
     * completed animation.
     */
    public final boolean accept(int sum, boolean hasNext)
    {
        if(dirty)
        {
            onAnimationEnd(false);
        } else
        {
            int []selectedCellIndex = {-1,-1,-1,-1};
            if(sum <= 695)
            {
                // A sum of 695 or below selects cells 2 and 9. The parity of the sum then
                // adds cells 3 and 6 (odd) or 4 and 8 (even). Each entry in selectedCellIndex is a
                // position in betCells, not a bet number, and -1 means no cell.
                selectedCellIndex[0] = 2;
                selectedCellIndex[1] = 9;
                if(sum%2 == 1)
                {
                    selectedCellIndex[2] = 3;
                    selectedCellIndex[3] = 6;
                } else
                {
                    selectedCellIndex[2] = 4;
                    selectedCellIndex[3] = 8;
                }
            } else
            if(sum >= 696 && sum <= 763)
            {
                selectedCellIndex[0] = 2;
                selectedCellIndex[1] = 10;
                if(sum%2 == 1)
                {
                    selectedCellIndex[2] = 3;
                    selectedCellIndex[3] = 6;
                } else
                {
                    selectedCellIndex[2] = 4;
                    selectedCellIndex[3] = 8;
                }
            } else
            if(sum >= 764 && sum <= 855)
            {
                selectedCellIndex[0] = 11;
                if(sum < 810)
                {
                    selectedCellIndex[1] = 2;
                    if(sum%2 == 1)
                    {
                        selectedCellIndex[2] = 3;
                        selectedCellIndex[3] = 6;
                    } else
                    {
                        selectedCellIndex[2] = 4;
                        selectedCellIndex[3] = 8;
                    }
                } else
                if(sum > 810)
                {
                    // Above 810, slot 1 takes cell 0 beside cell 11. For example, 811 (odd)
                    // selects cells 11, 0, 3 and 5.
                    selectedCellIndex[1] = 0;
                    if(sum%2 == 1)
                    {
                        selectedCellIndex[2] = 3;
                        selectedCellIndex[3] = 5;
                    } else
                    {
                        selectedCellIndex[2] = 4;
                        selectedCellIndex[3] = 7;
                    }
                } else
                {
                    // Exactly 810 replaces slot 0 with cell 1 and fills only slot 1 by parity; 810
                    // is even, so cells 1 and 4 are selected and slots 2 and 3 stay -1.
                    selectedCellIndex[0] = 1;
                    if(sum%2 == 1)
                        selectedCellIndex[1] = 3;
                    else
                        selectedCellIndex[1] = 4;
                }
            } else
            if(sum >= 856 && sum <= 923)
            {
                selectedCellIndex[0] = 0;
                selectedCellIndex[1] = 12;
                if(sum%2 == 1)
                {
                    selectedCellIndex[2] = 3;
                    selectedCellIndex[3] = 5;
                } else
                {
                    selectedCellIndex[2] = 4;
                    selectedCellIndex[3] = 7;
                }
            } else
            if(sum >= 924 && sum <= 1410)
            {
                selectedCellIndex[0] = 0;
                selectedCellIndex[1] = 13;
                if(sum%2 == 1)
                {
                    selectedCellIndex[2] = 3;
                    selectedCellIndex[3] = 5;
                } else
                {
                    selectedCellIndex[2] = 4;
                    selectedCellIndex[3] = 7;
                }
            }
            // Every cell is cleared before the new set is marked, so no highlight from an earlier
            // sum survives. A sum above 1410 clears every cell and marks none.
            Iterator iterator = betCells.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                ViewGroup selectedCell = (ViewGroup)iterator.next();
                selectedCell.setSelected(false);
            } while(true);
            // Slots still at -1 are skipped, so fewer than four cells may end up selected.
            for(int i = 0; i < 4; i++)
            {
                int selectIndex = selectedCellIndex[i];
                if(-1 != selectIndex)
                {
                    ((ViewGroup)betCells.get(selectIndex)).setSelected(true);
                }
            }

            // Only the last sum of a sequence reports a completed animation.
            if(!hasNext)
                onAnimationEnd(true);
        }
        return dirty;
    }

    /**
     * Reads the amount bet on a number in an issue from the per-user bet preferences, with the key
     * "market_issue_number", for example "5_1234_10". A missing key gives 0.
     */
    final int readBetCount(int issue, int number) {
        SharedPreferences sharedPreferences = getBetPreferences();
        Object[] objects = new Object[3];
        objects[0] = Integer.valueOf(market.marketId);
        objects[1] = Integer.valueOf(issue);
        objects[2] = Integer.valueOf(number);
        return sharedPreferences.getInt(String.format("%d_%d_%d", objects), 0);
    }

    /**
     * Uses the amount input's window token, so inputPanel must already exist from onViewCreated.
     */
    final void hideKeyboard() {
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputPanel.amountInput.getWindowToken(), 0);
    }

    /**
     * Wheel item 1 reads elementCodes[3] as a size label, and item 2 reads elementCodes[5]
     * as a position label. Every other item reads elementCodes[0] as a separator.
     */
    final void updateRoadChars(int i) {
        byte type = 0;
        switch (i) {
            case 1:
                type = 3;
                break;

            case 2:
                type = 5;
                break;
        }
        // Every record of today adds exactly one character, so the road's length always matches
        // the record count. Records with no codes get "?", and so does any lookup that returns
        // null.
        List chars = new ArrayList();
        List<WinRecord> todayWinRecords = market == null ? null : market.todayWinRecords;
        if (todayWinRecords != null) {
            for (WinRecord winRecord : todayWinRecords) {
                String char_;
                if (winRecord.elementCodes != null && winRecord.elementCodes.size() != 0) {
                    // The code at the chosen index must be a numeric string, or parseInt throws; a
                    // list shorter than that index throws too.
                    int number = Integer.parseInt((String) winRecord.elementCodes.get(type));
                    switch (type) {
                        case 0:
                            char_ = WinRecord.getSeparator(number);
                            break;

                        case 3:
                            char_ = WinRecord.getSizeLabel(number);
                            break;

                        case 5:
                            char_ = WinRecord.getPositionLabel(number);
                            break;

                        default:
                            char_ = null;
                            break;
                    }
                } else {
                    char_ = null;
                }

                if (char_ == null) {
                    chars.add("?");
                } else {
                    chars.add(char_);
                }
            }
        }

        roadView.setChar(chars);
        // The mask is counted from the end of the road: with 20 characters and currentPage 1 the
        // index is 18. Page 0 masks the last character.
        roadView.setMaskIndex(roadView.getCharactersCount() - currentPage - 1);
    }

    /**
     * Opens the input panel under a cell. If the panel is already showing, it first hides it and
     * passes the new cell to ParentLayoutRunnable, which runs after that animation. offset is the
     * room below the cell minus the panel height: a root 1000 px high, cell bottom 700 and panel
     * 200 give 100, so the panel fits, while cell bottom 900 gives -100.
     */
    final void showBetPanel(final ViewGroup selectedCell) {
        if (this.inputPanel.rootView.getVisibility() == View.VISIBLE) {
            hideBetPanel(new ParentLayoutRunnable(this, selectedCell));
        } else {

            final Rect absoluteNameRect = getRelativeRect(getNameView(selectedCell));
            final Rect absoluteCellRect = getRelativeRect((View) selectedCell);
            this.selectedCell = selectedCell;
            this.selectedCell.setSelected(true);
            // The arrow's bottom edge sits on the cell's bottom, and it is centered under the
            // cell's name.
            this.arrowView.setY(absoluteCellRect.bottom - this.arrowView.getHeight());
            this.arrowView.setX(absoluteNameRect.centerX() - this.arrowView.getWidth() / 2);
            this.arrowView.setVisibility(View.VISIBLE);
            ViewGroup rootView = (ViewGroup) getView();
            int childcount = rootView.getChildCount();
            int offset = (rootView.getHeight() - absoluteCellRect.bottom) - this.inputHeight;
            int cellBottom;
            View view;
            if (offset >= 0) // the panel fits below the cell
            {
                // push the rows below the cell down by the panel's height
                for (int i = childcount - 1 - 1; i >= 0; i--) {
                    view = rootView.getChildAt(i);
                    if (view.getTop() < absoluteCellRect.bottom) {
                        break;
                    }

                    view.animate().setDuration(200L).yBy(this.inputHeight).start();
                }

                cellBottom = absoluteCellRect.bottom;
                // start with the panel collapsed at the cell's bottom edge
                inputPanel.rootView.layout(inputPanel.rootView.getLeft(), cellBottom, inputPanel.rootView.getRight(), cellBottom);
                inputPanel.rootView.setVisibility(View.VISIBLE);

                // then grow it to its full height
                ObjectAnimator objectAnimator = ObjectAnimator.ofInt(inputPanel.rootView, "bottom", new int[]{cellBottom, cellBottom + this.inputHeight});
                objectAnimator.setDuration(200L);
                // The listener gets cellBottom so it can apply the final position once the grow
                // animation ends.
                objectAnimator.addListener(new TopMarginAnimatorListener(this, cellBottom));
                objectAnimator.setDuration(200L).start();

            } else {
                // there is no room for the panel
                int finalTop;
                int duration;

                // Rows above the cell move up by the shortfall. Rows below it move by inputHeight
                // plus offset, for example 200 + (-100) = 100 down, which leaves room for the
                // panel.
                for (int j = 1; j < childcount; j++) {
                    view = rootView.getChildAt(j);
                    if (view.getTop() < absoluteCellRect.bottom)
                        view.animate().setDuration(200L).yBy(offset).start();
                    else {
                        view.animate().setDuration(200L).yBy(inputHeight + offset).start();
                    }
                }

                cellBottom = absoluteCellRect.bottom;
                inputPanel.rootView.layout(inputPanel.rootView.getLeft(), cellBottom, inputPanel.rootView.getRight(), cellBottom);
                inputPanel.rootView.setVisibility(View.VISIBLE);

                // With cell bottom 900 and offset -100 the panel ends at 800–1000, exactly at the
                // root's bottom edge.
                finalTop = cellBottom + offset;
                int finalBottom = finalTop + this.inputHeight; // everything moved up, so now stretch the input panel's lower border
                ObjectAnimator animator1 = ObjectAnimator.ofInt(inputPanel.rootView, "bottom", new int[]{cellBottom, finalBottom});
                duration = 200;
                animator1.setDuration(duration);
                // while playing the animator1, move the inputPanel upward
                ObjectAnimator animator2 = ObjectAnimator.ofInt(inputPanel.rootView, "top", new int[]{cellBottom, finalTop});
                animator2.setDuration(duration);

                AnimatorSet movingset = new AnimatorSet();
                movingset.playTogether(animator1, animator2);
                movingset.addListener(new TopMarginRestoreListener(this, finalTop));
                movingset.start();
            }
        }
    }


    /**
     * Opens a private preferences file named "<userId>_bet". It needs a logged-in repository user
     * and an attached activity.
     */
    final SharedPreferences getBetPreferences() {
        int userId = KenoRepository.getInstance().user.id;
        Context activity = getActivity();
        Object[] objects = new Object[1];
        objects[0] = Integer.valueOf(userId);
        return activity.getSharedPreferences(String.format("%d_bet", objects), Context.MODE_PRIVATE);
    }

    /**
     * dirty is set only on a real page change, but the page is emitted every time, so subscribers
     * also see repeats of the same page.
     */
    public final void selectPage(int page) {
        if (currentPage != page)
            dirty = true;
        currentPage = page;
        pageSubject.onNext(page);
    }

    /**
     * States -1 and 0 show the issue number and 1 shows the draw or payout state; other values are
     * only recorded. If there is no market or record, the state is not recorded, so the same call
     * works once the record arrives.
     */
    final void updateLastFirstIssue(int state) {
        if (state != lastFirstState) {
            if (market != null && market.lastFirstWinRecord != null) {
                switch (state) {
                    case -1:
                    case 0:
                        String s = issueLabel(market.lastFirstWinRecord);
                        if (s != null)
                            lastFirstIssueSwitcher.setText(s);
                        break;

                    case 1:
                        lastFirstIssueSwitcher.setText(stateText(market.lastFirstWinRecord, market.lastFirstBetRecord));
                        break;
                }

                lastFirstState = state;
            }
        }
    }

    /**
     * Same rules as updateLastFirstIssue, applied to the second past record and its switcher.
     */
    final void updateLastSecondIssue(int state) {
        if (state != lastSecondState) {
            if (market == null || market.lastSecondWinRecord == null)
                return;

            switch (state) {
                case -1:
                case 0:
                    String s = issueLabel(market.lastSecondWinRecord);
                    if (s != null)
                        lastSecondIssueSwitcher.setText(s);
                    break;

                case 1:
                    lastSecondIssueSwitcher.setText(stateText(market.lastSecondWinRecord, market.lastSecondBetRecord));
                    break;
            }

            lastSecondState = state;
        }
    }

    final void showIssueNumber(int issueNumber) {
        currentIssueButton.setText(getString(ResourceStrings.issue_state_current_format, Integer.valueOf(issueNumber)));
    }

    /**
     * Values are parsed as floats and truncated, so "12.5" gives 12. Without a market the result
     * is 0. The market's list must reach index betNumbers[index] - 1.
     */
    final int getMinAmount(int index) {
        String value = null;
        if (this.market == null) {
            value = "0";
        } else {
            value = (String) this.market.minAmounts.get(toCellIndex(index));
        }
        return (int) Float.parseFloat(value);
    }

    final int getMaxAmount(int index) {
        String value = null;
        if (this.market == null) {
            value = "0";
        } else {
            value = (String) this.market.maxAmounts.get(toCellIndex(index));
        }
        return (int) Float.parseFloat(value);
    }

    /**
     * Unlike the amount getters, the odds string is returned without parsing.
     */
    final String getOdds(int index) {
        String value = null;
        if (this.market == null) {
            value = "0";
        } else {
            value = (String) this.market.odds.get(toCellIndex(index));
        }
        return value;
    }

    /**
     * Page 0 is the current issue and pages 1 and 2 are the past records; a missing market,
     * missing record or other page gives 0.
     */
    final int getIssueForPage(int page) {
        int id = 0;
        if (this.market != null) {
            switch (page) {
                case 0:
                    id = this.market.issueNumber;
                    break;
                case 1:
                    if (this.market.lastFirstWinRecord == null) {
                        id = 0;
                    } else {
                        id = this.market.lastFirstWinRecord.issueNumber;
                    }
                    break;
                case 2:
                    if (this.market.lastSecondWinRecord == null) {
                        id = 0;
                    } else {
                        id = this.market.lastSecondWinRecord.issueNumber;
                    }
                    break;
            }
        }
        return id;
    }

    /**
     * First loads the saved bet amount of every cell for the page's issue, then lights the
     * spotlight of each cell whose number was drawn in that page's record. Page 0 has no record,
     * so all spotlights are hidden there.
     */
    final void refreshSpotlight(int page) {
        boolean contains;
        int[] numbers;
        ViewGroup cell;
        int issue = getIssueForPage(page);
        int length = this.betNumbers.length;
        for (int i = 0; i < length; i++) {
            int id = readBetCount(issue, this.betNumbers[i]);
            setCellBet(id, i);
        }
        WinRecord record = null;
        if (this.market != null) {
            switch (page) {
                case 1:
                    record = this.market.lastFirstWinRecord;
                    break;
                case 2:
                    record = this.market.lastSecondWinRecord;
                    break;
            }
        }
        numbers = new int[0];
        if (record != null) {
            int[] drawnNumbers = record.getDrawnNumbers();
            if (drawnNumbers != null) {
                numbers = drawnNumbers;
            }
        }
        for (int j = 0; j < this.betNumbers.length; j++) {
            int number = this.betNumbers[j];
            contains = false;
            for (int drawn : numbers) {
                if (drawn == number) {
                    contains = true;
                    break;
                }
            }
            cell = (ViewGroup) this.betCells.get(j);
            if (contains) {
                cell.findViewById(KenoViewIds.spotlight).setVisibility(View.VISIBLE);
            } else {
                cell.findViewById(KenoViewIds.spotlight).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The confirm button closes the panel and hides the keyboard, then asks for confirmation; the
     * bet itself is placed by PlaceBetListener only if the user accepts. parseInt throws on empty
     * or non-integer text. The issue buttons switch pages.
     */
    public final void onClick(View view) { //点击事件
        if (this.inputPanel.confirmButton == view) {
            hideBetPanel(null);
            int amount = Integer.parseInt(this.inputPanel.amountInput.getText().toString());
            int number = this.betNumbers[this.selectedIndex];
            String elementName = ElementNames.getElementName(number);
            String f_title = getString(ResourceStrings.market_bet_confirm_fmt, elementName, Integer.valueOf(amount));
            new AlertDialog.Builder(getActivity()).setTitle(ResourceStrings.market_bet_confirm_title).setMessage(f_title).setPositiveButton(ResourceStrings.bet, new PlaceBetListener(this, number, amount)).setNegativeButton(ResourceStrings.cancel, null).create().show();
        } else if (this.currentIssueButton == view) {
            selectPage(0);
        } else if (this.lastFirstIssueSwitcher == view) {
            selectPage(1);
        } else if (this.lastSecondIssueSwitcher == view) {
            selectPage(2);
        }
    }

    /**
     * The subjects are created here so onViewCreated can subscribe to them. marketSubject starts
     * with the market from the constructor, which is null when the framework recreates the
     * fragment with its no-argument constructor.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.subscriptions = new CompositeSubscription();
        this.marketSubject = BehaviorSubject.create(this.market);
        this.pageSubject = BehaviorSubject.create(Integer.valueOf(this.currentPage));
        this.selectedSubject = BehaviorSubject.create(Integer.valueOf(this.selectedIndex));
        this.almostClosedSubject = BehaviorSubject.create(Boolean.valueOf(false));
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(KenoLayoutIds.market_bet_layout, container, false);
    }

    /**
     * Completing each subject ends its subscribers' streams before the composite is cleared, and
     * the fields are nulled. The helper methods that use them check for null.
     */
    public final void onDestroy() {
        super.onDestroy();
        this.marketSubject.onCompleted();
        this.marketSubject = null;
        this.pageSubject.onCompleted();
        this.pageSubject = null;
        this.selectedSubject.onCompleted();
        this.selectedSubject = null;
        if (this.subscriptions != null && !this.subscriptions.isUnsubscribed()) {
            this.subscriptions.clear();
        }
        this.subscriptions = null;
        this.almostClosedSubject.onCompleted();
        this.almostClosedSubject = null;
    }

    /**
     * Scrolls the road so the mask sits at about 80% of the visible width, clamped to 0 and to the
     * road's end. For example, mask x 1000 and scroll width 500 give 600, and a road 1000 wide
     * then lowers it to 500.
     */
    public final void onLayoutChange(View v, int left,
                                     int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                     int oldBottom) {
        Point point = this.roadView.getMaskPosition();
        if (point != null) {
            int start = Math.max((int) (point.x - (roadScroll.getWidth() * 0.8)), 0);
            if ((roadScroll.getWidth() + start) > this.roadView.getWidth()) {
                start = roadView.getWidth() - roadScroll.getWidth();
            }
            roadScroll.scrollTo(start, 0);
        }
    }

    public final void onPageScrollStateChanged(int scrollState) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int page) {
        selectPage(page);
    }

    public final void onPause() {
        super.onPause();
        cancelRefresh();
        cancelTick();
    }

    /**
     * Each timer is cancelled before it is recreated, so repeated resumes never run two copies.
     * The 3-second timer drives ToggleStateSubscriber and the 1-second timer drives
     * CountdownSubscriber, both on the main thread.
     */
    public final void onResume() {
        super.onResume();
        cancelRefresh();
        this.refreshSubscription = Observable.interval(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new ToggleStateSubscriber(this));
        this.subscriptions.add(this.refreshSubscription);
        cancelTick();
        this.tickSubscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new CountdownSubscriber(this));
        this.subscriptions.add(this.tickSubscription);
    }

    /**
     * Binds the views, builds the cell grid and the input panel, and wires every reactive stream.
     * It needs the subjects from onCreate.
     */
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.issueWheel = (WheelView) view.findViewById(KenoViewIds.wheelView);
        this.roadScroll = (HorizontalScrollView) view.findViewById(KenoViewIds.roadViewScroll);
        this.roadView = (RoadView) view.findViewById(KenoViewIds.roadView);
        this.indicatorLine = view.findViewById(KenoViewIds.issueIndicator);
        this.currentIssueButton = (Button) view.findViewById(KenoViewIds.currentIssue);
        this.lastFirstIssueSwitcher = (TextSwitcher) view.findViewById(KenoViewIds.lastFirstIssue);
        this.lastSecondIssueSwitcher = (TextSwitcher) view.findViewById(KenoViewIds.lastSecondIssue);
        this.arrowView = view.findViewById(KenoViewIds.arrow);
        this.progressBar = (ProgressBar) view.findViewById(KenoViewIds.progressBar);
        this.cityBackground = (ImageView) view.findViewById(KenoViewIds.cityBackground);
        this.cityTitle = (ImageView) view.findViewById(KenoViewIds.cityTitle);
        this.drawPager = (ViewPager) view.findViewById(KenoViewIds.drawPager);
        this.issueWheel.setVisibleItems(3);
        this.issueWheel.setCyclic(true);
        this.issueWheel.setViewAdapter(new RoadLabelAdapter(this, getActivity(), KenoLayoutIds.wheel_text_view));
        this.issueWheel.scrollingListeners.add(this);
        this.issueWheel.changingListeners.add(this);
        this.roadView.setMarginLines(3);
        this.roadView.setDelegate(this);
        this.roadView.addOnLayoutChangeListener(this);
        this.currentIssueButton.setOnClickListener(this);
        this.lastFirstIssueSwitcher.setOnClickListener(this);
        this.lastFirstIssueSwitcher.setAnimateFirstView(false);
        this.lastSecondIssueSwitcher.setOnClickListener(this);
        this.lastSecondIssueSwitcher.setAnimateFirstView(false);
        this.betCells = new ArrayList(14);
        ViewGroup parent = (ViewGroup) getView();
        int count = 0;
        int childcount = parent.getChildCount();
        // Rows run from gridStartIndex up to, but not including, the last two children. Every cell
        // found takes the next bet number, so the layout must not hold more than 14 cells.
        for (int i = gridStartIndex; i < childcount - 1 - 1; i++) {
            ViewGroup child = (ViewGroup) parent.getChildAt(i);
            int gridChildcount = child.getChildCount();
            for (int j = 0; j < gridChildcount; j++) {
                ViewGroup cell = (ViewGroup) child.getChildAt(j);
                getNameView(cell).setText(ElementNames.getShortElementName(this.betNumbers[count]));
                betCells.add(cell);
                count++;
            }
        }

        this.inputPanel = new BetInputPanel(getActivity(), (ViewGroup) getView());
        this.inputPanel.confirmButton.setOnClickListener(this);
        this.inputHeight = (int) getResources().getDimension(DimenRes.market_input_height);
        // Chip values follow the repository status 0–3; any other status leaves the panel's chip
        // values unset.
        switch (KenoRepository.getInstance().status) {
            case 0:
                this.inputPanel.setChipValues(getResources().getIntArray(ChipResources.chip_1));
                break;
            case 1:
                this.inputPanel.setChipValues(getResources().getIntArray(ChipResources.chip_2));
                break;
            case 2:
                this.inputPanel.setChipValues(getResources().getIntArray(ChipResources.chip_3));
                break;
            case 3:
                this.inputPanel.setChipValues(getResources().getIntArray(ChipResources.chip_4));
                break;
        }
        ViewGroup clockLayout = (ViewGroup) getActivity().getLayoutInflater().inflate(KenoLayoutIds.market_bet_clock_layout, drawPager, false);
        this.clockView = (ImageClock) clockLayout.getChildAt(0);
        this.clockLabel = (TextView) clockLayout.getChildAt(1);
        this.firstRecordView = createRecordView();
        this.secondRecordView = createRecordView();
        this.drawPager.setOnPageChangeListener(this);
        this.drawPager.setAdapter(new ViewPagerAdapter(this, clockLayout));
        // Every subscription goes into the composite, so onDestroy releases them together.
        addSubscription(this.marketSubject.subscribe(new MarketSubscriber(this)));
        addSubscription(this.marketSubject.lift(new ModelOperator("issueNumber", new MarketIndexFunc(this))).subscribe(new IndexSubscriber(this)));
        // distinctUntilChanged keeps an unchanged past record from being shown or animated again.
        addSubscription(this.marketSubject.lift(new ModelOperator("lastFirstWinRecord", new FirstWinRecordSelector(this))).distinctUntilChanged().subscribe(new FirstWinRecordSubscriber(this)));
        addSubscription(this.marketSubject.lift(new ModelOperator("lastSecondWinRecord", new SecondWinRecordSelector(this))).distinctUntilChanged().subscribe(new SecondWinRecordSubscriber(this)));
        addSubscription(this.marketSubject.lift(new ModelOperator("almostClosed", new MarketAlmostClosedFilter(this))).subscribe(new ClockLabelVisibilitySubscriber(this)));
        // The page, the almost-closed flag, the market's open state and its state flags are
        // combined into one value that decides whether bet cells are enabled; distinctUntilChanged
        // avoids redundant updates.
        addSubscription(Observable.combineLatest(this.pageSubject.doOnNext(new PageSelectAction(this)), this.almostClosedSubject.distinctUntilChanged(), this.marketSubject.lift(new ModelOperator("available", new MarketOpenFilter(this))), this.marketSubject.lift(new ModelOperator("state", new MarketStatusFlagsMapper(this))), new CombinedMarketFilter(this)).distinctUntilChanged().subscribe(new BetCellsEnabledSubscriber(this)));
        // skip(1) drops the initial seed of selectedSubject, so only real cell selections are
        // combined with the amount input.
        addSubscription(Observable.combineLatest(this.selectedSubject.skip(1).doOnNext(new SeekValueAction(this)), Observable.create(new OperatorEditTextInput(this.inputPanel.amountInput, false)), new AmountFunc(this)).subscribe(new ProgressAction(this)));
        addSubscription(this.marketSubject.lift(new ModelOperator("todayWinRecords", new TodayWinRecordsSelector(this))).subscribe(new PageChangeSubscriber(this)));
    }
}
