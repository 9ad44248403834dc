/*
 * Looks up the text views of one complaint list row once, so an adapter can fill them directly on
 * every bind. A tap on the row reaches the ComplaintCallback as the row's layout position, which
 * the callback must map back to its complaint.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.ComplaintCallback;

/**
 * Holder for the Complaint List item
 */

public class ComplaintHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Stored without a null check, so a null callback only fails later, when the row is tapped.
     */
    private ComplaintCallback mCallback;

    public TextView mTextViewNo;
    public TextView mTextViewProjectName;
    public TextView mTextViewUnitNo;
    public TextView mTextViewNature;
    public TextView mTextViewDesc;
    public TextView mTextViewVgnStatus;
    public TextView mTextViewCustomerStatus;
    public TextView mTextViewFinalStatus;
    public TextView mTextViewVgnRemarks;
    public TextView mTextViewDate;

    public ComplaintHolder(View itemView, ComplaintCallback callback) {
        super(itemView);

        mTextViewNo = itemView.findViewById(R.id.txt_no);
        mTextViewProjectName = itemView.findViewById(R.id.txt_project_name);
        mTextViewUnitNo = itemView.findViewById(R.id.txt_unit_no);
        mTextViewNature = itemView.findViewById(R.id.txt_nature);
        mTextViewDesc = itemView.findViewById(R.id.txt_desc);
        mTextViewVgnStatus = itemView.findViewById(R.id.txt_vgn_status);
        mTextViewCustomerStatus = itemView.findViewById(R.id.txt_customer_status);
        mTextViewFinalStatus = itemView.findViewById(R.id.txt_final_status);
        mTextViewVgnRemarks = itemView.findViewById(R.id.txt_vgn_remarks);
        mTextViewDate = itemView.findViewById(R.id.txt_date);

        mCallback = callback;

        // Only the row has a listener, so a tap on a child view that has no listener of its own
        // arrives here as a tap on itemView.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // getLayoutPosition reflects the layout as it was last drawn; for the third visible
            // complaint in list order it is 2.
            mCallback.onComplaintClick(getLayoutPosition());
        }
    }
}
