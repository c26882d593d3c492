/*
 * Reads DataBinderMapper's private LAYOUTS array by reflection. It inflates each listed layout
 * through DataBindingUtil in a Robolectric activity and collects every failure instead of stopping
 * at the first.
 */
package android.databinding;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every layout the mapper lists inflates through DataBindingUtil into its own binding class. */
@RunWith(RobolectricTestRunner.class)
public class AllLayoutsBindTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Field f = DataBinderMapper.class.getDeclaredField("LAYOUTS");
        f.setAccessible(true);
        Object[] layouts = (Object[]) f.get(null);
        List<String> failed = new ArrayList<>();
        // LAYOUTS is read as triples: the layout id, then a name used in messages, then the
        // expected binding class's simple name.
        for (int i = 0; i < layouts.length; i += 3) {
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), (Integer) layouts[i],
                        new FrameLayout(activity), false);
                if (!binding.getClass().getSimpleName().equals(layouts[i + 2])) {
                    failed.add(layouts[i + 1] + " -> " + binding.getClass().getSimpleName());
                }
            } catch (Throwable e) {
                // Keeps the innermost cause, which names the real inflate error rather than a
                // wrapper around it.
                Throwable c = e; while (c.getCause() != null) c = c.getCause();
                failed.add(layouts[i + 1] + ": " + c);
            }
        }
        // Comparing with an empty list makes a failing run print every broken layout at once.
        assertEquals(new ArrayList<String>(), failed);
    }
}
