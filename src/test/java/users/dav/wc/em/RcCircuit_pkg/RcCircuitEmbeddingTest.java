/*
 * Runs the model in other hosts: as an applet in the AppletHost window, as a pane handed to
 * another program's frame, and as an application started with look-and-feel options. Checks on the
 * interface run on the Swing thread, because the host shows its window through invokeLater.
 */
package users.dav.wc.em.RcCircuit_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.jupiter.api.Test;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.drawing2d.PlottingPanel2D;

import applethost.AppletHost;

class RcCircuitEmbeddingTest extends ModelTestBase {
  private static final String[] MOODLE = { "moodle_upload_file=results.txt", "ejsapp_id=1", "user_id=2",
      "context_id=3", "language=en", "username=student" };

  private static RcCircuitApplet runApplet(String... parameters) {
    RcCircuitApplet applet = new RcCircuitApplet();
    // The host splits each name=value argument, so the MOODLE entries reach the applet through
    // getParameter; start runs init and start at once.
    new AppletHost(applet, parameters).start();
    return applet;
  }

  @Test
  void theAppletShowsTheInterfaceInItsHostAndClosingItEndsTheSimulation() throws Throwable {
    RcCircuitApplet applet = runApplet("locale=es");
    RcCircuit model = (RcCircuit) applet._model;
    RcCircuitView view = model._view;
    onEdt(() -> {
      Frame host = applet.getParentFrame();
      // Inside an applet the main window is built as a panel, which captureWindow places within
      // the applet, not as a frame of its own.
      assertTrue(view.mainFrame instanceof JPanel && SwingUtilities.isDescendingFrom(view.mainFrame, applet));
      view.stepButton.doClick();
      assertEquals(2 * model.dt, model.t, 1e-15);
      int pages = 0;
      // The only visible window besides the host must be the description page, loaded from
      // RcCircuit.html.
      for (Window window : Window.getWindows()) {
        if (!window.isVisible() || window == host) continue;
        assertTrue(find((Container) window, JEditorPane.class).get(0).getPage().toString().endsWith("RcCircuit.html"));
        pages++;
      }
      assertEquals(1, pages);
      assertNull(applet._simulation.moodle);
      // Closing the host runs the applet's stop and destroy. Afterwards _play must not start
      // playing, which shows that the simulation has ended.
      host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_CLOSING));
    });
    model._play();
    assertFalse(applet._simulation.isPlaying());
  }

  @Test
  void aMoodleConnectionIsMadeOnlyWithAllSixParameters() {
    assertNotNull(runApplet(MOODLE)._simulation.moodle);
    // With only the first five parameters, and no username, no connection is made.
    assertNull(runApplet(Arrays.copyOf(MOODLE, 5))._simulation.moodle);
  }

  @Test
  void getModelPaneGivesTheWorkingInterfaceToAnotherProgramsFrame() throws Throwable {
    JFrame own = new JFrame("Another program");
    JComponent pane = RcCircuit.getModelPane(new String[0], own);
    onEdt(() -> {
      own.getContentPane().add(pane);
      own.pack();
      own.setVisible(true);
      // Relies on the step button being the second JButton found, after play and pause; two clicks
      // run two frames.
      JButton step = find(pane, JButton.class).get(1);
      step.doClick();
      step.doClick();
      for (JTextField field : find(pane, JTextField.class)) {
        // The charge field is found by its tooltip, and after two frames it must show some charge.
        if ("Charge on capacitor.".equals(field.getToolTipText())) assertNotEquals("0.00", field.getText());
      }
      // No other window may hold a plotting panel, so the view was not also opened in a window of
      // its own.
      for (Window window : Window.getWindows()) {
        if (window != own && window.isDisplayable()) assertTrue(find((Container) window, PlottingPanel2D.class).isEmpty());
      }
    });
  }

  @Test
  void theLookAndFeelOptionAndTheLauncherPropertyAreTaken() throws Throwable {
    System.setProperty("org.osp.launcher", "true");
    try {
      RcCircuit model = startApplication("-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows");
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      assertFalse(JFrame.isDefaultLookAndFeelDecorated());
      assertTrue(OSPRuntime.isLauncherMode());
      onEdt(() -> assertTrue(model._view.fField.getUI().getClass().getName().contains("Synth")));
    } finally {
      System.clearProperty("org.osp.launcher");
      OSPRuntime.setLauncherMode(false);
      UIManager.setLookAndFeel(new MetalLookAndFeel());
    }
  }
}
