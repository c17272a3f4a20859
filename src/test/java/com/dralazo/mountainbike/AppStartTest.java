package com.dralazo.mountainbike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dralazo.mountainbike.library.CoverAdapter;
import com.dralazo.mountainbike.library.CoverGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StandInServer _server;

    @Before
    public void startServer() throws Exception {
        _server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        _server.stop();
    }

    @Test
    public void startShowsTheLibraryGrid() throws Exception {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        CoverGridView grid = activity.findViewById(R.id.coverGridView);
        assertTrue(grid.getAdapter() != null);
        TestSupport.waitFor("the catalog", () -> grid.getAdapter().getCount() > 2);
        CoverAdapter adapter = (CoverAdapter) ((android.widget.HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
        assertEquals(3, adapter.getCount());
    }
}
