/*
 * Icon view for dashboard entries whose tint and picture follow the "rtx_rebrand" preferences. On
 * construction it registers itself as a listener on that store and applies the tint named by
 * "defcolor". After that, every change to the store re-reads both "defcolor" and "dashitam",
 * retints the icon and swaps the picture with a bounce. Colour names map to the shared colour
 * constants in mURL.
 */
package com.renvavo.niceibo.ThemePackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.mtsolplayer.R;
import com.renvavo.niceibo.mURL;

public class mDashImageView extends ImageView
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private SharedPreferences sharedPreferences;
    private Context mContext;
    public mDashImageView(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    public mDashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init(context);
    }

    public mDashImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        // The store is opened in private mode under the same name that mbackdropImageView uses, so
        // one write to it updates both kinds of view.
        sharedPreferences = mContext.getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        String color_get = sharedPreferences.getString("defcolor", "");
        settint(color_get);

    }
    /**
     * SRC_ATOP keeps the icon's alpha and paints the colour over its opaque pixels, so the shape
     * stays and only its colour changes.
     */
    public void setImageTintColor(int color) {
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
    /**
     * The key argument is ignored, so a change to any key resets both the tint and the picture. An
     * empty or unknown "dashitam" value, such as "" when the key was never written, falls to the
     * default logo.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        String item = sharedPreferences.getString("dashitam", "");
        String color= sharedPreferences.getString("defcolor", "");
        settint(color);
        int resourceId = 0;
        switch (item) {
            case "Live":
                resourceId = R.drawable.ic_aaaaaaaaaa_dash_tv;
                break;
            case "Account":
                resourceId = R.drawable.ic_aaaaaaaaaa_dash_useraccount;
                break;
            case "Movies":
                resourceId = R.drawable.ic_aaaaaaaaaa_dash_movie;
                break;
            case "EXIT":
                resourceId = R.drawable.ic_aaaaaaaaaa_dash_exit;
                break;
            case "Change Playlist":
                resourceId = R.drawable.ic_aaaaaaaaaa_dash_playlist;
                break;
            case "Reload":
                resourceId = R.drawable.ic_aaaaaaaaaa_dash_reload;
                break;
            case "Settings":
                resourceId = R.drawable.ic_aaaaaaaaaa_dash_settings;
                break;
            case "Series":
                resourceId = R.drawable.ic_aaaaaaaaaa_dash_series;
                break;
            default:
                // default symbol
                resourceId = R.drawable.ic_aaaaaaaaaa_rtx_fun_logo;
                break;
        }

        if (resourceId != 0) {
            setImageResourceWithAnimation(resourceId);
        }
    }

    private void setImageResourceWithAnimation(int resourceId) {
        Animation bounceAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bounce_animation);
        // The bounce plays only when a picture is already shown, so the first icon appears without
        // animation. The new resource is set right after the animation starts, so the bounce runs
        // on the new icon.
        if (getDrawable() != null) {
            startAnimation(bounceAnimation);
        }
        setImageResource(resourceId);
    }
    /**
     * Names match case-sensitively, so "Red" or "" fall to color_a. The zero check matters only if
     * the chosen mURL constant is 0; in that case color_a is used.
     */
    private void settint(String colorName) {
        int color;
        switch (colorName) {
            case "red":
                color = mURL.color_b;
                break;
            case "black":
                color = mURL.color_a;
                break;
            case "blue":
                color = mURL.color_c;
                break;
            case "green":
                color = mURL.color_d;
                break;
            case "yellow":
                color = mURL.color_e;
                break;
            case "purple":
                color = mURL.color_f;
                break;
            case "mix":
                color = mURL.color_g;
                break;
            default:
                // Set a default color
                color = mURL.color_a;
                break;
        }

        if (color != 0) {
            setImageTintColor(color);
        } else {
            setImageTintColor(mURL.color_a);
        }
    }
}
