package q4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.m0_2;

import app.resources.b_2;
import app.resources.j_2;
import app.resources.k_2;

import com.google.android.material.internal.ThemeEnforcement;

import r4.c_2;

public class a_2 extends m0_2 {
    private static final int defStyleRes = j_2.s;
    /**
     * ColorStateList uses the first row that matches, so row order must stay in step with the
     * colors indices in getMaterialThemeColorsTintList.
     */
    private static final int[][] stateList = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private ColorStateList tintList;
    private boolean useMaterialThemeColors;

    public a_2(Context context, AttributeSet attrs) {
        this(context, attrs, b_2.N);
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(y4.a_2.c(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        // The context passed to super may be wrapped, so attributes are read from getContext() to
        // resolve against that theme.
        context = getContext();
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context, attrs, k_2.H3, defStyleAttr, defStyleRes);
        if (a.hasValue(k_2.I3)) {
            androidx.core.widget.j_2.d(
                    this,
                    c_2.a(
                            context, a, k_2.I3));
        }
        useMaterialThemeColors = a.getBoolean(k_2.J3, false);
        a.recycle();
    }

    /**
     * Built on first use and cached, so later theme changes are not picked up. The two disabled
     * rows share one colour: colorOnSurface over colorSurface at 0.38.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int colorControlActivated = i4.a_2.d(this, b_2.f);
            int colorOnSurface = i4.a_2.d(this, b_2.i);
            int colorSurface = i4.a_2.d(this, b_2.m);

            int[] colors = new int[stateList.length];
            colors[0] = i4.a_2.j(colorSurface, colorControlActivated, 1f);
            colors[1] = i4.a_2.j(colorSurface, colorOnSurface, 0.54f);
            colors[2] = i4.a_2.j(colorSurface, colorOnSurface, 0.38f);
            colors[3] = i4.a_2.j(colorSurface, colorOnSurface, 0.38f);

            tintList = new ColorStateList(stateList, colors);
        }
        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only applied when j_2.b(this) returns null, so a tint set from attribute I3 or from code
        // is kept.
        if (useMaterialThemeColors && androidx.core.widget.j_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint with null rather than restoring an earlier one.
        androidx.core.widget.j_2.d(
                this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
