/*
 * Turns a numeric element code into a localized label, either full or short. Two parallel switches
 * each pick a ResourceStrings id and pass it to Res.getString. Both methods cover the same codes,
 * 1 through 33, with matching case order. Both treat 0 as the marker for an unmapped code and
 * return null for it. Adding or renumbering a code means changing both switches together, or one
 * lookup would give a label while the other gives null.
 */
package com.lanvofen.android.keno.lib;

import com.lanvofen.android.keno.lib.util.Res;

public final class ElementNames {

    // Maps an element code (1..33) to its full display name, or null if unknown
    public static String getElementName(final int element) {

        // The variable starts at 0, the unmapped marker. The check after the switch relies on no
        // real string resource id being 0.
        int elementResource = 0;

        // Cases are grouped by family rather than sorted. Codes 1 to 6 are two triples, 7 to 11
        // are the odd and even entries, and 12 to 15 are the two-letter combinations. Codes 16 to
        // 20 are the five named elements, and 21 to 33 are the parlay and p/h entries in
        // descending code order.
        switch (element) {
            // In each of the first two triples, the tie takes the middle code. Code 1 is big, 2 is
            // tie_bs and 3 is small; likewise 4 is up, 5 is tie_ud and 6 is down.
            case 1:
                elementResource = ResourceStrings.element_big;
                break;
            case 3:
                elementResource = ResourceStrings.element_small;
                break;
            case 2:
                elementResource = ResourceStrings.element_tie_bs;
                break;
            case 4:
                elementResource = ResourceStrings.element_up;
                break;
            case 6:
                elementResource = ResourceStrings.element_down;
                break;
            case 5:
                elementResource = ResourceStrings.element_tie_ud;
                break;
            // Codes 7 to 11 do not follow the triple pattern. Code 7 is odds, 8 is tie_oe, 9 is
            // evens, 10 is odd and 11 is even, so odd and even take the two highest codes of the
            // group.
            case 10:
                elementResource = ResourceStrings.element_odd;
                break;
            case 11:
                elementResource = ResourceStrings.element_even;
                break;
            case 8:
                elementResource = ResourceStrings.element_tie_oe;
                break;
            case 7:
                elementResource = ResourceStrings.element_odds;
                break;
            case 9:
                elementResource = ResourceStrings.element_evens;
                break;
            case 12:
                elementResource = ResourceStrings.element_bo;
                break;
            case 13:
                elementResource = ResourceStrings.element_so;
                break;
            case 14:
                elementResource = ResourceStrings.element_be;
                break;
            case 15:
                elementResource = ResourceStrings.element_se;
                break;
            // Codes 16 through 20 map in order to gold, wood, water, fire and earth.
            case 16:
                elementResource = ResourceStrings.element_gold;
                break;
            case 17:
                elementResource = ResourceStrings.element_wood;
                break;
            case 18:
                elementResource = ResourceStrings.element_water;
                break;
            case 19:
                elementResource = ResourceStrings.element_fire;
                break;
            case 20:
                elementResource = ResourceStrings.element_earth;
                break;
            // The highest codes map in reverse. Code 33 is parlay2, 32 is parlay3 and 31 is
            // parlay4, so the number in the name rises as the code falls.
            case 33:
                elementResource = ResourceStrings.element_parlay2;
                break;
            case 32:
                elementResource = ResourceStrings.element_parlay3;
                break;
            case 31:
                elementResource = ResourceStrings.element_parlay4;
                break;
            // Codes 30 down to 21 walk the p/h names upward, from p1h1 at 30 to p5h5 at 21. The h
            // number is never larger than the p number.
            case 30:
                elementResource = ResourceStrings.element_p1h1;
                break;
            case 29:
                elementResource = ResourceStrings.element_p2h2;
                break;
            case 28:
                elementResource = ResourceStrings.element_p3h2;
                break;
            case 27:
                elementResource = ResourceStrings.element_p3h3;
                break;
            case 26:
                elementResource = ResourceStrings.element_p4h2;
                break;
            case 25:
                elementResource = ResourceStrings.element_p4h3;
                break;
            case 24:
                elementResource = ResourceStrings.element_p4h4;
                break;
            case 23:
                elementResource = ResourceStrings.element_p5h3;
                break;
            case 22:
                elementResource = ResourceStrings.element_p5h4;
                break;
            case 21:
                elementResource = ResourceStrings.element_p5h5;
                break;
            // Any code outside 1 to 33, including 0 and negatives, lands here and keeps the 0
            // marker. The method then returns null, so callers must handle a null result.
            default:
                elementResource = 0;
                break;
        }

        // For example, element 30 selects element_p1h1 and returns its string, while element 34
        // keeps 0 and yields null.
        if (elementResource != 0) {
            return Res.getString(elementResource);
        } else {
            return null;
        }
    }

