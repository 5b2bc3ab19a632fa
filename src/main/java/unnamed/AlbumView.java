/*
 * Builds the album screen. It inflates the album layout into itself and reads the "piclist" array
 * from the activity's starting intent. It stores that list, the Gallery, the position label and a
 * new AlbumAdapter on the activity through its static setters, then wires the Gallery to the
 * adapter and an AlbumSelectListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

public final class AlbumView extends RelativeLayout {

	final AlbumActivity activity;

	public AlbumView(AlbumActivity activity, Context context) {
		super(context);
		this.activity = activity;
		View.inflate(context, R.layout.weshop_album_layout, this);
		String[] arrayExtra = this.activity.getIntent().getStringArrayExtra(
				"piclist");
		// The list must be stored first, because the label text and the adapter below read it back
		// through getPicList.
		AlbumActivity.setPicList(this.activity,arrayExtra);
		AlbumActivity.setGallery(this.activity,((Gallery) findViewById(R.id.gAlbumPhoto)));
		AlbumActivity.setPositionView(this.activity,((TextView) findViewById(R.id.txtAlbumPosition)));
		// Sets the starting label, for example "1/4" for four pictures; later selections rewrite
		// it.
		AlbumActivity.getPositionView(this.activity).setText(
				"1/" + AlbumActivity.getPicList(this.activity).length);
		AlbumActivity.setAlbumAdapter(this.activity,
				new AlbumAdapter(this.activity,this.activity,
						AlbumActivity.getPicList(this.activity)));
		AlbumActivity.getGallery(this.activity).setSpacing(-1);
		AlbumActivity.getGallery(this.activity).setAdapter(AlbumActivity.getAlbumAdapter(this.activity));
		AlbumActivity.getGallery(this.activity).setOnItemSelectedListener(
				new AlbumSelectListener(this,this.activity));
		this.activity.setupTopBar((String) null, (ArrayList) null);
	}

}
