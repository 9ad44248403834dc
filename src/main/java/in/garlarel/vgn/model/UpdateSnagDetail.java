/*
 * Wraps a response carrying a list of customer details and a list of snags; getCustomerDetail
 * treats the first customer entry as the one customer for the response.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateSnagDetail {

    @SerializedName("customer_details")
    private List<CustomerDetail> mCustomerDetailList;
    @SerializedName("updatesnag_details")
    private List<UpdateSnag> mUpdateSnagList;

    public List<CustomerDetail> getCustomerDetailList() {
        return mCustomerDetailList;
    }

    public void setCustomerDetailList(List<CustomerDetail> customerDetailList) {
        mCustomerDetailList = customerDetailList;
    }

    public CustomerDetail getCustomerDetail() {
        // Returns null rather than throwing when the key was absent or the array empty, so callers
        // must check; any entries after the first are ignored.
        if (mCustomerDetailList == null || mCustomerDetailList.isEmpty()) {
            return null;
        }
        return mCustomerDetailList.get(0);
    }

    public List<UpdateSnag> getUpdateSnagList() {
        return mUpdateSnagList;
    }

    public void setUpdateSnagList(List<UpdateSnag> updateSnagList) {
        mUpdateSnagList = updateSnagList;
    }
}
