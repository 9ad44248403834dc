// Stand-in for the banner slider library's Banner (not served here): one slide of a BannerSlider.
package ss.com.bannerslider.banners;

public abstract class Banner {

    /**
     * Where the slide's image is loaded from.
     */
    public abstract String getUrl();
}
