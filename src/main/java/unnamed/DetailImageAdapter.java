/*
 * Shows image URLs as full-width rows whose height is a fixed fraction of the screen width. A new
 * row gets these sizes once and keeps its ImageView as the tag. Every bind asks the image loader
 * for the URL at that position, at the same size.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3171301.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageAdapter extends BaseAdapter
{
  private WeShopDetailPageView page;
  /**
   * Entries are cast to String when bound, so each one must be a URL string.
   */
  private List urls;
  private LayoutInflater inflater;

  public DetailImageAdapter(WeShopDetailPageView view, List urls)
  {
    this.page = view;
    this.urls = urls;
    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
  }

  @Override
  public final int getCount()
  {
    return this.urls.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.urls.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ImageView holderView;
    if (convertView == null) {
     // Sizing happens only at inflation, and a recycled row keeps the layout size it was given
     // then.
     convertView = this.inflater.inflate(2130903120, null);
     holderView = (ImageView) convertView.findViewById(2131361868);
     // full screen width, height at 739/1000 of the width
     holderView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.page).screenWidth;
     // The integer division rounds down, so a 1080-pixel screen gives 1080 * 739 / 1000 = 798
     // pixels of height.
     holderView.getLayoutParams().height = WeShopDetailPageView.getActivity(this.page).screenWidth * 739 / 1000;
     holderView.setScaleType(ImageView.ScaleType.CENTER_CROP);
     // The tag holds the ImageView itself, not a holder object.
     convertView.setTag(holderView);
    } else {
     holderView = (ImageView) convertView.getTag();
    }

    // The URL requests the same width and height as the view, and the loader receives both again
    // as its target size.
    WeShopDetailPageView.getActivity(this.page).imageLoader.loadImage(
        WeShopDetailPageView.getActivity(this.page),
        OrderApi.buildImageUrl(WeShopDetailPageView.getActivity(this.page), (String) this.urls.get(position),
            WeShopDetailPageView.getActivity(this.page).screenWidth,
            WeShopDetailPageView.getActivity(this.page).screenWidth * 739 / 1000),
        holderView, WeShopDetailPageView.getActivity(this.page).defaultDrawable,
        WeShopDetailPageView.getActivity(this.page).screenWidth,
        WeShopDetailPageView.getActivity(this.page).screenWidth * 739 / 1000, null, 0);
    return convertView;
  }
}
