/*
 * Declares writes and observable reads for customer-side records. The insert methods return
 * nothing, so stored data is seen by observing the matching LiveData getter. Most getters take an
 * int key, and the rest return all rows of their kind.
 */
package in.garlarel.vgn.db.dao;

import androidx.lifecycle.LiveData;

import in.garlarel.vgn.model.ComplaintNature;
import in.garlarel.vgn.model.CustomerComplaint;
import in.garlarel.vgn.model.CustomerDashboard;
import in.garlarel.vgn.model.CustomerDetail;
import in.garlarel.vgn.model.Mail;
import in.garlarel.vgn.model.MyDetail;
import in.garlarel.vgn.model.PaymentHistory;
import in.garlarel.vgn.model.Point;
import in.garlarel.vgn.model.ProjectName;
import in.garlarel.vgn.model.ProjectStatus;
import in.garlarel.vgn.model.SnagPoint;
import in.garlarel.vgn.model.VgnProject;

import java.util.List;

public interface CustomerDao {

    void insertMyDetail(MyDetail myDetail);

    void insertProjectList(List<VgnProject> vgnProjectList);

    void insertPointList(List<Point> pointList);

    /**
     * Keyed by customerId. getProjectNames, getCustomerDetail and getProjectStatus take a
     * parameter named customerNo instead, so check which value a caller passes to each.
     */
    LiveData<MyDetail> getMyDetail(int customerId);

    /**
     * Takes no filter argument, as do getPoints, getComplaintNature and getSnagPoint.
     */
    LiveData<List<VgnProject>> getProjects();

    LiveData<List<Point>> getPoints();

    void insertDashboard(CustomerDashboard customerDashboard);

    void insertMailList(List<Mail> mailList);

    void insertPaymentList(List<PaymentHistory> paymentHistoryList);

    void insertProjectNameList(List<ProjectName> projectNameList);

    void insertComplaintList(List<CustomerComplaint> customerComplaintList);

    void insertComplaintNatureList(List<ComplaintNature> complaintNatureList);

    LiveData<CustomerDashboard> getDashboard(int customerId);

    /**
     * Takes a page number rather than a customer key.
     */
    LiveData<List<Mail>> getMails(int page);

    LiveData<List<PaymentHistory>> getPayments(int customerId);

    LiveData<List<CustomerComplaint>> getCustomerComplaints(int customerId);

    LiveData<List<ProjectName>> getProjectNames(int customerNo);

    LiveData<List<ComplaintNature>> getComplaintNature();

    void insertProjectStatusList(List<ProjectStatus> projectStatusList);

    void insertCustomerDetail(CustomerDetail customerDetail);

    void insertSnagPoint(SnagPoint snagPoint);

    LiveData<CustomerDetail> getCustomerDetail(int customerNo);

    /**
     * Takes no key and yields a single SnagPoint, unlike the other single-object getters here,
     * which each take a customer key.
     */
    LiveData<SnagPoint> getSnagPoint();

    LiveData<List<ProjectStatus>> getProjectStatus(int customerNo);
}
