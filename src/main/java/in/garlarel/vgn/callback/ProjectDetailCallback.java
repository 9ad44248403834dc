/*
 * Declares one method that takes no arguments and returns nothing.
 */
package in.garlarel.vgn.callback;

public interface ProjectDetailCallback {

    void getProjectDetail();
}
