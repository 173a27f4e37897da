/*
 * Checks the view that constructing d_2 adds to its container and what clicking it does. A bare
 * FrameLayout is used so that the added button is its only child.
 */
package e.i.d.f;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import miletec.hapymod.hapy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class d_2Test {

    @Test
    public void addsAHiddenCloseButtonAtTheRightThatClosesTheContainer() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // Null first and third arguments and a plain label are enough for the constructor to build
        // and add the button; the instance itself is not kept.
        new d_2(null, container, null, "ad");

        assertEquals(1, container.getChildCount());
        ImageButton close = (ImageButton) container.getChildAt(0);
        assertEquals(View.GONE, close.getVisibility());
        assertNull(close.getBackground());
        // shadowOf on the drawable reports which resource it was loaded from, so ids are compared
        // rather than bitmaps.
        assertEquals(R.drawable.btn_presage_mraid_close, shadowOf(close.getDrawable()).getCreatedFromResId());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) close.getLayoutParams();
        assertEquals(Gravity.RIGHT, params.gravity);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);

        // The container starts VISIBLE, so GONE afterwards comes from the click and not from
        // setup.
        close.performClick();
        assertEquals(View.GONE, container.getVisibility());
    }
}
