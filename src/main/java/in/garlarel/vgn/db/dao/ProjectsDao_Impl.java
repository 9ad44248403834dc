/*
 * Stores and reads real-estate project data through Room on SQLite, across six tables: Projects,
 * its per-project child tables (ConstructionPic, LocationAdvantage, Amenity, SqFt) and
 * FeaturedBanner. Writes go through adapters built once in the constructor and reused. Each write
 * method wraps its batch in its own transaction, so a batch commits whole or not at all. Reads
 * either return LiveData, which reruns its query off the main thread whenever its watched table
 * changes, or a paging DataSource factory for one category of projects. Child rows are fetched by
 * category plus project id, the same pair that identifies a project row in the update.
 */
package in.garlarel.vgn.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.garlarel.vgn.model.Amenity;
import in.garlarel.vgn.model.ConstructionPic;
import in.garlarel.vgn.model.FeaturedBanner;
import in.garlarel.vgn.model.LocationAdvantage;
import in.garlarel.vgn.model.Projects;
import in.garlarel.vgn.model.SqFt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ProjectsDao. Its only shared state is the database handle and the seven
 * adapters created in the constructor. Query statements are created per call and captured by the
 * LiveData callable or paging factory that uses them. Each of the four Projects row mappers
 * repeats the same column list and conversions. Any column added to or renamed in Projects must be
 * changed in all of them, and in both the insert and the update bind, or reads will throw on a
 * missing column or writes will misplace values.
 */
@SuppressWarnings("unchecked")
public final class ProjectsDao_Impl implements ProjectsDao {
  /**
   * Database handle shared by every adapter and query here. It supplies transactions for the
   * writes and the invalidation tracker that tells LiveData and paging sources when a table
   * changed.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement for Projects. Room compiles it on first use and reuses
   * it for each element of a batch.
   */
  private final EntityInsertionAdapter<Projects> __insertionAdapterOfProjects;

  private final EntityInsertionAdapter<ConstructionPic> __insertionAdapterOfConstructionPic;

  private final EntityInsertionAdapter<LocationAdvantage> __insertionAdapterOfLocationAdvantage;

  private final EntityInsertionAdapter<Amenity> __insertionAdapterOfAmenity;

  private final EntityInsertionAdapter<SqFt> __insertionAdapterOfSqFt;

  private final EntityInsertionAdapter<FeaturedBanner> __insertionAdapterOfFeaturedBanner;

  /**
   * Update adapter for Projects. Its WHERE clause uses the object's own id and category, so it can
   * only rewrite a row that already has that pair.
   */
  private final EntityDeletionOrUpdateAdapter<Projects> __updateAdapterOfProjects;

