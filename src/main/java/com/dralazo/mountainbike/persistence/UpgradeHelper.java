/*
 * Runs the app's post-upgrade tasks and migrates its SQLite schema. upgradeViewer compares the
 * version stored under "UpgradePrefs" with MainApplication.VIEWER_VERSION, queues entitlement
 * calls for older versions, schedules file cleanups on the BackgroundExecutor and then records the
 * current version. upgradeDatabase applies schema steps keyed on the old database version. Both
 * methods check the "library" assets folder for a "cleanDataOnFirstUpgrade" marker to decide
 * whether existing content is wiped. The injected fields are used without null checks, so they
 * must be filled in before either public method runs.
 */
package com.dralazo.mountainbike.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.entitlement.EntitlementService;
import com.dralazo.mountainbike.utils.FileUtils;
import com.dralazo.mountainbike.utils.SharedPreferencesFactory;
import com.dralazo.mountainbike.utils.Version;
import com.dralazo.mountainbike.utils.concurrent.BackgroundExecutor;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Migrates the database schema and performs cleanup tasks after a viewer upgrade.
 */
@Singleton
public class UpgradeHelper {

	@Inject
	SharedPreferencesFactory _sharedPreferencesFactory;
	
	@Inject
	EntitlementService _entitlementService;
	
	@Inject
	FileUtils _fileUtils;
	
	@Inject
	BackgroundExecutor _backgroundExecutor;
	
	/**
	 * Takes care of potential tasks to perform after an upgrade.
	 */
	public void upgradeViewer() {

		// The running version is compared with the stored one below; when no version was ever
		// stored, getOldVersion returns 0.0.0.
		Version newVersion = MainApplication.VIEWER_VERSION;
		Version oldVersion = getOldVersion();
				
		// Runs on every call, whatever the versions; only the preference flag written at the end
		// of the background task stops it from being scheduled again.
		cleanUpLegacyViewerFoliosIfNeeded();
		
		boolean shouldClearPreviousAbrilContentOnUpgrade = false;
		try
		{
			// An IOException leaves the flag false, so no content is cleared when the asset folder
			// cannot be listed.
			List<String> files = Arrays.asList(MainApplication.getAppContext().getAssets().list("library"));
			shouldClearPreviousAbrilContentOnUpgrade = files.contains("cleanDataOnFirstUpgrade");
		} 
		catch (IOException e) {}
		
		if (shouldClearPreviousAbrilContentOnUpgrade)
		{
			cleanUpAbrilFoliosIfNeeded();
		}
		
		// When the stored version equals the running one, no entitlement work or version write
		// happens.
		if (!oldVersion.equals(newVersion))
		{			
			// A stored 0.0.0 with no old entitlementTicket preference is taken as a fresh install,
			// so only the version is recorded and no entitlement calls are queued.
			if (oldVersion.equals(new Version(0,0,0)) && !oldPreferencesFound())
			{
				setCurrentVersion();
			}
			else
			{
				// The checks are independent: a stored 31.2 queues both calls, while a stored 31.3
				// queues only queueAuthenticate.
				if (oldVersion.compareTo(new Version(31,3)) < 0)
				{
					_entitlementService.queueReregisterDevice();
				}
				
				if (oldVersion.compareTo(new Version(31,4)) < 0)
				{
					_entitlementService.queueAuthenticate();
				}
				
				// Recording the version here makes the next launch on the same version skip this
				// whole block.
				setCurrentVersion();
			}
		}
	}
	
