package com.lanvofen.android.keno.lib.model;

import com.lanvofen.android.keno.lib.ElementNames;

import java.util.List;

/**
 * One draw of a market.
 */
public final class WinRecord extends BaseModel {
    public static final WinRecordCreator CREATOR = new WinRecordCreator();

    /**
     * The issue number of the draw.
     */
    public int issueNumber;
    /**
     * The draw time text.
     */
    public String drawDescription;
    /**
     * The 20 drawn balls as strings.
     */
    public List<String> balls;
    /**
     * The sum of the balls: 0 while not drawn yet, -1 when cancelled.
     */
    public int sum;
    /**
     * The six element codes of the draw as strings: size, up/down, odds/evens, odd/even, the
     * combination and the five elements.
     */
    public List<String> elementCodes;

    public void setSum(int sum) {
        int old = this.sum;
        this.sum = sum;
        firePropertyChange("sum", old, sum);
    }

    /**
     * The drawn element codes as numbers (the winning bets), or null without them.
     */
    public int[] getDrawnNumbers() {
        return toInts(elementCodes);
    }

    private static int[] toInts(List<String> strings) {
        if (strings == null) {
            return null;
        }
        int[] values = new int[strings.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = Integer.parseInt(strings.get(i));
        }
        return values;
    }

    /**
     * The road mark of a big/tie/small code: "/" for a tie.
     */
    public static String getSeparator(int element) {
        return element == 2 ? "/" : ElementNames.getShortElementName(element);
    }

    /**
     * The road mark of an odd/even code.
     */
    public static String getSizeLabel(int element) {
        return ElementNames.getShortElementName(element);
    }

    /**
     * The road mark of a five-elements code.
     */
    public static String getPositionLabel(int element) {
        return ElementNames.getShortElementName(element);
    }
}
