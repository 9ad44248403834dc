/*
 * Keeps one lazily built Room database in a static field and exposes its three DAOs through
 * abstract accessors that Room implements.
 */
package in.garlarel.vgn.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import in.garlarel.vgn.db.dao.CustomerDao;
import in.garlarel.vgn.db.dao.GeneralDao;
import in.garlarel.vgn.db.dao.ProjectsDao;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase sInstance;
    private static final String DATABASE_NAME = "vgn";

    /**
     * Synchronized so that two threads calling this at the same time cannot both build a database.
     * The application context keeps the static field from holding a shorter-lived context.
     */
    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (sInstance == null) {
            // If the schema version changes and no migration exists, Room drops and recreates the
            // tables, so all stored rows are lost.
            sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration().build();
        }
        return sInstance;
    }

    public abstract ProjectsDao projectsDao();

    public abstract CustomerDao customerDao();

    public abstract GeneralDao generalDao();
}
