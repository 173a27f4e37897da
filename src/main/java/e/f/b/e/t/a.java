package e.f.b.e.t;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import miletec.hapymod.hapy.R;

/**
 * Radio button that can tint its button with colors taken from the current theme.
 */
public class a extends AppCompatRadioButton {

  /**
   * Built on first use by getMaterialThemeColorsTintList and cached. Later calls reuse it instead
   * of reading the theme again.
   */
  public ColorStateList materialThemeColorsTintList;
  /**
   * Read from the useMaterialThemeColors attribute, defaulting to false. It is applied on attach,
   * not in the constructor.
   */
  public boolean useMaterialThemeColors;
  /**
   * Row i pairs with themeButtonColors[i], so the order and length of both arrays must match.
   */
  public static final int[][] ENABLED_CHECKED_STATES = new int[][] {
          new int[] { android.R.attr.state_enabled, android.R.attr.state_checked },
          new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
          new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
          new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked },
  };

  public a(Context context, AttributeSet attrs) {
    super(
        MaterialThemeOverlay.wrap(
            context,
            attrs,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
        attrs,
        R.attr.radioButtonStyle);
    // Reassigned so attributes are read with the context handed to super rather than with the
    // caller's context.
    context = getContext();

    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
    // buttonTint is only used when the attribute is actually set.
    if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this,
          MaterialResources.getColorStateList(
              context, attributes, R.styleable.MaterialRadioButton_buttonTint));
    }
    useMaterialThemeColors =
        attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    attributes.recycle();
  }

  /**
   * Theme colors are read once. From then on the cached list is returned.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeColorsTintList == null) {
      int[] compoundButtonColors = new int[3];

      // Checked state color
      int index = 0;
      compoundButtonColors[index++] = MaterialColors.getColor(this, R.attr.colorControlActivated);

      // Default enabled state color
      compoundButtonColors[index++] = MaterialColors.getColor(this, R.attr.colorOnSurface);

      // Background color the other colors are layered over
      compoundButtonColors[index++] = MaterialColors.getColor(this, R.attr.colorSurface);

      // The remaining colors are translucent versions of the ones above.
      int[] themeButtonColors = new int[ENABLED_CHECKED_STATES.length];
      int baseColor = compoundButtonColors[0];
      themeButtonColors[0] = MaterialColors.layer(
          compoundButtonColors[2],
          baseColor,
          1f);
      // From here on baseColor is colorOnSurface, so both disabled rows (2 and 3) get the same
      // color with factor 0.38.
      baseColor = compoundButtonColors[1];
      themeButtonColors[1] = MaterialColors.layer(
          compoundButtonColors[2],
          baseColor,
          0.54f);
      themeButtonColors[2] = MaterialColors.layer(
          compoundButtonColors[2],
          baseColor,
          0.38f);
      themeButtonColors[3] = MaterialColors.layer(
          compoundButtonColors[2],
          baseColor,
          0.38f);

      // themeButtonColors has ENABLED_CHECKED_STATES.length entries, one per state set.
      materialThemeColorsTintList = new ColorStateList(ENABLED_CHECKED_STATES, themeButtonColors);
    }
    return materialThemeColorsTintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Applied only when the flag is set and getButtonTintList(this) returns null.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
