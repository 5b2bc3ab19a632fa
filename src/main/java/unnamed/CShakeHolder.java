/*
 * Keeps a CShakeView and starts the shake detector that CShakeView returns for it.
 */
package unnamed;

import cn.zhui.client3171301.view.CShakeView;

public class CShakeHolder {
	public final CShakeView view;
	public CShakeHolder(CShakeView v){
		view=v;
	}
	public void startShake() {
		CShakeView.getShakeDetector(view).start();
	}

}
