/*
 * Holds the project name and details views of one project status row. A tap anywhere on the row is
 * reported to a ProjectStatusCallback as its layout position.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.ProjectStatusCallback;

/**
 * Holder for the Project Status List item
 */

public class ProjectStatusHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ProjectStatusCallback mCallback;

    public TextView mTextViewProjectName;
    public TextView mTextViewViewDetails;

    public ProjectStatusHolder(View itemView, ProjectStatusCallback callback) {
        super(itemView);

        mTextViewProjectName = itemView.findViewById(R.id.txt_project_name);
        // This view has no listener, so tapping it goes through the row listener below.
        mTextViewViewDetails = itemView.findViewById(R.id.txt_view_details);

        mCallback = callback;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // The callback gets only the position, for example 1 for the second row.
            mCallback.onProjectStatusClick(getLayoutPosition());
        }
    }
}
