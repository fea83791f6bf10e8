/*
 * Starts the Swing interface on the event dispatch thread. It sets a look and feel, builds the
 * main window from MainForm, and wires the form's configuration button to the configuration
 * dialog. When no saved configuration exists yet, it first shows the dialog with cancel disabled,
 * then loads the form.
 */
package nostalgia.gui;

import de.javasoft.plaf.synthetica.SyntheticaBlueIceLookAndFeel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.UIManager;

import nostalgia.UserConfiguration;
import nostalgia.gui.forms.ConfigurationDialog;
import nostalgia.gui.forms.MainForm;

/**
 * Application entry point.
 */
public class Main {
    private JFrame frame;
    private MainForm mainForm;

    private void createAndShowGUI() {
        //look and feel
        try {
            UIManager.setLookAndFeel( new SyntheticaBlueIceLookAndFeel() );
        } catch (Exception e) {
            // If the look and feel cannot be set, the failure is only printed and the default look
            // stays.
            e.printStackTrace();
        }
        
        // main window
        frame = new JFrame("Nostalgia.fm");
        mainForm = new MainForm();
        mainForm.getConfigurationButton().addActionListener(new ConfigurationButtonActionListener());
        frame.setContentPane(mainForm.getContentPanel());
        
        // show main window
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);

        // if we don't have configuration show configuration window
        if (!UserConfiguration.getInstance().exists()) {
            // The dialog is modal, so this blocks until the user confirms, and the load below then
            // sees the saved values.
            ConfigurationDialog.showDialog(frame, true);
        }

        mainForm.load();
    }

    public class ConfigurationButtonActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The call returns true only after OK, so cancelling leaves the form as it is.
            if (ConfigurationDialog.showDialog(frame, false)) {
                // user configuration updated - reload main forms
                mainForm.load();
            }
        }
    }

    public static void main(String[] args) {
        // Swing components are created inside invokeLater so they are built on the event dispatch
        // thread.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new Main().createAndShowGUI();
            }
        });
    }
}
