/*
 * Starts the application as main does and checks the first window on the Swing thread: its frame,
 * layout, buttons, field texts and colors, and the paused state. It then checks the one
 * description window beside it.
 */
package users.dav.wc.em.RcCircuit_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class RcCircuitStartTest extends ModelTestBase {
  @Test
  void mainOpensThePausedWindowWithItsControlsAndTheDescription() throws Throwable {
    RcCircuit model = startApplication();
    RcCircuitView view = model._view;
    onEdt(() -> {
      JFrame frame = (JFrame) view.mainFrame;
      assertTrue(frame.isVisible());
      assertEquals("RC Circuit", frame.getTitle());
      assertEquals(new Rectangle(22, 20, 780, 425), frame.getBounds());
      BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
      assertSame(view.voltagePlottingPanel, layout.getLayoutComponent(BorderLayout.CENTER));
      assertSame(view.controlPanel, layout.getLayoutComponent(BorderLayout.SOUTH));
      assertSame(view.circuitPanel, layout.getLayoutComponent(BorderLayout.NORTH));
      String[] icons = { "play.gif", "stepforward.gif", "reset1.gif", "reset.gif" };
      JButton[] buttons = { view.startStopButton, view.stepButton, view.resetTimeButton, view.resetButton };
      // Each icon is matched by the end of its description, in the order play, step, reset time
      // and reset.
      for (int i = 0; i < 4; i++) assertTrue(((ImageIcon) buttons[i].getIcon()).getDescription().endsWith(icons[i]));
      assertEquals(1.9, view.fSlider.getDoubleValue(), 1e-9);
      assertEquals("1.90", view.fField.getText());
      // The unit labels keep their leading and trailing spaces, so the comparisons include them.
      assertEquals("KHz  ", view.fUnitsLabel.getText());
      assertTrue(view.squareWaveCheck.isSelected());
      assertEquals(" square wave", view.squareWaveCheck.getText());
      assertEquals("10.0", view.RField.getText());
      assertEquals(" \u03A9", view.RUnitsLabel.getText());
      assertEquals(new Color(0, 191, 0), view.RLabel.getForeground());
      assertEquals("30.00", view.CField.getText());
      assertEquals(" \u00B5F", view.CUnitsLabel.getText());
      assertEquals(Color.BLUE, view.CLabel.getForeground());
      assertEquals("0.00", view.QField.getText());
      assertEquals(" \u00B5C", view.QUnitsLabel.getText());
      assertEquals("0.00", view.IField.getText());
      assertEquals("Known R & C", view.expBox.getSelectedItem());
      // The unknown and multiplier panels belong to the other experiments, so all four stay hidden
      // under Known R & C.
      assertFalse(view.RUnknownPanel.isVisible() || view.CUnknownPanel.isVisible()
          || view.QMultiplierPanel.isVisible() || view.IMultiplierPanel.isVisible());
      assertTrue(model._simulation.isPaused());
      int descriptions = 0;
      for (Window window : Window.getWindows()) {
        // Any other visible window must be the description. Its x of 802 is the main frame's x of
        // 22 plus its width of 780, and it shares the main frame's y of 20.
        if (window == frame || !window.isVisible()) continue;
        assertEquals("RC Circuit", ((JFrame) window).getTitle());
        assertEquals(new Rectangle(802, 20, 679, 297), window.getBounds());
        assertTrue(find((JFrame) window, JEditorPane.class).get(0).getPage().toString().endsWith("RcCircuit/RcCircuit.html"));
        descriptions++;
      }
      // Exactly one description window is shown.
      assertEquals(1, descriptions);
    });
  }
}
