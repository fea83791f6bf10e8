package nostalgia.gui;

/**
 * An interface with a basic callback notifying progress.
 */
public interface IProgressRunnable {
	/**
	 * Start processing, reporting progress to the given callback.
	 */	
	public void start(IProgressCallback progressCallback);
	
	/**
	 * Basic callback that allows a runnable to update its progress.
	 */	
	interface IProgressCallback {

		/**
		 * Called regularly to update where the runnable is up to.
		 */
		public void updateStatus(String status);
		
		/**
		 * Called when processing is completed.
		 */
		public void finished();
		
		/**
		 * An error occurred. Processing has been halted.
		 */
		public void error(String message);
	}

}
