/*
 * Feeds a Gallery with one image frame per path in the array given by the activity. Each frame is
 * sized from the activity's imageWidth and imageHeight. Its picture is fetched through the
 * activity's imageLoader, from a URL that OrderApi.buildImageUrl builds for that size.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3171301.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter{
	
	private AlbumActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private String[] paths;
	/**
	 * Scratch reference that each getView call overwrites with the ImageView it is binding.
	 */
	private ImageView imageView;
	
	public AlbumAdapter(AlbumActivity activity, Context context, String[] paths){
		super();
		this.activity=activity;
		this.context = context;
		this.paths = paths;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return paths.length;
	}
	
	@Override
	public Object getItem(int position) {
		return paths;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		String ImagePath = paths[position];
		// An empty path skips loading and gets an empty frame.
		if(!ImagePath.equals("")){
			// A recycled frame is reused only if its tag holds the ImageView stored when it was
			// first inflated; otherwise a new frame is inflated and tagged.
			if ((convertView != null) && (convertView.getTag() != null)){
				imageView = (ImageView)convertView.getTag();
			}else{
				convertView = this.inflater.inflate(R.layout.weshop_album_frame, null);
				imageView = (ImageView)convertView.findViewById(R.id.iPhoto);
				convertView.setTag(imageView);
			}
			imageView.getLayoutParams().width = activity.imageWidth;
			imageView.getLayoutParams().height = activity.imageHeight;
			activity.imageLoader.loadImage(context,OrderApi.buildImageUrl(context, ImagePath, activity.imageWidth, activity.imageHeight), imageView, activity.defaultDrawable, activity.imageWidth, activity.imageHeight,null,0);
		}
	       
		// An empty path gets a newly inflated, unsized and unloaded frame on every call, never the
		// recycled convertView.
		return ImagePath.equals("") ? this.inflater.inflate(R.layout.weshop_album_frame, null) : convertView;
	}

}
