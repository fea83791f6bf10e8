package nostalgia.gui.forms;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The progress dialog that the collection scan and the chart reading show. Needs a display (Xvfb).
 */
public class ProgressDialogTest {
    @Test(timeout = 10000)
    public void closesWhenTheWorkEndsBeforeItShows() throws Exception {
        // shown from the event thread, as MainForm.load shows it
        SwingUtilities.invokeAndWait(() -> ProgressDialog.showDialog(null, "Reading local music collection",
                callback -> callback.finished()));
    }
}
