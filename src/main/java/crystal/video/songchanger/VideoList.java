/*
 * Shows a grid of the device's external-storage videos from the MediaStore and opens VideoActivity
 * with the chosen file's path under the extra "videofilename". onCreate builds the grid through
 * init_phone_video_grid, which reads every video row into a list of info records and looks up a
 * thumbnail for each one. The video cursor stays open in a field, so a tap reads the row at the
 * same position the grid shows. When Const.isShow is set, a Facebook banner is added and an
 * interstitial is loaded; onDestroy releases both ad objects.
 */
package crystal.video.songchanger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class VideoList extends Activity implements AdapterView.OnItemClickListener{
	
	GridView videolist;
	private AdView adView;
	
    /**
     * Kept open after the grid is built; its row order matches the adapter positions, which
     * onItemClick and the interstitial listener depend on.
     */
    private Cursor cursor;
    private int video_column_index;
    String[] thumbColumns = { MediaStore.Images.Thumbnails.DATA,
		MediaStore.Video.Thumbnails.VIDEO_ID };
    
    private com.facebook.ads.InterstitialAd interstitialAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init_phone_video_grid, because that method looks up the
		// grid view in it.
		setContentView(R.layout.videoactivity);
		init_phone_video_grid();
		
		ImageView close = findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view){
				finish();
			}
		});
		
		// Created whether or not Const.isShow holds, so onDestroy can destroy it without a null
		// check.
		interstitialAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.fb_inter));
		
		if (Const.isShow){
			try{
				interstitialAd.setAdListener(new InterstitialAdListener() {
					@Override
					public void onError(com.facebook.ads.Ad ad, AdError error) {
					}
					
					@Override
					public void onAdLoaded(com.facebook.ads.Ad ad) {
					}
					
					@Override
					public void onAdClicked(com.facebook.ads.Ad ad) {
					}

					@Override
					public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
					}
					
					@Override
					public void onLoggingImpression(com.facebook.ads.Ad ad) {
					}

					@Override
					public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
						System.gc();
						// Reads the file path from the cursor row at pos and opens VideoActivity
						// the same way a grid tap does, then loads a fresh interstitial.
						video_column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
						cursor.moveToPosition(pos);
						String filename = cursor.getString(video_column_index);
						Intent ii = new Intent(VideoList.this,VideoActivity.class);
						ii.putExtra("videofilename", filename);
						startActivity(ii);
						interstitialAd.loadAd();
					}
				});
				
				interstitialAd.loadAd();
			}
		catch (Exception e) {
		}
		}
		
		// The banner is built only in this branch, so otherwise adView stays null.
		if (Const.isShow) {

			RelativeLayout rl = findViewById(R.id.adViewContainer);			
			adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);
			rl.addView(adView);
			adView.loadAd();

		}

	}
	
	@Override
	protected void onDestroy() {
		// Null check needed because the banner exists only when Const.isShow was set in onCreate.
		if (adView != null)
			adView.destroy();
		interstitialAd.destroy();
		super.onDestroy();
	}
	
	int count, pos;
	/**
	 * Holds one video's row fields; inside VideoList this nested declaration is the one the code
	 * uses.
	 */
	class VideoViewInfo {
		String filePath;
		String title;
		String mimeType;
		String thumbPath;
	}

    /**
     * Queries all external videos with no filter or sort order, then runs a second query per row
     * for its thumbnail, and finally binds the list to the grid with a staggered layout animation.
     */
    private void init_phone_video_grid() {

		String[] proj = { MediaStore.Images.Media.DATA,
				MediaStore.Video.Thumbnails.VIDEO_ID };
		String[] projection = { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
				MediaStore.Video.Media.MIME_TYPE };

		// managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
		cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
		
		List<VideoViewInfo> videoInfo = new ArrayList<VideoViewInfo>();

		// moveToFirst returns false on an empty result, which leaves the list empty and the grid
		// blank.
		if (cursor.moveToFirst()) {
			do {
				VideoViewInfo info = new VideoViewInfo();
				int id = cursor.getInt(cursor
						.getColumnIndex(MediaStore.Video.Media._ID));
				Cursor thumbCursor = managedQuery(
						MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, proj,
						MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id,
						null, null);
				// Only the first thumbnail row is used; a video with none keeps thumbPath null.
				if (thumbCursor.moveToFirst()) {

					info.thumbPath = thumbCursor.getString(thumbCursor
							.getColumnIndex(MediaStore.Video.Thumbnails.DATA));

					Log.v("", info.thumbPath);
				}
				info.filePath = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				info.title = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
				Log.v("", info.title);
				info.mimeType = cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
				Log.v("", info.mimeType);
				videoInfo.add(info);
			} while (cursor.moveToNext());
		}
		videolist = findViewById(R.id.PhoneVideoList);
		// The cast holds because videoInfo was created as an ArrayList.
		videolist.setAdapter(new VideoGalleryAdapter(VideoList.this, (ArrayList<VideoViewInfo>) videoInfo));

		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.aminationgrid);
		// Each column and each row starts its animation after 20% of the animation's duration.
		GridLayoutAnimationController controller = new GridLayoutAnimationController(
				anim, 0.2f, 0.2f);
		videolist.setLayoutAnimation(controller);
		videolist.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The position equals the cursor row, because the list got one entry per row in cursor
		// order.
		if (cursor.moveToPosition(position)) {
			int datapathid = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
			int mimetypeid = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);
			
			String filePath = cursor.getString(datapathid);
			String mimeType = cursor.getString(mimetypeid);
			
			Intent i = new Intent(VideoList.this, VideoActivity.class);
			i.putExtra("videofilename", filePath);
			startActivity(i);
		}
	}
	
	/**
	 * Item ids are simply the list positions.
	 */
	class VideoGalleryAdapter extends BaseAdapter {
		private List<VideoViewInfo> videoItems;
		private Context context;
		LayoutInflater inflater;
		public VideoGalleryAdapter(Context context,
				ArrayList<VideoViewInfo> videoItems) {
			super();
			this.context = context;
			this.videoItems = videoItems;
			inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return videoItems.size();
		}

		@Override
		public Object getItem(int position) {
			return videoItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A new row view is inflated on every call, with no parent.
			View vi = inflater.inflate(R.layout.listitem, null);
			ImageView iv = vi.findViewById(R.id.imgIcon);
			VideoViewInfo info = videoItems.get(position);
			// With no thumbnail, the layout's default image stays in place.
			if (info.thumbPath != null)
				iv.setImageURI(Uri.parse(info.thumbPath));
			return vi;
		}

	}

}
