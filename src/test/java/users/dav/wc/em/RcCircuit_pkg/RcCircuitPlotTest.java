/*
 * Checks the two voltage trails and the plot axes that hold them. Whole frames are run through the
 * model's _step on the Swing thread.
 */
package users.dav.wc.em.RcCircuit_pkg;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class RcCircuitPlotTest extends ModelTestBase {
  private final RcCircuit model = startApplication();
  private final RcCircuitView view = model._view;

  private void frames(int count) throws Throwable {
    onEdt(() -> {
      for (int i = 0; i < count; i++) model._step();
    });
  }

  private static double[] last(List<double[]> points) { return points.get(points.size() - 1); }

  @Test
  void eachFrameAddsThePointsOfTheSourceAndTheCapacitorVoltages() throws Throwable {
    int before = view.VSTrail.getPoints().size();
    frames(10);
    // Each frame adds one point to each trail, whatever the number of model steps per frame; the
    // last points are (t, VS) and (t, VC).
    assertEquals(before + 10, view.VSTrail.getPoints().size());
    assertEquals(before + 10, view.VCTrail.getPoints().size());
    assertArrayEquals(new double[] { model.t, model.VS }, last(view.VSTrail.getPoints()));
    assertArrayEquals(new double[] { model.t, model.VC }, last(view.VCTrail.getPoints()));
    onEdt(() -> view.resetTimeButton.doClick());
    // Resetting time leaves one point in each trail, with the source at t = 0.
    assertEquals(1, view.VSTrail.getPoints().size());
    assertArrayEquals(new double[] { 0, model.VS }, view.VSTrail.getPoints().get(0));
    assertEquals(1, view.VCTrail.getPoints().size());
  }

  @Test
  void theTrailsKeepTheNewest500PointsAndTheAxesWidenToHoldThem() throws Throwable {
    // A fresh plot spans 0 to 200 dt across and -12 to 12 up. After 520 frames each trail keeps
    // only its newest 500 points, yet the x axis widens to end at t and still starts at 0. One
    // more frame drops the oldest point, so the first time grows.
    assertArrayEquals(new double[] { 0, 200 * model.dt, -12, 12 }, view.voltagePlottingPanel.getLimits(), 1e-12);
    frames(520);
    assertEquals(500, view.VSTrail.getPoints().size());
    assertEquals(500, view.VCTrail.getPoints().size());
    double first = view.VSTrail.getPoints().get(0)[0];
    assertEquals(model.t, view.voltagePlottingPanel.getLimits()[1], 1e-12);
    assertEquals(0, view.voltagePlottingPanel.getLimits()[0]);
    frames(1);
    assertTrue(view.VSTrail.getPoints().get(0)[0] > first);
  }
}
