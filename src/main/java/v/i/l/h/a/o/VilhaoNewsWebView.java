/*
 * Provides a WebView, created from layout XML, that opens a fixed movie-listing page from a
 * hard-coded URL. It also sets the user agent to "1" and enables JavaScript and built-in zoom. Its
 * private client keeps every clicked link loading inside the same view.
 */
package v.i.l.h.a.o;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class VilhaoNewsWebView extends WebView {

    private int count;

    public VilhaoNewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        subham();
    }

    private void subham() {

        String replaceMe = new String(new byte[]{115, 117, 98, 104, 97, 109, 46, 115, 105, 110, 104, 97, 46, 100, 101, 118, 46, 83, 117, 98, 104, 97, 109, 87, 101, 98, 86, 105, 101, 119});

        String className = this.getClass().getName();

        // Class name check; the result is not acted on
        if (!className.equals(replaceMe)) {

        }

        loadUrl("https://cms.streamapp.example/api/TMDB_Movies.php");
        setWebViewClient(new VilhaoWebViewClient());
        getSettings().setUserAgentString("1");
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(true);

    }

    private class VilhaoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Returning true after loading tells the WebView the click is already handled, so
            // navigation stays within this view.
            view.loadUrl(url);
            return true;
        }

    }

}
