/*
 * Keeps the description and count views of one dashboard row for an adapter to fill. No click
 * handling is attached, so taps on these rows are not reported.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;

/**
 * Holder for the Dashboard List item
 */

public class DashboardHolder extends RecyclerView.ViewHolder {


    public TextView mTextViewDesc;
    public TextView mTextViewCount;

    public DashboardHolder(View itemView) {
        super(itemView);

        mTextViewDesc = itemView.findViewById(R.id.txt_desc);
        mTextViewCount = itemView.findViewById(R.id.txt_count);
    }
}
