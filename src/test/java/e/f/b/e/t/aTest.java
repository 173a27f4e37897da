/*
 * Robolectric tests of the button tint list that the tests expect a to carry, given the
 * useMaterialThemeColors and buttonTint attributes. Each view is built through attach, which gives
 * it the app theme so the theme colour attributes resolve, and puts it in an activity window. The
 * first test checks the four state colours derived from the theme, and that turning the flag off
 * removes the tint. The second checks that an explicit buttonTint outranks the theme colours.
 */
package e.f.b.e.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.R.attr;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;

import miletec.hapymod.hapy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class aTest {

    /** Made as a layout inflater makes it, with the app's theme, and attached to a window. */
    private static a attach(AttributeSet attrs) {
        // setup() runs the activity to resumed, so setContentView below attaches the view to a
        // live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        a radio = new a(new ContextThemeWrapper(activity, R.style.AppTheme), attrs);
        activity.setContentView(radio);
        return radio;
    }

    @Test
    public void themeColorsTintTheButtonInFourStatesUntilTurnedOff() {
        a radio = attach(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(radio);
        int activated = MaterialColors.getColor(radio, R.attr.colorControlActivated);
        int onSurface = MaterialColors.getColor(radio, R.attr.colorOnSurface);
        int surface = MaterialColors.getColor(radio, R.attr.colorSurface);
        // Enabled and checked gives the activated colour at full opacity, layered on the surface
        // colour.
        assertEquals(MaterialColors.layer(surface, activated, 1f),
                tint.getColorForState(new int[] {attr.state_enabled, attr.state_checked}, 0));
        // Enabled but unchecked gives onSurface at 54% over the surface.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.54f),
                tint.getColorForState(new int[] {attr.state_enabled}, 0));
        // A state set without state_enabled counts as disabled, so, checked or not, it gets
        // onSurface at 38%; the empty set below falls to the same entry.
        assertEquals(MaterialColors.layer(surface, onSurface, 0.38f),
                tint.getColorForState(new int[] {attr.state_checked}, 0));
        assertEquals(MaterialColors.layer(surface, onSurface, 0.38f),
                tint.getColorForState(new int[] {}, 0));

        // Setting the flag to the value it already has must keep the same ColorStateList instance
        // rather than build a new one; turning it off leaves no tint list at all.
        radio.setUseMaterialThemeColors(true);
        assertSame(tint, CompoundButtonCompat.getButtonTintList(radio));
        radio.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(radio));
    }

    @Test
    public void aButtonTintAttributeIsAppliedAndKeptOnAttach() {
        a radio = attach(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#ff0000")
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // The attribute string #ff0000 is parsed with full alpha, hence 0xffff0000, and the
        // theme-colour flag set alongside it does not replace it.
        assertEquals(0xffff0000, CompoundButtonCompat.getButtonTintList(radio).getDefaultColor());
    }
}
