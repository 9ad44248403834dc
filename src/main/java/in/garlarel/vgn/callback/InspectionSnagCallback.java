/*
 * Declares a pair of handlers, each given an int position argument.
 */
package in.garlarel.vgn.callback;

public interface InspectionSnagCallback {

    void onEditClick(int pos);

    void onDeleteClick(int pos);
}
