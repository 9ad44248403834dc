/*
 * Declares one handler that is called with an int position argument.
 */
package in.garlarel.vgn.callback;

public interface ProjectStatusCallback {

    void onProjectStatusClick(int pos);
}
