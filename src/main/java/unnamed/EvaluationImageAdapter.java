/*
 * Feeds the photo grid of the evaluation form. Each EvaluationItem in the list becomes either an
 * add-photo tile or a picture tile with an upload-progress overlay and a delete button. The list
 * is the one the view passed in. PhotoUploadTask and UploadFailureRunnable change entries from
 * getEntry in place and call notifyDataSetChanged to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * 用户评价发表界面上的图片显示data adapter
 */
public final class EvaluationImageAdapter extends BaseAdapter{

	@Override
	public final Object getItem(int position) {
		 return getEntry(position);
	}
	
	private ArrayList items = new ArrayList();

	private LayoutInflater inflater;
	
	/**
	 * Package-visible so AddPhotoClickListener can reach the activity and picture lists through
	 * the adapter.
	 */
	final WeShopEvaluationView view;
	
	public EvaluationImageAdapter(WeShopEvaluationView view, ArrayList items) {
		super();
		this.view = view;
		this.items = items;
		this.inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(view));
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	public final ArrayList getItems() {
		return items;
	}
	
	public final EvaluationItem getEntry(int position){
		return (EvaluationItem) items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the entries
		// themselves.
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		EvaluationItem entry = (EvaluationItem) items.get(position);
		if(entry != null){
			// type 3: the "add photo" tile
			if(entry.type == 3)
			{
				// The add tile is inflated anew on every call and gets no tag. The holder check
				// below therefore never reuses it as a picture tile.
				convertView = inflater.inflate(R.layout.evaluate_photo_item_add, null);
				ImageView addPhoto = (ImageView) convertView.findViewById(R.id.evaluate_image_add);
				addPhoto.setImageResource(R.drawable.btn_add_photo_selector);
				addPhoto.setOnClickListener(new AddPhotoClickListener(this));
			}else{
				ImageViewHolder imgViewHolder;
				// A recycled view is reused only if its tag is an ImageViewHolder; otherwise a
				// fresh picture layout is inflated and tagged.
				if(convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ImageViewHolder){
					imgViewHolder = (ImageViewHolder)convertView.getTag();
				}else{
					imgViewHolder = new ImageViewHolder(this);
		    		convertView = inflater.inflate(R.layout.evaluate_photo_item, null);
		    		imgViewHolder.image = (ImageView) convertView.findViewById(R.id.evaluate_image);
		    		imgViewHolder.percentText = (TextView)convertView.findViewById(R.id.percentText);
		    		imgViewHolder.overlay = convertView.findViewById(R.id.loadingOverlay);
		    		imgViewHolder.deleteButton = (ImageView)convertView.findViewById(R.id.closeText);
		    		convertView.setTag(imgViewHolder);
				}
				//获取并显示图片
				if(entry.type == 1)
				{
					// Only type 1 entries load a picture here, with entry.source as the string
					// handed to the image loader.
					WeShopEvaluationView.getActivity(view).imageLoader.loadImage(WeShopEvaluationView.getActivity(view), entry.source + "", imgViewHolder.image, null, 0, 0, null, 5);
				}
				if(entry.progress != 100){
					imgViewHolder.percentText.setVisibility(View.VISIBLE);
					imgViewHolder.overlay.setVisibility(View.VISIBLE);
					imgViewHolder.percentText.setText(entry.progress + "%");
					try {
						// The overlay covers the share not yet uploaded, computed in integer math.
						// With an image height of 200 and progress 30, it is 200 * 70 / 100 = 140
						// tall.
						imgViewHolder.overlay.getLayoutParams().height = imgViewHolder.image.getLayoutParams().height * (100 - entry.progress) / 100;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					imgViewHolder.percentText.setVisibility(View.GONE);
					imgViewHolder.overlay.setVisibility(View.GONE);
				}
				
				// The delete listener is bound to this position so it knows which entry to act on.
				if(entry.failed != 0){
					imgViewHolder.deleteButton.setVisibility(View.VISIBLE);
					imgViewHolder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, position));
				}else{
					imgViewHolder.deleteButton.setVisibility(View.GONE);
				}
			}
		}
        // For a null entry the passed convertView is returned untouched.
        return convertView;
	}
}
