/*
 * Holds one video's file path, title, MIME type and thumbnail path.
 */
package crystal.video.songchanger;

class VideoViewInfo {
	String filePath;
	String title;
	String mimeType;
	String thumbPath;
}
