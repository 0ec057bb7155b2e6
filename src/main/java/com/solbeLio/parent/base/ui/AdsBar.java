package com.solbeLio.parent.base.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's ad bar: pages through the given views, one after another every few seconds
 * once auto play is started.
 */
public class AdsBar extends ViewPager {

    private static final long AUTO_PLAY_DELAY = 3000;

    private List<View> views = new ArrayList<>();

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % views.size());
            }
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public AdsBar(Context context) {
        super(context);
    }

    public AdsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPagerViews(List<View> list) {
        views = list == null ? new ArrayList<View>() : list;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void startAutoPlay() {
        removeCallbacks(next);
        postDelayed(next, AUTO_PLAY_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
