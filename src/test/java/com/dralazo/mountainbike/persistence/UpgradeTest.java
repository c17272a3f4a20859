/*
 * Robolectric tests of what the app does when it starts after an upgrade. Each test seeds the
 * state an older install would leave: a stored previous version, a token, legacy folders or a
 * version-1 database. It then restarts the app through TestSupport and inspects the shared
 * preferences, files and database the app writes. Work that finishes in the background is polled
 * with TestSupport.waitFor. Tests that talk to the network run a StandInServer inside try and stop
 * it in finally, because its port is fixed and a second bind to it would fail.
 */
package com.dralazo.mountainbike.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.TestSupport;
import com.dralazo.mountainbike.entitlement.EntitlementService;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.utils.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * Goes through the application context, so these reads see the same preference files the app
     * itself writes.
     */
    private static SharedPreferences preferences(String name) {
        return MainApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String storedVersion() {
        return preferences("UpgradePrefs").getString("oldViewerVersion", null);
    }

    private static String token() {
        return preferences("EntitlementPrefs").getString("authToken", null);
    }

    /**
     * With no previous version stored, the only expected trace of the upgrade step is the recorded
     * version. There is no device id, no token and no signed-in library.
     */
    @Test
    public void freshInstallRecordsOnlyTheVersion() {
        assertEquals("31.4.0", storedVersion());
        assertFalse(preferences("DevicePrefs").contains("deviceId"));
        assertNull(token());
        assertFalse(TestSupport.get(LibraryModel.class).isSignedIn());
    }

    @Test
    public void upgradeFrom31_2ReregistersTheDeviceAndRenewsTheToken() throws Exception {
        StandInServer server = TestSupport.startServer();
        try {
            String signedInToken = TestSupport.get(EntitlementService.class).signIn("rider@example.com", "singletrack").token;
            String deviceId = TestSupport.get(DeviceUtils.class).getDeviceId();
            // commit is used rather than apply because commit writes synchronously, so the seeded
            // version is on disk before the restart reads it.
            preferences("UpgradePrefs").edit().putString("oldViewerVersion", "31.2").commit();

            TestSupport.restart();

            assertTrue(TestSupport.get(LibraryModel.class).isSignedIn());
            // Both values change asynchronously after the restart, so each one is polled against
            // the value captured before the restart.
            TestSupport.waitFor("a new device id", () -> !deviceId.equals(preferences("DevicePrefs").getString("deviceId", null)));
            TestSupport.waitFor("a renewed token", () -> !signedInToken.equals(token()));
            // Guards against the token wait passing only because the token became null, since null
            // also differs from signedInToken.
            assertNotEquals(null, token());
            assertEquals("31.4.0", storedVersion());
        } finally {
            server.stop();
        }
    }

    @Test
    public void upgradeFrom31_3WithATokenTheServerRefusesSignsOut() throws Exception {
        StandInServer server = TestSupport.startServer();
        try {
            String deviceId = TestSupport.get(DeviceUtils.class).getDeviceId();
            preferences("EntitlementPrefs").edit().putString("authToken", "expired").commit();
            // Unlike the 31.2 case, an old version of 31.3.9 is expected to keep the device id and
            // only lose the sign-in.
            preferences("UpgradePrefs").edit().putString("oldViewerVersion", "31.3.9").commit();

            TestSupport.restart();

            LibraryModel library = TestSupport.get(LibraryModel.class);
            // Both conditions share one wait, so the test does not fail in the gap between the
            // token being cleared and the library reporting signed out.
            TestSupport.waitFor("signed out", () -> token() == null && !library.isSignedIn());
            assertEquals(deviceId, preferences("DevicePrefs").getString("deviceId", null));
            assertEquals("31.4.0", storedVersion());
        } finally {
            server.stop();
        }
    }

    @Test
    public void legacyFoldersAreRemovedOnce() throws Exception {
        SharedPreferences upgrade = preferences("UpgradePrefs");
        // Waits for the clean-up from the first start to finish, so that run cannot catch the
        // folders created below.
        TestSupport.waitFor("the first clean-up", () -> upgrade.getBoolean("cleanUpLegacyFoliosDone", false));
        File root = MainApplication.getAppContext().getExternalFilesDir(null);
        File library = new File(root, ".library");
        // mkdirs returns false when a folder already exists, so each assert also proves nothing
        // was left over. ".library/spring-2026" creates .library with a child inside it.
        for (String folder : new String[] { ".library/spring-2026", ".previews", ".temp", "folios" }) {
            assertTrue(new File(root, folder).mkdirs());
        }
        // Clearing the done flag makes the next start run the clean-up again.
        upgrade.edit().remove("cleanUpLegacyFoliosDone").commit();

        TestSupport.restart();

        TestSupport.waitFor("the legacy folders removed", () -> !library.exists() && !new File(root, ".previews").exists()
                && !new File(root, ".temp").exists() && upgrade.getBoolean("cleanUpLegacyFoliosDone", false));
        // "folios" is expected to survive; only .library, .previews and .temp are removed.
        assertTrue(new File(root, "folios").isDirectory());

        // Second round: the flag is set now, so a recreated .library must outlive a restart. There
        // is no change to poll for, so a fixed 200 ms pause gives any background work time to act
        // before the check.
        assertTrue(library.mkdirs());
        TestSupport.restart();
        Thread.sleep(200);
        assertTrue(library.exists());
    }

    @Test
    public void version1DatabaseIsUpgradedTo7KeepingItsRows() {
        // The app is shut down while its database file is replaced, and onCreate runs again
        // afterwards so the helper opens the seeded file.
        MainApplication.getApplication().onTerminate();
        File path = MainApplication.getAppContext().getDatabasePath(ApplicationOpenHelper.DATABASE_NAME);
        SQLiteDatabase.deleteDatabase(path);
        // Shared by the article and otherfoliopart tables of the version-1 schema.
        String partColumns = "`id` VARCHAR, `folioId` VARCHAR, `section` VARCHAR, `downloadSize` BIGINT, `uncompressedSize` BIGINT, "
                + "`md5` VARCHAR, `downloadPriority` VARCHAR, `currentServerVersion` INTEGER, `installedVersion` INTEGER, "
                + "`isInstalled` SMALLINT, `currentStateChangingOperation` VARCHAR, `tempFile` BLOB, `localStorageId` VARCHAR, `localRoot` BLOB";
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(path, null);
        v1.execSQL("CREATE TABLE `folio` (`id` VARCHAR, `isFree` SMALLINT, `entitlementType` VARCHAR, `installedVersion` INTEGER, `localRoot` BLOB)");
        // The two rows cover both cases. The free row ('spring-2026', installedVersion 3) is
        // expected to come back as "spring-2026|free|1|internal|x". The non-free row with
        // installedVersion -1 is expected to end with null entitlement, volume and localRoot.
        v1.execSQL("INSERT INTO `folio` VALUES ('spring-2026', 1, 'paid', 3, 'x'), ('summer-2026', 0, 'subscription', -1, 'y')");
        v1.execSQL("CREATE TABLE `article` (`articleScrollPosition` BLOB, `orientations` VARCHAR, `title` VARCHAR, `description` TEXT, "
                + "`author` VARCHAR, `kicker` VARCHAR, `hasPhoto` SMALLINT, `hasVideo` SMALLINT, `hasAudio` SMALLINT, `hasSlideshow` SMALLINT, "
                + "`isAdvertisement` SMALLINT, `hideFromToc` SMALLINT, `portraitPages` INTEGER, `landscapePages` INTEGER, "
                + "`portraitSmoothScrolling` SMALLINT, `landscapeSmoothScrolling` SMALLINT, `targetDimensions` BLOB, `formatVersion` BLOB, "
                + "`targetViewerVersion` BLOB, `portraitThumbnail` VARCHAR, `landscapeThumbnail` VARCHAR, `tocThumbnail` VARCHAR, "
                + "`lastUpdated` VARCHAR, `alwaysDisplayOverlays` SMALLINT, `enableZooming` SMALLINT, `collectionData` TEXT, `index` INTEGER, "
                + partColumns + ")");
        v1.execSQL("INSERT INTO `article` (`title`, `localStorageId`) VALUES ('Trail Food', 'a1')");
        v1.execSQL("CREATE TABLE `otherfoliopart` (" + partColumns + ")");
        v1.execSQL("INSERT INTO `otherfoliopart` (`id`, `localStorageId`) VALUES ('cover', 'p1')");
        v1.execSQL("CREATE TABLE `partdownload` (`id` VARCHAR)");
        // Sets the file's user_version, so the open helper sees version 1 and must upgrade it to
        // 7.
        v1.setVersion(1);
        v1.close();

        MainApplication.getApplication().onCreate();

        SQLiteDatabase db = TestSupport.get(ApplicationOpenHelper.class).getReadableDatabase();
        assertEquals(7, db.getVersion());
        // Only 5 of the 7 selected columns are compared. Selecting isInstantViewable and
        // priceAmountMicros still makes the query fail if the upgrade did not add them.
        assertEquals(List.of("spring-2026|free|1|internal|x", "summer-2026|null|1|null|null"),
                rows(db, "SELECT `id`, `downloadEntitlementType`, `shouldPersist`, `volumeId`, `localRoot`, `isInstantViewable`, `priceAmountMicros` FROM `folio` ORDER BY `id`", 5));
        // isTrustedContent is selected only to prove it exists; only 2 columns are compared.
        assertEquals(List.of("Trail Food|1"), rows(db, "SELECT `title`, `shouldPersist`, `isTrustedContent` FROM `article`", 2));
        assertEquals(List.of("cover|1"), rows(db, "SELECT `id`, `shouldPersist`, `volumeId` FROM `otherfoliopart`", 2));
        // An empty list means the upgrade dropped the partdownload table.
        assertEquals(List.of(), rows(db, "SELECT `name` FROM `sqlite_master` WHERE `name` = 'partdownload'", 1));
    }

    /**
     * Renders each row as its first `columns` values joined by '|', so a row ('cover', '1') gives
     * "cover|1". A null value reads as the text "null". A query with no rows gives an empty list,
     * and try-with-resources closes the cursor.
     */
    private static List<String> rows(SQLiteDatabase db, String query, int columns) {
        List<String> rows = new ArrayList<String>();
        try (Cursor cursor = db.rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                // String.valueOf is needed because new StringBuilder((String) null) throws. The
                // later append of a null String writes "null" instead.
                StringBuilder row = new StringBuilder(String.valueOf(cursor.getString(0)));
                for (int i = 1; i < columns; i++) {
                    row.append('|').append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }
}
