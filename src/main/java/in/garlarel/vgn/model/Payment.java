/*
 * Gson target for a payment response. It pairs one customer_details object with the paymenthistory
 * array, and each array element is mapped to a PaymentHistory row.
 */
package in.garlarel.vgn.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payment
{
    @SerializedName("customer_details")
    private CustomerDetail mCustomerDetail;

    /**
     * Stays null when the JSON has no paymenthistory key, so check it before iterating.
     */
    @SerializedName("paymenthistory")
    private List<PaymentHistory> mPaymentHistoryList;

    public CustomerDetail getCustomerDetail()
    {
        return mCustomerDetail;
    }

    public void setCustomerDetail(CustomerDetail customerDetail)
    {
        mCustomerDetail = customerDetail;
    }

    public List<PaymentHistory> getPaymentHistoryList()
    {
        return mPaymentHistoryList;
    }

    public void setPaymentHistoryList(List<PaymentHistory> paymentHistoryList)
    {
        mPaymentHistoryList = paymentHistoryList;
    }
}
