/*
 * Refreshes the comment list when a returned activity reports result code 222; the request code,
 * the data and any other result code are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3171301.view.WeShopCommentListView;

public final class CommentListResultListener implements ActivityResultCallback {

    public CommentListResultListener(WeShopCommentListView view) {
        commentListView = view;
    }
    
    private WeShopCommentListView commentListView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 222) WeShopCommentListView.refresh(commentListView);
    }

}