	/**
	 * Handles the tasks to perform after an update.
	 * @param db The required SQLiteDatabase as arg
	 * @param oldVersion Previous database version
	 * @param newVersion New one from update
	 */
	public void upgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// The steps use separate ifs rather than else-if, so a database at version 1 passes
		// through every later step in order up to version 6.
		if (oldVersion < 2)
		{
			// Recreate article and otherfoliopart tables.
			if (tableExists(db, "article"))
			{
				// SQLite cannot change the primary key of an existing table, so the table is
				// rebuilt through a temp table. The copy uses SELECT *, which works only if the
				// old table's columns match the new definition in count and order.
				db.execSQL("CREATE TABLE `article_temp` (`articleScrollPosition` BLOB , `orientations` VARCHAR , `title` VARCHAR , `description` TEXT , `author` VARCHAR , `kicker` VARCHAR , `hasPhoto` SMALLINT , `hasVideo` SMALLINT , `hasAudio` SMALLINT , `hasSlideshow` SMALLINT , `isAdvertisement` SMALLINT , `hideFromToc` SMALLINT , `portraitPages` INTEGER , `landscapePages` INTEGER , `portraitSmoothScrolling` SMALLINT , `landscapeSmoothScrolling` SMALLINT , `targetDimensions` BLOB , `formatVersion` BLOB , `targetViewerVersion` BLOB , `portraitThumbnail` VARCHAR , `landscapeThumbnail` VARCHAR , `tocThumbnail` VARCHAR , `lastUpdated` VARCHAR , `alwaysDisplayOverlays` SMALLINT , `enableZooming` SMALLINT , `collectionData` TEXT , `index` INTEGER , `id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , `downloadSize` BIGINT , `uncompressedSize` BIGINT , `md5` VARCHAR , `downloadPriority` VARCHAR , `currentServerVersion` INTEGER , `installedVersion` INTEGER , `isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , `tempFile` BLOB , `localStorageId` VARCHAR , `localRoot` BLOB , PRIMARY KEY (`localStorageId`) );");
				db.execSQL("INSERT INTO `article_temp` SELECT * FROM `article`;");
				db.execSQL("DROP TABLE `article`;");
				db.execSQL("ALTER TABLE `article_temp` RENAME TO `article`;");
			}
			
			if (tableExists(db, "otherfoliopart"))
			{
				// Same temp-table rebuild as for article, again relying on SELECT * matching the
				// new column list.
				db.execSQL("CREATE TABLE `otherfoliopart_temp` (`id` VARCHAR , `folioId` VARCHAR , `section` VARCHAR , `downloadSize` BIGINT , `uncompressedSize` BIGINT , `md5` VARCHAR , `downloadPriority` VARCHAR , `currentServerVersion` INTEGER , `installedVersion` INTEGER , `isInstalled` SMALLINT , `currentStateChangingOperation` VARCHAR , `tempFile` BLOB , `localStorageId` VARCHAR , `localRoot` BLOB , PRIMARY KEY (`localStorageId`) );");
				db.execSQL("INSERT INTO `otherfoliopart_temp` SELECT * FROM `otherfoliopart`;");
				db.execSQL("DROP TABLE `otherfoliopart`;");
				db.execSQL("ALTER TABLE `otherfoliopart_temp` RENAME TO `otherfoliopart`;");
			}
			
			// Drop partdownload table.
			db.execSQL("DROP TABLE IF EXISTS `partdownload`;");

		}

		// Version < 3
		if (oldVersion < 3)
		{
			// Add isInstantViewable and storeDescription columns to folio table.
			if (tableExists(db, "folio"))
			{
				// Each ALTER is guarded by tableExists because ALTER TABLE on a missing table
				// throws a SQLException.
				db.execSQL("ALTER TABLE `folio` ADD COLUMN `isInstantViewable` SMALLINT;");
				db.execSQL("ALTER TABLE `folio` ADD COLUMN `storeDescription` TEXT;");
			}
		}
		
		// Version < 4
		if (oldVersion < 4)
		{
			// Add article trusted content column.
			if (tableExists(db, "article"))
			{
				db.execSQL("ALTER TABLE `article` ADD COLUMN `isTrustedContent` SMALLINT;");
			}
			
			// Add first version of downloadEntitlementType in folio table.
			if (tableExists(db, "folio"))
			{
				// For installed rows (installedVersion > -1), isFree 1 becomes 'free' and isFree 0
				// copies entitlementType. Any other isFree value yields NULL, since the CASE has
				// no ELSE.
				db.execSQL("ALTER TABLE `folio` ADD `downloadEntitlementType` VARCHAR;");
				
				// If already installed, update the column.
				db.execSQL("UPDATE `folio` SET `downloadEntitlementType` = CASE `isFree` WHEN 1 THEN 'free' WHEN 0 THEN `entitlementType` END WHERE `installedVersion` > -1;");
			}
		}
		
