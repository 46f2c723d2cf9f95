/*
 * Stand-in for SmartImageView (com.loopj.android.image), which no registry serves: a small working
 * replacement. setImageUrl loads the image off the main thread and shows it; nothing is shown when
 * the address can't be reached.
 */
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SmartImageView extends ImageView {

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(final String url) {
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException unreachable) {
                    // nothing is shown
                }
            }
        });
        loader.setDaemon(true);
        loader.start();
    }
}
