/*
 * Drives a runnable through the callback interface the progress dialog uses. run starts it, then
 * waits on a one-count latch that finished releases, and fails the test after 30 seconds. Error
 * messages are kept in a public list so tests can assert on them.
 */
package nostalgia.gui;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts a runnable as the progress dialog does and waits for it to finish, keeping its errors.
 */
public class Progress implements IProgressRunnable.IProgressCallback {
    public final List<String> errors = new ArrayList<String>();
    private final CountDownLatch finished = new CountDownLatch(1);

    public static Progress run(IProgressRunnable runnable) throws InterruptedException {
        Progress progress = new Progress();
        runnable.start(progress);
        assertTrue("finished", progress.finished.await(30, TimeUnit.SECONDS));
        return progress;
    }

    public void updateStatus(String status) {
    }

    public void finished() {
        finished.countDown();
    }

    public void error(String message) {
        errors.add(message);
    }
}
