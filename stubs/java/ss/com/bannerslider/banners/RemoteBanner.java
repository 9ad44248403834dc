// Stand-in for the banner slider library's RemoteBanner (not served here): a slide shown from an image URL.
package ss.com.bannerslider.banners;

public class RemoteBanner extends Banner {

    private String mUrl;

    public RemoteBanner(String url) {
        mUrl = url;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }
}
