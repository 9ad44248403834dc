/*
 * Gson target for a project listing response. It carries the projects array as Projects entries
 * and the featuredprojectbanner array as FeaturedBanner entries.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Project
{
    /**
     * Either list stays null when its key is missing from the JSON.
     */
    @SerializedName("projects")
    private List<Projects> mProjectsList;

    @SerializedName("featuredprojectbanner")
    private List<FeaturedBanner> mFeaturedBannerList;

    public List<Projects> getProjectsList()
    {
        return mProjectsList;
    }

    public void setProjectsList(List<Projects> projectsList)
    {
        mProjectsList = projectsList;
    }

    public List<FeaturedBanner> getFeaturedBannerList()
    {
        return mFeaturedBannerList;
    }

    public void setFeaturedBannerList(List<FeaturedBanner> featuredBannerList)
    {
        mFeaturedBannerList = featuredBannerList;
    }
}
