/*
 * Handles taps on the size views of the detail page, mirroring SkuSelectListener for colours.
 * Beyond toggling the size, it enables only the colours that have a SKU for the chosen size. Once
 * a colour is also chosen, it applies that SKU's stock, price and id. With no size, the base price
 * and a cap of 99999 return.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.component.MyBorderTextView;
import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class SpecSelectListener implements View.OnClickListener {

private WeShopDetailPageView view;
	
	public SpecSelectListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		MyBorderTextView t = (MyBorderTextView)v;
		if(t.isChecked()){
			t.setChecked(false);
			// Unchecking resets only the size index and re-enables every colour; the branch below
			// then sets the SKU id to -1.
			WeShopDetailPageView.setSelectedSizeIndex(view, -1);
			WeShopDetailPageView.getSpecLabel(view).setText("");
			t.invalidate();
			for(MyBorderTextView textView : WeShopDetailPageView.getColorViews(view)){
				textView.setEnabled(true);
			}
		}else{
			// The tapped view is found by identity; only it ends checked and has its index stored.
			for(int i = 0; i < WeShopDetailPageView.getSizeViews(view).length; i++)
			{
				if(v == WeShopDetailPageView.getSizeViews(view)[i])
				{
					WeShopDetailPageView.getSizeViews(view)[i].setChecked(true);
					WeShopDetailPageView.setSelectedSizeIndex(view, i);
					WeShopDetailPageView.getSizeViews(view)[i].invalidate();
				}else{
					WeShopDetailPageView.getSizeViews(view)[i].setChecked(false);
					WeShopDetailPageView.getSizeViews(view)[i].invalidate();
				}
			}
		}
		
		if(WeShopDetailPageView.getSelectedSizeIndex(view) != -1)
		{
			//check the capacity enabled or disabled colors
			for(int i = 0; i < WeShopDetailPageView.getItemData(view).skuData.colors.size(); i++)
			{
				// Colour i with size s maps to i * sizes + s; with 4 sizes, colour 2 and size 1
				// give 9. A null slot means no such combination, so that colour is disabled.
				if(WeShopDetailPageView.getItemData(view).skuData.skus[i * WeShopDetailPageView.getItemData(view).skuData.sizes.size() + WeShopDetailPageView.getSelectedSizeIndex(view)] == null)
				{
					WeShopDetailPageView.getColorViews(view)[i].setEnabled(false);
				}else{
					WeShopDetailPageView.getColorViews(view)[i].setEnabled(true);
				}
			}
			// Without a chosen colour, only colour enablement changes; price, cap and SKU id stay
			// as they were.
			if(WeShopDetailPageView.getSelectedColorIndex(view) != -1)
			{
				SkuItem selectedSKU = WeShopDetailPageView.getItemData(view).skuData.skus[WeShopDetailPageView.getSelectedColorIndex(view) * WeShopDetailPageView.getItemData(view).skuData.sizes.size() + WeShopDetailPageView.getSelectedSizeIndex(view)];
				WeShopDetailPageView.getSpecLabel(view).setText(WeShopDetailPageView.getActivity(view).getString(R.string.already_selected_spec).replace("#", String.valueOf(selectedSKU.stock)));
				WeShopDetailPageView.getQuantityView(view).setMax(selectedSKU.stock);
				WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(WeShopDetailPageView.getItemData(view).skuData.skus[WeShopDetailPageView.getSelectedColorIndex(view) * WeShopDetailPageView.getItemData(view).skuData.sizes.size() + WeShopDetailPageView.getSelectedSizeIndex(view)].price));
				// The total uses the SKU price just stored times the current quantity, with two
				// decimals after the currency.
				WeShopDetailPageView.getTotalPriceView(view).setText(WeShopDetailPageView.getItemData(view).skuData.priceInfo.currency + String.format("%.2f", WeShopDetailPageView.getUnitPrice(view) * WeShopDetailPageView.getQuantityView(view).getValue()));
				WeShopDetailPageView.setSelectedSkuId(view, (long) WeShopDetailPageView.getItemData(view).skuData.skus[WeShopDetailPageView.getSelectedColorIndex(view) * WeShopDetailPageView.getItemData(view).skuData.sizes.size() + WeShopDetailPageView.getSelectedSizeIndex(view)].skuId);
			}
		}else{
			WeShopDetailPageView.getQuantityView(view).setMax(99999);
			WeShopDetailPageView.setUnitPrice(view, Double.parseDouble(WeShopDetailPageView.getItemData(view).skuData.priceInfo.basePrice));
			WeShopDetailPageView.getTotalPriceView(view).setText(WeShopDetailPageView.getItemData(view).skuData.priceInfo.currency + String.format("%.2f", WeShopDetailPageView.getUnitPrice(view) * WeShopDetailPageView.getQuantityView(view).getValue()));
			WeShopDetailPageView.setSelectedSkuId(view, -1L);
		}
		
	}

}
