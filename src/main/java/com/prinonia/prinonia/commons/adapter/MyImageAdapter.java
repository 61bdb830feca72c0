/*
 * Pages through a list of GalleryBeans in a ViewPager for full-screen viewing. Each page inflates
 * a layout with a zoomable PhotoView and loads the image from the network for http or https URIs,
 * or as a local file otherwise. The PhotoView is tagged with its bean and gets the shared tap
 * listener. The inflated view itself is returned as the page key, which is why isViewFromObject
 * compares by identity. currentPosition is written to and read from a Bundle through saveState and
 * restoreState.
 */
package com.prinonia.prinonia.commons.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydeno.app.R;
import com.prinonia.prinonia.commons.entity.GalleryBean;
import com.prinonia.photoview.photoview.PhotoView;
import com.prinonia.photoview.photoview.PhotoViewAttacher;
import com.torsatix.nmtx.utils.ImageTools;

import java.util.List;

/**
 * 图片查看Adapter
 */
public class MyImageAdapter extends PagerAdapter {

    private Context context;
    private List<GalleryBean> listBeans;
    /**
     * Records the position of the most recently instantiated page, not one chosen by the user.
     */
    private int currentPosition = 0;
    private static final String KEY_CURRENT_POSITION = "current_position";
    private PhotoViewAttacher.OnViewTapListener tapListener;
    

    public MyImageAdapter(Context context, List<GalleryBean> imgUrls, PhotoViewAttacher.OnViewTapListener tapListener) {
        this.context = context;
        this.listBeans= imgUrls;
        this.tapListener = tapListener;
    }



    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null.
        return listBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and added to the container explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.my_image_list_item, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.pvImg);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final GalleryBean  info = listBeans.get(position);
        // A null bean still produces an empty page that is added to the container, so page
        // positions stay aligned with list indices.
        if (info != null) {
            if (!TextUtils.isEmpty(info.getUri())) {
                //由于显示的图片可能既有网络图片，也有本地图片
                if (info.getUri().startsWith("http:") || info.getUri().startsWith("https:")) {
                    ImageTools.getImageLoader().displayImage(info.getUri(), photoView);
                }else{
                    ImageTools.getImageLoader().displayImage("file:///"+info.getUri(), photoView);
                }
            }
            photoView.setTag(info);
        }
        container.addView(view);
        currentPosition = position;
        photoView.setOnViewTapListener(tapListener);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page and clears its bitmap, and any exception, such as the key not being a
        // View, is silently ignored.
        try {
        	PhotoView imageView =(PhotoView) ((View) object).findViewById(R.id.pvImg);
        	if(imageView!=null){
        		container.removeView((View) object);
        		imageView.setImageBitmap(null);
        	}
        } catch (Exception e) {
        }
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        // If the Bundle lacks the key, getInt yields 0.
        if (state != null) {
            Bundle bundle = (Bundle) state;
            currentPosition = bundle.getInt(KEY_CURRENT_POSITION);
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CURRENT_POSITION, currentPosition);
        return bundle;
    }
}
