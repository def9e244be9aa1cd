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
    Activity mcontext;
    private ImageLoader mImageLoader;
    private RequestQueue mQueue;
    /**
     * Each adapter builds its own Volley request queue bound to this Activity.
     */
    public SimpleCardStackAdapter(Activity context, Collection<? extends String> items) {
        super(context, items);
        mcontext=context;
        mQueue = Volley.newRequestQueue(mcontext);
        mImageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    @Override
    public View getCardView(int position, String model, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with attachToRoot false takes layout params from parent without adding the
            // view; the list adds it.
            convertView = mcontext.getLayoutInflater().inflate(R.layout.std_card_inner, parent, false);
            assert convertView != null;
        }
        if(model==null&&"".equals(model)&&"null".equals(model)){
            ((ImageView) convertView.findViewById(R.id.image)).setImageBitmap(null);
        }else{
            // model is appended unchanged after the upload base path with no separator. Resource
            // ids 0 mean no placeholder and no error image is set.
            mImageLoader.get("http://images.example/ImagesUpload/upload"+model, ImageLoader.getImageListener((ImageView) convertView.findViewById(R.id.detail_image), 0, 0));
        }
        return convertView;
    }

}
