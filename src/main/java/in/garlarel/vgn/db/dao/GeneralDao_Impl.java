/*
 * Implements GeneralDao on a RoomDatabase. The constructor builds four insertion adapters, each
 * pairing an INSERT OR REPLACE statement with a bind step that copies entity fields into its
 * placeholders. Every insert method wraps its adapter call in a transaction. Every getter acquires
 * a pooled query and returns LiveData from the invalidation tracker. That LiveData reruns the
 * query whenever its table is written, so the inserts here feed the getters' observers. The
 * insertion adapters and the queries all share the one database passed to the constructor.
 */
package in.garlarel.vgn.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.garlarel.vgn.model.AboutUs;
import in.garlarel.vgn.model.Contact;
import in.garlarel.vgn.model.Country;
import in.garlarel.vgn.model.State;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class GeneralDao_Impl implements GeneralDao {
  /**
   * The one database every adapter, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AboutUs> __insertionAdapterOfAboutUs;

  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  private final EntityInsertionAdapter<State> __insertionAdapterOfState;

  /**
   * Each adapter is tied to __db so its statement is compiled on that database. An adapter only
   * holds SQL and binding logic, and it writes nothing until one of the insert methods calls it.
   */
  public GeneralDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAboutUs = new EntityInsertionAdapter<AboutUs>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes a row that conflicts on a unique or primary key and writes the
        // new one. Inserting an AboutUs whose key already exists therefore overwrites it instead
        // of failing.
        return "INSERT OR REPLACE INTO `AboutUs` (`mId`,`mAboutUs`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AboutUs value) {
        // Placeholders are 1-based and follow the column order in createQuery, so changing that
        // order means changing every index here.
        statement.bindLong(1, value.getId());
        // bindString does not accept null, so a null string field is stored as SQL NULL through
        // bindNull. The getter reads it back as null.
        if (value.getAboutUs() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getAboutUs());
        }
      }
    };
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Contact` (`mId`,`mLatitude`,`mLongitude`,`mPhone`,`mEmail`,`mAddress`,`mCustomerSupport`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Contact value) {
        // Latitude and longitude are bound as doubles with no null branch, unlike the four string
        // columns that follow.
        statement.bindLong(1, value.getId());
        statement.bindDouble(2, value.getLatitude());
        statement.bindDouble(3, value.getLongitude());
        if (value.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPhone());
        }
        if (value.getEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getEmail());
        }
        if (value.getAddress() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAddress());
        }
        if (value.getCustomerSupport() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCustomerSupport());
        }
      }
    };
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // Both Country columns are strings, so even the mCId value may be bound as NULL.
        return "INSERT OR REPLACE INTO `Country` (`mCId`,`mCNm`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Country value) {
        if (value.getCId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCId());
        }
        if (value.getCNm() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCNm());
        }
      }
    };
    this.__insertionAdapterOfState = new EntityInsertionAdapter<State>(__db) {
      @Override
      public String createQuery() {
        // State rows carry an mCId column too, but getStates returns every row without filtering
        // on it.
        return "INSERT OR REPLACE INTO `State` (`mCId`,`mSId`,`mSNm`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final State value) {
        if (value.getCId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getCId());
        }
        if (value.getSId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSId());
        }
        if (value.getSNm() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getSNm());
        }
      }
    };
  }

  @Override
  public void insertAboutUs(final AboutUs aboutUs) {
    // Guards against running this blocking call inside a suspending transaction. Room's
    // beginTransaction also rejects the main thread unless the database allows main-thread
    // queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAboutUs.insert(aboutUs);
      // Marking success before endTransaction is what commits the write. If insert throws, the
      // finally block ends the transaction without that mark, and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertContact(final Contact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact.insert(contact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCountryList(final List<Country> country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so it is all or nothing. With three
      // countries where the second write fails, none are stored. Two entries that conflict on a
      // unique key leave only the later one. An empty list commits a transaction with no writes.
      __insertionAdapterOfCountry.insert(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStateList(final List<State> state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfState.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<AboutUs> getAboutUs() {
    // SELECT * has no WHERE or ORDER BY clause, so it returns every row in no guaranteed order.
    final String _sql = "SELECT * FROM AboutUs";
    // The 0 is the number of bind arguments. The statement comes from a shared pool and must be
    // released back to it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query is not run inside a transaction. The callable runs when
    // the LiveData becomes active, and again each time the tracker sees a write to AboutUs, such
    // as one from insertAboutUs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AboutUs"}, false, new Callable<AboutUs>() {
      @Override
      public AboutUs call() throws Exception {
        // The two extra arguments request no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order under SELECT * does not matter. A
          // renamed or missing column throws here instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfAboutUs = CursorUtil.getColumnIndexOrThrow(_cursor, "mAboutUs");
          final AboutUs _result;
          // Only the first row is mapped. An empty table yields null, so observers must handle
          // null. Any further rows are ignored, and with no ORDER BY, which row comes first is not
          // fixed.
          if(_cursor.moveToFirst()) {
            _result = new AboutUs();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpAboutUs;
            _tmpAboutUs = _cursor.getString(_cursorIndexOfAboutUs);
            _result.setAboutUs(_tmpAboutUs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if the mapping above throws, because the same callable may
          // run many times.
          _cursor.close();
        }
      }

      // The statement is reused on every rerun of call, so it can only go back to the pool once
      // the callable itself is unreachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Contact> getContact() {
    // Same single-row pattern as getAboutUs: the first row or null, refreshed on writes to
    // Contact.
    final String _sql = "SELECT * FROM Contact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Contact"}, false, new Callable<Contact>() {
      @Override
      public Contact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLatitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLongitude");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "mPhone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "mEmail");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mAddress");
          final int _cursorIndexOfCustomerSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "mCustomerSupport");
          final Contact _result;
          if(_cursor.moveToFirst()) {
            _result = new Contact();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final double _tmpLatitude;
            // Coordinates are read with getDouble to match the bindDouble used on insert.
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _result.setPhone(_tmpPhone);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(_tmpAddress);
            final String _tmpCustomerSupport;
            _tmpCustomerSupport = _cursor.getString(_cursorIndexOfCustomerSupport);
            _result.setCustomerSupport(_tmpCustomerSupport);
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

  @Override
  public LiveData<List<Country>> getCountries() {
    final String _sql = "SELECT * FROM Country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns whenever Country is written, for example after insertCountryList commits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Country"}, false, new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "mCId");
          final int _cursorIndexOfCNm = CursorUtil.getColumnIndexOrThrow(_cursor, "mCNm");
          // Sizing the list by the row count avoids regrowth. An empty table yields an empty list,
          // never null, unlike the single-object getters.
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final Country _item;
            final String _tmpCId;
            _tmpCId = _cursor.getString(_cursorIndexOfCId);
            final String _tmpCNm;
            _tmpCNm = _cursor.getString(_cursorIndexOfCNm);
            // Country is built through its constructor rather than setters, so the arguments must
            // stay in (mCId, mCNm) order.
            _item = new Country(_tmpCId,_tmpCNm);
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

  @Override
  public LiveData<List<State>> getStates() {
    final String _sql = "SELECT * FROM State";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"State"}, false, new Callable<List<State>>() {
      @Override
      public List<State> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "mCId");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "mSId");
          final int _cursorIndexOfSNm = CursorUtil.getColumnIndexOrThrow(_cursor, "mSNm");
          final List<State> _result = new ArrayList<State>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final State _item;
            final String _tmpCId;
            _tmpCId = _cursor.getString(_cursorIndexOfCId);
            final String _tmpSId;
            _tmpSId = _cursor.getString(_cursorIndexOfSId);
            final String _tmpSNm;
            _tmpSNm = _cursor.getString(_cursorIndexOfSNm);
            // All three arguments are strings, so swapping their order would compile but silently
            // mix up values between mCId, mSId and mSNm.
            _item = new State(_tmpCId,_tmpSId,_tmpSNm);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement once the callable is collected, as in the other getters.
        _statement.release();
      }
    });
  }
}