		// Version < 5
		if (oldVersion < 5)
		{
			// Add price columns to folio table.
			if (tableExists(db, "folio"))
			{
				db.execSQL("ALTER TABLE `folio` ADD `priceAmountMicros` VARCHAR;");
				db.execSQL("ALTER TABLE `folio` ADD `priceCurrencyCode` VARCHAR;");
			}
		}
		
		// Version < 6
		if (oldVersion < 6)
		{
			// Persisted folios and persisted parts.
			if (tableExists(db, "folio"))
			{
				// Every existing folio row is marked persisted. Rows that are not installed lose
				// their localRoot, and installed rows are assigned the 'internal' volume.
				db.execSQL("ALTER TABLE `folio` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `folio` SET `shouldPersist` = 1;");
				db.execSQL("ALTER TABLE `folio` ADD `volumeId` VARCHAR;");
				db.execSQL("UPDATE `folio` SET `localRoot` = NULL WHERE `installedVersion` == -1;");
				db.execSQL("UPDATE `folio` SET `volumeId` = 'internal' WHERE `installedVersion` > -1;");
			}
			if (tableExists(db, "article"))
			{
				// Articles, sections and other parts get the same shouldPersist flag and volumeId
				// column, but volumeId is left NULL for them.
				db.execSQL("ALTER TABLE `article` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `article` SET `shouldPersist` = 1;");
				db.execSQL("ALTER TABLE `article` ADD `volumeId` VARCHAR;");
			}
			if (tableExists(db, "section"))
			{
				db.execSQL("ALTER TABLE `section` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `section` SET `shouldPersist` = 1;");
				db.execSQL("ALTER TABLE `section` ADD `volumeId` VARCHAR;");
			}
			if (tableExists(db, "otherfoliopart"))
			{
				db.execSQL("ALTER TABLE `otherfoliopart` ADD `shouldPersist` SMALLINT;");
				db.execSQL("UPDATE `otherfoliopart` SET `shouldPersist` = 1;");
				db.execSQL("ALTER TABLE `otherfoliopart` ADD `volumeId` VARCHAR;");
			}
		}
		
		// The marker is checked again here so the schema path does not depend on upgradeViewer
		// having run first.
		boolean shouldClearPreviousAbrilContentOnUpgrade = false;
		try
		{
			List<String> files = Arrays.asList(MainApplication.getAppContext().getAssets().list("library"));
			shouldClearPreviousAbrilContentOnUpgrade = files.contains("cleanDataOnFirstUpgrade");
		} 
		catch (IOException e) {}
		
