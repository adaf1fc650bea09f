/*
 * Room database holding the user, article, consultation, consultation detail and report tables,
 * reached through one lazily built, process-wide instance. Callers get it from getInstance and
 * then use its abstract DAO accessors, which Room implements for each entity. Values Room cannot
 * store directly are converted by RoomConverter. Two Migration objects add a TEXT column to the
 * user and konsultasi tables.
 */
package com.drareza.dirnarkoba.databases;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.support.annotation.NonNull;

import com.drareza.dirnarkoba.databases.daos.ArtikelDao;
import com.drareza.dirnarkoba.databases.daos.KonsultasiDao;
import com.drareza.dirnarkoba.databases.daos.KonsultasiDetailDao;
import com.drareza.dirnarkoba.databases.daos.ReportDao;
import com.drareza.dirnarkoba.databases.daos.UserDao;
import com.drareza.dirnarkoba.models.Artikel;
import com.drareza.dirnarkoba.models.Konsultasi;
import com.drareza.dirnarkoba.models.KonsultasiDetail;
import com.drareza.dirnarkoba.models.Report;
import com.drareza.dirnarkoba.models.User;

/**
 * Any change to these entities' fields needs a higher version number, or Room will reject the
 * existing file at open time.
 */
@Database(
        entities = {
                User.class,
                Artikel.class,
                Konsultasi.class,
                KonsultasiDetail.class,
                Report.class
        },
        version = 5)
@TypeConverters({RoomConverter.class})
public abstract class DirnarkobaDB extends RoomDatabase {
    // Written only inside the synchronized getInstance; volatile makes the built instance visible
    // to all threads.
    private static volatile DirnarkobaDB instance;
    private static final String DB_NAME = "dirnarkoba.db";

    // Only the first caller's context is used to build the database; contexts passed on later
    // calls are ignored.
    public static synchronized DirnarkobaDB getInstance(Context context) {
        if (instance == null) {
            instance = create(context);
        }

        return instance;
    }

    private static DirnarkobaDB create(final Context context) {
        return Room.databaseBuilder(
                context,
                DirnarkobaDB.class,
                DB_NAME
        )
                .fallbackToDestructiveMigration()
                .build();
    }

    public abstract UserDao userDao();

    public abstract ArtikelDao artikelDao();

    public abstract KonsultasiDao konsultasiDao();

    public abstract KonsultasiDetailDao konsultasiDetailDao();

    public abstract ReportDao reportDao();

    // Moves schema 1 to 2 by adding a nullable Address column to the user table; existing rows get
    // null.
    private static final Migration mig_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE user ADD COLUMN Address TEXT");
        }
    };

    // Moves schema 2 to 3 by adding a nullable Scope column to konsultasi, leaving existing rows
    // null.
    private static final Migration mig_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE konsultasi ADD COLUMN Scope TEXT");
        }
    };
}