    // Maps an element code (1..33) to its short display name, or null if unknown
    public static String getShortElementName(final int element) {

        // This uses the same 0-marker scheme as getElementName but selects the _short variants. It
        // must cover exactly the same codes as the full-name switch.
        int shortElementResource = 0;

        // Case order and grouping mirror getElementName exactly. For example, code 19 maps to
        // element_fire_short here and to element_fire in the full-name method.
        switch (element) {
            case 1:
                shortElementResource = ResourceStrings.element_big_short;
                break;
            case 3:
                shortElementResource = ResourceStrings.element_small_short;
                break;
            case 2:
                shortElementResource = ResourceStrings.element_tie_bs_short;
                break;
            case 4:
                shortElementResource = ResourceStrings.element_up_short;
                break;
            case 6:
                shortElementResource = ResourceStrings.element_down_short;
                break;
            case 5:
                shortElementResource = ResourceStrings.element_tie_ud_short;
                break;
            case 10:
                shortElementResource = ResourceStrings.element_odd_short;
                break;
            case 11:
                shortElementResource = ResourceStrings.element_even_short;
                break;
            case 8:
                shortElementResource = ResourceStrings.element_tie_oe_short;
                break;
            case 7:
                shortElementResource = ResourceStrings.element_odds_short;
                break;
            case 9:
                shortElementResource = ResourceStrings.element_evens_short;
                break;
            case 12:
                shortElementResource = ResourceStrings.element_bo_short;
                break;
            case 13:
                shortElementResource = ResourceStrings.element_so_short;
                break;
            case 14:
                shortElementResource = ResourceStrings.element_be_short;
                break;
            case 15:
                shortElementResource = ResourceStrings.element_se_short;
                break;
            case 16:
                shortElementResource = ResourceStrings.element_gold_short;
                break;
            case 17:
                shortElementResource = ResourceStrings.element_wood_short;
                break;
            case 18:
                shortElementResource = ResourceStrings.element_water_short;
                break;
            case 19:
                shortElementResource = ResourceStrings.element_fire_short;
                break;
            case 20:
                shortElementResource = ResourceStrings.element_earth_short;
                break;
            case 33:
                shortElementResource = ResourceStrings.element_parlay2_short;
                break;
            case 32:
                shortElementResource = ResourceStrings.element_parlay3_short;
                break;
            case 31:
                shortElementResource = ResourceStrings.element_parlay4_short;
                break;
            case 30:
                shortElementResource = ResourceStrings.element_p1h1_short;
                break;
            case 29:
                shortElementResource = ResourceStrings.element_p2h2_short;
                break;
            case 28:
                shortElementResource = ResourceStrings.element_p3h2_short;
                break;
            case 27:
                shortElementResource = ResourceStrings.element_p3h3_short;
                break;
            case 26:
                shortElementResource = ResourceStrings.element_p4h2_short;
                break;
            case 25:
                shortElementResource = ResourceStrings.element_p4h3_short;
                break;
            case 24:
                shortElementResource = ResourceStrings.element_p4h4_short;
                break;
            case 23:
                shortElementResource = ResourceStrings.element_p5h3_short;
                break;
            case 22:
                shortElementResource = ResourceStrings.element_p5h4_short;
                break;
            case 21:
                shortElementResource = ResourceStrings.element_p5h5_short;
                break;
            default:
                shortElementResource = 0;
                break;
        }

        // As in the full-name method, a null result means the code is unmapped. For example,
        // element 21 returns the element_p5h5_short string, while element 0 returns null.
        if (shortElementResource != 0) {
            return Res.getString(shortElementResource);
        } else {
            return null;
        }
    }
}
