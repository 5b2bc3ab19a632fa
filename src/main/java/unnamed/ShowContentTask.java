/*
 * Holds the task only to reach its content view, which it asks to show its content when run.
 */
package unnamed;

/**
 * 在界面线程显示 LoadContentTask 加载好的页面
 */
final class ShowContentTask implements Runnable {
	private LoadContentTask task;

	ShowContentTask(LoadContentTask task) {
		this.task = task;
	}

	public void run() {
		task.contentView.showContent();
	}
}
