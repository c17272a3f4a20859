package com.dralazo.mountainbike.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import javax.inject.Inject;

/**
 * The viewer's database. Older schemas are brought up to this version by UpgradeHelper.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "viewer.db";
    public static final int DATABASE_VERSION = 7;

    @Inject UpgradeHelper _upgradeHelper;

    public ApplicationOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * A new database holds no content yet: the content tables come with the folio store.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        _upgradeHelper.upgradeDatabase(database, oldVersion, newVersion);
    }
}
