/*
 * Plays the media at an ActionItem's url on a small player screen. onCreate binds the views and
 * listeners, resolves a relative url against the server base and starts asynchronous preparation.
 * PreparedListener, PlayPauseListener and MediaSeekListener then drive the player through the
 * static getters. The single player, timer and handler live as long as the activity and are
 * released in onDestroy.
 */
package cn.zhui.client3171301;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.ActionItem;
import unnamed.CloseClickListener;
import unnamed.MediaSeekListener;
import unnamed.OrderApi;
import unnamed.PlayPauseListener;
import unnamed.PreparedListener;
import unnamed.ServerUrls;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 媒体播放页：播放动作项 url 所指的媒体
 */
public class MediaPlayerActivity extends Activity {
	private MediaPlayer player = new MediaPlayer();
	private ImageView playButton;
	private View loadingView;
	private TextView timeView;
	private TextView titleView;
	private SeekBar seekBar;
	/**
	 * A single scheduled thread, reached by helpers through getTimer and shut down in onDestroy.
	 */
	private ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		playButton = (ImageView) findViewById(R.id.media_play);
		loadingView = findViewById(R.id.media_loading);
		timeView = (TextView) findViewById(R.id.media_time);
		titleView = (TextView) findViewById(R.id.media_title);
		seekBar = (SeekBar) findViewById(R.id.media_seek);
		playButton.setOnClickListener(new PlayPauseListener(this));
		seekBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
		findViewById(R.id.media_close).setOnClickListener(new CloseClickListener(this));
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		// A url starting with "/" is relative: e.g. "/a.mp3" becomes the base url for
		// item.hostType followed by "/a.mp3". Any other url is used unchanged.
		String url = item.url.startsWith("/") ? ServerUrls.getBaseUrl(this, item.hostType) + item.url : item.url;
		// The prepared listener is set before prepareAsync so its callback cannot be missed.
		player.setOnPreparedListener(new PreparedListener(this));
		try {
			player.setDataSource(url);
			player.prepareAsync();
		} catch (Exception e) {
			OrderApi.logError("MediaPlayer", url, e);
			Toast.makeText(this, R.string.http_request_fail, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// The timer stops before the player is released, so no scheduled task touches a released
		// player. shutdownNow also interrupts a task that is running.
		timer.shutdownNow();
		player.release();
		super.onDestroy();
	}

	/**
	 * Integer division drops the fraction, e.g. 125500 ms gives 125 s, shown as "02:05". Minutes
	 * are not capped at 59.
	 */
	public static String formatTime(int ms) {
		int seconds = ms / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
		return activity.player;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeView(MediaPlayerActivity activity) {
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity) {
		return activity.titleView;
	}

	public static ScheduledExecutorService getTimer(MediaPlayerActivity activity) {
		return activity.timer;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static SeekBar getSeekBar(MediaPlayerActivity activity) {
		return activity.seekBar;
	}
}
