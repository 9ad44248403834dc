/*
 * Holds one snag row for updating, with the snag text and an edit control. Only a tap on the edit
 * control reports the row's layout position to an UpdateSnagCallback.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.UpdateSnagCallback;

/**
 * Holder for the update snag list item
 */

public class UpdateSnagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    private UpdateSnagCallback mCallback;

    public TextView mTextViewSnag;
    public TextView mTextViewEdit;

    public UpdateSnagHolder(View itemView, UpdateSnagCallback callback) {
        super(itemView);

        mTextViewSnag = itemView.findViewById(R.id.txt_snag);
        mTextViewEdit = itemView.findViewById(R.id.txt_edit);

        mCallback = callback;

        // The row itself has no listener, so tapping the snag text does nothing.
        mTextViewEdit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mTextViewEdit) {
            // The position lets the callback find which snag to edit, for example 0 for the first
            // row.
            mCallback.onEditClick(getLayoutPosition());
        }
    }
}
