/*
 * Holds one inspection snag row, with the snag text and separate edit and delete controls. A tap
 * on either control reports the row's layout position to an InspectionSnagCallback; taps elsewhere
 * on the row are not handled.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.InspectionSnagCallback;

/**
 * Holder for the inspection snag list item
 */

public class InspectionSnagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    private InspectionSnagCallback mCallback;

    public TextView mTextViewSnag;
    public TextView mTextViewEdit;
    public TextView mTextViewDelete;

    public InspectionSnagHolder(View itemView, InspectionSnagCallback callback) {
        super(itemView);

        mTextViewSnag = itemView.findViewById(R.id.txt_snag);
        mTextViewEdit = itemView.findViewById(R.id.txt_edit);
        mTextViewDelete = itemView.findViewById(R.id.txt_delete);

        mCallback = callback;

        // The row itself gets no listener, so only these two views trigger callbacks.
        mTextViewEdit.setOnClickListener(this);
        mTextViewDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is matched by identity to choose between an edit call and a delete call
        // for the same position.
        if (v == mTextViewEdit) {
            mCallback.onEditClick(getLayoutPosition());
        } else if (v == mTextViewDelete) {
            mCallback.onDeleteClick(getLayoutPosition());
        }
    }
}
