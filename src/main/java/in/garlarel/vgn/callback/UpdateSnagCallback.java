/*
 * Declares one handler that implementers receive with an int position.
 */
package in.garlarel.vgn.callback;

public interface UpdateSnagCallback {

    void onEditClick(int pos);
}
