/*
 * Per-shop coupon choice, which starts unchecked with no coupon.
 */
package unnamed;

/** The coupon chosen for one shop of the order cart; couponId -1 = none. */
public final class CouponSelection {
	public boolean checked;
	public int couponId = -1;
	public int shopId;

	public CouponSelection(int shopId) {
		this.shopId = shopId;
	}
}
