/*
 * Each run starts its own thread and passes this launcher on, so SubmitTask can reach the listener
 * field.
 */
package unnamed;

/** Posted by the submit button: sends the order cart off the UI thread. */
final class SubmitLauncher implements Runnable {
	final SubmitClickListener listener;

	SubmitLauncher(SubmitClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		new Thread(new SubmitTask(this)).start();
	}
}
