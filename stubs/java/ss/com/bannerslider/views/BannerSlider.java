// Stand-in for the banner slider library's BannerSlider (not served here): shows its banners' images one after another.
package ss.com.bannerslider.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;

/**
 * Loads each banner's image with Glide into one ImageView and moves to the next banner every few
 * seconds while the view is attached.
 */
public class BannerSlider extends FrameLayout {

    private static final long INTERVAL = 4000;

    private final ImageView mImageView;
    private final List<Banner> mBanners = new ArrayList<>();
    private int mPosition;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            mPosition = (mPosition + 1) % mBanners.size();
            show();
            schedule();
        }
    };

    public BannerSlider(Context context) {
        this(context, null);
    }

    public BannerSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBanners(List<Banner> banners) {
        mBanners.clear();
        mBanners.addAll(banners);
        mPosition = 0;
        if (!mBanners.isEmpty()) {
            show();
        }
        schedule();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }

    private void show() {
        Glide.with(getContext()).load(mBanners.get(mPosition).getUrl()).into(mImageView);
    }

    /**
     * Replaces any pending step, so attaching and setting banners never run two cycles at once.
     */
    private void schedule() {
        removeCallbacks(mNext);
        if (mBanners.size() > 1) {
            postDelayed(mNext, INTERVAL);
        }
    }
}
