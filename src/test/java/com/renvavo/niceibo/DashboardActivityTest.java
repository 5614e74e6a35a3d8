/*
 * Robolectric tests that start DashboardActivity and check what its inflated views do by
 * themselves: which view class backs each id, how the theme drawables and icon tint follow the
 * "defcolor" preference, how focus animates the tiles and drives the dashboard icon through
 * "dashitam", which cached file the login background picks, and how the web views load their
 * pages. Each test builds its own activity through start(), so onCreate has already run Prefs.init
 * before any view writes. Preferences are read and written through the same "rtx_rebrand" file
 * Prefs opens, which lets a test change a value and see the live views react.
 */
package com.renvavo.niceibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.ImageView;

import com.mtsolplayer.R;
import com.renvavo.niceibo.GraphicTask.mRTXViewBG;
import com.renvavo.niceibo.Setting.Prefs;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_TV;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_account;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_exit;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_movie;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_playlist;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_reload;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_serise;
import com.renvavo.niceibo.ThemePackage.Dashicon.CustomConstraintLayout_setting;
import com.renvavo.niceibo.ThemePackage.mDashImageView;
import com.renvavo.niceibo.ThemePackage.mbackdropImageView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import v.i.l.h.a.o.VilhaoLeaguesWebView;
import v.i.l.h.a.o.VilhaoNewsWebView;
import v.i.l.h.a.o.VilhaoWebView;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * One entry per tile, in the order the tests index by: the class array, the names and the
     * icons below pair with it by position.
     */
    private static final int[] TILES = {R.id.dash_tv, R.id.dash_movie, R.id.dash_serise,
            R.id.dash_account, R.id.dash_playlist, R.id.dash_reload, R.id.dash_setting, R.id.dash_exit};

    private static Activity start() {
        // setup() drives create, start and resume, so the layout is inflated and the focus the
        // layout gives is in place when this returns.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    private static SharedPreferences rebrand() {
        // Same file name and mode as Prefs.init, so writes here reach the store the theme views
        // read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("rtx_rebrand", Context.MODE_PRIVATE);
    }

    private static int resId(Drawable drawable) {
        // The shadow records the resource id a drawable was created from, so a test can tell which
        // drawable is shown without comparing pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void startShowsTheDashboard() {
        Activity activity = start();
        Class<?>[] tiles = {CustomConstraintLayout_TV.class, CustomConstraintLayout_movie.class,
                CustomConstraintLayout_serise.class, CustomConstraintLayout_account.class,
                CustomConstraintLayout_playlist.class, CustomConstraintLayout_reload.class,
                CustomConstraintLayout_setting.class, CustomConstraintLayout_exit.class};
        // Relies on TILES and tiles having the same length and order.
        for (int i = 0; i < TILES.length; i++) {
            assertTrue(tiles[i].isInstance(activity.findViewById(TILES[i])));
        }
        assertTrue(activity.findViewById(R.id.dash_icon) instanceof mDashImageView);
        assertTrue(activity.findViewById(R.id.backdrop) instanceof mbackdropImageView);
        assertTrue(activity.findViewById(R.id.login_bg) instanceof mRTXViewBG);
        assertTrue(activity.findViewById(R.id.web_tmdb) instanceof VilhaoWebView);
        assertTrue(activity.findViewById(R.id.web_news) instanceof VilhaoNewsWebView);
        assertTrue(activity.findViewById(R.id.web_leagues) instanceof VilhaoLeaguesWebView);
    }

    private static void assertTheme(Activity activity, int tile, int backdrop, int tint) {
        for (int id : TILES) {
            // Every tile must carry the same background, so one tile left unthemed fails here.
            assertEquals(tile, resId(activity.findViewById(id).getBackground()));
        }
        assertEquals(backdrop, resId(((ImageView) activity.findViewById(R.id.backdrop)).getDrawable()));
        // The icon tint is checked as a new filter built from the expected colour with SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.findViewById(R.id.dash_icon)).getColorFilter());
    }

    @Test
    public void themeColourFollowsDefcolorAtStartAndOnChange() {
        // No "defcolor" is stored yet, so the views must fall back to the "a" set of drawables and
        // colour.
        assertTheme(start(), R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a,
                R.drawable.aaaaaaaaaa_rtx_def_color_a, mURL.color_a);

        // Written before start, so "red" must already be applied when the layout is inflated,
        // giving the "b" set.
        rebrand().edit().putString("defcolor", "red").commit();
        Activity activity = start();
        assertTheme(activity, R.drawable.aaaaaaaaaa_rtx_dash_button_bg_b,
                R.drawable.aaaaaaaaaa_rtx_def_color_b, mURL.color_b);

        rebrand().edit().putString("defcolor", "blue").commit();
        // The activity is not rebuilt: changing the value to "blue" must retheme the live views to
        // the "c" set.
        assertTheme(activity, R.drawable.aaaaaaaaaa_rtx_dash_button_bg_c,
                R.drawable.aaaaaaaaaa_rtx_def_color_c, mURL.color_c);

        rebrand().edit().putString("defcolor", "pink").commit();
        // A value with no matching set, here "pink", goes back to the "a" set.
        assertTheme(activity, R.drawable.aaaaaaaaaa_rtx_dash_button_bg_a,
                R.drawable.aaaaaaaaaa_rtx_def_color_a, mURL.color_a);
    }

    /** Runs the tile's animation to its end and returns the horizontal scale it keeps. */
    private static float keptScale(View tile, long duration) {
        Animation animation = tile.getAnimation();
        assertEquals(duration, animation.getDuration());
        assertTrue(animation.getFillAfter());
        Transformation transformation = new Transformation();
        // An Animation needs its size and its parent's size before getTransformation; 100 by 100
        // is enough since only the scale is read.
        animation.initialize(100, 100, 100, 100);
        // The first call at time 0 fixes the start time, so the call at time equal to duration
        // lands on normalized time 1.0 and yields the end state.
        animation.getTransformation(0, transformation);
        animation.getTransformation(duration, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // MSCALE_X is the horizontal scale factor of the end matrix, for example 0.8 for a focused
        // tile.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void focusedTileShrinksAndTurnsTheDashboardIcon() {
        Activity activity = start();
        ImageView icon = activity.findViewById(R.id.dash_icon);
        String[] names = {"Live", "Movies", "Series", "Account", "Change Playlist", "Reload", "Settings", "EXIT"};
        int[] icons = {R.drawable.ic_aaaaaaaaaa_dash_tv, R.drawable.ic_aaaaaaaaaa_dash_movie,
                R.drawable.ic_aaaaaaaaaa_dash_series, R.drawable.ic_aaaaaaaaaa_dash_useraccount,
                R.drawable.ic_aaaaaaaaaa_dash_playlist, R.drawable.ic_aaaaaaaaaa_dash_reload,
                R.drawable.ic_aaaaaaaaaa_dash_settings, R.drawable.ic_aaaaaaaaaa_dash_exit};
        // The Live tile takes focus at the start, so the walk begins at Movies and ends at Live.
        View previous = activity.findViewById(TILES[0]);
        // step runs from 1 to 8 and i = step % 8 gives 1 through 7 and then 0, so Live is focused
        // last after the seven others.
        for (int step = 1; step <= TILES.length; step++) {
            int i = step % TILES.length;
            View tile = activity.findViewById(TILES[i]);
            // Cleared first so the non-null check below proves this focus started a new icon
            // animation.
            icon.clearAnimation();
            assertTrue(tile.requestFocus());
            // Gaining focus writes the tile's name under "dashitam".
            assertEquals(names[i], rebrand().getString("dashitam", null));
            assertEquals(icons[i], resId(icon.getDrawable()));
            assertNotNull(icon.getAnimation());
            // The newly focused tile shrinks to 0.8 over 200 ms and holds it.
            assertEquals(0.8f, keptScale(tile, 200), 0.001f);
            // The tile that lost focus grows back to 1.0 over 300 ms.
            assertEquals(1.0f, keptScale(previous, 300), 0.001f);
            previous = tile;
        }

        // A name that matches no tile must switch the icon to the fun logo.
        Prefs.putString("dashitam", "Guide");
        assertEquals(R.drawable.ic_aaaaaaaaaa_rtx_fun_logo, resId(icon.getDrawable()));
    }

    private static void writeJpeg(File file, int width) throws Exception {
        // Writes a black square JPEG; the width alone tells which file the view loaded.
        ImageIO.write(new BufferedImage(width, width, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    private static Drawable loginBackground() {
        // Builds a new activity each time, so the background is chosen from the cache as it stands
        // now.
        return ((ImageView) start().findViewById(R.id.login_bg)).getDrawable();
    }

    @Test
    public void loginBackgroundPrefersOldCachedImageThenImageThenBundled() throws Exception {
        mRTXViewBG first = start().findViewById(R.id.login_bg);
        // With nothing in the cache directory the bundled login drawable is shown.
        assertEquals(R.drawable.aaaaaaaaaa_rtx_login, resId(first.getDrawable()));

        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        writeJpeg(new File(cache, "image1.jpg"), 2);
        // With only image1.jpg present, the 2 pixel wide image is loaded.
        assertEquals(2, ((BitmapDrawable) loginBackground()).getBitmap().getWidth());

        writeJpeg(new File(cache, "old_image1.jpg"), 3);
        // With both present, old_image1.jpg wins: width 3, not 2.
        assertEquals(3, ((BitmapDrawable) loginBackground()).getBitmap().getWidth());

        // A view built by an earlier screen still loads into itself, not into the newest one.
        first.loadImage();
        // Reloading the first view must update that view itself, showing the 3 pixel image.
        assertEquals(3, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
    }

    private static void assertPage(WebView view, String page) {
        ShadowWebView shadow = shadowOf(view);
        // Only the tail of the address is checked, the part after its last slash.
        assertTrue(shadow.getLastLoadedUrl().endsWith("/" + page));
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getBuiltInZoomControls());
        assertEquals("1", view.getSettings().getUserAgentString());
        String link = "https://cms.streamapp.example/next.php";
        // The client must take the link over (return true) and load it in the same view, so it
        // becomes the last loaded URL.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(link, shadow.getLastLoadedUrl());
    }

    @Test
    public void webViewsLoadTheirPagesAndKeepLinksInside() {
        Activity activity = start();
        assertPage(activity.findViewById(R.id.web_tmdb), "tmdb.php");
        assertPage(activity.findViewById(R.id.web_news), "api/TMDB_Movies.php");
        assertPage(activity.findViewById(R.id.web_leagues), "sport.php");
    }

    @Test
    public void panelAddressAppendsThePoint() {
        // mBaseURl must join mPanelURL and the given path with nothing added between them.
        assertEquals(mURL.mPanelURL + "api.php", mURL.mBaseURl("api.php"));
    }
}
