/*
 * Tests the configuration dialog against a fresh home. It sets the dialog's private fields through
 * reflection and clicks its buttons on the test thread. The single test runs in order: there is no
 * saved configuration at first, OK on a must-configure dialog saves three values that survive a
 * reload, and Cancel on a later dialog leaves those saved values as they were.
 */
package nostalgia.gui.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JTextField;

import nostalgia.TestHome;
import nostalgia.UserConfiguration;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The configuration dialog against a fresh user data folder. Needs a display (Xvfb).
 */
public class ConfigurationDialogTest {
    @BeforeClass
    public static void freshHome() throws Exception {
        TestHome.fresh("configuration");
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(ConfigurationDialog dialog, String name) throws Exception {
        // getDeclaredField sees only fields that ConfigurationDialog itself declares, so each name
        // must match the form's field exactly, or NoSuchFieldException is thrown.
        Field field = ConfigurationDialog.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(dialog);
    }

    private static ConfigurationDialog fill(boolean mustConfigure, String user, String password, String folder) throws Exception {
        ConfigurationDialog dialog = new ConfigurationDialog(mustConfigure);
        ((JTextField) get(dialog, "lastFmUsernameField")).setText(user);
        ((JTextField) get(dialog, "lastFmPasswordField")).setText(password);
        ((JTextField) get(dialog, "localCollectionDirectoryField")).setText(folder);
        return dialog;
    }

    @Test
    public void firstRunMustBeConfirmedAndOkSaves() throws Exception {
        UserConfiguration configuration = UserConfiguration.getInstance();
        assertFalse(configuration.exists());

        ConfigurationDialog dialog = fill(true, "alice", "secret", "/music");
        // A dialog opened with mustConfigure set starts with Cancel disabled.
        assertFalse(((JButton) get(dialog, "buttonCancel")).isEnabled());
        ((JButton) get(dialog, "buttonOK")).doClick();
        assertTrue(dialog.isConfigurationUpdated());

        assertTrue(configuration.exists());
        // The values are cleared and then loaded again, so the asserts below read what was saved.
        configuration.clear();
        configuration.load();
        assertEquals("alice", configuration.getLastFmUsername());
        assertEquals("secret", configuration.getLastFmPassword());
        assertEquals("/music", configuration.getLocalCollectionDirectory());

        ConfigurationDialog cancelled = fill(false, "bob", "other", "/elsewhere");
        ((JButton) get(cancelled, "buttonCancel")).doClick();
        assertFalse(cancelled.isConfigurationUpdated());
        // Loading again after Cancel shows that bob's values were never written.
        configuration.load();
        assertEquals("alice", configuration.getLastFmUsername());
        assertEquals("/music", configuration.getLocalCollectionDirectory());
    }
}
