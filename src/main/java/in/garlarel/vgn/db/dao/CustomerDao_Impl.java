/*
 * Stores customer, complaint, project, payment, mail and snag records in a Room database and hands
 * them back as observable LiveData. Writes go through one insertion adapter per table, built once
 * in the constructor. Each adapter pairs an INSERT OR REPLACE statement with a binder that copies
 * getter values into 1-based placeholders, and the public insert methods run that adapter inside a
 * database transaction. Reads acquire a pooled query with its arguments bound up front, then give
 * a Callable to the invalidation tracker, which re-runs it whenever the named table changes.
 * Column names in the insert text, the binders and the cursor lookups must stay in step.
 */
package in.garlarel.vgn.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds the database handle and one insertion adapter per table, all final and set in the
 * constructor. Insert methods pair one adapter with a transaction. Query methods share only __db,
 * which supplies both the cursor and the invalidation tracker behind each LiveData.
 */
@SuppressWarnings("unchecked")
public final class CustomerDao_Impl implements CustomerDao {
  /**
   * Database that every adapter and every query in this class runs against. It is also the source
   * of the transactions used by the insert methods and of the invalidation tracker that re-runs
   * queries after writes.
   */
  private final RoomDatabase __db;

  /**
   * Writes CustomerDashboard rows. insertDashboard is its only user here, and changes to its
   * column list must be matched in getDashboard's cursor lookups.
   */
  private final EntityInsertionAdapter<CustomerDashboard> __insertionAdapterOfCustomerDashboard;

  /**
   * Writes CustomerDetail rows for insertCustomerDetail. Its column set matches what
   * getCustomerDetail reads back.
   */
  private final EntityInsertionAdapter<CustomerDetail> __insertionAdapterOfCustomerDetail;

  /**
   * Writes CustomerComplaint rows, one statement execution per list element, for
   * insertComplaintList.
   */
  private final EntityInsertionAdapter<CustomerComplaint> __insertionAdapterOfCustomerComplaint;

  private final EntityInsertionAdapter<MyDetail> __insertionAdapterOfMyDetail;

  /**
   * Writes VgnProject rows for insertProjectList. It is the only adapter whose statement has no
   * numeric column.
   */
  private final EntityInsertionAdapter<VgnProject> __insertionAdapterOfVgnProject;

  private final EntityInsertionAdapter<PaymentHistory> __insertionAdapterOfPaymentHistory;

  private final EntityInsertionAdapter<ProjectStatus> __insertionAdapterOfProjectStatus;

  private final EntityInsertionAdapter<Mail> __insertionAdapterOfMail;

  /**
   * Writes SnagPoint rows for insertSnagPoint. Unlike most adapters here, it is fed a single
   * object rather than a list.
   */
  private final EntityInsertionAdapter<SnagPoint> __insertionAdapterOfSnagPoint;

  private final EntityInsertionAdapter<Point> __insertionAdapterOfPoint;

  private final EntityInsertionAdapter<ProjectName> __insertionAdapterOfProjectName;

  private final EntityInsertionAdapter<ComplaintNature> __insertionAdapterOfComplaintNature;

