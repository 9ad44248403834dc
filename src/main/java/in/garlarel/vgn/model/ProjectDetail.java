/*
 * Gson target for a single-project response. It holds the projects array, of which only the first
 * entry is used through getProjectDetail, along with the construction picture arrays.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectDetail
{
    @SerializedName("projects")
    private List<Projects> mProjectsList;

    /**
     * A JSON array of string arrays, kept nested as it arrives.
     */
    @SerializedName("constructionpics")
    private List<List<String>> mConstructionPicList;

    public List<Projects> getProjectsList()
    {
        return mProjectsList;
    }

    public void setProjectsList(List<Projects> projectsList)
    {
        mProjectsList = projectsList;
    }

    /**
     * Expects the list to be set, because isEmpty is called on it directly. Returns the first
     * entry, e.g. [A, B] gives A, and an empty array gives null.
     */
    public Projects getProjectDetail()
    {
        return mProjectsList.isEmpty() ? null : mProjectsList.get(0);
    }

    public List<List<String>> getConstructionPicList()
    {
        return mConstructionPicList;
    }

    public void setConstructionPicList(List<List<String>> constructionPicList)
    {
        mConstructionPicList = constructionPicList;
    }
}
