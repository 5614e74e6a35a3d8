/*
 * Shows a background picture chosen once at construction. It uses a cached JPEG from the app's
 * cache directory if one exists, and otherwise a bundled drawable. Every constructor stores the
 * context and the self-reference before calling init, because loadImage reads both fields.
 */
package com.renvavo.niceibo.GraphicTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mtsolplayer.R;

import java.io.File;

public class mRTXViewBG extends ImageView {
    public Context mContext;
    private ImageView mImageView;

    public mRTXViewBG(Context context) {
        super(context);
        this.mContext = context;
        this.mImageView = this;
        init(context);
    }

    public mRTXViewBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mImageView = this;
        init(context);
    }

    public mRTXViewBG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.mImageView = this;
        init(context);
    }

    private void init(Context context) {

        loadImage();
    }

    /**
     * Checks the two cache files in a fixed order, so old_image1.jpg wins whenever it exists, even
     * when image1.jpg is also present. If neither file exists, or any step throws, the bundled
     * drawable is shown instead. It can be called again later to re-read the cache.
     */
    public void loadImage()  {
        try{
            File cacheDir =mContext.getCacheDir();
            File oldFile = new File(cacheDir, "old_image1.jpg");
            File imageFile = new File(cacheDir, "image1.jpg");
            // Decode the image from the File object
            if (oldFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(oldFile));
                mImageView.setImageBitmap(myBitmap);
            } else if (imageFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(imageFile));
                mImageView.setImageBitmap(myBitmap);

            } else {
                mImageView.setImageResource(R.drawable.aaaaaaaaaa_rtx_login);
            }
        }
        catch (Exception e){
            mImageView.setImageResource(R.drawable.aaaaaaaaaa_rtx_login);
        }

    }
}
