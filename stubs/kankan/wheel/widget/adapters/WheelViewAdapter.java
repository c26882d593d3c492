// Stand-in for the kankan android-wheel widget (kankan.wheel.widget), which no registry serves:
// what a WheelView reads its items from.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a wheel. The wheel asks again on every draw, so a changed item list shows as soon as
 * the wheel is redrawn.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view for the item at index. convertView is a view this adapter returned before, to be
     * reused, or null. parent may be null.
     */
    View getItem(int index, View convertView, ViewGroup parent);
}
