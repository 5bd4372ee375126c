/*
 * Robolectric tests for VideoList, run against a fake media store registered under the "media"
 * authority. setUp registers that provider and writes a small PNG, whose path the provider returns
 * as thumbnail data. Each test then builds a fresh VideoList. The tests cover the grid contents
 * and thumbnails, the close button, the tap that starts VideoActivity, and the banner that
 * Const.isShow switches on and off.
 */
package crystal.video.songchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.facebook.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

	/** The tests' stand-in for the device's media store: videos 1 to 3, with a thumbnail for all but 2. */
	public static class Media extends ContentProvider {
		/**
		 * Static because Robolectric, not the test, constructs the provider; every thumbnail row
		 * returns this path.
		 */
		static String thumb;

		@Override
		public Cursor query(Uri uri, String[] proj, String sel, String[] args, String sort) {
			// The columns follow the caller's projection, so the rows fit only a four-column list
			// query or a two-column thumbnail query, and addRow throws for any other length.
			MatrixCursor c = new MatrixCursor(proj);
			for (int id = 1; id <= 3; id++) {
				// A null selection is the full list; "video_id=N" is a thumbnail lookup, and
				// "video_id=2" returns an empty cursor.
				if (sel == null)
					c.addRow(new Object[] { id, "/sdcard/v" + id + ".mp4", "v" + id, "video/mp4" });
				else if (sel.equals("video_id=" + id) && id != 2)
					c.addRow(new Object[] { thumb, id });
			}
			return c;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String sel, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		ProviderInfo info = new ProviderInfo();
		info.authority = "media";
		Robolectric.buildContentProvider(Media.class).create(info);
		File thumb = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb.png");
		try (FileOutputStream out = new FileOutputStream(thumb)) {
			// Makes a 9 px square, so a real thumbnail shows width 9 and can't be mistaken for the
			// 96 px placeholder.
			Bitmap.createBitmap(9, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Media.thumb = thumb.getPath();
	}

	private static VideoList start() {
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// grid is laid out before the assertions run.
		return Robolectric.buildActivity(VideoList.class).setup().get();
	}

	@Test
	public void showsEveryVideoInCursorOrderWithItsThumbnail() {
		GridView grid = start().findViewById(R.id.PhoneVideoList);
		assertEquals(3, grid.getCount());
		assertEquals(500, grid.getLayoutAnimation().getAnimation().getDuration());
		for (int i = 0; i < 3; i++) {
			assertEquals("/sdcard/v" + (i + 1) + ".mp4", ((VideoList.VideoViewInfo) grid.getItemAtPosition(i)).filePath);
			ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
			// Video 2 has no thumbnail and keeps the 96 px placeholder.
			assertEquals(i == 1 ? 96 : 9, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
		}
	}

	@Test
	public void closeEndsTheList() {
		VideoList list = start();
		list.findViewById(R.id.close).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void tappedCellOpensAndPlaysThatVideo() {
		VideoList list = start();
		((GridView) list.findViewById(R.id.PhoneVideoList)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
		// Feeds the captured intent into a real VideoActivity, so the path is checked end to end
		// through the extra.
		VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("/sdcard/v2.mp4", shadowOf(video).getVideoPath());
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void tapOnRowTheCursorLacksStartsNothing() {
		VideoList list = start();
		((GridView) list.findViewById(R.id.PhoneVideoList)).performItemClick(null, 3, 3);
		// Position 3 is one past the last of the three rows, so the tap must start nothing.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void bannerShowsOnlyWhileIsShowAndLeavesTheGridRoom() {
		VideoList list = start();
		View banner = ((ViewGroup) list.findViewById(R.id.adViewContainer)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		// At density 1 the 50 dp banner measures 50 px.
		assertEquals(Math.round(50 * list.getResources().getDisplayMetrics().density), banner.getHeight());
		assertTrue(((GridView) list.findViewById(R.id.PhoneVideoList)).getChildCount() > 0);
		// isShow is static and shared by every test, so the finally block restores it.
		Const.isShow = false;
		try {
			assertEquals(0, ((ViewGroup) start().findViewById(R.id.adViewContainer)).getChildCount());
		} finally {
			Const.isShow = true;
		}
	}
}