  /**
   * Builds every insertion adapter once against the given database, so each insert method reuses
   * the same adapter on every call instead of creating one. The anonymous adapters capture __db,
   * so the database handle must be the one the entity tables live in.
   */
  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomerDashboard = new EntityInsertionAdapter<CustomerDashboard>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder numbers used by bind below: mCustomerNo is
        // ?1 and mPaymentOutstanding is ?12. OR REPLACE means a row that clashes with an existing
        // key or unique constraint is deleted and the new row written in its place, so
        // re-inserting a record with an existing key overwrites it instead of raising a constraint
        // error.
        return "INSERT OR REPLACE INTO `CustomerDashboard` (`mCustomerNo`,`mTotalComplaintRaised`,`mTotalComplaintClosed`,`mTotalComplaintPending`,`mPasswordChangedCount`,`mNoOfProjectBooked`,`mName`,`mCustomerExecutive`,`mCustomerManager`,`mLastChangedDetails`,`mLastPasswordChangedDate`,`mPaymentOutstanding`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerDashboard value) {
        // The first six values are bound without any null check, so columns 1 to 6 always receive
        // a number from the getters. Each int is widened to the long that bindLong takes.
        stmt.bindLong(1, value.getCustomerNo());
        stmt.bindLong(2, value.getTotalComplaintRaised());
        stmt.bindLong(3, value.getTotalComplaintClosed());
        stmt.bindLong(4, value.getTotalComplaintPending());
        stmt.bindLong(5, value.getPasswordChangedCount());
        stmt.bindLong(6, value.getNoOfProjectBooked());
        // Android statement binding rejects a null string, so each text field is checked and sent
        // as SQL NULL when missing. The same check repeats for placeholders 7 through 12 and keeps
        // the index equal to the column's position in createQuery.
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getCustomerExecutive() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustomerExecutive());
        }
        if (value.getCustomerManager() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomerManager());
        }
        if (value.getLastChangedDetails() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastChangedDetails());
        }
        if (value.getLastPasswordChangedDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastPasswordChangedDate());
        }
        if (value.getPaymentOutstanding() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaymentOutstanding());
        }
      }
    };
    this.__insertionAdapterOfCustomerDetail = new EntityInsertionAdapter<CustomerDetail>(__db) {
      @Override
      public String createQuery() {
        // Six columns. mValidToRaiseComplaints and mNetAmount are declared as text slots, so
        // whatever string the getters return is stored unchanged rather than being parsed into a
        // flag or a number.
        return "INSERT OR REPLACE INTO `CustomerDetail` (`mCustomerNo`,`mName`,`mCustomerExecutive`,`mCustomerManager`,`mValidToRaiseComplaints`,`mNetAmount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerDetail value) {
        // Only the customer number is numeric. Every other placeholder from ?2 to ?6 may end up
        // NULL when its getter returns null.
        stmt.bindLong(1, value.getCustomerNo());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCustomerExecutive() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerExecutive());
        }
        if (value.getCustomerManager() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerManager());
        }
        if (value.getValidToRaiseComplaints() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValidToRaiseComplaints());
        }
        if (value.getNetAmount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNetAmount());
        }
      }
    };
    this.__insertionAdapterOfCustomerComplaint = new EntityInsertionAdapter<CustomerComplaint>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns. mCustomerNo is the only numeric one, so the complaint number, the three
        // status fields and both dates are all stored as text exactly as the object holds them.
        return "INSERT OR REPLACE INTO `CustomerComplaint` (`mCustomerNo`,`mComplaintNo`,`mProjectName`,`mUnitName`,`mNatureOfComplaint`,`mDescription`,`mVgnStatus`,`mCustStatus`,`mFinalStatus`,`mVgnRemarks`,`mDate`,`mExpectedDateOfCompletion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomerComplaint value) {
        // The customer number is bound first and without a null check. A complaint object
        // therefore always lands with a numeric mCustomerNo, which getCustomerComplaints filters
        // on.
        stmt.bindLong(1, value.getCustomerNo());
        if (value.getComplaintNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComplaintNo());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }
        if (value.getUnitName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitName());
        }
        if (value.getNatureOfComplaint() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNatureOfComplaint());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getVgnStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVgnStatus());
        }
        if (value.getCustStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCustStatus());
        }
        if (value.getFinalStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFinalStatus());
        }
        if (value.getVgnRemarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVgnRemarks());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        if (value.getExpectedDateOfCompletion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExpectedDateOfCompletion());
        }
      }
    };
    this.__insertionAdapterOfMyDetail = new EntityInsertionAdapter<MyDetail>(__db) {
      @Override
      public String createQuery() {
        // Sixteen columns covering name, staff contacts, address and contact details. Position n
        // in this list is placeholder ?n, so mEmail is ?16, and adding a column means shifting
        // every later bind index to match.
        return "INSERT OR REPLACE INTO `MyDetail` (`mCustomerNo`,`mName`,`mCustomerExecutive`,`mCustomerManager`,`mStreet1`,`mStreet2`,`mStreet3`,`mHouseNo`,`mCity`,`mPin`,`mRegion`,`mCountry`,`mTel`,`mMobile`,`mFax`,`mEmail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyDetail value) {
        // Placeholders 2 to 16 below are all text with the same null-to-NULL pattern. Only ?1, the
        // customer number, is bound as a number.
        stmt.bindLong(1, value.getCustomerNo());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCustomerExecutive() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerExecutive());
        }
        if (value.getCustomerManager() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomerManager());
        }
        if (value.getStreet1() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStreet1());
        }
        if (value.getStreet2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreet2());
        }
        if (value.getStreet3() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStreet3());
        }
        if (value.getHouseNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHouseNo());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getPin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPin());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRegion());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCountry());
        }
        if (value.getTel() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTel());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMobile());
        }
        if (value.getFax() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFax());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmail());
        }
      }
    };
    this.__insertionAdapterOfVgnProject = new EntityInsertionAdapter<VgnProject>(__db) {
      @Override
      public String createQuery() {
        // Two text columns. Unlike the other tables, the project id here is a string, so it too
        // may be NULL.
        return "INSERT OR REPLACE INTO `VgnProject` (`mProjectId`,`mProjectName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VgnProject value) {
        // The id goes through the null check like any other string. A VgnProject with no id is
        // stored with NULL in mProjectId rather than failing in the binder.
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectName());
        }
      }
    };
    this.__insertionAdapterOfPaymentHistory = new EntityInsertionAdapter<PaymentHistory>(__db) {
      @Override
      public String createQuery() {
        // The customer number and document number are numeric. The date, the invoice amount and
        // the payment type are stored as text, so amounts keep whatever formatting the object
        // carries.
        return "INSERT OR REPLACE INTO `PaymentHistory` (`mCustomerNo`,`mDocumentNo`,`mDate`,`mInvoiceAmount`,`mPaymentType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentHistory value) {
        // Both numeric values are bound without null checks. Only placeholders 3 to 5 can become
        // NULL.
        stmt.bindLong(1, value.getCustomerNo());
        stmt.bindLong(2, value.getDocumentNo());
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getInvoiceAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInvoiceAmount());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPaymentType());
        }
      }
    };
    this.__insertionAdapterOfProjectStatus = new EntityInsertionAdapter<ProjectStatus>(__db) {
      @Override
      public String createQuery() {
        // Three columns: the owning customer number as a number plus two text fields.
        // getProjectStatus reads these same three names back.
        return "INSERT OR REPLACE INTO `ProjectStatus` (`mCustomerNo`,`mProjectLink`,`mProjectName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectStatus value) {
        stmt.bindLong(1, value.getCustomerNo());
        if (value.getProjectLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectLink());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }
      }
    };
    this.__insertionAdapterOfMail = new EntityInsertionAdapter<Mail>(__db) {
      @Override
      public String createQuery() {
        // mPage is stored alongside each mail so that getMails can select one page's worth of rows
        // by that value.
        return "INSERT OR REPLACE INTO `Mail` (`mId`,`mPage`,`mSubject`,`mBody`,`mAttachment`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mail value) {
        // The id and the page are bound directly as numbers. The subject, body and attachment text
        // may each be NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPage());
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBody());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttachment());
        }
      }
    };
    this.__insertionAdapterOfSnagPoint = new EntityInsertionAdapter<SnagPoint>(__db) {
      @Override
      public String createQuery() {
        // Nine columns. mCustomerId and mProjectId are numeric here while mUnitId is text, unlike
        // ProjectName, where the unit id is also text but the customer column is named
        // mCustomerNo.
        return "INSERT OR REPLACE INTO `SnagPoint` (`mCustomerId`,`mProjectId`,`mProjectName`,`mUnitName`,`mUnitId`,`mVgnStatus`,`mSnagCreatedDate`,`mUpdateLink`,`mDateOfCompletion`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SnagPoint value) {
        // Placeholders 1 and 2 are bound from the getters without null checks. The seven text
        // values that follow use the NULL pattern.
        stmt.bindLong(1, value.getCustomerId());
        stmt.bindLong(2, value.getProjectId());
        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }
        if (value.getUnitName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitName());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnitId());
        }
        if (value.getVgnStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVgnStatus());
        }
        if (value.getSnagCreatedDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSnagCreatedDate());
        }
        if (value.getUpdateLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdateLink());
        }
        if (value.getDateOfCompletion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDateOfCompletion());
        }
      }
    };
    this.__insertionAdapterOfPoint = new EntityInsertionAdapter<Point>(__db) {
      @Override
      public String createQuery() {
        // Three columns: two numeric ids and the point text itself.
        return "INSERT OR REPLACE INTO `Point` (`mId`,`mProjectId`,`mPoint`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Point value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        if (value.getPoint() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPoint());
        }
      }
    };
    this.__insertionAdapterOfProjectName = new EntityInsertionAdapter<ProjectName>(__db) {
      @Override
      public String createQuery() {
        // Five columns. mProjectId is bound as a number here, whereas VgnProject stores its
        // mProjectId as text, so values from the two tables need a conversion to be compared.
        return "INSERT OR REPLACE INTO `ProjectName` (`mCustomerNo`,`mProjectId`,`mProjectName`,`mUnitName`,`mUnitId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectName value) {
        // The customer number and project id are numeric and always set. The project name, unit
        // name and unit id follow as nullable text.
        stmt.bindLong(1, value.getCustomerNo());
        stmt.bindLong(2, value.getProjectId());
        if (value.getProjectName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectName());
        }
        if (value.getUnitName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitName());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnitId());
        }
      }
    };
    this.__insertionAdapterOfComplaintNature = new EntityInsertionAdapter<ComplaintNature>(__db) {
      @Override
      public String createQuery() {
        // Two columns: a numeric id and the mNoc text, which may be NULL.
        return "INSERT OR REPLACE INTO `ComplaintNature` (`mId`,`mNoc`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ComplaintNature value) {
        stmt.bindLong(1, value.getId());
        if (value.getNoc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNoc());
        }
      }
    };
  }

  /**
   * Writes one dashboard through its adapter inside a transaction, so the insert either commits
   * fully or leaves the table unchanged.
   */
  @Override
  public void insertDashboard(CustomerDashboard customerDashboard) {
    // Room check that this blocking call is not being made from the coroutine context of a
    // suspending transaction. That mix is rejected before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The transaction opened here is closed by the finally block below, so an exception from the
    // insert cannot leave it open.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomerDashboard.insert(customerDashboard);
      // This is reached only when the insert returned normally. If the insert throws, the flag is
      // never set and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. Because it sits
      // in finally, it runs on both the normal and the exception path.
      __db.endTransaction();
    }
  }

  /**
   * Stores a single CustomerDetail row using the same transaction pattern as insertDashboard. A
   * clash with an existing key replaces the old row.
   */
  @Override
  public void insertCustomerDetail(CustomerDetail customerDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomerDetail.insert(customerDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction. With three complaints where the second fails,
   * setTransactionSuccessful is never reached, endTransaction rolls back the first one too, and
   * the table keeps its earlier contents. An empty list opens and commits a transaction that
   * writes nothing.
   */
  @Override
  public void insertComplaintList(List<CustomerComplaint> customerComplaint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter executes its statement once per list element, binding each complaint in turn.
      // All of those executions share the transaction opened above.
      __insertionAdapterOfCustomerComplaint.insert(customerComplaint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one MyDetail row. Observers of getMyDetail are notified through the invalidation
   * tracker once the transaction commits.
   */
  @Override
  public void insertMyDetail(MyDetail myDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyDetail.insert(myDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every project in one transaction. Rows whose key already exists are replaced, and rows
   * missing from the list are left in place, since nothing here deletes.
   */
  @Override
  public void insertProjectList(List<VgnProject> vgnProjectList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVgnProject.insert(vgnProjectList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes payment rows all-or-nothing. Existing rows that are not in the list stay in the table,
   * so a fresh download does not remove payments that were stored earlier.
   */
  @Override
  public void insertPaymentList(List<PaymentHistory> paymentHistoryList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentHistory.insert(paymentHistoryList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the project status list in a single transaction. A failure part-way leaves none of the
   * list written.
   */
  @Override
  public void insertProjectStatusList(List<ProjectStatus> projectStatusList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectStatus.insert(projectStatusList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves a batch of mails. Each mail carries its own mPage value, so one call may fill several
   * pages that getMails later reads separately.
   */
  @Override
  public void insertMailList(List<Mail> mailList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMail.insert(mailList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a single SnagPoint. getSnagPoint reads the table without a filter, so every stored snag
   * row is a candidate for that query's single result.
   */
  @Override
  public void insertSnagPoint(SnagPoint snagPoint) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSnagPoint.insert(snagPoint);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts point rows in one transaction. A duplicate key within the same list resolves through
   * OR REPLACE, so the later element wins.
   */
  @Override
  public void insertPointList(List<Point> pointList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPoint.insert(pointList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes project-and-unit rows for customers in one transaction. getProjectNames reads them back
   * filtered by customer number.
   */
  @Override
  public void insertProjectNameList(List<ProjectName> projectNameList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectName.insert(projectNameList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the complaint-nature list all-or-nothing. getComplaintNature returns the whole table,
   * so rows from earlier calls remain visible unless replaced by key.
   */
  @Override
  public void insertComplaintNatureList(List<ComplaintNature> complaintNatureList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfComplaintNature.insert(complaintNatureList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a LiveData that reads this customer's dashboard. The query runs off the main thread
   * whenever the LiveData is active and again after any write to CustomerDashboard. It emits null
   * when no row matches the customer number.
   */
  @Override
  public LiveData<CustomerDashboard> getDashboard(int customerNo) {
    // The single ? is filled once below. The LiveData is tied to this customerNo for its whole
    // life, and another customer needs another call.
    final String _sql = "SELECT * FROM CustomerDashboard WHERE mCustomerNo =?";
    // Takes a statement with room for one argument from Room's shared query pool. It is handed
    // back only in the callable's finalize, because every re-run of call() reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the customer number to placeholder 1, the only argument this query declares.
    _statement.bindLong(_argIndex, customerNo);
    // Watches the CustomerDashboard table as a whole. A write for any customer re-runs this query,
    // not only a write for customerNo. The false argument means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomerDashboard"}, false, new Callable<CustomerDashboard>() {
      @Override
      public CustomerDashboard call() throws Exception {
        // Runs the bound query without copying the cursor into memory and with no cancellation
        // signal. The cursor is closed in the finally block even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A missing column
          // throws here instead of returning wrong data.
          final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerNo");
          final int _cursorIndexOfTotalComplaintRaised = CursorUtil.getColumnIndexOrThrow(_cursor, "mTotalComplaintRaised");
          final int _cursorIndexOfTotalComplaintClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "mTotalComplaintClosed");
          final int _cursorIndexOfTotalComplaintPending = CursorUtil.getColumnIndexOrThrow(_cursor, "mTotalComplaintPending");
          final int _cursorIndexOfPasswordChangedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mPasswordChangedCount");
          final int _cursorIndexOfNoOfProjectBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "mNoOfProjectBooked");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
          final int _cursorIndexOfCustomerExecutive = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerExecutive");
          final int _cursorIndexOfCustomerManager = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerManager");
          final int _cursorIndexOfLastChangedDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "mLastChangedDetails");
          final int _cursorIndexOfLastPasswordChangedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mLastPasswordChangedDate");
          final int _cursorIndexOfPaymentOutstanding = CursorUtil.getColumnIndexOrThrow(_cursor, "mPaymentOutstanding");
          final CustomerDashboard _result;
          // Only the first matching row is used. If several rows share the customer number, the
          // rest are ignored, and with none the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new CustomerDashboard();
            final int _tmpCustomerNo;
            // Numeric columns are read with getInt and copied through the setters one at a time.
            // The order of these steps does not matter, since each reads its own column index.
            _tmpCustomerNo = _cursor.getInt(_cursorIndexOfCustomerNo);
            _result.setCustomerNo(_tmpCustomerNo);
            final int _tmpTotalComplaintRaised;
            _tmpTotalComplaintRaised = _cursor.getInt(_cursorIndexOfTotalComplaintRaised);
            _result.setTotalComplaintRaised(_tmpTotalComplaintRaised);
            final int _tmpTotalComplaintClosed;
            _tmpTotalComplaintClosed = _cursor.getInt(_cursorIndexOfTotalComplaintClosed);
            _result.setTotalComplaintClosed(_tmpTotalComplaintClosed);
            final int _tmpTotalComplaintPending;
            _tmpTotalComplaintPending = _cursor.getInt(_cursorIndexOfTotalComplaintPending);
            _result.setTotalComplaintPending(_tmpTotalComplaintPending);
            final int _tmpPasswordChangedCount;
            _tmpPasswordChangedCount = _cursor.getInt(_cursorIndexOfPasswordChangedCount);
            _result.setPasswordChangedCount(_tmpPasswordChangedCount);
            final int _tmpNoOfProjectBooked;
            _tmpNoOfProjectBooked = _cursor.getInt(_cursorIndexOfNoOfProjectBooked);
            _result.setNoOfProjectBooked(_tmpNoOfProjectBooked);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpCustomerExecutive;
            _tmpCustomerExecutive = _cursor.getString(_cursorIndexOfCustomerExecutive);
            _result.setCustomerExecutive(_tmpCustomerExecutive);
            final String _tmpCustomerManager;
            _tmpCustomerManager = _cursor.getString(_cursorIndexOfCustomerManager);
            _result.setCustomerManager(_tmpCustomerManager);
            final String _tmpLastChangedDetails;
            _tmpLastChangedDetails = _cursor.getString(_cursorIndexOfLastChangedDetails);
            _result.setLastChangedDetails(_tmpLastChangedDetails);
            final String _tmpLastPasswordChangedDate;
            _tmpLastPasswordChangedDate = _cursor.getString(_cursorIndexOfLastPasswordChangedDate);
            _result.setLastPasswordChangedDate(_tmpLastPasswordChangedDate);
            final String _tmpPaymentOutstanding;
            _tmpPaymentOutstanding = _cursor.getString(_cursorIndexOfPaymentOutstanding);
            _result.setPaymentOutstanding(_tmpPaymentOutstanding);
          } else {
            // No row for this customer. Observers receive null and must handle it, for example
            // before the first insertDashboard for that customer.
            _result = null;
          }
          return _result;
        } finally {
          // Closing here frees the cursor on every path. The result object has already been filled
          // from it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs when the garbage collector reclaims this callable, returning the pooled statement
        // for reuse. It is not tied to when observers detach.
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with the first CustomerDetail row for this customer number, or null when
   * none exists. It refreshes after each change to the CustomerDetail table.
   */
  @Override
  public LiveData<CustomerDetail> getCustomerDetail(int customerNo) {
    final String _sql = "SELECT * FROM CustomerDetail WHERE mCustomerNo =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerNo);
    // Subscribes to CustomerDetail only. Writes through insertDashboard or other tables do not
    // trigger this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomerDetail"}, false, new Callable<CustomerDetail>() {
      @Override
      public CustomerDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerNo");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
          final int _cursorIndexOfCustomerExecutive = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerExecutive");
          final int _cursorIndexOfCustomerManager = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerManager");
          final int _cursorIndexOfValidToRaiseComplaints = CursorUtil.getColumnIndexOrThrow(_cursor, "mValidToRaiseComplaints");
          final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "mNetAmount");
          final CustomerDetail _result;
          // With two rows for the same number, only the one the cursor yields first is mapped.
          // With zero, the else branch emits null.
          if(_cursor.moveToFirst()) {
            _result = new CustomerDetail();
            final int _tmpCustomerNo;
            _tmpCustomerNo = _cursor.getInt(_cursorIndexOfCustomerNo);
            _result.setCustomerNo(_tmpCustomerNo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpCustomerExecutive;
            _tmpCustomerExecutive = _cursor.getString(_cursorIndexOfCustomerExecutive);
            _result.setCustomerExecutive(_tmpCustomerExecutive);
            final String _tmpCustomerManager;
            _tmpCustomerManager = _cursor.getString(_cursorIndexOfCustomerManager);
            _result.setCustomerManager(_tmpCustomerManager);
            final String _tmpValidToRaiseComplaints;
            _tmpValidToRaiseComplaints = _cursor.getString(_cursorIndexOfValidToRaiseComplaints);
            _result.setValidToRaiseComplaints(_tmpValidToRaiseComplaints);
            final String _tmpNetAmount;
            _tmpNetAmount = _cursor.getString(_cursorIndexOfNetAmount);
            _result.setNetAmount(_tmpNetAmount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData holding every complaint row whose mCustomerNo equals the argument. It emits
   * an empty list, never null, when there are none, and updates after any write to
   * CustomerComplaint.
   */
  @Override
  public LiveData<List<CustomerComplaint>> getCustomerComplaints(int customerNo) {
    final String _sql = "SELECT * FROM CustomerComplaint WHERE mCustomerNo =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerNo);
    // The tracker re-runs the callable on invalidation, building a new list each time rather than
    // updating the previous one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CustomerComplaint"}, false, new Callable<List<CustomerComplaint>>() {
      @Override
      public List<CustomerComplaint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerNo");
          final int _cursorIndexOfComplaintNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mComplaintNo");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectName");
          final int _cursorIndexOfUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "mUnitName");
          final int _cursorIndexOfNatureOfComplaint = CursorUtil.getColumnIndexOrThrow(_cursor, "mNatureOfComplaint");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "mDescription");
          final int _cursorIndexOfVgnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mVgnStatus");
          final int _cursorIndexOfCustStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustStatus");
          final int _cursorIndexOfFinalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mFinalStatus");
          final int _cursorIndexOfVgnRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "mVgnRemarks");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mDate");
          final int _cursorIndexOfExpectedDateOfCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "mExpectedDateOfCompletion");
          // The list is presized to the cursor's row count. With 4 matching complaints the backing
          // array starts with room for 4, and with none it is empty but still non-null.
          final List<CustomerComplaint> _result = new ArrayList<CustomerComplaint>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext reaches row 1 on the first pass
          // and returns false once all rows are consumed.
          while(_cursor.moveToNext()) {
            final CustomerComplaint _item;
            // A new CustomerComplaint is created per row and filled through setters, so each list
            // element is an independent object.
            _item = new CustomerComplaint();
            final int _tmpCustomerNo;
            _tmpCustomerNo = _cursor.getInt(_cursorIndexOfCustomerNo);
            _item.setCustomerNo(_tmpCustomerNo);
            final String _tmpComplaintNo;
            _tmpComplaintNo = _cursor.getString(_cursorIndexOfComplaintNo);
            _item.setComplaintNo(_tmpComplaintNo);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            final String _tmpUnitName;
            _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
            _item.setUnitName(_tmpUnitName);
            final String _tmpNatureOfComplaint;
            _tmpNatureOfComplaint = _cursor.getString(_cursorIndexOfNatureOfComplaint);
            _item.setNatureOfComplaint(_tmpNatureOfComplaint);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmpVgnStatus;
            _tmpVgnStatus = _cursor.getString(_cursorIndexOfVgnStatus);
            _item.setVgnStatus(_tmpVgnStatus);
            final String _tmpCustStatus;
            _tmpCustStatus = _cursor.getString(_cursorIndexOfCustStatus);
            _item.setCustStatus(_tmpCustStatus);
            final String _tmpFinalStatus;
            _tmpFinalStatus = _cursor.getString(_cursorIndexOfFinalStatus);
            _item.setFinalStatus(_tmpFinalStatus);
            final String _tmpVgnRemarks;
            _tmpVgnRemarks = _cursor.getString(_cursorIndexOfVgnRemarks);
            _item.setVgnRemarks(_tmpVgnRemarks);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpExpectedDateOfCompletion;
            _tmpExpectedDateOfCompletion = _cursor.getString(_cursorIndexOfExpectedDateOfCompletion);
            _item.setExpectedDateOfCompletion(_tmpExpectedDateOfCompletion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with the first MyDetail row for the customer number, or null. Like the
   * other single-row getters, it re-queries after every MyDetail write.
   */
  @Override
  public LiveData<MyDetail> getMyDetail(int customerNo) {
    final String _sql = "SELECT * FROM MyDetail WHERE mCustomerNo =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerNo);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MyDetail"}, false, new Callable<MyDetail>() {
      @Override
      public MyDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All sixteen names must match the columns in the MyDetail insert statement. A rename on
          // one side only makes getColumnIndexOrThrow fail here.
          final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerNo");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
          final int _cursorIndexOfCustomerExecutive = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerExecutive");
          final int _cursorIndexOfCustomerManager = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerManager");
          final int _cursorIndexOfStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mStreet1");
          final int _cursorIndexOfStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mStreet2");
          final int _cursorIndexOfStreet3 = CursorUtil.getColumnIndexOrThrow(_cursor, "mStreet3");
          final int _cursorIndexOfHouseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mHouseNo");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "mCity");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "mPin");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "mRegion");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "mCountry");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "mTel");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mMobile");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "mFax");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "mEmail");
          final MyDetail _result;
          // The sixteen fields are copied in the same order as the insert's column list. Only
          // mCustomerNo is read as a number.
          if(_cursor.moveToFirst()) {
            _result = new MyDetail();
            final int _tmpCustomerNo;
            _tmpCustomerNo = _cursor.getInt(_cursorIndexOfCustomerNo);
            _result.setCustomerNo(_tmpCustomerNo);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpCustomerExecutive;
            _tmpCustomerExecutive = _cursor.getString(_cursorIndexOfCustomerExecutive);
            _result.setCustomerExecutive(_tmpCustomerExecutive);
            final String _tmpCustomerManager;
            _tmpCustomerManager = _cursor.getString(_cursorIndexOfCustomerManager);
            _result.setCustomerManager(_tmpCustomerManager);
            final String _tmpStreet1;
            _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
            _result.setStreet1(_tmpStreet1);
            final String _tmpStreet2;
            _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
            _result.setStreet2(_tmpStreet2);
            final String _tmpStreet3;
            _tmpStreet3 = _cursor.getString(_cursorIndexOfStreet3);
            _result.setStreet3(_tmpStreet3);
            final String _tmpHouseNo;
            _tmpHouseNo = _cursor.getString(_cursorIndexOfHouseNo);
            _result.setHouseNo(_tmpHouseNo);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.setCity(_tmpCity);
            final String _tmpPin;
            _tmpPin = _cursor.getString(_cursorIndexOfPin);
            _result.setPin(_tmpPin);
            final String _tmpRegion;
            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
            _result.setRegion(_tmpRegion);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            _result.setCountry(_tmpCountry);
            final String _tmpTel;
            _tmpTel = _cursor.getString(_cursorIndexOfTel);
            _result.setTel(_tmpTel);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            _result.setMobile(_tmpMobile);
            final String _tmpFax;
            _tmpFax = _cursor.getString(_cursorIndexOfFax);
            _result.setFax(_tmpFax);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with every VgnProject row, with no filter. It emits an empty list when the
   * table is empty and refreshes after any VgnProject write.
   */
  @Override
  public LiveData<List<VgnProject>> getProjects() {
    final String _sql = "SELECT * FROM VgnProject";
    // The query has no placeholders, so the pooled statement is acquired with zero arguments and
    // nothing is bound before it is passed to the tracker.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"VgnProject"}, false, new Callable<List<VgnProject>>() {
      @Override
      public List<VgnProject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectName");
          final List<VgnProject> _result = new ArrayList<VgnProject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VgnProject _item;
            final String _tmpProjectId;
            _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            // VgnProject is built through its constructor rather than setters. The arguments must
            // keep the order id then name, or the two text values are silently swapped.
            _item = new VgnProject(_tmpProjectId,_tmpProjectName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with every payment row for custNo, in the order the cursor yields them.
   * With no matching rows it emits an empty list.
   */
  @Override
  public LiveData<List<PaymentHistory>> getPayments(int custNo) {
    final String _sql = "SELECT * FROM PaymentHistory WHERE mCustomerNo =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // custNo is widened to long for binding. It fills the only placeholder, the comparison against
    // mCustomerNo.
    _statement.bindLong(_argIndex, custNo);
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaymentHistory"}, false, new Callable<List<PaymentHistory>>() {
      @Override
      public List<PaymentHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerNo");
          final int _cursorIndexOfDocumentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mDocumentNo");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mDate");
          final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "mInvoiceAmount");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "mPaymentType");
          final List<PaymentHistory> _result = new ArrayList<PaymentHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentHistory _item;
            _item = new PaymentHistory();
            final int _tmpCustomerNo;
            _tmpCustomerNo = _cursor.getInt(_cursorIndexOfCustomerNo);
            _item.setCustomerNo(_tmpCustomerNo);
            final int _tmpDocumentNo;
            // The document number is read back with getInt, matching the bindLong used when the
            // row was written by insertPaymentList.
            _tmpDocumentNo = _cursor.getInt(_cursorIndexOfDocumentNo);
            _item.setDocumentNo(_tmpDocumentNo);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpInvoiceAmount;
            _tmpInvoiceAmount = _cursor.getString(_cursorIndexOfInvoiceAmount);
            _item.setInvoiceAmount(_tmpInvoiceAmount);
            final String _tmpPaymentType;
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.setPaymentType(_tmpPaymentType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with the project status rows whose mCustomerNo equals custId. Despite the
   * parameter name, the filter is on the customer number column.
   */
  @Override
  public LiveData<List<ProjectStatus>> getProjectStatus(int custId) {
    final String _sql = "SELECT * FROM ProjectStatus WHERE mCustomerNo =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, custId);
    // Re-runs after any ProjectStatus write, emitting a fresh list that may be empty but is never
    // null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProjectStatus"}, false, new Callable<List<ProjectStatus>>() {
      @Override
      public List<ProjectStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerNo");
          final int _cursorIndexOfProjectLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectLink");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectName");
          final List<ProjectStatus> _result = new ArrayList<ProjectStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectStatus _item;
            _item = new ProjectStatus();
            final int _tmpCustomerNo;
            _tmpCustomerNo = _cursor.getInt(_cursorIndexOfCustomerNo);
            _item.setCustomerNo(_tmpCustomerNo);
            final String _tmpProjectLink;
            _tmpProjectLink = _cursor.getString(_cursorIndexOfProjectLink);
            _item.setProjectLink(_tmpProjectLink);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _item.setProjectName(_tmpProjectName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with the mails stored under the given page value. Other pages stay in the
   * table but are excluded by the WHERE clause.
   */
  @Override
  public LiveData<List<Mail>> getMails(int page) {
    final String _sql = "SELECT * FROM Mail WHERE mPage =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The page number is the only bound argument. A call with page 2 emits only rows written with
    // mPage equal to 2.
    _statement.bindLong(_argIndex, page);
    // Any Mail insert re-runs this query, including inserts for other pages, which then yield the
    // same rows for this page again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Mail"}, false, new Callable<List<Mail>>() {
      @Override
      public List<Mail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "mPage");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "mSubject");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "mBody");
          final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "mAttachment");
          final List<Mail> _result = new ArrayList<Mail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mail _item;
            _item = new Mail();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            _item.setPage(_tmpPage);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            _item.setSubject(_tmpSubject);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            _item.setBody(_tmpBody);
            final String _tmpAttachment;
            _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
            _item.setAttachment(_tmpAttachment);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with a single SnagPoint taken from the whole table, with no customer or
   * project filter. It emits null when the table is empty.
   */
  @Override
  public LiveData<SnagPoint> getSnagPoint() {
    final String _sql = "SELECT * FROM SnagPoint";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SnagPoint"}, false, new Callable<SnagPoint>() {
      @Override
      public SnagPoint call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectName");
          final int _cursorIndexOfUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "mUnitName");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "mUnitId");
          final int _cursorIndexOfVgnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mVgnStatus");
          final int _cursorIndexOfSnagCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "mSnagCreatedDate");
          final int _cursorIndexOfUpdateLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mUpdateLink");
          final int _cursorIndexOfDateOfCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "mDateOfCompletion");
          final SnagPoint _result;
          // The query has no WHERE and no ORDER BY, so when several snag rows exist this takes
          // whichever row the cursor returns first.
          if(_cursor.moveToFirst()) {
            _result = new SnagPoint();
            final int _tmpCustomerId;
            _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
            // mCustomerId and mProjectId are the two numeric columns written unconditionally by
            // the SnagPoint binder. The remaining seven are text.
            _result.setCustomerId(_tmpCustomerId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            _result.setProjectId(_tmpProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            _result.setProjectName(_tmpProjectName);
            final String _tmpUnitName;
            _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
            _result.setUnitName(_tmpUnitName);
            final String _tmpUnitId;
            _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
            _result.setUnitId(_tmpUnitId);
            final String _tmpVgnStatus;
            _tmpVgnStatus = _cursor.getString(_cursorIndexOfVgnStatus);
            _result.setVgnStatus(_tmpVgnStatus);
            final String _tmpSnagCreatedDate;
            _tmpSnagCreatedDate = _cursor.getString(_cursorIndexOfSnagCreatedDate);
            _result.setSnagCreatedDate(_tmpSnagCreatedDate);
            final String _tmpUpdateLink;
            _tmpUpdateLink = _cursor.getString(_cursorIndexOfUpdateLink);
            _result.setUpdateLink(_tmpUpdateLink);
            final String _tmpDateOfCompletion;
            _tmpDateOfCompletion = _cursor.getString(_cursorIndexOfDateOfCompletion);
            _result.setDateOfCompletion(_tmpDateOfCompletion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with every Point row, unfiltered. It emits an empty list rather than null
   * when nothing is stored.
   */
  @Override
  public LiveData<List<Point>> getPoints() {
    final String _sql = "SELECT * FROM Point";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Point"}, false, new Callable<List<Point>>() {
      @Override
      public List<Point> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectId");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "mPoint");
          final List<Point> _result = new ArrayList<Point>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Point _item;
            // Point is filled through setters after a no-argument constructor, unlike VgnProject
            // and ProjectName, which take all values in their constructors.
            _item = new Point();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpProjectId);
            final String _tmpPoint;
            _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
            _item.setPoint(_tmpPoint);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with the project and unit rows for one customer number. It refreshes after
   * any ProjectName write and emits an empty list when the customer has none.
   */
  @Override
  public LiveData<List<ProjectName>> getProjectNames(int customerNo) {
    final String _sql = "SELECT * FROM ProjectName WHERE mCustomerNo =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, customerNo);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProjectName"}, false, new Callable<List<ProjectName>>() {
      @Override
      public List<ProjectName> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCustomerNo = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerNo");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectId");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectName");
          final int _cursorIndexOfUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "mUnitName");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "mUnitId");
          final List<ProjectName> _result = new ArrayList<ProjectName>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectName _item;
            final int _tmpCustomerNo;
            // All five values are read into locals first because the object is only created
            // afterwards through its constructor.
            _tmpCustomerNo = _cursor.getInt(_cursorIndexOfCustomerNo);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final String _tmpProjectName;
            _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            final String _tmpUnitName;
            _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
            final String _tmpUnitId;
            _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
            // Argument order must match ProjectName's constructor: customer number, project id,
            // project name, unit name, unit id. The three trailing strings would be swapped
            // without any error if that order changed.
            _item = new ProjectName(_tmpCustomerNo,_tmpProjectId,_tmpProjectName,_tmpUnitName,_tmpUnitId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData with every ComplaintNature row. It emits an empty list when nothing has
   * been stored and refreshes after any insert into that table.
   */
  @Override
  public LiveData<List<ComplaintNature>> getComplaintNature() {
    final String _sql = "SELECT * FROM ComplaintNature";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ComplaintNature"}, false, new Callable<List<ComplaintNature>>() {
      @Override
      public List<ComplaintNature> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfNoc = CursorUtil.getColumnIndexOrThrow(_cursor, "mNoc");
          final List<ComplaintNature> _result = new ArrayList<ComplaintNature>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ComplaintNature _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpNoc;
            _tmpNoc = _cursor.getString(_cursorIndexOfNoc);
            // ComplaintNature is built through its two-argument constructor, id first and then the
            // mNoc text. Values read from the cursor are passed as they are.
            _item = new ComplaintNature(_tmpId,_tmpNoc);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
