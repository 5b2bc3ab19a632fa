/*
 * Handles taps on the colour views of the detail page and keeps the selection, quantity cap, unit
 * price, total price and SKU id in step. Tapping the checked colour clears it; tapping another
 * checks it and unchecks the rest. Once a colour and, for items with variants, a size are chosen,
 * the matching SKU in skuData.skus sets stock and price. With no colour, the base price and a cap
 * of 99999 apply.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.component.MyBorderTextView;
import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class SkuSelectListener implements View.OnClickListener {

	private WeShopDetailPageView view;
	
	public SkuSelectListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		MyBorderTextView t = (MyBorderTextView)v;
		// Deselecting resets the colour index and SKU id to -1 and empties the spec label. For
		// items with variants it also re-enables every size view.
		if(t.isChecked()){
			t.setChecked(false);
			WeShopDetailPageView.setSelectedColorIndex(view, -1);
			WeShopDetailPageView.setSelectedSkuId(view, -1L);
			WeShopDetailPageView.getSpecLabel(view).setText("");
			t.invalidate();
			if(WeShopDetailPageView.getItemData(view).skuData.hasVariants){
				MyBorderTextView[] tvArray = WeShopDetailPageView.getSizeViews(view);
				for(MyBorderTextView tv : tvArray){
					tv.setEnabled(true);
				}
			}
		}else{
			// The tapped view is found by identity; only it ends checked and has its index stored.
			for(int i = 0; i < WeShopDetailPageView.getColorViews(view).length; i++)
			{
				if(v == WeShopDetailPageView.getColorViews(view)[i])
				{
					WeShopDetailPageView.getColorViews(view)[i].setChecked(true);
					WeShopDetailPageView.setSelectedColorIndex(view, i);
					WeShopDetailPageView.getColorViews(view)[i].invalidate();
				}else{
					WeShopDetailPageView.getColorViews(view)[i].setChecked(false);
					WeShopDetailPageView.getColorViews(view)[i].invalidate();
				}
			}
		}
		
		if(WeShopDetailPageView.getSelectedColorIndex(view) != -1)
		{
			if(WeShopDetailPageView.getItemData(view).skuData.hasVariants){
				WeShopDetailPageView.refreshSizeViews(view);
			}
			
			// With variants but no size chosen, nothing below runs, so price, cap and SKU id keep
			// their previous values.
			if(WeShopDetailPageView.getSelectedSizeIndex(view) != -1 || (!WeShopDetailPageView.getItemData(view).skuData.hasVariants))
			{
				// skus is laid out colour-major: index = colour * sizes + size, or just the colour
				// index without variants. With 3 sizes, colour 1 and size 2 give 1 * 3 + 2 = 5.
				SkuItem selectedSKU = WeShopDetailPageView.getItemData(view).skuData.skus[WeShopDetailPageView.getSelectedColorIndex(view) * (WeShopDetailPageView.getItemData(view).skuData.hasVariants ? WeShopDetailPageView.getItemData(view).skuData.sizes.size() : 1) + (WeShopDetailPageView.getItemData(view).skuData.hasVariants ? WeShopDetailPageView.getSelectedSizeIndex(view) : 0)];
				// The "#" in already_selected_spec becomes the SKU's stock, which also becomes the
				// quantity maximum.
				WeShopDetailPageView.getSpecLabel(view).setText(WeShopDetailPageView.getActivity(view).getString(R.string.already_selected_spec).replace("#", String.valueOf(selectedSKU.stock)));
				WeShopDetailPageView.getQuantityView(view).setMax(selectedSKU.stock);
				WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(WeShopDetailPageView.getItemData(view).skuData.skus[WeShopDetailPageView.getSelectedColorIndex(view) * (WeShopDetailPageView.getItemData(view).skuData.hasVariants ? WeShopDetailPageView.getItemData(view).skuData.sizes.size() : 1) + (WeShopDetailPageView.getItemData(view).skuData.hasVariants ? WeShopDetailPageView.getSelectedSizeIndex(view) : 0)].price));
				// Total is unit price times current quantity with two decimals after the currency;
				// 12.5 * 3 shows 37.50.
				WeShopDetailPageView.getTotalPriceView(view).setText(WeShopDetailPageView.getItemData(view).skuData.priceInfo.currency + String.format("%.2f", WeShopDetailPageView.getUnitPrice(view) * WeShopDetailPageView.getQuantityView(view).getValue()));
				WeShopDetailPageView.setSelectedSkuId(view, (long) WeShopDetailPageView.getItemData(view).skuData.skus[WeShopDetailPageView.getSelectedColorIndex(view) * (WeShopDetailPageView.getItemData(view).skuData.hasVariants ? WeShopDetailPageView.getItemData(view).skuData.sizes.size() : 1) + (WeShopDetailPageView.getItemData(view).skuData.hasVariants ? WeShopDetailPageView.getSelectedSizeIndex(view) : 0)].skuId);
			}
		}else{
			WeShopDetailPageView.getQuantityView(view).setMax(99999);
			WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(WeShopDetailPageView.getItemData(view).skuData.priceInfo.basePrice));
			WeShopDetailPageView.getTotalPriceView(view).setText(WeShopDetailPageView.getItemData(view).skuData.priceInfo.currency + String.format("%.2f", WeShopDetailPageView.getUnitPrice(view) * WeShopDetailPageView.getQuantityView(view).getValue()));
			WeShopDetailPageView.setSelectedSkuId(view, -1L);
		}
		
	}
}
