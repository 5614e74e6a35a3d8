/*
 * Gives a dashboard tile its focus behaviour and themed background. On gaining focus it shrinks to
 * 80% over 200 ms and stores "Live" through Prefs under the key "dashitam". On losing focus it
 * grows back to full size over 300 ms. Its background drawable comes from the "defcolor" string in
 * the private "rtx_rebrand" preferences file. That value is read during construction and read
 * again on every change to the file, because the view registers itself as a change listener.
 */
package com.renvavo.niceibo.ThemePackage.Dashicon;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mtsolplayer.R;
import com.renvavo.niceibo.Setting.Prefs;

public class CustomConstraintLayout_TV extends ConstraintLayout  implements SharedPreferences.OnSharedPreferenceChangeListener{
    /**
     * Scale held while focused (0.8) and at rest (1.0); both animations run between these two
     * values on each axis.
     */
    private static final float ZOOM_IN_SCALE = 0.8f;
    private static final float ZOOM_OUT_SCALE = 1.0f;

    private Context mContext;
   private SharedPreferences sharedPreferences;

    public CustomConstraintLayout_TV(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Every constructor stores the context before calling init, since init reads preferences
     * through mContext.
     */
    public CustomConstraintLayout_TV(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CustomConstraintLayout_TV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * The view registers as a listener before the first read, so any later write to the file
     * re-tints it; the focus listener is attached last.
     */
    private void init() {
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // A missing key, or any name not matched in settint, ends in the default background.
        String color_get = sharedPreferences.getString("defcolor", "");
        settint(color_get);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    zoomIn();
                    // Written only on gaining focus, so the stored value follows the most recently
                    // focused tile.
                    Prefs.putString("dashitam","Live");
                } else {
                    zoomOut();
                }
            }
        });
    }

    /**
     * Pivot is 20% along the width and height. For a 200x100 view that is (40, 20), and the
     * bottom-right corner (200, 100) moves to (168, 84).
     */
    private void zoomIn() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(ZOOM_OUT_SCALE, ZOOM_IN_SCALE, ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,  Animation.RELATIVE_TO_SELF, 0.2f);
        // Without fill-after the view would snap back to full size when the 200 ms run ends.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        startAnimation(scaleAnimation);
    }

    /**
     * Always starts from 0.8, whatever the current scale, and reverses zoomIn about the same
     * pivot.
     */
    private void zoomOut() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(ZOOM_IN_SCALE, ZOOM_OUT_SCALE, ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,  Animation.RELATIVE_TO_SELF, 0.2f);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(300);
        startAnimation(scaleAnimation);
    }

    /**
     * Fires for a change to any key in the file, not only "defcolor", and re-reads the colour each
     * time.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        String color_get = sharedPreferences.getString("defcolor", "");
        settint(color_get);
    }
    /**
     * Maps a colour name to one of seven background drawables; matching is exact and
     * case-sensitive, so "Red" takes the default.
     */
    private void settint(String colorName) {

        int colId;

        switch (colorName) {
            case "black":
                colId= R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
                break;
            case "red":
                colId= R.drawable.aaaaaaaaaa_rtx_dash_button_bg_b;
                break;
            case "blue":
                colId= R.drawable.aaaaaaaaaa_rtx_dash_button_bg_c;
                break;
            case "green":
                colId= R.drawable.aaaaaaaaaa_rtx_dash_button_bg_d;
                break;
            case "yellow":
                colId= R.drawable.aaaaaaaaaa_rtx_dash_button_bg_e;
                break;

            case "purple":
                colId= R.drawable.aaaaaaaaaa_rtx_dash_button_bg_f;
                break;

            case "mix":
                colId= R.drawable.aaaaaaaaaa_rtx_dash_button_bg_g;
                break;
            // Uses the same drawable as "black", so unknown names look like the black theme.
            default:
                colId= R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
        }
        if (colId != 0) {
            setBackgroundResource(colId);
        } else {
            setBackgroundResource(R.drawable.aaaaaaaaaa_rtx_def_color_a);
        }

    }
}
