/*
 * Wraps a load exception in a fresh LoadResult and hands it to the content view's action dialog.
 */
package unnamed;

/**
 * 加载出错时列出“重试”和“关闭”
 */
final class ShowLoadErrorTask implements Runnable {
	private LoadContentTask task;
	private Exception e;

	ShowLoadErrorTask(LoadContentTask task, Exception e) {
		this.task = task;
		this.e = e;
	}

	public void run() {
		LoadResult result = new LoadResult("{}");
		// String.valueOf turns a null exception message into the text "null" rather than failing.
		result.message = String.valueOf(e.getMessage());
		task.contentView.GetActionDialog(task.contentView.context, result);
	}
}
