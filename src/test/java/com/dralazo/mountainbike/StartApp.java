package com.dralazo.mountainbike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.dralazo.mountainbike.folioview.FolioActivity;
import com.dralazo.mountainbike.library.CoverGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The app as a person starts it here: with the stand-in server up, MainApplication and the launcher
 * LibraryActivity start, and the screen is written to target/library.png; a tap on the first cover
 * opens the reader, written to target/reader.png. Not a test: run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = TestSupport.startServer();
        try {
            LibraryActivity library = Robolectric.setupActivity(LibraryActivity.class);
            ListView grid = library.findViewById(R.id.coverGridView);
            TestSupport.waitFor("the covers", () -> grid.getAdapter().getCount() > 2);
            Thread.sleep(1500);
            screenshot(library, "target/library.png");

            CoverGroup firstRow = (CoverGroup) grid.getChildAt(grid.getHeaderViewsCount());
            firstRow.getCoverView(0).performClick();
            Activity reader = Robolectric.buildActivity(FolioActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
            screenshot(reader, "target/reader.png");
        } finally {
            server.stop();
        }
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + new File(path).getAbsolutePath());
    }
}
