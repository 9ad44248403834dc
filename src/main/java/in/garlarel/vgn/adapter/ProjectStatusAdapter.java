/*
 * Lists ProjectStatus entries as item_project_status rows, each showing only the project name,
 * with the callback from construction handed to every holder. Rows correspond one to one with the
 * stored list, which is kept as passed.
 */
package in.garlarel.vgn.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.ProjectStatusCallback;
import in.garlarel.vgn.holder.ProjectStatusHolder;
import in.garlarel.vgn.model.ProjectStatus;

import java.util.List;

public class ProjectStatusAdapter extends RecyclerView.Adapter<ProjectStatusHolder> {

    private List<ProjectStatus> mProjectStatusList;
    private ProjectStatusCallback mCallback;

    public ProjectStatusAdapter(List<ProjectStatus> projectStatusList, ProjectStatusCallback callback) {
        mProjectStatusList = projectStatusList;
        mCallback = callback;
    }

    @NonNull
    @Override
    public ProjectStatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectStatusHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project_status, parent, false),
                mCallback
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectStatusHolder holder, int position) {
        ProjectStatus projectStatus = mProjectStatusList.get(position);
        // The name is the only field written on bind, so every other view in item_project_status
        // keeps whatever the layout or holder put there, recycled rows included.
        holder.mTextViewProjectName.setText(projectStatus.getProjectName());
    }

    @Override
    public int getItemCount() {
        return mProjectStatusList.size();
    }
}
