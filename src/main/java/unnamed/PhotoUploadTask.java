/*
 * Uploads one picture of the evaluation form in the background as a JPEG form file and reports
 * back through the adapter entry at the given position. The constructor resets that entry to
 * progress 0, not failed, and redraws. On success, onPostExecute adds the returned PicItem to the
 * view's uploaded list and marks the entry 100%. On an exception, upload posts
 * UploadFailureRunnable instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client3171301.view.WeShopEvaluationView;

/**
 * 插图上传的异步任务
 */
public final class PhotoUploadTask extends AsyncTask{
	
	final WeShopEvaluationView view;
	
	/**
	 * Package-visible so UploadFailureRunnable can find the entry to flag.
	 */
	int position;
	
	private PicItem result;
	
	@Override
	protected final Object doInBackground(Object... params) {
		return upload();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		PicItem res = (PicItem) result;
		// A null result means the upload threw and the failure runnable handles the entry.
		if (res == null) return;
		WeShopEvaluationView.getUploadedPics(view).add(res);
		WeShopEvaluationView.getAdapter(view).getEntry(position).progress = 100;
		WeShopEvaluationView.getAdapter(view).notifyDataSetChanged();
	}
	
	public PhotoUploadTask(WeShopEvaluationView view, int position) {
		super();
		this.view = view;
		this.position = position;
		WeShopEvaluationView.getAdapter(view).getEntry(this.position).failed = 0;
		WeShopEvaluationView.getAdapter(view).getEntry(this.position).progress = 0;
		WeShopEvaluationView.getAdapter(view).notifyDataSetChanged();
	}

	private PicItem upload(){
		FormFile file = null;
		try {
			byte[] bytes = null;
			// Only type 1 entries are decoded from their local path and compressed; for other
			// types the form file gets null bytes.
			if(WeShopEvaluationView.getAdapter(view).getEntry(position).type == 1 )
			{
				
				Bitmap bitmap = BitmapFactory.decodeFile(WeShopEvaluationView.getLocalPath(view, WeShopEvaluationView.getAdapter(view).getEntry(position).source)); 
				bytes = DisplayUtil.compressBitmap(bitmap , false);
			}
			file = new FormFile("Camera.jpg", bytes, WeShopEvaluationView.getAdapter(view).getEntry(position).source + "", "image/jpeg");
			
			result = new PicItem(HttpClient.upload(WeShopEvaluationView.getActivity(view), ServerUrls.getBaseUrl(WeShopEvaluationView.getActivity(view), "") + "/api/PicUpload." + ServerUrls.extension, "itemId=0&picType=2" + ServerUrls.getCommonParams(WeShopEvaluationView.getActivity(view)), new FormFile[]{file}, WeShopEvaluationView.getHandler(view), WeShopEvaluationView.getAdapter(view), WeShopEvaluationView.getAdapter(view).getEntry(position)));
		} catch (Exception e) {
			e.printStackTrace();
			WeShopEvaluationView.getHandler(view).post(new UploadFailureRunnable(this));
		}
		return result;
	}
}
