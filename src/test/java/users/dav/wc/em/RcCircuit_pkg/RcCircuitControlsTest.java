/*
 * Drives a freshly started RC circuit model through the controls of its view and checks the
 * variables and texts they change. Each test builds its own model in the field initializers, so it
 * starts from the initial values, and the base class disposes the windows afterwards. Clicks and
 * typing run on the Swing thread through onEdt, as frames do, and model fields are read once that
 * call returns.
 */
package users.dav.wc.em.RcCircuit_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class RcCircuitControlsTest extends ModelTestBase {
  private final RcCircuit model = startApplication();
  private final RcCircuitView view = model._view;

  /** Types text into a field and presses Enter */
  private static void enter(JTextField field, String text) throws Throwable {
    // setText alone does not reach the model; postActionEvent fires the field's action as Enter
    // would, and that commits the value.
    onEdt(() -> {
      field.setText(text);
      field.postActionEvent();
    });
  }

  private boolean showsIcon(String name) {
    // The icon's description tells whether the view shows play or pause.
    return ((ImageIcon) view.startStopButton.getIcon()).getDescription().endsWith(name);
  }

  @Test
  void playRunsTheModelWithItsFieldsAndPauseStopsIt() throws Throwable {
    onEdt(() -> view.startStopButton.doClick());
    Thread.sleep(500);
    onEdt(() -> {
      assertTrue(model._simulation.isPlaying() && showsIcon("pause.gif"));
      view.startStopButton.doClick();
      assertTrue(model._simulation.isPaused() && showsIcon("play.gif"));
      // The charge field is in microcoulombs, hence Q times 1e6, and the current field shows (VS -
      // VC) / R. Both have two decimals, which the tolerance of 0.005 allows.
      assertEquals(model.Q * 1e6, Double.parseDouble(view.QField.getText()), 0.005);
      assertEquals((model.VS - model.VC) / model.R, Double.parseDouble(view.IField.getText()), 0.005);
    });
    double t = model.t;
    assertTrue(t > 10 * model.dt);
    Thread.sleep(200);
    assertEquals(t, model.t);
  }

  @Test
  void stepAdvancesOneFrameWhilePaused() throws Throwable {
    onEdt(() -> view.stepButton.doClick());
    // One click runs one frame while paused. The expected 2 dt means that a frame here takes two
    // model steps.
    assertEquals(2 * model.dt, model.t, 1e-15);
    assertTrue(model._simulation.isPaused());
  }

  @Test
  void resetTimeSetsTimeChargeAndPhaseToZero() throws Throwable {
    onEdt(() -> view.stepButton.doClick());
    model.phase = 0.3;
    onEdt(() -> view.resetTimeButton.doClick());
    assertEquals(0, model.t);
    assertEquals(0, model.Q);
    assertEquals(0, model.phase);
    assertEquals(model.V0, model.VS);
  }

  @Test
  void resetBringsBackEveryInitialValue() throws Throwable {
    onEdt(() -> view.expBox.setSelectedItem("Unknown C"));
    enter(view.RField, "25");
    enter(view.fField, "3");
    onEdt(() -> view.stepButton.doClick());
    onEdt(() -> view.resetButton.doClick());
    // The initial values return: R 10 ohms, C 3e-5 F shown as 30.00 microfarads, and f 1900 Hz
    // shown as 1.90 kHz.
    assertEquals(10, model.R);
    assertEquals(3e-5, model.C);
    assertEquals(1900, model.f);
    assertEquals(0, model.t);
    assertEquals("Show", model.selectExp);
    onEdt(() -> {
      assertEquals("1.90", view.fField.getText());
      assertEquals("10.0", view.RField.getText());
      assertEquals("30.00", view.CField.getText());
      assertEquals("Known R & C", view.expBox.getSelectedItem());
      assertFalse(view.CUnknownPanel.isVisible());
    });
  }

  @Test
  void theFrequencyFieldIsClampedAndKeepsTheSourceContinuous() throws Throwable {
    model.squareWave = false;
    onEdt(() -> view.stepButton.doClick());
    double before = Math.sin(model.omega * model.t + model.phase);
    // The field is in kHz and 12 is above its range, so scaledF clamps to 10, f becomes 10 * 1000
    // = 10000 Hz and omega becomes 2 pi f. Phase must absorb the new omega so that the sine source
    // keeps its value at the current t.
    enter(view.fField, "12");
    assertEquals(10, model.scaledF);
    assertEquals(10000, model.f);
    assertEquals(2 * Math.PI * 10000, model.omega, 1e-9);
    assertEquals(before, Math.sin(model.omega * model.t + model.phase), 1e-9);
    onEdt(() -> {
      assertEquals("10.00", view.fField.getText());
      assertEquals(10, view.fSlider.getDoubleValue(), 1e-9);
    });
  }

  @Test
  void draggingTheSliderSetsTheFrequency() throws Throwable {
    onEdt(() -> {
      view.fSlider.setValueIsAdjusting(true);
      view.fSlider.setDoubleValue(5);
    });
    assertEquals(5000, model.f, 1e-9);
    assertEquals(2 * Math.PI * 5000, model.omega, 1e-6);
    onEdt(() -> assertEquals("5.00", view.fField.getText()));
  }

  @Test
  void resistanceAndCapacitanceFieldsClampAndIgnoreWhatIsNoNumber() throws Throwable {
    onEdt(() -> {
      view.RField.setText("");
      // Types one key as a user would. The step that follows updates the view, and the field must
      // keep the typed 4 instead of being rewritten before Enter commits it.
      view.RField.dispatchEvent(new KeyEvent(view.RField, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '4'));
      view.stepButton.doClick();
      assertEquals("4", view.RField.getText());
      view.RField.postActionEvent();
    });
    assertEquals(4, model.R);
    // 0.01 microfarads is below the range, so C clamps to 1e-7 F, shown as 0.10. Text that is no
    // number leaves C unchanged, and -5 ohms clamps R to 0.1.
    enter(view.CField, "0.01");
    assertEquals(1e-7, model.C, 1e-20);
    enter(view.CField, "abc");
    assertEquals(1e-7, model.C, 1e-20);
    enter(view.RField, "-5");
    assertEquals(0.1, model.R, 1e-15);
    onEdt(() -> {
      assertEquals("0.1", view.RField.getText());
      assertEquals("0.10", view.CField.getText());
    });
  }

  @Test
  void experimentsSetTheUnknownsAndShowTheirMultipliers() throws Throwable {
    onEdt(() -> {
      view.expBox.setSelectedItem("Unknown C");
      assertEquals(2e-5, model.C, 1e-20);
      assertTrue(view.CUnknownPanel.isVisible() && view.QMultiplierPanel.isVisible());
      assertFalse(view.RUnknownPanel.isVisible() || view.IMultiplierPanel.isVisible());
      assertEquals(" XX", view.CMulitplier.getText() + view.QMultiplier.getText().trim());
      view.expBox.setSelectedItem("Unknown R");
      assertEquals(20, model.R);
      assertEquals(3e-5, model.C, 1e-20);
      assertTrue(view.RUnknownPanel.isVisible() && view.IMultiplierPanel.isVisible());
      assertFalse(view.CUnknownPanel.isVisible() || view.QMultiplierPanel.isVisible());
      assertEquals(" YY", view.RMulitplier.getText() + view.IMultiplier.getText().trim());
      assertEquals("4.0", view.RField.getText());
      view.expBox.setSelectedItem("Known R & C");
      assertEquals(10, model.R);
      assertFalse(view.RUnknownPanel.isVisible() || view.IMultiplierPanel.isVisible());
    });
  }

  @Test
  void theSquareWaveBoxSwitchesTheSourceToASineAndBack() throws Throwable {
    onEdt(() -> {
      // Unchecked, the source is 10 sin(omega t) with no phase term, because a fresh model has
      // phase zero. Checked again, VS is back to V0, which is still 10 this early.
      view.squareWaveCheck.doClick();
      view.stepButton.doClick();
    });
    assertFalse(model.squareWave);
    assertEquals(10 * Math.sin(model.omega * model.t), model.VS, 1e-9);
    onEdt(() -> {
      view.squareWaveCheck.doClick();
      view.stepButton.doClick();
    });
    assertEquals(10, model.VS);
  }
}
