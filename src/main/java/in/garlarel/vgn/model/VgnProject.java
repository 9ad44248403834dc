/*
 * Gson-mapped project pair of id and name; toString returns only the name, so string conversion,
 * such as default list display, shows the project name.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

public class VgnProject {

    /**
     * A String here, though UpdateSnag maps the same projectid key to an int, so matching the two
     * needs a conversion.
     */
    @SerializedName("projectid")
    private String mProjectId;
    @SerializedName("projectname")
    private String mProjectName;


    public VgnProject(String projectId, String projectName) {
        mProjectId = projectId;
        mProjectName = projectName;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public String getProjectName() {
        return mProjectName;
    }

    public void setProjectName(String projectName) {
        mProjectName = projectName;
    }


    @Override
    public String toString() {
        return mProjectName;
    }
}
