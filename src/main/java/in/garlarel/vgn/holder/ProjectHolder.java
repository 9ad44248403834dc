/*
 * Looks up the image and text views of one project list row once, so an adapter can bind price,
 * name, address, size and details text without repeated lookups. A tap anywhere on the row reaches
 * the ProjectCallback as the row's layout position.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.ProjectCallback;

/**
 * Holder for the Project List item
 */

public class ProjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ProjectCallback mCallback;

    public TextView mTextViewPrice;
    public ImageView mImageView;
    public TextView mTextViewName;
    public TextView mTextViewAddress;
    public TextView mTextViewFt;
    public TextView mTextViewBhk;
    public TextView mTextViewDetails;

    public ProjectHolder(View itemView, ProjectCallback callback) {
        super(itemView);

        mTextViewPrice = itemView.findViewById(R.id.txt_price);
        mImageView = itemView.findViewById(R.id.img_project);
        mTextViewName = itemView.findViewById(R.id.txt_name);
        mTextViewAddress = itemView.findViewById(R.id.txt_address);
        mTextViewFt = itemView.findViewById(R.id.txt_ft);
        mTextViewBhk = itemView.findViewById(R.id.txt_bhk);
        // The details text gets no listener of its own, so tapping it behaves like tapping the
        // row.
        mTextViewDetails = itemView.findViewById(R.id.txt_view_details);

        mCallback = callback;

        // One listener on the row covers every child view that has no listener of its own.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // getLayoutPosition gives the row's index in the current layout, which the callback
            // maps back to its project.
            mCallback.onProjectClick(getLayoutPosition());
        }
    }
}
