/*
 * Lists Dashboard entries as rows of item_dashboard, each showing a description and a count. No
 * callback is taken, so holders are built from the inflated view alone, and rows follow the stored
 * list one to one.
 */
package in.garlarel.vgn.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.holder.DashboardHolder;
import in.garlarel.vgn.model.Dashboard;

import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardHolder> {

    private List<Dashboard> mDashboardList;

    public DashboardAdapter(List<Dashboard> dashboardList) {
        mDashboardList = dashboardList;
    }

    @NonNull
    @Override
    public DashboardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DashboardHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_dashboard, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardHolder holder, int position) {
        Dashboard dashboard = mDashboardList.get(position);

        holder.mTextViewDesc.setText(dashboard.getDesc());
        // String.valueOf turns the count into text first; if getCount returns an int, passing it
        // straight to setText would pick the overload that treats the number as a string resource
        // ID.
        holder.mTextViewCount.setText(String.valueOf(dashboard.getCount()));

    }

    @Override
    public int getItemCount() {
        return mDashboardList.size();
    }
}
