/*
 * Small stand-in for the outside wheel widget library's text adapter, written for this project
 * from the calls the app makes. A subclass gives the label of each index through
 * getItemText(int); the items are the indexes from 0 up to the first one without a label. Each item
 * view is the given layout inflated, with the label put in its TextView (a TextView made in code
 * when the layout has none).
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {

    /** Upper bound on the items looked for, in case getItemText(int) never returns null. */
    private static final int MAX_ITEMS = 1000;

    protected final Context context;
    private final int itemResource;

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResource = itemResource;
    }

    /** The label of the item at index, or null past the last item. */
    protected abstract CharSequence getItemText(int index);

    /** Number of items: the indexes before the first one without a label. */
    public int getItemsCount() {
        int count = 0;
        while (count < MAX_ITEMS && getItemText(count) != null) {
            count++;
        }
        return count;
    }

    /** The view showing the item at index. */
    public View getItem(int index, ViewGroup parent) {
        View view = itemResource != 0
                ? LayoutInflater.from(context).inflate(itemResource, parent, false)
                : null;
        TextView text = findText(view);
        if (text == null) {
            text = new TextView(context);
            view = text;
        }
        text.setText(getItemText(index));
        return view;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
