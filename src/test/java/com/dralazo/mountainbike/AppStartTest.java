/*
 * Checks a cold start under Robolectric. The database opened through the application graph must
 * report the version that ApplicationOpenHelper declares. The launcher activity must show its
 * cover grid with a CoverAdapter behind the grid's adapter.
 */
package com.dralazo.mountainbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.HeaderViewListAdapter;

import com.dralazo.mountainbike.library.CoverAdapter;
import com.dralazo.mountainbike.library.CoverGridView;
import com.dralazo.mountainbike.persistence.ApplicationOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startOpensTheDatabaseAndShowsTheLibraryGrid() {
        assertEquals(ApplicationOpenHelper.DATABASE_VERSION,
                TestSupport.get(ApplicationOpenHelper.class).getReadableDatabase().getVersion());

        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        CoverGridView grid = activity.findViewById(R.id.coverGridView);
        // The cast assumes the grid's adapter comes wrapped in a HeaderViewListAdapter, as
        // ListView does once header or footer views are added.
        assertTrue(((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter() instanceof CoverAdapter);
        assertTrue(grid.isShown());
    }
}
