// Stand-in for the kankan android-wheel widget (kankan.wheel.widget), which no registry serves:
// the listener for a wheel's selected item.
package kankan.wheel.widget;

/**
 * Told each time a WheelView's current item changes, by a drag, a fling or setCurrentItem.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
