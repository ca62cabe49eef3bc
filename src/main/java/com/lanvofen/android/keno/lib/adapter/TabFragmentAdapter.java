/*
 * Pager adapter that keeps at most three live fragments, one slot per position modulo 3, and lets
 * subclasses decide through getItem whether to reuse a slot's fragment or supply a new one.
 * instantiateItem removes a replaced fragment and adds the new one in a shared pending
 * transaction, which finishUpdate commits and executes. The pager's item key is the position
 * Integer, mapped to its fragment in fragmentsByPosition. setPrimaryItem moves the menu and
 * user-visible flags from the previously current fragment to the new primary one.
 */
package com.lanvofen.android.keno.lib.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v13.app.FragmentCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * 大多数情况下, 一次最多只有3个Fragment需要显示, 所以保存最大3个Fragment
 */
public abstract class TabFragmentAdapter extends PagerAdapter {
    /**
     * The fragment last made primary; null until setPrimaryItem first receives a fragment.
     */
    public Fragment currentFragment;
    private Fragment firstFragment;
    private Fragment secondFragment;
    private Fragment thirdFragment;

    private final FragmentManager fragmentManager;
    /**
     * Pending transaction shared by all instantiateItem calls in one update; null when nothing is
     * pending.
     */
    private FragmentTransaction transaction = null;
    HashMap fragmentsByPosition = new HashMap(3);

    public TabFragmentAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Receives the fragment now in the position's slot, or null, and returns the fragment to show;
     * returning the same one skips removal and re-adding.
     */
    public abstract Fragment getItem(Fragment fragment, int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // commitAllowingStateLoss commits even after state has been saved;
        // executePendingTransactions then runs it at once instead of waiting for the main loop.
        if (transaction != null) {
            this.transaction.commitAllowingStateLoss();
            this.transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment oldFragment = null;
        // The slot is position % 3, e.g. positions 1, 4 and 7 all share secondFragment, so at most
        // three fragments are held.
        switch (position % 3) {
            case 0:
                oldFragment = firstFragment;
                break;
            case 1:
                oldFragment = secondFragment;
                break;
            case 2:
                oldFragment = thirdFragment;
                break;
        }

        Fragment newFragment = getItem(oldFragment, position);
        Integer objectPosition = position;

        if (oldFragment != newFragment) {
            if (oldFragment != null) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                transaction.remove(oldFragment);
                // Drops the old position's entry, whichever position that was.
                fragmentsByPosition.values().remove(oldFragment);
            }

            // 说实话, 我觉得调用得太多了, 不好
            FragmentCompat.setMenuVisibility(newFragment, false);
            // The new fragment starts hidden; setPrimaryItem turns the flags on only for the
            // primary page.
            FragmentCompat.setUserVisibleHint(newFragment, false);

            int containerId = container.getId();
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }

            // The tag follows android:switcher:<containerId>:<position>, e.g. container 12 at
            // position 4 gives android:switcher:12:4.
            String name = "android:switcher:" + containerId + ":" + position;
            transaction.add(containerId, newFragment, name);

            switch (position % 3) {
                case 0:
                    firstFragment = newFragment;
                    break;
                case 1:
                    secondFragment = newFragment;
                    break;
                case 2:
                    thirdFragment = newFragment;
                    break;
            }
        }

        // Recorded even when the slot's fragment was reused, so isViewFromObject and
        // setPrimaryItem can find it by this position.
        fragmentsByPosition.put(objectPosition, newFragment);
        return objectPosition;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Looks up the fragment by the Integer key returned from instantiateItem and compares its
        // root view by identity.
        return ((Fragment)fragmentsByPosition.get(object)).getView() == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) fragmentsByPosition.get(object);
        // Acts only on a change, so repeated calls for the same primary item do not toggle flags
        // again.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                // 说实话, 我觉得调用得太多了, 不好
                FragmentCompat.setMenuVisibility(currentFragment, false);
                FragmentCompat.setUserVisibleHint(currentFragment, false);
            }

            if (fragment != null) {
                FragmentCompat.setMenuVisibility(fragment, true);
                FragmentCompat.setUserVisibleHint(fragment, true);
            }

            currentFragment = fragment;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }
}
