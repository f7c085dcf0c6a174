// Stand-in for the author's picture viewer screen (not served by any registry).
package com.zxl.zxlapplibrary.activity.image;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zxl.zxlapplibrary.model.ImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures of the extra "imgUrlList" (a list of addresses or file paths),
 * starting at the extra "imgIndex". Built in code.
 */
public class ImageViewPagerActivity extends AppCompatActivity {
    ViewPager viewPager;
    List<String> imgUrlList;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrlList = (List<String>) getIntent().getSerializableExtra("imgUrlList");
        if (imgUrlList == null) {
            imgUrlList = new ArrayList<>();
        }
        viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(Color.BLACK);
        setContentView(viewPager);
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImageViewPagerActivity.this);
                new ImageData(imgUrlList.get(position), dm.widthPixels, dm.heightPixels,
                        ImageData.ScaleType.SCALE_TYPE_FIT_CENTER).displayImage(ImageViewPagerActivity.this, iv);
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("imgIndex", 0), false);
    }
}
