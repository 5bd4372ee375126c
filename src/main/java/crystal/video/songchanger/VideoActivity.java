/*
 * Fills the screen with a single VideoView and plays the file path taken from the launching
 * intent's "videofilename" extra.
 */
package crystal.video.songchanger;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video whose file path VideoList hands on under "videofilename".
 */
public class VideoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setVideoPath(getIntent().getStringExtra("videofilename"));
		// Calling start before the file is prepared is allowed, because VideoView begins playback
		// once preparation finishes.
		video.start();
	}
}
