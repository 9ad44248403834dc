/*
 * Defines the app's SQLite database through Room. It creates, drops, checks and empties 22 tables,
 * and it hands out one lazily built instance of each of three DAO implementations. Room's open
 * helper drives the anonymous delegate: createAllTables builds a fresh file, dropAllTables runs on
 * a destructive migration, onValidateSchema compares the on-disk schema with the expected one, and
 * onOpen records the open database and starts change tracking. The same 22 table names appear in
 * creation, dropping, validation, the invalidation tracker and clearAllTables, so adding or
 * renaming a table means editing all five places together.
 */
package in.garlarel.vgn.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import in.garlarel.vgn.db.dao.CustomerDao;
import in.garlarel.vgn.db.dao.CustomerDao_Impl;
import in.garlarel.vgn.db.dao.GeneralDao;
import in.garlarel.vgn.db.dao.GeneralDao_Impl;
import in.garlarel.vgn.db.dao.ProjectsDao;
import in.garlarel.vgn.db.dao.ProjectsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Subclass of AppDatabase that supplies the open helper, the invalidation tracker, bulk row
 * clearing and the three DAO getters. All three getters lock on this instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and its getter sets it at most once. Because the field is
     * volatile, a reference written inside the lock is fully visible to threads that read it on
     * the unlocked fast path, without taking the lock.
     */
    private volatile CustomerDao _customerDao;
    private volatile GeneralDao _generalDao;
    private volatile ProjectsDao _projectsDao;

    /**
     * Builds the low-level helper that opens the database file named in configuration. The schema
     * delegate below is wired in as the helper's lifecycle callback, so creating, upgrading,
     * validating and opening the file all pass through it.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 10, which RoomOpenHelper compares with the version
        // stored in the file to choose between creating, migrating or simply opening. The two hash
        // strings after the delegate are checked against room_master_table when the file is
        // opened.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            // Runs for a file with no schema yet, and again after dropAllTables during a
            // destructive migration. Every statement uses IF NOT EXISTS, so a table that already
            // exists is left as it is instead of raising an error.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Projects has a two-column key, so one mId can appear under several categories.
                // For example, (7, 1) and (7, 2) are separate rows. Latitude and longitude are
                // required REAL values, while mBhk, mPlot and mStartingRange are nullable
                // integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Projects` (`mId` INTEGER NOT NULL, `mCategory` INTEGER NOT NULL, `mLatitude` REAL NOT NULL, `mLongitude` REAL NOT NULL, `mBhk` INTEGER, `mPlot` INTEGER, `mStartingRange` INTEGER, `mStatus` TEXT, `mName` TEXT, `mType` TEXT, `mLocation` TEXT, `mSingleQuote` TEXT, `mYoutubeLink` TEXT, `mLocationSection` TEXT, `mLocationAdvantage` TEXT, `mAmenities` TEXT, `mImage` TEXT, `mSqFtStartRange` TEXT, `mSqFtEndRange` TEXT, PRIMARY KEY(`mId`, `mCategory`))");
                // Rows are unique only on the full triple (mId, mProjectId, mCategory). For
                // example, mId 1 for project 5 and mId 1 for project 6 in the same category are
                // both allowed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationAdvantage` (`mId` INTEGER NOT NULL, `mProjectId` INTEGER NOT NULL, `mCategory` INTEGER NOT NULL, `mTitle` TEXT, `mLocationAdvantage` TEXT, PRIMARY KEY(`mId`, `mProjectId`, `mCategory`))");
                // Same three-part key shape as LocationAdvantage. No foreign key ties mProjectId
                // to Projects, so SQLite does not check whether the referenced project row exists.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Amenity` (`mId` INTEGER NOT NULL, `mProjectId` INTEGER NOT NULL, `mCategory` INTEGER NOT NULL, `mTitle` TEXT, `mAmenity` TEXT, PRIMARY KEY(`mId`, `mProjectId`, `mCategory`))");
                // Size ranges are stored as TEXT while mBhk and mPlot are nullable integers. Any
                // numeric comparison of the ranges has to happen outside SQL or with an explicit
                // cast.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SqFt` (`mId` INTEGER NOT NULL, `mProjectId` INTEGER NOT NULL, `mCategory` INTEGER NOT NULL, `mBhk` INTEGER, `mPlot` INTEGER, `mSqFtStartRange` TEXT, `mSqFtEndRange` TEXT, PRIMARY KEY(`mId`, `mProjectId`, `mCategory`))");
                // Banners are keyed by (mId, mCategory) and have no project column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedBanner` (`mId` INTEGER NOT NULL, `mCategory` INTEGER NOT NULL, `mImage` TEXT, PRIMARY KEY(`mId`, `mCategory`))");
                // The key order here is mId, mCategory, mProjectId, which differs from the mId,
                // mProjectId, mCategory order used by LocationAdvantage. The validation positions
                // below follow this order.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ConstructionPic` (`mId` INTEGER NOT NULL, `mCategory` INTEGER NOT NULL, `mProjectId` INTEGER NOT NULL, `mImage` TEXT, PRIMARY KEY(`mId`, `mCategory`, `mProjectId`))");
                // Single integer key. Each mId holds one text block.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AboutUs` (`mId` INTEGER NOT NULL, `mAboutUs` TEXT, PRIMARY KEY(`mId`))");
                // One contact row per mId. Coordinates are required REAL values; the other fields
                // are nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`mId` INTEGER NOT NULL, `mLatitude` REAL NOT NULL, `mLongitude` REAL NOT NULL, `mPhone` TEXT, `mEmail` TEXT, `mAddress` TEXT, `mCustomerSupport` TEXT, PRIMARY KEY(`mId`))");
                // The five counters are NOT NULL integers, so a row written with a missing count
                // has to supply a value. mPaymentOutstanding is kept as TEXT, not as a number.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerDashboard` (`mCustomerNo` INTEGER NOT NULL, `mTotalComplaintRaised` INTEGER NOT NULL, `mTotalComplaintClosed` INTEGER NOT NULL, `mTotalComplaintPending` INTEGER NOT NULL, `mPasswordChangedCount` INTEGER NOT NULL, `mNoOfProjectBooked` INTEGER NOT NULL, `mName` TEXT, `mCustomerExecutive` TEXT, `mCustomerManager` TEXT, `mLastChangedDetails` TEXT, `mLastPasswordChangedDate` TEXT, `mPaymentOutstanding` TEXT, PRIMARY KEY(`mCustomerNo`))");
                // One row per customer number. mNetAmount and mValidToRaiseComplaints are stored
                // as nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerDetail` (`mCustomerNo` INTEGER NOT NULL, `mName` TEXT, `mCustomerExecutive` TEXT, `mCustomerManager` TEXT, `mValidToRaiseComplaints` TEXT, `mNetAmount` TEXT, PRIMARY KEY(`mCustomerNo`))");
                // The key is mComplaintNo alone. mCustomerNo is required but not part of the key,
                // so a complaint number must be unique across all customers, and reusing one for
                // another customer collides with the existing row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomerComplaint` (`mCustomerNo` INTEGER NOT NULL, `mComplaintNo` TEXT NOT NULL, `mProjectName` TEXT, `mUnitName` TEXT, `mNatureOfComplaint` TEXT, `mDescription` TEXT, `mVgnStatus` TEXT, `mCustStatus` TEXT, `mFinalStatus` TEXT, `mVgnRemarks` TEXT, `mDate` TEXT, `mExpectedDateOfCompletion` TEXT, PRIMARY KEY(`mComplaintNo`))");
                // One address and contact record per mCustomerNo, with every descriptive field
                // nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MyDetail` (`mCustomerNo` INTEGER NOT NULL, `mName` TEXT, `mCustomerExecutive` TEXT, `mCustomerManager` TEXT, `mStreet1` TEXT, `mStreet2` TEXT, `mStreet3` TEXT, `mHouseNo` TEXT, `mCity` TEXT, `mPin` TEXT, `mRegion` TEXT, `mCountry` TEXT, `mTel` TEXT, `mMobile` TEXT, `mFax` TEXT, `mEmail` TEXT, PRIMARY KEY(`mCustomerNo`))");
                // mProjectId is TEXT here, unlike the INTEGER mProjectId columns in the other
                // tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `VgnProject` (`mProjectId` TEXT NOT NULL, `mProjectName` TEXT, PRIMARY KEY(`mProjectId`))");
                // A payment is identified by the pair of customer number and document number, so
                // the same document number may repeat for different customers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PaymentHistory` (`mCustomerNo` INTEGER NOT NULL, `mDocumentNo` INTEGER NOT NULL, `mDate` TEXT, `mInvoiceAmount` TEXT, `mPaymentType` TEXT, PRIMARY KEY(`mCustomerNo`, `mDocumentNo`))");
                // mProjectName is declared after mProjectLink but is the second key column. It is
                // NOT NULL because it is part of the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectStatus` (`mCustomerNo` INTEGER NOT NULL, `mProjectLink` TEXT, `mProjectName` TEXT NOT NULL, PRIMARY KEY(`mCustomerNo`, `mProjectName`))");
                // Messages are keyed by (mId, mPage), so one mId can have a row per page.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Mail` (`mId` INTEGER NOT NULL, `mPage` INTEGER NOT NULL, `mSubject` TEXT, `mBody` TEXT, `mAttachment` TEXT, PRIMARY KEY(`mId`, `mPage`))");
                // The key is mProjectId alone, so the table holds at most one row per project id
                // whatever mCustomerId is. mCustomerId is required but does not take part in
                // uniqueness.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SnagPoint` (`mCustomerId` INTEGER NOT NULL, `mProjectId` INTEGER NOT NULL, `mProjectName` TEXT, `mUnitName` TEXT, `mUnitId` TEXT, `mVgnStatus` TEXT, `mSnagCreatedDate` TEXT, `mUpdateLink` TEXT, `mDateOfCompletion` TEXT, PRIMARY KEY(`mProjectId`))");
                // Each point is unique within its project by mId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Point` (`mId` INTEGER NOT NULL, `mProjectId` INTEGER NOT NULL, `mPoint` TEXT, PRIMARY KEY(`mId`, `mProjectId`))");
                // The key is the state id mSId alone. mCId is required but not part of the key, so
                // the same mSId cannot appear under two different mCId values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `State` (`mCId` TEXT NOT NULL, `mSId` TEXT NOT NULL, `mSNm` TEXT, PRIMARY KEY(`mSId`))");
                // One row per mCId text key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`mCId` TEXT NOT NULL, `mCNm` TEXT, PRIMARY KEY(`mCId`))");
                // Lookup table keyed by integer mId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ComplaintNature` (`mId` INTEGER NOT NULL, `mNoc` TEXT, PRIMARY KEY(`mId`))");
                // One row per customer and project pair. Unit name and id are nullable TEXT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectName` (`mCustomerNo` INTEGER NOT NULL, `mProjectId` INTEGER NOT NULL, `mProjectName` TEXT, `mUnitName` TEXT, `mUnitId` TEXT, PRIMARY KEY(`mCustomerNo`, `mProjectId`))");
                // Internal table in which Room keeps the schema identity that it checks when the
                // file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites an existing row with the same id instead of failing
                // on the primary key, so running creation again still leaves exactly one identity
                // row. The stored hash must match the identity string passed to RoomOpenHelper, or
                // opening fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4849c8f0c32ad9e169ef58f4ee519c53')");
            }

            // Drops the 22 app tables but not room_master_table, which keeps its row for the next
            // createAllTables to overwrite. Registered callbacks are told about the destructive
            // migration only after every drop has run.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // DROP TABLE IF EXISTS lets this run against a file that is missing some of these
                // tables.
                _db.execSQL("DROP TABLE IF EXISTS `Projects`");
                _db.execSQL("DROP TABLE IF EXISTS `LocationAdvantage`");
                _db.execSQL("DROP TABLE IF EXISTS `Amenity`");
                _db.execSQL("DROP TABLE IF EXISTS `SqFt`");
                _db.execSQL("DROP TABLE IF EXISTS `FeaturedBanner`");
                _db.execSQL("DROP TABLE IF EXISTS `ConstructionPic`");
                _db.execSQL("DROP TABLE IF EXISTS `AboutUs`");
                _db.execSQL("DROP TABLE IF EXISTS `Contact`");
                _db.execSQL("DROP TABLE IF EXISTS `CustomerDashboard`");
                _db.execSQL("DROP TABLE IF EXISTS `CustomerDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `CustomerComplaint`");
                _db.execSQL("DROP TABLE IF EXISTS `MyDetail`");
                _db.execSQL("DROP TABLE IF EXISTS `VgnProject`");
                _db.execSQL("DROP TABLE IF EXISTS `PaymentHistory`");
                _db.execSQL("DROP TABLE IF EXISTS `ProjectStatus`");
                _db.execSQL("DROP TABLE IF EXISTS `Mail`");
                _db.execSQL("DROP TABLE IF EXISTS `SnagPoint`");
                _db.execSQL("DROP TABLE IF EXISTS `Point`");
                _db.execSQL("DROP TABLE IF EXISTS `State`");
                _db.execSQL("DROP TABLE IF EXISTS `Country`");
                _db.execSQL("DROP TABLE IF EXISTS `ComplaintNature`");
                _db.execSQL("DROP TABLE IF EXISTS `ProjectName`");
                // mCallbacks is null when no callbacks were registered, so the loop is skipped
                // rather than throwing.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once, and each callback gets the same connection, which no
                    // longer has the dropped tables.
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called after the tables have been created on a new file. It adds no schema work and
            // only forwards the event to each registered callback in list order.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // The null check matches the other lifecycle methods, since the callback list may
                // be absent.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            // Runs every time the file is opened, after any create or migrate step.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the tracker is set up and before any callback
                // runs, so either can reach the database through the base class.
                AppDatabase_Impl.this.mDatabase = _db;
                // Prepares change tracking on this connection. This must happen before callbacks
                // so that queries they issue are already observed.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks run last and see a fully initialised database.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            // Runs before any migration step.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any full-text-search sync triggers so migrations can alter tables
                // without leftover triggers firing. None of the 22 tables here is declared as a
                // full-text table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks each of the 22 tables in turn by building its expected structure and
            // comparing it with what TableInfo.read finds in the file. It returns at the first
            // table that differs, so later tables are never checked, and it reports success only
            // if all 22 match.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map's initial capacity equals the column count, 19 for Projects. Each Column
                // lists the name, declared type, NOT NULL flag, position in the primary key (0
                // when outside it) and default value (none here).
                HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<>(19);
                // mId is key position 1 and mCategory is position 2, matching PRIMARY KEY(`mId`,
                // `mCategory`). Swapping these positions would make the comparison fail on a
                // correctly created file.
                _columnsProjects.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsProjects.put("mCategory", new TableInfo.Column("mCategory", "INTEGER", true, 2, null, 1));
                // notNull true matches the REAL NOT NULL declaration. The flag must agree with the
                // DDL for every column.
                _columnsProjects.put("mLatitude", new TableInfo.Column("mLatitude", "REAL", true, 0, null, 1));
                _columnsProjects.put("mLongitude", new TableInfo.Column("mLongitude", "REAL", true, 0, null, 1));
                // notNull false matches the plain INTEGER declaration, which allows nulls.
                _columnsProjects.put("mBhk", new TableInfo.Column("mBhk", "INTEGER", false, 0, null, 1));
                _columnsProjects.put("mPlot", new TableInfo.Column("mPlot", "INTEGER", false, 0, null, 1));
                _columnsProjects.put("mStartingRange", new TableInfo.Column("mStartingRange", "INTEGER", false, 0, null, 1));
                _columnsProjects.put("mStatus", new TableInfo.Column("mStatus", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mName", new TableInfo.Column("mName", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mType", new TableInfo.Column("mType", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mLocation", new TableInfo.Column("mLocation", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mSingleQuote", new TableInfo.Column("mSingleQuote", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mYoutubeLink", new TableInfo.Column("mYoutubeLink", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mLocationSection", new TableInfo.Column("mLocationSection", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mLocationAdvantage", new TableInfo.Column("mLocationAdvantage", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mAmenities", new TableInfo.Column("mAmenities", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mImage", new TableInfo.Column("mImage", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mSqFtStartRange", new TableInfo.Column("mSqFtStartRange", "TEXT", false, 0, null, 1));
                _columnsProjects.put("mSqFtEndRange", new TableInfo.Column("mSqFtEndRange", "TEXT", false, 0, null, 1));
                // Empty sets record that Projects is expected to have no foreign keys and no
                // indices.
                HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesProjects = new HashSet<>(0);
                // The expected structure is combined into one value so that a single equals call
                // compares everything.
                TableInfo _infoProjects = new TableInfo("Projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
                // Reads the structure actually present in the open file for the same table name.
                TableInfo _existingProjects = TableInfo.read(_db, "Projects");
                // Any difference, such as an extra column, a changed type, a flipped NOT NULL or a
                // shifted key position, ends validation here.
                if (!_infoProjects.equals(_existingProjects)) {
                    // The failure message names the table and its model class and prints the
                    // expected and found structures, which is the quickest way to see which column
                    // differs.
                    return new RoomOpenHelper.ValidationResult(false, "Projects(in.garlarel.vgn.model.Projects).\n Expected:\n" + _infoProjects + "\n Found:\n" + _existingProjects);
                }
                // LocationAdvantage has 5 columns. Key positions 1, 2 and 3 follow the DDL order
                // mId, mProjectId, mCategory.
                HashMap<String, TableInfo.Column> _columnsLocationAdvantage = new HashMap<>(5);
                _columnsLocationAdvantage.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsLocationAdvantage.put("mProjectId", new TableInfo.Column("mProjectId", "INTEGER", true, 2, null, 1));
                _columnsLocationAdvantage.put("mCategory", new TableInfo.Column("mCategory", "INTEGER", true, 3, null, 1));
                _columnsLocationAdvantage.put("mTitle", new TableInfo.Column("mTitle", "TEXT", false, 0, null, 1));
                _columnsLocationAdvantage.put("mLocationAdvantage", new TableInfo.Column("mLocationAdvantage", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysLocationAdvantage = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesLocationAdvantage = new HashSet<>(0);
                TableInfo _infoLocationAdvantage = new TableInfo("LocationAdvantage", _columnsLocationAdvantage, _foreignKeysLocationAdvantage, _indicesLocationAdvantage);
                TableInfo _existingLocationAdvantage = TableInfo.read(_db, "LocationAdvantage");
                // A mismatch here returns early, so tables from Amenity onward are not checked.
                if (!_infoLocationAdvantage.equals(_existingLocationAdvantage)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocationAdvantage(in.garlarel.vgn.model.LocationAdvantage).\n Expected:\n" + _infoLocationAdvantage + "\n Found:\n" + _existingLocationAdvantage);
                }
                // Amenity uses the same key positions as LocationAdvantage: mId 1, mProjectId 2,
                // mCategory 3.
                HashMap<String, TableInfo.Column> _columnsAmenity = new HashMap<>(5);
                _columnsAmenity.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsAmenity.put("mProjectId", new TableInfo.Column("mProjectId", "INTEGER", true, 2, null, 1));
                _columnsAmenity.put("mCategory", new TableInfo.Column("mCategory", "INTEGER", true, 3, null, 1));
                _columnsAmenity.put("mTitle", new TableInfo.Column("mTitle", "TEXT", false, 0, null, 1));
                _columnsAmenity.put("mAmenity", new TableInfo.Column("mAmenity", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAmenity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAmenity = new HashSet<>(0);
                TableInfo _infoAmenity = new TableInfo("Amenity", _columnsAmenity, _foreignKeysAmenity, _indicesAmenity);
                TableInfo _existingAmenity = TableInfo.read(_db, "Amenity");
                if (!_infoAmenity.equals(_existingAmenity)) {
                    return new RoomOpenHelper.ValidationResult(false, "Amenity(in.garlarel.vgn.model.Amenity).\n Expected:\n" + _infoAmenity + "\n Found:\n" + _existingAmenity);
                }
                // SqFt has 7 columns. Three of them are key columns, and mBhk and mPlot are
                // nullable integers.
                HashMap<String, TableInfo.Column> _columnsSqFt = new HashMap<>(7);
                _columnsSqFt.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsSqFt.put("mProjectId", new TableInfo.Column("mProjectId", "INTEGER", true, 2, null, 1));
                _columnsSqFt.put("mCategory", new TableInfo.Column("mCategory", "INTEGER", true, 3, null, 1));
                _columnsSqFt.put("mBhk", new TableInfo.Column("mBhk", "INTEGER", false, 0, null, 1));
                _columnsSqFt.put("mPlot", new TableInfo.Column("mPlot", "INTEGER", false, 0, null, 1));
                _columnsSqFt.put("mSqFtStartRange", new TableInfo.Column("mSqFtStartRange", "TEXT", false, 0, null, 1));
                _columnsSqFt.put("mSqFtEndRange", new TableInfo.Column("mSqFtEndRange", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSqFt = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSqFt = new HashSet<>(0);
                TableInfo _infoSqFt = new TableInfo("SqFt", _columnsSqFt, _foreignKeysSqFt, _indicesSqFt);
                TableInfo _existingSqFt = TableInfo.read(_db, "SqFt");
                if (!_infoSqFt.equals(_existingSqFt)) {
                    return new RoomOpenHelper.ValidationResult(false, "SqFt(in.garlarel.vgn.model.SqFt).\n Expected:\n" + _infoSqFt + "\n Found:\n" + _existingSqFt);
                }
                // FeaturedBanner has 3 columns, with (mId, mCategory) as positions 1 and 2.
                HashMap<String, TableInfo.Column> _columnsFeaturedBanner = new HashMap<>(3);
                _columnsFeaturedBanner.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsFeaturedBanner.put("mCategory", new TableInfo.Column("mCategory", "INTEGER", true, 2, null, 1));
                _columnsFeaturedBanner.put("mImage", new TableInfo.Column("mImage", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFeaturedBanner = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFeaturedBanner = new HashSet<>(0);
                TableInfo _infoFeaturedBanner = new TableInfo("FeaturedBanner", _columnsFeaturedBanner, _foreignKeysFeaturedBanner, _indicesFeaturedBanner);
                TableInfo _existingFeaturedBanner = TableInfo.read(_db, "FeaturedBanner");
                if (!_infoFeaturedBanner.equals(_existingFeaturedBanner)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeaturedBanner(in.garlarel.vgn.model.FeaturedBanner).\n Expected:\n" + _infoFeaturedBanner + "\n Found:\n" + _existingFeaturedBanner);
                }
                // ConstructionPic has 4 columns, with key positions following its own DDL order.
                HashMap<String, TableInfo.Column> _columnsConstructionPic = new HashMap<>(4);
                _columnsConstructionPic.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                // mCategory is position 2 and mProjectId is position 3, the reverse of
                // LocationAdvantage, because here the key lists mCategory first.
                _columnsConstructionPic.put("mCategory", new TableInfo.Column("mCategory", "INTEGER", true, 2, null, 1));
                _columnsConstructionPic.put("mProjectId", new TableInfo.Column("mProjectId", "INTEGER", true, 3, null, 1));
                _columnsConstructionPic.put("mImage", new TableInfo.Column("mImage", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysConstructionPic = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesConstructionPic = new HashSet<>(0);
                TableInfo _infoConstructionPic = new TableInfo("ConstructionPic", _columnsConstructionPic, _foreignKeysConstructionPic, _indicesConstructionPic);
                TableInfo _existingConstructionPic = TableInfo.read(_db, "ConstructionPic");
                if (!_infoConstructionPic.equals(_existingConstructionPic)) {
                    return new RoomOpenHelper.ValidationResult(false, "ConstructionPic(in.garlarel.vgn.model.ConstructionPic).\n Expected:\n" + _infoConstructionPic + "\n Found:\n" + _existingConstructionPic);
                }
                // AboutUs has a single-column key: mId at position 1.
                HashMap<String, TableInfo.Column> _columnsAboutUs = new HashMap<>(2);
                _columnsAboutUs.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsAboutUs.put("mAboutUs", new TableInfo.Column("mAboutUs", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAboutUs = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAboutUs = new HashSet<>(0);
                TableInfo _infoAboutUs = new TableInfo("AboutUs", _columnsAboutUs, _foreignKeysAboutUs, _indicesAboutUs);
                TableInfo _existingAboutUs = TableInfo.read(_db, "AboutUs");
                if (!_infoAboutUs.equals(_existingAboutUs)) {
                    return new RoomOpenHelper.ValidationResult(false, "AboutUs(in.garlarel.vgn.model.AboutUs).\n Expected:\n" + _infoAboutUs + "\n Found:\n" + _existingAboutUs);
                }
                // Contact has 7 columns. Both coordinates are NOT NULL REAL, and the text fields
                // are nullable.
                HashMap<String, TableInfo.Column> _columnsContact = new HashMap<>(7);
                _columnsContact.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsContact.put("mLatitude", new TableInfo.Column("mLatitude", "REAL", true, 0, null, 1));
                _columnsContact.put("mLongitude", new TableInfo.Column("mLongitude", "REAL", true, 0, null, 1));
                _columnsContact.put("mPhone", new TableInfo.Column("mPhone", "TEXT", false, 0, null, 1));
                _columnsContact.put("mEmail", new TableInfo.Column("mEmail", "TEXT", false, 0, null, 1));
                _columnsContact.put("mAddress", new TableInfo.Column("mAddress", "TEXT", false, 0, null, 1));
                _columnsContact.put("mCustomerSupport", new TableInfo.Column("mCustomerSupport", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesContact = new HashSet<>(0);
                TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
                TableInfo _existingContact = TableInfo.read(_db, "Contact");
                if (!_infoContact.equals(_existingContact)) {
                    return new RoomOpenHelper.ValidationResult(false, "Contact(in.garlarel.vgn.model.Contact).\n Expected:\n" + _infoContact + "\n Found:\n" + _existingContact);
                }
                // CustomerDashboard has 12 columns, and only mCustomerNo is in the key.
                HashMap<String, TableInfo.Column> _columnsCustomerDashboard = new HashMap<>(12);
                _columnsCustomerDashboard.put("mCustomerNo", new TableInfo.Column("mCustomerNo", "INTEGER", true, 1, null, 1));
                // The five counters are NOT NULL with key position 0, which means required but
                // outside the key.
                _columnsCustomerDashboard.put("mTotalComplaintRaised", new TableInfo.Column("mTotalComplaintRaised", "INTEGER", true, 0, null, 1));
                _columnsCustomerDashboard.put("mTotalComplaintClosed", new TableInfo.Column("mTotalComplaintClosed", "INTEGER", true, 0, null, 1));
                _columnsCustomerDashboard.put("mTotalComplaintPending", new TableInfo.Column("mTotalComplaintPending", "INTEGER", true, 0, null, 1));
                _columnsCustomerDashboard.put("mPasswordChangedCount", new TableInfo.Column("mPasswordChangedCount", "INTEGER", true, 0, null, 1));
                _columnsCustomerDashboard.put("mNoOfProjectBooked", new TableInfo.Column("mNoOfProjectBooked", "INTEGER", true, 0, null, 1));
                _columnsCustomerDashboard.put("mName", new TableInfo.Column("mName", "TEXT", false, 0, null, 1));
                _columnsCustomerDashboard.put("mCustomerExecutive", new TableInfo.Column("mCustomerExecutive", "TEXT", false, 0, null, 1));
                _columnsCustomerDashboard.put("mCustomerManager", new TableInfo.Column("mCustomerManager", "TEXT", false, 0, null, 1));
                _columnsCustomerDashboard.put("mLastChangedDetails", new TableInfo.Column("mLastChangedDetails", "TEXT", false, 0, null, 1));
                _columnsCustomerDashboard.put("mLastPasswordChangedDate", new TableInfo.Column("mLastPasswordChangedDate", "TEXT", false, 0, null, 1));
                _columnsCustomerDashboard.put("mPaymentOutstanding", new TableInfo.Column("mPaymentOutstanding", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCustomerDashboard = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCustomerDashboard = new HashSet<>(0);
                TableInfo _infoCustomerDashboard = new TableInfo("CustomerDashboard", _columnsCustomerDashboard, _foreignKeysCustomerDashboard, _indicesCustomerDashboard);
                TableInfo _existingCustomerDashboard = TableInfo.read(_db, "CustomerDashboard");
                if (!_infoCustomerDashboard.equals(_existingCustomerDashboard)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomerDashboard(in.garlarel.vgn.model.CustomerDashboard).\n Expected:\n" + _infoCustomerDashboard + "\n Found:\n" + _existingCustomerDashboard);
                }
                // CustomerDetail has 6 columns, keyed on mCustomerNo alone.
                HashMap<String, TableInfo.Column> _columnsCustomerDetail = new HashMap<>(6);
                _columnsCustomerDetail.put("mCustomerNo", new TableInfo.Column("mCustomerNo", "INTEGER", true, 1, null, 1));
                _columnsCustomerDetail.put("mName", new TableInfo.Column("mName", "TEXT", false, 0, null, 1));
                _columnsCustomerDetail.put("mCustomerExecutive", new TableInfo.Column("mCustomerExecutive", "TEXT", false, 0, null, 1));
                _columnsCustomerDetail.put("mCustomerManager", new TableInfo.Column("mCustomerManager", "TEXT", false, 0, null, 1));
                _columnsCustomerDetail.put("mValidToRaiseComplaints", new TableInfo.Column("mValidToRaiseComplaints", "TEXT", false, 0, null, 1));
                _columnsCustomerDetail.put("mNetAmount", new TableInfo.Column("mNetAmount", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCustomerDetail = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCustomerDetail = new HashSet<>(0);
                TableInfo _infoCustomerDetail = new TableInfo("CustomerDetail", _columnsCustomerDetail, _foreignKeysCustomerDetail, _indicesCustomerDetail);
                TableInfo _existingCustomerDetail = TableInfo.read(_db, "CustomerDetail");
                if (!_infoCustomerDetail.equals(_existingCustomerDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomerDetail(in.garlarel.vgn.model.CustomerDetail).\n Expected:\n" + _infoCustomerDetail + "\n Found:\n" + _existingCustomerDetail);
                }
                // CustomerComplaint has 12 columns.
                HashMap<String, TableInfo.Column> _columnsCustomerComplaint = new HashMap<>(12);
                // mCustomerNo is required but has position 0, because the key is mComplaintNo
                // only.
                _columnsCustomerComplaint.put("mCustomerNo", new TableInfo.Column("mCustomerNo", "INTEGER", true, 0, null, 1));
                // mComplaintNo is NOT NULL TEXT at key position 1.
                _columnsCustomerComplaint.put("mComplaintNo", new TableInfo.Column("mComplaintNo", "TEXT", true, 1, null, 1));
                _columnsCustomerComplaint.put("mProjectName", new TableInfo.Column("mProjectName", "TEXT", false, 0, null, 1));
                _columnsCustomerComplaint.put("mUnitName", new TableInfo.Column("mUnitName", "TEXT", false, 0, null, 1));
                _columnsCustomerComplaint.put("mNatureOfComplaint", new TableInfo.Column("mNatureOfComplaint", "TEXT", false, 0, null, 1));
                _columnsCustomerComplaint.put("mDescription", new TableInfo.Column("mDescription", "TEXT", false, 0, null, 1));
                _columnsCustomerComplaint.put("mVgnStatus", new TableInfo.Column("mVgnStatus", "TEXT", false, 0, null, 1));
                _columnsCustomerComplaint.put("mCustStatus", new TableInfo.Column("mCustStatus", "TEXT", false, 0, null, 1));
                _columnsCustomerComplaint.put("mFinalStatus", new TableInfo.Column("mFinalStatus", "TEXT", false, 0, null, 1));
                _columnsCustomerComplaint.put("mVgnRemarks", new TableInfo.Column("mVgnRemarks", "TEXT", false, 0, null, 1));
                _columnsCustomerComplaint.put("mDate", new TableInfo.Column("mDate", "TEXT", false, 0, null, 1));
                _columnsCustomerComplaint.put("mExpectedDateOfCompletion", new TableInfo.Column("mExpectedDateOfCompletion", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCustomerComplaint = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCustomerComplaint = new HashSet<>(0);
                TableInfo _infoCustomerComplaint = new TableInfo("CustomerComplaint", _columnsCustomerComplaint, _foreignKeysCustomerComplaint, _indicesCustomerComplaint);
                TableInfo _existingCustomerComplaint = TableInfo.read(_db, "CustomerComplaint");
                if (!_infoCustomerComplaint.equals(_existingCustomerComplaint)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomerComplaint(in.garlarel.vgn.model.CustomerComplaint).\n Expected:\n" + _infoCustomerComplaint + "\n Found:\n" + _existingCustomerComplaint);
                }
                // MyDetail has 16 columns: the integer key plus 15 nullable TEXT fields.
                HashMap<String, TableInfo.Column> _columnsMyDetail = new HashMap<>(16);
                _columnsMyDetail.put("mCustomerNo", new TableInfo.Column("mCustomerNo", "INTEGER", true, 1, null, 1));
                _columnsMyDetail.put("mName", new TableInfo.Column("mName", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mCustomerExecutive", new TableInfo.Column("mCustomerExecutive", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mCustomerManager", new TableInfo.Column("mCustomerManager", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mStreet1", new TableInfo.Column("mStreet1", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mStreet2", new TableInfo.Column("mStreet2", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mStreet3", new TableInfo.Column("mStreet3", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mHouseNo", new TableInfo.Column("mHouseNo", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mCity", new TableInfo.Column("mCity", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mPin", new TableInfo.Column("mPin", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mRegion", new TableInfo.Column("mRegion", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mCountry", new TableInfo.Column("mCountry", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mTel", new TableInfo.Column("mTel", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mMobile", new TableInfo.Column("mMobile", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mFax", new TableInfo.Column("mFax", "TEXT", false, 0, null, 1));
                _columnsMyDetail.put("mEmail", new TableInfo.Column("mEmail", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMyDetail = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMyDetail = new HashSet<>(0);
                TableInfo _infoMyDetail = new TableInfo("MyDetail", _columnsMyDetail, _foreignKeysMyDetail, _indicesMyDetail);
                TableInfo _existingMyDetail = TableInfo.read(_db, "MyDetail");
                if (!_infoMyDetail.equals(_existingMyDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "MyDetail(in.garlarel.vgn.model.MyDetail).\n Expected:\n" + _infoMyDetail + "\n Found:\n" + _existingMyDetail);
                }
                // VgnProject has 2 columns.
                HashMap<String, TableInfo.Column> _columnsVgnProject = new HashMap<>(2);
                // The key column is TEXT here, so the expected type must stay TEXT to match the
                // DDL.
                _columnsVgnProject.put("mProjectId", new TableInfo.Column("mProjectId", "TEXT", true, 1, null, 1));
                _columnsVgnProject.put("mProjectName", new TableInfo.Column("mProjectName", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysVgnProject = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesVgnProject = new HashSet<>(0);
                TableInfo _infoVgnProject = new TableInfo("VgnProject", _columnsVgnProject, _foreignKeysVgnProject, _indicesVgnProject);
                TableInfo _existingVgnProject = TableInfo.read(_db, "VgnProject");
                if (!_infoVgnProject.equals(_existingVgnProject)) {
                    return new RoomOpenHelper.ValidationResult(false, "VgnProject(in.garlarel.vgn.model.VgnProject).\n Expected:\n" + _infoVgnProject + "\n Found:\n" + _existingVgnProject);
                }
                // PaymentHistory has 5 columns. mCustomerNo and mDocumentNo are key positions 1
                // and 2.
                HashMap<String, TableInfo.Column> _columnsPaymentHistory = new HashMap<>(5);
                _columnsPaymentHistory.put("mCustomerNo", new TableInfo.Column("mCustomerNo", "INTEGER", true, 1, null, 1));
                _columnsPaymentHistory.put("mDocumentNo", new TableInfo.Column("mDocumentNo", "INTEGER", true, 2, null, 1));
                _columnsPaymentHistory.put("mDate", new TableInfo.Column("mDate", "TEXT", false, 0, null, 1));
                _columnsPaymentHistory.put("mInvoiceAmount", new TableInfo.Column("mInvoiceAmount", "TEXT", false, 0, null, 1));
                _columnsPaymentHistory.put("mPaymentType", new TableInfo.Column("mPaymentType", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPaymentHistory = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPaymentHistory = new HashSet<>(0);
                TableInfo _infoPaymentHistory = new TableInfo("PaymentHistory", _columnsPaymentHistory, _foreignKeysPaymentHistory, _indicesPaymentHistory);
                TableInfo _existingPaymentHistory = TableInfo.read(_db, "PaymentHistory");
                if (!_infoPaymentHistory.equals(_existingPaymentHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PaymentHistory(in.garlarel.vgn.model.PaymentHistory).\n Expected:\n" + _infoPaymentHistory + "\n Found:\n" + _existingPaymentHistory);
                }
                // ProjectStatus has 3 columns.
                HashMap<String, TableInfo.Column> _columnsProjectStatus = new HashMap<>(3);
                _columnsProjectStatus.put("mCustomerNo", new TableInfo.Column("mCustomerNo", "INTEGER", true, 1, null, 1));
                _columnsProjectStatus.put("mProjectLink", new TableInfo.Column("mProjectLink", "TEXT", false, 0, null, 1));
                // mProjectName is key position 2 even though it comes after mProjectLink in the
                // column list. Position follows the PRIMARY KEY clause, not declaration order.
                _columnsProjectStatus.put("mProjectName", new TableInfo.Column("mProjectName", "TEXT", true, 2, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysProjectStatus = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesProjectStatus = new HashSet<>(0);
                TableInfo _infoProjectStatus = new TableInfo("ProjectStatus", _columnsProjectStatus, _foreignKeysProjectStatus, _indicesProjectStatus);
                TableInfo _existingProjectStatus = TableInfo.read(_db, "ProjectStatus");
                if (!_infoProjectStatus.equals(_existingProjectStatus)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProjectStatus(in.garlarel.vgn.model.ProjectStatus).\n Expected:\n" + _infoProjectStatus + "\n Found:\n" + _existingProjectStatus);
                }
                // Mail has 5 columns, keyed by mId (1) then mPage (2).
                HashMap<String, TableInfo.Column> _columnsMail = new HashMap<>(5);
                _columnsMail.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsMail.put("mPage", new TableInfo.Column("mPage", "INTEGER", true, 2, null, 1));
                _columnsMail.put("mSubject", new TableInfo.Column("mSubject", "TEXT", false, 0, null, 1));
                _columnsMail.put("mBody", new TableInfo.Column("mBody", "TEXT", false, 0, null, 1));
                _columnsMail.put("mAttachment", new TableInfo.Column("mAttachment", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMail = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMail = new HashSet<>(0);
                TableInfo _infoMail = new TableInfo("Mail", _columnsMail, _foreignKeysMail, _indicesMail);
                TableInfo _existingMail = TableInfo.read(_db, "Mail");
                if (!_infoMail.equals(_existingMail)) {
                    return new RoomOpenHelper.ValidationResult(false, "Mail(in.garlarel.vgn.model.Mail).\n Expected:\n" + _infoMail + "\n Found:\n" + _existingMail);
                }
                // SnagPoint has 9 columns.
                HashMap<String, TableInfo.Column> _columnsSnagPoint = new HashMap<>(9);
                // mCustomerId is required but outside the key, which is mProjectId alone at
                // position 1.
                _columnsSnagPoint.put("mCustomerId", new TableInfo.Column("mCustomerId", "INTEGER", true, 0, null, 1));
                _columnsSnagPoint.put("mProjectId", new TableInfo.Column("mProjectId", "INTEGER", true, 1, null, 1));
                _columnsSnagPoint.put("mProjectName", new TableInfo.Column("mProjectName", "TEXT", false, 0, null, 1));
                _columnsSnagPoint.put("mUnitName", new TableInfo.Column("mUnitName", "TEXT", false, 0, null, 1));
                _columnsSnagPoint.put("mUnitId", new TableInfo.Column("mUnitId", "TEXT", false, 0, null, 1));
                _columnsSnagPoint.put("mVgnStatus", new TableInfo.Column("mVgnStatus", "TEXT", false, 0, null, 1));
                _columnsSnagPoint.put("mSnagCreatedDate", new TableInfo.Column("mSnagCreatedDate", "TEXT", false, 0, null, 1));
                _columnsSnagPoint.put("mUpdateLink", new TableInfo.Column("mUpdateLink", "TEXT", false, 0, null, 1));
                _columnsSnagPoint.put("mDateOfCompletion", new TableInfo.Column("mDateOfCompletion", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSnagPoint = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSnagPoint = new HashSet<>(0);
                TableInfo _infoSnagPoint = new TableInfo("SnagPoint", _columnsSnagPoint, _foreignKeysSnagPoint, _indicesSnagPoint);
                TableInfo _existingSnagPoint = TableInfo.read(_db, "SnagPoint");
                if (!_infoSnagPoint.equals(_existingSnagPoint)) {
                    return new RoomOpenHelper.ValidationResult(false, "SnagPoint(in.garlarel.vgn.model.SnagPoint).\n Expected:\n" + _infoSnagPoint + "\n Found:\n" + _existingSnagPoint);
                }
                // Point has 3 columns, keyed by mId (1) then mProjectId (2).
                HashMap<String, TableInfo.Column> _columnsPoint = new HashMap<>(3);
                _columnsPoint.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsPoint.put("mProjectId", new TableInfo.Column("mProjectId", "INTEGER", true, 2, null, 1));
                _columnsPoint.put("mPoint", new TableInfo.Column("mPoint", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPoint = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPoint = new HashSet<>(0);
                TableInfo _infoPoint = new TableInfo("Point", _columnsPoint, _foreignKeysPoint, _indicesPoint);
                TableInfo _existingPoint = TableInfo.read(_db, "Point");
                if (!_infoPoint.equals(_existingPoint)) {
                    return new RoomOpenHelper.ValidationResult(false, "Point(in.garlarel.vgn.model.Point).\n Expected:\n" + _infoPoint + "\n Found:\n" + _existingPoint);
                }
                // State has 3 columns.
                HashMap<String, TableInfo.Column> _columnsState = new HashMap<>(3);
                // mCId is required TEXT at position 0, and mSId is the only key column.
                _columnsState.put("mCId", new TableInfo.Column("mCId", "TEXT", true, 0, null, 1));
                _columnsState.put("mSId", new TableInfo.Column("mSId", "TEXT", true, 1, null, 1));
                _columnsState.put("mSNm", new TableInfo.Column("mSNm", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysState = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesState = new HashSet<>(0);
                TableInfo _infoState = new TableInfo("State", _columnsState, _foreignKeysState, _indicesState);
                TableInfo _existingState = TableInfo.read(_db, "State");
                if (!_infoState.equals(_existingState)) {
                    return new RoomOpenHelper.ValidationResult(false, "State(in.garlarel.vgn.model.State).\n Expected:\n" + _infoState + "\n Found:\n" + _existingState);
                }
                // Country has 2 columns, with the TEXT mCId as its key.
                HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<>(2);
                _columnsCountry.put("mCId", new TableInfo.Column("mCId", "TEXT", true, 1, null, 1));
                _columnsCountry.put("mCNm", new TableInfo.Column("mCNm", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCountry = new HashSet<>(0);
                TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
                TableInfo _existingCountry = TableInfo.read(_db, "Country");
                if (!_infoCountry.equals(_existingCountry)) {
                    return new RoomOpenHelper.ValidationResult(false, "Country(in.garlarel.vgn.model.Country).\n Expected:\n" + _infoCountry + "\n Found:\n" + _existingCountry);
                }
                // ComplaintNature has 2 columns, with integer mId as the key.
                HashMap<String, TableInfo.Column> _columnsComplaintNature = new HashMap<>(2);
                _columnsComplaintNature.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsComplaintNature.put("mNoc", new TableInfo.Column("mNoc", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysComplaintNature = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesComplaintNature = new HashSet<>(0);
                TableInfo _infoComplaintNature = new TableInfo("ComplaintNature", _columnsComplaintNature, _foreignKeysComplaintNature, _indicesComplaintNature);
                TableInfo _existingComplaintNature = TableInfo.read(_db, "ComplaintNature");
                if (!_infoComplaintNature.equals(_existingComplaintNature)) {
                    return new RoomOpenHelper.ValidationResult(false, "ComplaintNature(in.garlarel.vgn.model.ComplaintNature).\n Expected:\n" + _infoComplaintNature + "\n Found:\n" + _existingComplaintNature);
                }
                // ProjectName has 5 columns, keyed by mCustomerNo (1) then mProjectId (2).
                HashMap<String, TableInfo.Column> _columnsProjectName = new HashMap<>(5);
                _columnsProjectName.put("mCustomerNo", new TableInfo.Column("mCustomerNo", "INTEGER", true, 1, null, 1));
                _columnsProjectName.put("mProjectId", new TableInfo.Column("mProjectId", "INTEGER", true, 2, null, 1));
                _columnsProjectName.put("mProjectName", new TableInfo.Column("mProjectName", "TEXT", false, 0, null, 1));
                _columnsProjectName.put("mUnitName", new TableInfo.Column("mUnitName", "TEXT", false, 0, null, 1));
                _columnsProjectName.put("mUnitId", new TableInfo.Column("mUnitId", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysProjectName = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesProjectName = new HashSet<>(0);
                TableInfo _infoProjectName = new TableInfo("ProjectName", _columnsProjectName, _foreignKeysProjectName, _indicesProjectName);
                TableInfo _existingProjectName = TableInfo.read(_db, "ProjectName");
                if (!_infoProjectName.equals(_existingProjectName)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProjectName(in.garlarel.vgn.model.ProjectName).\n Expected:\n" + _infoProjectName + "\n Found:\n" + _existingProjectName);
                }
                // Reached only when all 22 tables matched. A valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Nothing is done after migrations finish.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "4849c8f0c32ad9e169ef58f4ee519c53", "c8be3569798915505745bf650f558d81");
        // The helper configuration takes its context and file name from configuration and uses
        // _openHelper as the callback, so every lifecycle event from the underlying helper reaches
        // the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        // The factory supplied in configuration decides which concrete SQLite helper is built.
        // This class only provides its configuration.
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        // The returned helper is what the base class uses to obtain readable and writable
        // connections, as clearAllTables does below.
        return _helper;
    }

    /**
     * Builds the tracker that records changes to the listed tables so observers of those tables
     * can be notified.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty because no table here has a shadow content table.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        // Empty because the database defines no views whose source tables need mapping.
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // All 22 app tables are observed. A table left out of this list would change without
        // notifying its observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Projects", "LocationAdvantage", "Amenity", "SqFt", "FeaturedBanner", "ConstructionPic", "AboutUs", "Contact", "CustomerDashboard", "CustomerDetail", "CustomerComplaint", "MyDetail", "VgnProject", "PaymentHistory", "ProjectStatus", "Mail", "SnagPoint", "Point", "State", "Country", "ComplaintNature", "ProjectName");
    }

    /**
     * Deletes every row from all 22 tables in one transaction, keeping the tables and
     * room_master_table, then checkpoints and compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread unless the database was configured to allow
        // main-thread queries, because this work blocks.
        super.assertNotMainThread();
        // The connection is obtained before the try, so if opening fails neither the transaction
        // end nor the cleanup in finally runs.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Begins the transaction through the base class rather than on _db, so the base
            // class's transaction bookkeeping runs as well.
            super.beginTransaction();
            // The delete order does not matter because no foreign keys link these tables.
            _db.execSQL("DELETE FROM `Projects`");
            _db.execSQL("DELETE FROM `LocationAdvantage`");
            _db.execSQL("DELETE FROM `Amenity`");
            _db.execSQL("DELETE FROM `SqFt`");
            _db.execSQL("DELETE FROM `FeaturedBanner`");
            _db.execSQL("DELETE FROM `ConstructionPic`");
            _db.execSQL("DELETE FROM `AboutUs`");
            _db.execSQL("DELETE FROM `Contact`");
            _db.execSQL("DELETE FROM `CustomerDashboard`");
            _db.execSQL("DELETE FROM `CustomerDetail`");
            _db.execSQL("DELETE FROM `CustomerComplaint`");
            _db.execSQL("DELETE FROM `MyDetail`");
            _db.execSQL("DELETE FROM `VgnProject`");
            _db.execSQL("DELETE FROM `PaymentHistory`");
            _db.execSQL("DELETE FROM `ProjectStatus`");
            _db.execSQL("DELETE FROM `Mail`");
            _db.execSQL("DELETE FROM `SnagPoint`");
            _db.execSQL("DELETE FROM `Point`");
            _db.execSQL("DELETE FROM `State`");
            _db.execSQL("DELETE FROM `Country`");
            _db.execSQL("DELETE FROM `ComplaintNature`");
            _db.execSQL("DELETE FROM `ProjectName`");
            // If any delete throws, this line is skipped and endTransaction rolls back every
            // delete, leaving all tables as they were.
            super.setTransactionSuccessful();
        } finally {
            // Commits or rolls back depending on whether setTransactionSuccessful was reached. The
            // exception, if any, still propagates after finally.
            super.endTransaction();
            // A full write-ahead-log checkpoint moves logged changes into the main file. The
            // cursor is closed at once because only the side effect is needed. This runs even
            // after a rollback.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // opened by the caller is still active.
            if (!_db.inTransaction()) {
                // Rebuilds the file to release the space freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the single GeneralDao for this database, creating it on the first call with
     * double-checked locking.
     */
    @Override
    public GeneralDao generalDao() {
        // Fast path with no lock. Once the field is set, every later call returns here.
        if (this._generalDao != null) {
            return this._generalDao;
        }
        // Two threads can both see null above. The lock lets only one of them build the instance.
        synchronized (this) {
            // The second check inside the lock stops a thread that waited for the lock from
            // replacing an instance another thread has just created.
            if (this._generalDao == null) {
                // The DAO is built with this database, which it uses to run its queries.
                this._generalDao = new GeneralDao_Impl(this);
            }
            return this._generalDao;
        }
    }

    /**
     * Same lazy, locked creation as generalDao, for the ProjectsDao instance. It shares the same
     * monitor, so it can briefly wait on the other getters' first calls.
     */
    @Override
    public ProjectsDao projectsDao() {
        if (this._projectsDao != null) {
            return this._projectsDao;
        }
        synchronized (this) {
            // Rechecked under the lock so that only one ProjectsDao_Impl is ever assigned.
            if (this._projectsDao == null) {
                this._projectsDao = new ProjectsDao_Impl(this);
            }
            return this._projectsDao;
        }
    }

    /**
     * Same lazy, locked creation for CustomerDao. After the first call, later calls return the
     * cached instance without locking.
     */
    @Override
    public CustomerDao customerDao() {
        if (this._customerDao != null) {
            return this._customerDao;
        }
        synchronized (this) {
            // Rechecked under the lock for the same reason as in the other two getters.
            if (this._customerDao == null) {
                this._customerDao = new CustomerDao_Impl(this);
            }
            return this._customerDao;
        }
    }
}
