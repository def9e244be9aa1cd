/*
 * Turns a collection of image-path strings into card views and loads each card's picture over the
 * network with Volley. The first adapter built creates a static request queue on the application
 * context that later adapters reuse; each adapter wraps that queue in its own ImageLoader and
 * BitmapCache.
 */
package com.example.personkaoqi.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.garnetix.koqeeS.R;

import java.util.Collection;

/**
 * 卡片堆叠适配器，按图片路径加载卡片图片
 */
public final class SimpleCardStackAdapter extends CardStackAdapter {
    /**
     * Activity kept for its layout inflater when new card views are inflated.
     */
    Activity mcontext;
    private ImageLoader mImageLoader;
    private RequestQueue mQueue;
    private static RequestQueue sQueue;
    /**
     * All adapters share one Volley request queue bound to the application context.
     */
    public SimpleCardStackAdapter(Activity context, Collection<? extends String> items) {
        super(context, items);
        mcontext=context;
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(mcontext.getApplicationContext());
        }
        mQueue = sQueue;
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    @Override
    public View getCardView(int position, String model, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mcontext.getLayoutInflater().inflate(R.layout.std_card_inner, parent, false);
            assert convertView != null;
        }
        // A null, empty or literal "null" path clears the image, so a reused view does not keep
        // the previous card's picture.
        if(model==null||"".equals(model)||"null".equals(model)){
            ((ImageView) convertView.findViewById(R.id.detail_image)).setImageBitmap(null);
        }else{
            // The path is appended to the fixed upload address as is; 0 for both resource ids
            // means no placeholder or error image is set.
            mImageLoader.get("http://images.example/ImagesUpload/upload"+model, ImageLoader.getImageListener((ImageView) convertView.findViewById(R.id.detail_image), 0, 0));
        }
        return convertView;
    }

}
