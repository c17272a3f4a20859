/*
 * Tests the library screen against a StandInServer serving a private copy of the catalog data, so
 * a test may rewrite the catalog without affecting other tests. The checks cover how folios fall
 * into rows of covers and how the grid follows a changed catalog after LibraryUpdate runs. They
 * also check that closing the screen detaches it from longer-lived models, that a missing catalog
 * leaves the library as it was, how columns follow width and orientation, and that image cache
 * names ignore the query.
 */
package com.dralazo.mountainbike.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.dralazo.mountainbike.LibraryActivity;
import com.dralazo.mountainbike.R;
import com.dralazo.mountainbike.TestSupport;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.library.model.LibraryViewModel;
import com.dralazo.mountainbike.library.operation.LibraryUpdate;
import com.dralazo.mountainbike.library.preview.FolioPreviewProvider;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Deleted after each test, along with the copied data.
     */
    @Rule public TemporaryFolder _folder = new TemporaryFolder();

    private File _catalog;
    private StandInServer _server;
    private ActivityController<LibraryActivity> _screen;
    private CoverGridView _grid;
    private CoverAdapter _adapter;

    @Before
    public void startServerWithACopyOfItsData() throws Exception {
        Path data = _folder.getRoot().toPath();
        Path source = new File("stubs/data").toPath();
        // Files.walk lists each folder before its contents, so every folder is copied before the
        // files inside it. The root is skipped because the temporary folder already exists.
        try (var paths = Files.walk(source)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                if (!path.equals(source)) {
                    // Copying a folder creates it empty, and the walk then fills it.
                    Files.copy(path, data.resolve(source.relativize(path).toString()));
                }
            }
        }
        _catalog = data.resolve("library/catalog.json").toFile();
        _server = TestSupport.startServer(data.toFile());
    }

    @After
    public void stopServer() {
        _server.stop();
    }

    private void startLibrary(int rows) throws Exception {
        _screen = Robolectric.buildActivity(LibraryActivity.class).setup();
        _grid = _screen.get().findViewById(R.id.coverGridView);
        _adapter = (CoverAdapter) ((HeaderViewListAdapter) _grid.getAdapter()).getWrappedAdapter();
        // Idles the main looper until the adapter holds the expected number of rows.
        TestSupport.waitFor(rows + " rows", () -> _adapter.getCount() == rows);
    }

    private CoverGroup row(int position) {
        // Asks the adapter for a new view, so a row can be read whether or not it is on screen.
        return (CoverGroup) _adapter.getView(position, null, _grid);
    }

    private static String title(CoverView cover) {
        // The title is the cover's second child, a TextView.
        return ((TextView) cover.getChildAt(1)).getText().toString();
    }

    @Test
    public void catalogShowsAsRowsOfCovers() throws Exception {
        startLibrary(3);

        CoverGroup lastRow = row(2);
        // The third row shows Winter Workshop first and hides its second, unused slot.
        assertEquals(2, lastRow.getNumColumns());
        assertEquals("Winter Workshop", title(lastRow.getCoverView(0)));
        assertEquals(View.INVISIBLE, lastRow.getCoverView(1).getVisibility());
    }

    @Test
    public void gridFollowsTheCatalogWhenTheLibraryChanges() throws Exception {
        startLibrary(3);
        // The row on screen is kept to check that it is updated in place, and not only rows built
        // anew.
        CoverGroup shownRow = (CoverGroup) _grid.getChildAt(_grid.getHeaderViewsCount());
        JSONObject catalog = new JSONObject(Files.readString(_catalog.toPath()));
        JSONArray folios = catalog.getJSONArray("folios");
        folios.getJSONObject(0).put("title", "Spring Singletrack");
        // Dropping the folio at index 4 shrinks the library by one, which is expected to take it
        // from three rows to two.
        folios.remove(4);
        Files.writeString(_catalog.toPath(), catalog.toString(), StandardCharsets.UTF_8);

        TestSupport.get(LibraryUpdate.class).run();

        TestSupport.waitFor("2 rows", () -> _adapter.getCount() == 2);
        // The renamed first folio shows in the second cover of the first row.
        assertEquals("Spring Singletrack", title(row(0).getCoverView(1)));
        TestSupport.waitFor("the shown cover renamed", () -> title(shownRow.getCoverView(1)).equals("Spring Singletrack"));
    }

    @Test
    public void aClosedLibraryScreenLeavesTheModelsThatOutliveIt() throws Exception {
        startLibrary(3);
        LibraryModel library = TestSupport.get(LibraryModel.class);
        List<?>[] followers = { TestSupport.handlers(library.getChangedSignal()),
                TestSupport.handlers(TestSupport.get(LibraryViewModel.class).getChangedSignal()),
                TestSupport.handlers(library.getFolios().get("autumn-2026").getChangedSignal()) };
        for (List<?> handlers : followers) {
            assertEquals(1, handlers.size());
        }

        _screen.destroy();
        for (List<?> handlers : followers) {
            assertTrue(handlers.isEmpty());
        }
    }

    @Test
    public void catalogThatCannotBeHadLeavesTheLibrary() throws Exception {
        startLibrary(3);
        // The catalog address now names a file the server lacks, so the update fails and the five
        // folios remain.
        TestSupport.setting("Endpoints/LibraryCatalog", "http://127.0.0.1:18080/library/missing.json");

        TestSupport.get(LibraryUpdate.class).run();

        assertEquals(5, TestSupport.get(LibraryModel.class).getFolios().size());
    }

    @Test
    public void columnsFollowWidthAndOrientation() throws Exception {
        startLibrary(3);
        // Pairs of width in dp and the expected column count; from the third pair on, the
        // configuration is landscape.
        int[][] portraitThenLandscape = { { 250, 1 }, { 1100, 4 }, { 350, 2 }, { 1100, 6 } };
        for (int i = 0; i < portraitThenLandscape.length; i++) {
            if (i == 2) {
                RuntimeEnvironment.setQualifiers("+land");
            }
            // Converts dp to pixels by xdpi over 160, so 250 dp at 320 xdpi gives 500 pixels.
            int width = (int) (portraitThenLandscape[i][0] * _grid.getResources().getDisplayMetrics().xdpi / 160f);
            _grid.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            assertEquals("width " + portraitThenLandscape[i][0], portraitThenLandscape[i][1], row(0).getNumColumns());
        }
    }

    @Test
    public void imageCacheNamesIgnoreTheQuery() {
        // The provider is fetched before the cache is read, and the test relies on ImageLoader
        // being set up by then.
        TestSupport.get(FolioPreviewProvider.class);
        DiscCacheAware cache = ImageLoader.getInstance().getDiscCache();
        String cover = "http://127.0.0.1:18080/library/covers/gear-2027.png";

        // Adding a size query keeps the cache file name, while another cover path gives a
        // different name.
        assertEquals(cache.get(cover).getName(), cache.get(cover + "?size=large").getName());
        assertNotEquals(cache.get(cover).getName(), cache.get(cover.replace("gear", "spring")).getName());
    }
}