		// The tables are dropped only when the database is older than version 7 and the marker
		// asset is present. Nothing in this method recreates them.
		if (oldVersion < 7 && shouldClearPreviousAbrilContentOnUpgrade)
		{
			// Drop all content tables.
				db.execSQL("DROP TABLE IF EXISTS `folio`;");   
				db.execSQL("DROP TABLE IF EXISTS `article`;"); 
				db.execSQL("DROP TABLE IF EXISTS `otherfoliopart`;");      
				db.execSQL("DROP TABLE IF EXISTS `section`;");        
				db.execSQL("DROP TABLE IF EXISTS `foliodownload`;");  
				db.execSQL("DROP TABLE IF EXISTS `sectiondownload`;");
				db.execSQL("DROP TABLE IF EXISTS `folioupdate`;");    
				db.execSQL("DROP TABLE IF EXISTS `folioarchive`;");   
				db.execSQL("DROP TABLE IF EXISTS `sectionupdate`;");  
				db.execSQL("DROP TABLE IF EXISTS `subscription`;");   
				db.execSQL("DROP TABLE IF EXISTS `foliopreviewrecord`;");
			
		}
		
		
	}
	
	/**
	 * Check if the device still uses the old entitlement system. 
	 * @return	True if the device has old entitlement system.
	 */
	private boolean oldPreferencesFound() {
		
		// Any non-null entitlementTicket string, even an empty one, counts as old preferences
		// being present.
		SharedPreferences preferences = _sharedPreferencesFactory.getSharedPreferences("EntitlementPrefs", Context.MODE_PRIVATE);
		String oldPreference = preferences.getString("entitlementTicket", null);
		
		return oldPreference != null;
	}
	
	/**
	 * Gets the saved version of the viewer before the upgrade.
	 * @return The retrieved previous version.
	 */
	private Version getOldVersion() {
		
		SharedPreferences preferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
		// The "0.0.0" default is what upgradeViewer reads as a possible first install.
		String oldVersionString = preferences.getString("oldViewerVersion", "0.0.0");	
		
		return Version.fromString(oldVersionString);
	}
	
	/**
	 * Saves current Viewer version to shared preferences.
	 */
	private void setCurrentVersion() {
		
		SharedPreferences preferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// The same key is read back by getOldVersion on the next launch.
		editor.putString("oldViewerVersion", MainApplication.VIEWER_VERSION.toString());
		// apply() updates the in-memory preferences at once and writes them to disk
		// asynchronously.
		editor.apply();
	}
	
	/**
	 * Checks if a given table exists in the database.
	 * @param db SQLiteDatabase object
	 * @param tableName Table name to check
	 * @return true if the table exists, otherwise false
	 */
	private boolean tableExists(SQLiteDatabase db, String tableName) {
		
		// sqlite_master also lists indexes, views and triggers, so any schema object with this
		// name makes the method return true.
		Cursor c = db.rawQuery("SELECT `name` FROM `sqlite_master` WHERE `name` = ?;", new String[] { tableName });
		// The cursor is closed on both branches before returning.
		if (c != null)
		{
			if (c.getCount() > 0)
			{
				c.close();
				return true;
			}
			else
				c.close();
		}
		
		return false;
	}
	
	/**
	 * Deletes only the .library, .previews and .temp directories under the external files
	 * directory; missing entries and plain files are skipped. The done flag is written after the
	 * deletes finish.
	 */
	protected Runnable _cleanUpLegacyFolios = new Runnable() 
	{		

		@Override
		public void run() {		
			
			SharedPreferences preferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
			File rootFiles = MainApplication.getAppContext().getExternalFilesDir(null);
			String[] legacyContentFolders = { ".library", ".previews", ".temp" };
			for (int i = 0 ; i < legacyContentFolders.length ; i++)
			{
				// createFile is given the parent directory and a child name for each legacy
				// folder.
				File folioFolder = _fileUtils.createFile(rootFiles, legacyContentFolders[i]);
				if (folioFolder.exists() && folioFolder.isDirectory())
				{
					_fileUtils.recursiveDelete(folioFolder, null);
				}
			}
					
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("cleanUpLegacyFoliosDone", true);
			editor.apply();
		}
	};
	
	/**
	 * Unlike the legacy task, this clears the whole external files directory and the cache
	 * directory, not selected subfolders.
	 */
	protected Runnable _cleanUpAbrilFolios = new Runnable() 
	{		
		
		@Override
		public void run() {		
			
			SharedPreferences preferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
			File rootFiles = MainApplication.getAppContext().getExternalFilesDir(null);
			File cacheFiles = MainApplication.getAppContext().getCacheDir();
			
			_fileUtils.recursiveDelete(rootFiles, null);
			_fileUtils.recursiveDelete(cacheFiles, null);
					
			SharedPreferences.Editor editor = preferences.edit();
			// Written after both deletes, so an interrupted run leaves the flag unset and the task
			// is scheduled again on the next launch.
			editor.putBoolean("cleanUpAbrilFoliosDone", true);
			editor.apply();
		}
	};
	
	/**
	 * The flag is read on the calling thread and the work runs on the executor.
	 */
	protected void cleanUpLegacyViewerFoliosIfNeeded()
	{
		SharedPreferences preferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
		boolean cleanUpDone = preferences.getBoolean("cleanUpLegacyFoliosDone", false);
		if (!cleanUpDone)
		{
			// Because the flag is set only when the task completes, a second call before it
			// finishes can queue the task again.
			_backgroundExecutor.execute(_cleanUpLegacyFolios);
		}
	}
	
	/**
	 * Same check-and-schedule pattern as cleanUpLegacyViewerFoliosIfNeeded, using its own separate
	 * flag.
	 */
	protected void cleanUpAbrilFoliosIfNeeded()
	{
		SharedPreferences preferences = _sharedPreferencesFactory.getSharedPreferences("UpgradePrefs", Context.MODE_PRIVATE);
		boolean cleanUpDone = preferences.getBoolean("cleanUpAbrilFoliosDone", false);
		if (!cleanUpDone)
		{
			_backgroundExecutor.execute(_cleanUpAbrilFolios);
		}
	}
}
