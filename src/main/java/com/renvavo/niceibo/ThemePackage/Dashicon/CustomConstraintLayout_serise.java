/*
 * Displays a focusable dashboard tile whose background follows the colour name stored under
 * "defcolor" in the private "rtx_rebrand" preferences file. The background is set once in init and
 * again whenever that file changes. Gaining focus shrinks the tile and writes "Series" to the
 * "dashitam" preference. Losing focus grows the tile back.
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

public class CustomConstraintLayout_serise extends ConstraintLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Kept as a field so the registered listener stays reachable through this view.
     */
    private SharedPreferences sharedPreferences;

    private Context mContext;

    /**
     * Focused tiles shrink to 80% of their size; unfocused tiles sit at full size.
     */
    private static final float ZOOM_IN_SCALE = 0.8f;
    private static final float ZOOM_OUT_SCALE = 1.0f;

    public CustomConstraintLayout_serise(Context context) {
        super(context);
        mContext = context;
       // Every constructor stores the context before init, because init reads preferences through
       // mContext.
       init();
    }

    public CustomConstraintLayout_serise(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
       init();
    }

    public CustomConstraintLayout_serise(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
       init();
    }

    private void init() {
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // A missing key yields "", which settint treats like any unknown name.
        String color_get = sharedPreferences.getString("defcolor", "");
        settint(color_get);

        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Zoom in animation
                    zoomIn();
                    // The setting tile writes "Settings" to the same key, so it holds whichever of
                    // the two tiles gained focus last.
                    Prefs.putString("dashitam","Series");

                } else {
                    // Zoom out animation
                    zoomOut();
                }
            }
        });
    }

    private void zoomIn() {
        // Scales from 1.0 to 0.8 around a pivot at 20% of the width and height, measured from the
        // top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                ZOOM_OUT_SCALE, ZOOM_IN_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.2f
        );
        // Keeps the shrunk size after the 200 ms run instead of snapping back to full size.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(200);
        startAnimation(scaleAnimation);
    }

    private void zoomOut() {
        // Starts at 0.8 so it continues from the size left by zoomIn. It then grows back to 1.0
        // over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                ZOOM_IN_SCALE, ZOOM_OUT_SCALE,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0.2f
        );
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(300);
        startAnimation(scaleAnimation);
    }

    /**
     * Runs for a change to any key in the file, not only "defcolor". It rereads the colour each
     * time.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Handle SharedPreferences changes
        SharedPreferences sp;
        sp = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sp.registerOnSharedPreferenceChangeListener(this);


        String color_get = sp.getString("defcolor", "");

        settint(color_get);
    }

    /**
     * Maps a colour name to a background drawable. For example, "blue" selects bg_c, and any
     * unlisted name, including "", selects bg_a, the same as "black".
     */
    private void settint(String colorName) {
        int colId;
        switch (colorName) {
            case "black":
                colId = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
                break;
            case "red":
                colId = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_b;
                break;
            case "blue":
                colId = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_c;
                break;
            case "green":
                colId = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_d;
                break;
            case "yellow":
                colId = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_e;
                break;
            case "purple":
                colId = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_f;
                break;
            case "mix":
                colId = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_g;
                break;
            default:
                colId = R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a;
        }
        if(colId!=0) {
            setBackgroundResource(colId);
        }else {
            setBackgroundResource(R.drawable.aaaaaaaaaa_rtx_def_color_a);

        }
    }
}
