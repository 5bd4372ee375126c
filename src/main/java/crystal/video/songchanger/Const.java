package crystal.video.songchanger;

/**
 * App-wide switches.
 */
public class Const {
	/** While set, VideoList shows the banner and sets up the interstitial. */
	public static boolean isShow = true;
}