  /**
   * Only builds the adapters. No SQL runs here; each statement is prepared when its adapter is
   * first used by one of the write methods below.
   */
  public ProjectsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjects = new EntityInsertionAdapter<Projects>(__db) {
      @Override
      public String createQuery() {
        // On a conflict with an existing key or unique constraint, OR REPLACE deletes the old row
        // and inserts the new one. Re-inserting a freshly loaded list therefore overwrites stored
        // projects instead of failing. The 19 placeholders are filled by bind below in exactly
        // this column order.
        return "INSERT OR REPLACE INTO `Projects` (`mId`,`mCategory`,`mLatitude`,`mLongitude`,`mBhk`,`mPlot`,`mStartingRange`,`mStatus`,`mName`,`mType`,`mLocation`,`mSingleQuote`,`mYoutubeLink`,`mLocationSection`,`mLocationAdvantage`,`mAmenities`,`mImage`,`mSqFtStartRange`,`mSqFtEndRange`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Projects value) {
        // Parameter indexes are 1-based and must follow the column list in createQuery. For
        // example, mName is the ninth column, so getName() is bound at index 9. Reordering either
        // side alone would write values into the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategory());
        // Latitude and longitude are primitive doubles, so they are always bound and can never be
        // stored as NULL.
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        // Bhk is a boxed Integer. Checking for null first avoids an unboxing NullPointerException
        // and stores SQL NULL, which the readers turn back into null through isNull rather than 0.
        if (value.getBhk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBhk());
        }
        if (value.getPlot() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPlot());
        }
        // StartingRange is nullable and bound as a long, matching the Long the readers build from
        // getLong.
        if (value.getStartingRange() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStartingRange());
        }
        // Each nullable string is stored as SQL NULL when absent. The readers then get null back
        // from getString without an extra check.
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        if (value.getSingleQuote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSingleQuote());
        }
        if (value.getYoutubeLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getYoutubeLink());
        }
        if (value.getLocationSection() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocationSection());
        }
        if (value.getLocationAdvantage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocationAdvantage());
        }
        if (value.getAmenities() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAmenities());
        }
        if (value.getImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImage());
        }
        // Both square-foot bounds are stored as text, not numbers, and pass through unchanged.
        if (value.getSqFtStartRange() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSqFtStartRange());
        }
        if (value.getSqFtEndRange() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSqFtEndRange());
        }
      }
    };
    // ConstructionPic rows carry their owning project's id and category. getConstructionPicList
    // later uses that pair to pick out the pictures of one project.
    this.__insertionAdapterOfConstructionPic = new EntityInsertionAdapter<ConstructionPic>(__db) {
      @Override
      public String createQuery() {
        // The column order here is mId, mCategory, mProjectId. LocationAdvantage, Amenity and SqFt
        // instead put mProjectId before mCategory, so bind indexes cannot be copied between these
        // adapters unchanged.
        return "INSERT OR REPLACE INTO `ConstructionPic` (`mId`,`mCategory`,`mProjectId`,`mImage`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConstructionPic value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategory());
        // Index 3 is mProjectId in this table. The id, category and project id are primitives, so
        // only the image can be NULL.
        stmt.bindLong(3, value.getProjectId());
        if (value.getImage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImage());
        }
      }
    };
    // Writes LocationAdvantage rows keyed to a project through mProjectId and mCategory. Only the
    // title and the advantage text may be NULL.
    this.__insertionAdapterOfLocationAdvantage = new EntityInsertionAdapter<LocationAdvantage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocationAdvantage` (`mId`,`mProjectId`,`mCategory`,`mTitle`,`mLocationAdvantage`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationAdvantage value) {
        // Here index 2 is the project id and index 3 the category, the reverse of the
        // ConstructionPic adapter.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getCategory());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getLocationAdvantage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocationAdvantage());
        }
      }
    };
    // Writes Amenity rows. The layout matches LocationAdvantage: id, project id, category, then
    // two nullable strings.
    this.__insertionAdapterOfAmenity = new EntityInsertionAdapter<Amenity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Amenity` (`mId`,`mProjectId`,`mCategory`,`mTitle`,`mAmenity`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Amenity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getCategory());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getAmenity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAmenity());
        }
      }
    };
    // Writes SqFt rows. Bhk and plot are both nullable Integers, so a row may carry either, both
    // or neither; each absent one is stored as NULL.
    this.__insertionAdapterOfSqFt = new EntityInsertionAdapter<SqFt>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SqFt` (`mId`,`mProjectId`,`mCategory`,`mBhk`,`mPlot`,`mSqFtStartRange`,`mSqFtEndRange`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SqFt value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getCategory());
        if (value.getBhk() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBhk());
        }
        if (value.getPlot() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPlot());
        }
        if (value.getSqFtStartRange() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSqFtStartRange());
        }
        if (value.getSqFtEndRange() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSqFtEndRange());
        }
      }
    };
    // FeaturedBanner rows have no project link. They belong only to a category, which is what
    // getFeaturedBanners filters on.
    this.__insertionAdapterOfFeaturedBanner = new EntityInsertionAdapter<FeaturedBanner>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FeaturedBanner` (`mId`,`mCategory`,`mImage`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeaturedBanner value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategory());
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
      }
    };
    // Used by updateProject. The statement sets all 19 columns and matches the target row by mId
    // and mCategory.
    this.__updateAdapterOfProjects = new EntityDeletionOrUpdateAdapter<Projects>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement. If no row has the
        // given mId and mCategory, nothing is changed and no error is raised.
        return "UPDATE OR ABORT `Projects` SET `mId` = ?,`mCategory` = ?,`mLatitude` = ?,`mLongitude` = ?,`mBhk` = ?,`mPlot` = ?,`mStartingRange` = ?,`mStatus` = ?,`mName` = ?,`mType` = ?,`mLocation` = ?,`mSingleQuote` = ?,`mYoutubeLink` = ?,`mLocationSection` = ?,`mLocationAdvantage` = ?,`mAmenities` = ?,`mImage` = ?,`mSqFtStartRange` = ?,`mSqFtEndRange` = ? WHERE `mId` = ? AND `mCategory` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Projects value) {
        // Indexes 1 to 19 fill the SET list in the same order as the insert adapter's columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCategory());
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        if (value.getBhk() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getBhk());
        }
        if (value.getPlot() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getPlot());
        }
        if (value.getStartingRange() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getStartingRange());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }
        if (value.getSingleQuote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSingleQuote());
        }
        if (value.getYoutubeLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getYoutubeLink());
        }
        if (value.getLocationSection() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocationSection());
        }
        if (value.getLocationAdvantage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLocationAdvantage());
        }
        if (value.getAmenities() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAmenities());
        }
        if (value.getImage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImage());
        }
        if (value.getSqFtStartRange() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSqFtStartRange());
        }
        if (value.getSqFtEndRange() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSqFtEndRange());
        }
        // Indexes 20 and 21 fill the WHERE clause from the same object, so the SET values for mId
        // and mCategory always equal the matched ones. For a project with id 5 and category 2, the
        // statement becomes SET mId = 5, mCategory = 2 … WHERE mId = 5 AND mCategory = 2, which
        // means this update cannot move a row to another id or category.
        stmt.bindLong(20, value.getId());
        stmt.bindLong(21, value.getCategory());
      }
    };
  }

  /**
   * Inserts or replaces every project in one transaction. If any row fails, none of the list is
   * kept.
   */
  @Override
  public void insertProjectList(final List<Projects> projects) {
    // Throws if the calling thread is inside one of Room's suspending (coroutine) transactions,
    // where this blocking transaction would conflict with the one already open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per list element. An empty list executes
      // nothing, and the empty transaction still commits.
      __insertionAdapterOfProjects.insert(projects);
      // Reached only if every insert succeeded. If insert throws, this is skipped and
      // endTransaction below rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, committing or rolling back, even when an
      // insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertProjectList. Each insert method commits on its own, so
   * storing a project and its pictures takes two separate transactions. A failure in the second
   * call leaves the first one committed.
   */
  @Override
  public void insertConstructionPicList(final List<ConstructionPic> constructionPicList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConstructionPic.insert(constructionPicList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces the whole list of location advantages atomically, following the same
   * begin, insert, mark successful, end sequence.
   */
  @Override
  public void insertLocationAdvantageList(final List<LocationAdvantage> locationAdvantageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationAdvantage.insert(locationAdvantageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces the whole amenity list in a single transaction.
   */
  @Override
  public void insertAmenityList(final List<Amenity> amenityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAmenity.insert(amenityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces the whole SqFt list in a single transaction.
   */
  @Override
  public void insertSqFtList(final List<SqFt> sqFtList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSqFt.insert(sqFtList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces the whole banner list in a single transaction.
   */
  @Override
  public void insertFeaturedBannerList(final List<FeaturedBanner> featuredBannersList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeaturedBanner.insert(featuredBannersList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites one stored project in its own transaction.
   */
  @Override
  public void updateProject(final Projects projects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed. That count is dropped here, so a caller cannot
      // tell whether a matching row existed.
      __updateAdapterOfProjects.handle(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the full Projects table as a list and emits again after any write to Projects, including
   * the inserts and update in this class.
   */
  @Override
  public LiveData<List<Projects>> getProjects() {
    final String _sql = "SELECT * FROM Projects";
    // Takes a query object with zero bound arguments from Room's shared pool. It is returned to
    // the pool only in finalize below, because the callable may run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the Projects table. Room runs the callable on a background executor while the
    // LiveData has active observers, and reruns it after each invalidation. The false flag means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Projects"}, false, new Callable<List<Projects>>() {
      @Override
      public List<Projects> call() throws Exception {
        // Runs the pooled query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, not once per row, so SELECT *
          // may return columns in any order. A missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mCategory");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLatitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLongitude");
          final int _cursorIndexOfBhk = CursorUtil.getColumnIndexOrThrow(_cursor, "mBhk");
          final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlot");
          final int _cursorIndexOfStartingRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mStartingRange");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mStatus");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "mType");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocation");
          final int _cursorIndexOfSingleQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "mSingleQuote");
          final int _cursorIndexOfYoutubeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mYoutubeLink");
          final int _cursorIndexOfLocationSection = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocationSection");
          final int _cursorIndexOfLocationAdvantage = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocationAdvantage");
          final int _cursorIndexOfAmenities = CursorUtil.getColumnIndexOrThrow(_cursor, "mAmenities");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mImage");
          final int _cursorIndexOfSqFtStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mSqFtStartRange");
          final int _cursorIndexOfSqFtEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mSqFtEndRange");
          // Sized from getCount(), which makes the cursor count all rows up front.
          final List<Projects> _result = new ArrayList<Projects>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Projects _item;
            _item = new Projects();
            final int _tmpId;
            // Id and category are read as primitives. A NULL in these columns would come back as 0
            // rather than null.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final Integer _tmpBhk;
            // The isNull check keeps an absent bhk as null; getInt alone would turn NULL into 0.
            if (_cursor.isNull(_cursorIndexOfBhk)) {
              _tmpBhk = null;
            } else {
              _tmpBhk = _cursor.getInt(_cursorIndexOfBhk);
            }
            _item.setBhk(_tmpBhk);
            final Integer _tmpPlot;
            if (_cursor.isNull(_cursorIndexOfPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getInt(_cursorIndexOfPlot);
            }
            _item.setPlot(_tmpPlot);
            // Read with getLong into a Long, unlike bhk and plot, which are read as ints.
            final Long _tmpStartingRange;
            if (_cursor.isNull(_cursorIndexOfStartingRange)) {
              _tmpStartingRange = null;
            } else {
              _tmpStartingRange = _cursor.getLong(_cursorIndexOfStartingRange);
            }
            _item.setStartingRange(_tmpStartingRange);
            final String _tmpStatus;
            // getString returns null for a NULL column, so the string fields need no isNull check.
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final String _tmpSingleQuote;
            _tmpSingleQuote = _cursor.getString(_cursorIndexOfSingleQuote);
            _item.setSingleQuote(_tmpSingleQuote);
            final String _tmpYoutubeLink;
            _tmpYoutubeLink = _cursor.getString(_cursorIndexOfYoutubeLink);
            _item.setYoutubeLink(_tmpYoutubeLink);
            final String _tmpLocationSection;
            _tmpLocationSection = _cursor.getString(_cursorIndexOfLocationSection);
            _item.setLocationSection(_tmpLocationSection);
            final String _tmpLocationAdvantage;
            _tmpLocationAdvantage = _cursor.getString(_cursorIndexOfLocationAdvantage);
            _item.setLocationAdvantage(_tmpLocationAdvantage);
            final String _tmpAmenities;
            _tmpAmenities = _cursor.getString(_cursorIndexOfAmenities);
            _item.setAmenities(_tmpAmenities);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpSqFtStartRange;
            _tmpSqFtStartRange = _cursor.getString(_cursorIndexOfSqFtStartRange);
            _item.setSqFtStartRange(_tmpSqFtStartRange);
            final String _tmpSqFtEndRange;
            _tmpSqFtEndRange = _cursor.getString(_cursorIndexOfSqFtEndRange);
            _item.setSqFtEndRange(_tmpSqFtEndRange);
            _result.add(_item);
          }
          // An empty table yields an empty list, never null.
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or conversion throws.
          _cursor.close();
        }
      }

      // Runs when the callable is garbage-collected, after the LiveData no longer needs it. It
      // hands the captured query back to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Despite the singular name, this emits every project in the given category, not a single row.
   */
  @Override
  public LiveData<List<Projects>> getProject(final int category) {
    final String _sql = "SELECT * FROM Projects WHERE mCategory =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The category is bound once, when the LiveData is created, so every rerun of the query uses
    // the same value.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Projects"}, false, new Callable<List<Projects>>() {
      @Override
      public List<Projects> call() throws Exception {
        // Row mapping is the same as in getProjects(); only the WHERE filter differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mCategory");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLatitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLongitude");
          final int _cursorIndexOfBhk = CursorUtil.getColumnIndexOrThrow(_cursor, "mBhk");
          final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlot");
          final int _cursorIndexOfStartingRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mStartingRange");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mStatus");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "mType");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocation");
          final int _cursorIndexOfSingleQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "mSingleQuote");
          final int _cursorIndexOfYoutubeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mYoutubeLink");
          final int _cursorIndexOfLocationSection = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocationSection");
          final int _cursorIndexOfLocationAdvantage = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocationAdvantage");
          final int _cursorIndexOfAmenities = CursorUtil.getColumnIndexOrThrow(_cursor, "mAmenities");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mImage");
          final int _cursorIndexOfSqFtStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mSqFtStartRange");
          final int _cursorIndexOfSqFtEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mSqFtEndRange");
          // An empty category yields an empty list.
          final List<Projects> _result = new ArrayList<Projects>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Projects _item;
            _item = new Projects();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final Integer _tmpBhk;
            if (_cursor.isNull(_cursorIndexOfBhk)) {
              _tmpBhk = null;
            } else {
              _tmpBhk = _cursor.getInt(_cursorIndexOfBhk);
            }
            _item.setBhk(_tmpBhk);
            final Integer _tmpPlot;
            if (_cursor.isNull(_cursorIndexOfPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getInt(_cursorIndexOfPlot);
            }
            _item.setPlot(_tmpPlot);
            final Long _tmpStartingRange;
            if (_cursor.isNull(_cursorIndexOfStartingRange)) {
              _tmpStartingRange = null;
            } else {
              _tmpStartingRange = _cursor.getLong(_cursorIndexOfStartingRange);
            }
            _item.setStartingRange(_tmpStartingRange);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _item.setLocation(_tmpLocation);
            final String _tmpSingleQuote;
            _tmpSingleQuote = _cursor.getString(_cursorIndexOfSingleQuote);
            _item.setSingleQuote(_tmpSingleQuote);
            final String _tmpYoutubeLink;
            _tmpYoutubeLink = _cursor.getString(_cursorIndexOfYoutubeLink);
            _item.setYoutubeLink(_tmpYoutubeLink);
            final String _tmpLocationSection;
            _tmpLocationSection = _cursor.getString(_cursorIndexOfLocationSection);
            _item.setLocationSection(_tmpLocationSection);
            final String _tmpLocationAdvantage;
            _tmpLocationAdvantage = _cursor.getString(_cursorIndexOfLocationAdvantage);
            _item.setLocationAdvantage(_tmpLocationAdvantage);
            final String _tmpAmenities;
            _tmpAmenities = _cursor.getString(_cursorIndexOfAmenities);
            _item.setAmenities(_tmpAmenities);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpSqFtStartRange;
            _tmpSqFtStartRange = _cursor.getString(_cursorIndexOfSqFtStartRange);
            _item.setSqFtStartRange(_tmpSqFtStartRange);
            final String _tmpSqFtEndRange;
            _tmpSqFtEndRange = _cursor.getString(_cursorIndexOfSqFtEndRange);
            _item.setSqFtEndRange(_tmpSqFtEndRange);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query bound to this category to the pool once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Paged variant of getProject. The query is bound once here and shared by every data source the
   * factory creates. LimitOffsetDataSource counts the matching rows and loads each page by adding
   * LIMIT and OFFSET to this query.
   */
  @Override
  public DataSource.Factory<Integer, Projects> getProjects(final int category) {
    final String _sql = "SELECT * FROM Projects WHERE mCategory =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    return new DataSource.Factory<Integer, Projects>() {
      @Override
      public LimitOffsetDataSource<Projects> create() {
        // The data source watches Projects. A write there invalidates it, after which the paging
        // library calls create() again for a fresh source over the same bound query.
        return new LimitOffsetDataSource<Projects>(__db, _statement, false, "Projects") {
          @Override
          protected List<Projects> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "mId");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "mCategory");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "mLatitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "mLongitude");
            final int _cursorIndexOfBhk = CursorUtil.getColumnIndexOrThrow(cursor, "mBhk");
            final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(cursor, "mPlot");
            final int _cursorIndexOfStartingRange = CursorUtil.getColumnIndexOrThrow(cursor, "mStartingRange");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "mStatus");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "mName");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "mType");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "mLocation");
            final int _cursorIndexOfSingleQuote = CursorUtil.getColumnIndexOrThrow(cursor, "mSingleQuote");
            final int _cursorIndexOfYoutubeLink = CursorUtil.getColumnIndexOrThrow(cursor, "mYoutubeLink");
            final int _cursorIndexOfLocationSection = CursorUtil.getColumnIndexOrThrow(cursor, "mLocationSection");
            final int _cursorIndexOfLocationAdvantage = CursorUtil.getColumnIndexOrThrow(cursor, "mLocationAdvantage");
            final int _cursorIndexOfAmenities = CursorUtil.getColumnIndexOrThrow(cursor, "mAmenities");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "mImage");
            final int _cursorIndexOfSqFtStartRange = CursorUtil.getColumnIndexOrThrow(cursor, "mSqFtStartRange");
            final int _cursorIndexOfSqFtEndRange = CursorUtil.getColumnIndexOrThrow(cursor, "mSqFtEndRange");
            // Capacity is the number of rows in this page, not in the whole category.
            final List<Projects> _result = new ArrayList<Projects>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Projects _item;
              _item = new Projects();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpCategory;
              _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
              _item.setCategory(_tmpCategory);
              final double _tmpLatitude;
              _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
              _item.setLatitude(_tmpLatitude);
              final double _tmpLongitude;
              _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
              _item.setLongitude(_tmpLongitude);
              final Integer _tmpBhk;
              // The same null handling as the other mappers applies per page, so a NULL bhk stays
              // null.
              if (cursor.isNull(_cursorIndexOfBhk)) {
                _tmpBhk = null;
              } else {
                _tmpBhk = cursor.getInt(_cursorIndexOfBhk);
              }
              _item.setBhk(_tmpBhk);
              final Integer _tmpPlot;
              if (cursor.isNull(_cursorIndexOfPlot)) {
                _tmpPlot = null;
              } else {
                _tmpPlot = cursor.getInt(_cursorIndexOfPlot);
              }
              _item.setPlot(_tmpPlot);
              final Long _tmpStartingRange;
              if (cursor.isNull(_cursorIndexOfStartingRange)) {
                _tmpStartingRange = null;
              } else {
                _tmpStartingRange = cursor.getLong(_cursorIndexOfStartingRange);
              }
              _item.setStartingRange(_tmpStartingRange);
              final String _tmpStatus;
              _tmpStatus = cursor.getString(_cursorIndexOfStatus);
              _item.setStatus(_tmpStatus);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpType;
              _tmpType = cursor.getString(_cursorIndexOfType);
              _item.setType(_tmpType);
              final String _tmpLocation;
              _tmpLocation = cursor.getString(_cursorIndexOfLocation);
              _item.setLocation(_tmpLocation);
              final String _tmpSingleQuote;
              _tmpSingleQuote = cursor.getString(_cursorIndexOfSingleQuote);
              _item.setSingleQuote(_tmpSingleQuote);
              final String _tmpYoutubeLink;
              _tmpYoutubeLink = cursor.getString(_cursorIndexOfYoutubeLink);
              _item.setYoutubeLink(_tmpYoutubeLink);
              final String _tmpLocationSection;
              _tmpLocationSection = cursor.getString(_cursorIndexOfLocationSection);
              _item.setLocationSection(_tmpLocationSection);
              final String _tmpLocationAdvantage;
              _tmpLocationAdvantage = cursor.getString(_cursorIndexOfLocationAdvantage);
              _item.setLocationAdvantage(_tmpLocationAdvantage);
              final String _tmpAmenities;
              _tmpAmenities = cursor.getString(_cursorIndexOfAmenities);
              _item.setAmenities(_tmpAmenities);
              final String _tmpImage;
              _tmpImage = cursor.getString(_cursorIndexOfImage);
              _item.setImage(_tmpImage);
              final String _tmpSqFtStartRange;
              _tmpSqFtStartRange = cursor.getString(_cursorIndexOfSqFtStartRange);
              _item.setSqFtStartRange(_tmpSqFtStartRange);
              final String _tmpSqFtEndRange;
              _tmpSqFtEndRange = cursor.getString(_cursorIndexOfSqFtEndRange);
              _item.setSqFtEndRange(_tmpSqFtEndRange);
              // Rows are added in cursor order. No ORDER BY is given, so page contents follow
              // SQLite's default row order.
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Emits each distinct location stored in Projects. With no ORDER BY, the order of the list is
   * not fixed.
   */
  @Override
  public LiveData<List<String>> getLocation() {
    // DISTINCT treats NULLs as equal, so projects with no location add at most one null entry to
    // the list.
    final String _sql = "SELECT DISTINCT mLocation FROM Projects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Projects"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Index 0 is the only selected column, so no name lookup is needed.
            _item = _cursor.getString(0);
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
   * Emits banners for one category and watches only FeaturedBanner, so changes to Projects do not
   * rerun it.
   */
  @Override
  public LiveData<List<FeaturedBanner>> getFeaturedBanners(final int category) {
    final String _sql = "SELECT * FROM FeaturedBanner WHERE mCategory =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    return __db.getInvalidationTracker().createLiveData(new String[]{"FeaturedBanner"}, false, new Callable<List<FeaturedBanner>>() {
      @Override
      public List<FeaturedBanner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only three columns are mapped, each resolved by name once.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mCategory");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mImage");
          final List<FeaturedBanner> _result = new ArrayList<FeaturedBanner>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeaturedBanner _item;
            // Banners are built empty and filled through setters, like Projects.
            _item = new FeaturedBanner();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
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
   * Emits the single project matching both category and id, and re-emits after any write to
   * Projects.
   */
  @Override
  public LiveData<Projects> getProjectDetail(final int category, final int id) {
    final String _sql = "SELECT * FROM Projects WHERE mCategory =? AND mId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Two arguments, bound in the order of the placeholders: category first, then id.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Projects"}, false, new Callable<Projects>() {
      @Override
      public Projects call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mCategory");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLatitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "mLongitude");
          final int _cursorIndexOfBhk = CursorUtil.getColumnIndexOrThrow(_cursor, "mBhk");
          final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlot");
          final int _cursorIndexOfStartingRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mStartingRange");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mStatus");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "mName");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "mType");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocation");
          final int _cursorIndexOfSingleQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "mSingleQuote");
          final int _cursorIndexOfYoutubeLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mYoutubeLink");
          final int _cursorIndexOfLocationSection = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocationSection");
          final int _cursorIndexOfLocationAdvantage = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocationAdvantage");
          final int _cursorIndexOfAmenities = CursorUtil.getColumnIndexOrThrow(_cursor, "mAmenities");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mImage");
          final int _cursorIndexOfSqFtStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mSqFtStartRange");
          final int _cursorIndexOfSqFtEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mSqFtEndRange");
          final Projects _result;
          // moveToFirst is false when no row matches, and the LiveData then emits null, which
          // observers must handle. If several rows matched, only the first would be read.
          if(_cursor.moveToFirst()) {
            _result = new Projects();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _result.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _result.setLongitude(_tmpLongitude);
            final Integer _tmpBhk;
            if (_cursor.isNull(_cursorIndexOfBhk)) {
              _tmpBhk = null;
            } else {
              _tmpBhk = _cursor.getInt(_cursorIndexOfBhk);
            }
            _result.setBhk(_tmpBhk);
            final Integer _tmpPlot;
            if (_cursor.isNull(_cursorIndexOfPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getInt(_cursorIndexOfPlot);
            }
            _result.setPlot(_tmpPlot);
            final Long _tmpStartingRange;
            if (_cursor.isNull(_cursorIndexOfStartingRange)) {
              _tmpStartingRange = null;
            } else {
              _tmpStartingRange = _cursor.getLong(_cursorIndexOfStartingRange);
            }
            _result.setStartingRange(_tmpStartingRange);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpLocation;
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            _result.setLocation(_tmpLocation);
            final String _tmpSingleQuote;
            _tmpSingleQuote = _cursor.getString(_cursorIndexOfSingleQuote);
            _result.setSingleQuote(_tmpSingleQuote);
            final String _tmpYoutubeLink;
            _tmpYoutubeLink = _cursor.getString(_cursorIndexOfYoutubeLink);
            _result.setYoutubeLink(_tmpYoutubeLink);
            final String _tmpLocationSection;
            _tmpLocationSection = _cursor.getString(_cursorIndexOfLocationSection);
            _result.setLocationSection(_tmpLocationSection);
            final String _tmpLocationAdvantage;
            _tmpLocationAdvantage = _cursor.getString(_cursorIndexOfLocationAdvantage);
            _result.setLocationAdvantage(_tmpLocationAdvantage);
            final String _tmpAmenities;
            _tmpAmenities = _cursor.getString(_cursorIndexOfAmenities);
            _result.setAmenities(_tmpAmenities);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _result.setImage(_tmpImage);
            final String _tmpSqFtStartRange;
            _tmpSqFtStartRange = _cursor.getString(_cursorIndexOfSqFtStartRange);
            _result.setSqFtStartRange(_tmpSqFtStartRange);
            final String _tmpSqFtEndRange;
            _tmpSqFtEndRange = _cursor.getString(_cursorIndexOfSqFtEndRange);
            _result.setSqFtEndRange(_tmpSqFtEndRange);
          } else {
            // No matching row: null is emitted instead of an empty Projects object.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the two-argument query back to the pool when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the location advantages of one project, filtered by the same category and project id
   * pair the rows were inserted with.
   */
  @Override
  public LiveData<List<LocationAdvantage>> getLocationAdvantages(final int category,
      final int projectId) {
    final String _sql = "SELECT * FROM LocationAdvantage WHERE mCategory =? AND mProjectId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"LocationAdvantage"}, false, new Callable<List<LocationAdvantage>>() {
      @Override
      public List<LocationAdvantage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mCategory");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mTitle");
          final int _cursorIndexOfLocationAdvantage = CursorUtil.getColumnIndexOrThrow(_cursor, "mLocationAdvantage");
          final List<LocationAdvantage> _result = new ArrayList<LocationAdvantage>(_cursor.getCount());
          // Values are read into locals first because LocationAdvantage is built through its
          // constructor, which needs all five at once.
          while(_cursor.moveToNext()) {
            final LocationAdvantage _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpLocationAdvantage;
            _tmpLocationAdvantage = _cursor.getString(_cursorIndexOfLocationAdvantage);
            // Constructor argument order is id, project id, category, title, advantage. Swapping
            // the two int arguments would still compile but would mix up the fields.
            _item = new LocationAdvantage(_tmpId,_tmpProjectId,_tmpCategory,_tmpTitle,_tmpLocationAdvantage);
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
   * Emits the amenities of one project and watches only the Amenity table.
   */
  @Override
  public LiveData<List<Amenity>> getAmenities(final int category, final int projectId) {
    final String _sql = "SELECT * FROM Amenity WHERE mCategory =? AND mProjectId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Amenity"}, false, new Callable<List<Amenity>>() {
      @Override
      public List<Amenity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mCategory");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mTitle");
          final int _cursorIndexOfAmenity = CursorUtil.getColumnIndexOrThrow(_cursor, "mAmenity");
          final List<Amenity> _result = new ArrayList<Amenity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Amenity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAmenity;
            _tmpAmenity = _cursor.getString(_cursorIndexOfAmenity);
            // Amenity takes the same argument order as LocationAdvantage: id, project id,
            // category, then the two strings.
            _item = new Amenity(_tmpId,_tmpProjectId,_tmpCategory,_tmpTitle,_tmpAmenity);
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
   * Emits the square-foot rows of one project, keyed by category and project id.
   */
  @Override
  public LiveData<List<SqFt>> getSqFts(final int category, final int projectId) {
    final String _sql = "SELECT * FROM SqFt WHERE mCategory =? AND mProjectId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SqFt"}, false, new Callable<List<SqFt>>() {
      @Override
      public List<SqFt> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mCategory");
          final int _cursorIndexOfBhk = CursorUtil.getColumnIndexOrThrow(_cursor, "mBhk");
          final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlot");
          final int _cursorIndexOfSqFtStartRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mSqFtStartRange");
          final int _cursorIndexOfSqFtEndRange = CursorUtil.getColumnIndexOrThrow(_cursor, "mSqFtEndRange");
          final List<SqFt> _result = new ArrayList<SqFt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SqFt _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final Integer _tmpBhk;
            // The isNull checks keep an absent bhk or plot as null before it is passed to the
            // constructor.
            if (_cursor.isNull(_cursorIndexOfBhk)) {
              _tmpBhk = null;
            } else {
              _tmpBhk = _cursor.getInt(_cursorIndexOfBhk);
            }
            final Integer _tmpPlot;
            if (_cursor.isNull(_cursorIndexOfPlot)) {
              _tmpPlot = null;
            } else {
              _tmpPlot = _cursor.getInt(_cursorIndexOfPlot);
            }
            final String _tmpSqFtStartRange;
            _tmpSqFtStartRange = _cursor.getString(_cursorIndexOfSqFtStartRange);
            final String _tmpSqFtEndRange;
            _tmpSqFtEndRange = _cursor.getString(_cursorIndexOfSqFtEndRange);
            // Argument order matches the SqFt table's column order: id, project id, category, bhk,
            // plot, start, end.
            _item = new SqFt(_tmpId,_tmpProjectId,_tmpCategory,_tmpBhk,_tmpPlot,_tmpSqFtStartRange,_tmpSqFtEndRange);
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
   * Emits the construction pictures of one project and watches only ConstructionPic.
   */
  @Override
  public LiveData<List<ConstructionPic>> getConstructionPicList(final int category,
      final int projectId) {
    final String _sql = "SELECT * FROM ConstructionPic WHERE mCategory =? AND mProjectId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, category);
    _argIndex = 2;
    _statement.bindLong(_argIndex, projectId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ConstructionPic"}, false, new Callable<List<ConstructionPic>>() {
      @Override
      public List<ConstructionPic> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // In this table mCategory comes before mProjectId, and the constructor below follows
          // that order.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "mCategory");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "mProjectId");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "mImage");
          final List<ConstructionPic> _result = new ArrayList<ConstructionPic>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConstructionPic _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCategory;
            _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            // Unlike the other child constructors, ConstructionPic takes category before project
            // id, matching its column order.
            _item = new ConstructionPic(_tmpId,_tmpCategory,_tmpProjectId,_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the two-argument query to the pool once the LiveData's callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
