package com.renvavo.niceibo;

import android.app.Activity;
import android.os.Bundle;

import com.mtsolplayer.R;
import com.renvavo.niceibo.Setting.Prefs;

/**
 * The launcher Activity: shows the dashboard layout, whose views theme and fill themselves.
 */
public class DashboardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tiles write through Prefs as soon as they gain focus, so it gets its Context first.
        Prefs.init(this);
        // Inflating the layout builds the tiles, so this call stays after Prefs.init.
        setContentView(R.layout.activity_dashboard);
    }
}
