package nostalgia.gui.forms;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import nostalgia.gui.IProgressRunnable;

/**
 * Modal dialog showing a title and a status line while an IProgressRunnable works. It closes only
 * through its callback.
 */
public class ProgressDialog extends JDialog {
    private JPanel contentPane;
    private JLabel titleLabel;
    private JLabel statusLabel;

    /**
     * Bound to one dialog. finished disposes it, which ends the modal wait in showDialog. error
     * shows the message and waits for it to be closed, but leaves the dialog open until finished is
     * called. Each runs on the Swing event thread, whatever thread calls it.
     */
    public class ProgressCallback implements IProgressRunnable.IProgressCallback {
        @Override
        public void updateStatus(final String text) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    statusLabel.setText(text);
                }
            });
        }

        @Override
        public void finished() {
            // showDialog runs on the event thread, so this comes after its setVisible even when the
            // work ends before the dialog is shown.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    dispose();
                }
            });
        }

        @Override
        public void error(final String message) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(ProgressDialog.this, message);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected ProgressDialog() {
        $$$setupUI$$$();
        setContentPane(contentPane);
        setModal(true);

        // The close button is ignored so the dialog cannot be dismissed before the work reports
        // finished.
        setDefaultCloseOperation(ProgressDialog.DO_NOTHING_ON_CLOSE);
    }

    protected ProgressCallback getProgressCallback() {
        return new ProgressCallback();
    }

    public static void showDialog(JFrame parent, String title, IProgressRunnable runnable) {
        ProgressDialog dialog = new ProgressDialog();
        dialog.titleLabel.setText(title);
        // Size the dialog with placeholder text so the status line has room
        dialog.statusLabel.setText("XXX");
        dialog.pack();
        dialog.statusLabel.setText("");
        dialog.setLocationRelativeTo(parent);
        // The work starts before setVisible. On this modal dialog, setVisible blocks until the
        // callback disposes it, which it does on the event thread after the dialog is shown.
        runnable.start(dialog.getProgressCallback());
        dialog.setVisible(true);
    }

    // Builds the component tree laid out in the GUI designer form
    private void $$$setupUI$$$() {
        contentPane = new JPanel();
        contentPane.setLayout(new GridLayoutManager(2, 1, new Insets(10, 10, 10, 10), -1, -1, false, false));
        titleLabel = new JLabel();
        titleLabel.setText("Label");
        contentPane.add(titleLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        statusLabel = new JLabel();
        statusLabel.setText("");
        contentPane.add(statusLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    public JComponent $$$getRootComponent$$$() {
        return contentPane;
    }
}
