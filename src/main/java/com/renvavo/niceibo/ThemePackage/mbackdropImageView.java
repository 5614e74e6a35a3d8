/*
 * Full-size backdrop whose picture follows the "defcolor" entry of the "rtx_rebrand" preferences.
 * It registers as a listener on construction and applies the current value once. On any later
 * change to that store, it swaps to the matching bundled drawable instead of tinting.
 */
package com.renvavo.niceibo.ThemePackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mtsolplayer.R;

public class mbackdropImageView extends ImageView
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SharedPreferences sharedPreferences;
    private Context mContext;
    public mbackdropImageView(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    public mbackdropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context);
    }

    public mbackdropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        String color_get = sharedPreferences.getString("defcolor", "");
        settint(color_get);

    }
    public void setImageTintColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
    /**
     * Runs for a change to any key in the store, not only "defcolor", and reloads the drawable
     * each time. The preferences object passed in is the store this view registered on in init.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String color= sharedPreferences.getString("defcolor", "");
        settint(color);
    }

    /**
     * Each colour name picks a drawable with the same letter suffix as its colour constant in
     * mDashImageView's mapping. For example, "blue" gives def_color_c here and color_c there, so
     * the backdrop and the icons stay matched. Unknown or empty names give def_color_a.
     */
    private void settint(String colorName) {
        int resourceId;
        switch (colorName) {
            case "red":
                resourceId = R.drawable.aaaaaaaaaa_rtx_def_color_b;
                break;
            case "black":
                resourceId = R.drawable.aaaaaaaaaa_rtx_def_color_a;
                break;
            case "blue":
                resourceId = R.drawable.aaaaaaaaaa_rtx_def_color_c;
                break;
            case "green":
                resourceId = R.drawable.aaaaaaaaaa_rtx_def_color_d;
                break;
            case "yellow":
                resourceId = R.drawable.aaaaaaaaaa_rtx_def_color_e;
                break;
            case "purple":
                resourceId = R.drawable.aaaaaaaaaa_rtx_def_color_f;
                break;
            case "mix":
                resourceId = R.drawable.aaaaaaaaaa_rtx_def_color_g;
                break;
            default:
                // Set a default color
                resourceId = R.drawable.aaaaaaaaaa_rtx_def_color_a;
                break;
        }

        if (resourceId != 0) {
            setImageResource(resourceId);
        } else {
            setImageTintColor(R.drawable.aaaaaaaaaa_rtx_def_color_a);
        }
    }
}
