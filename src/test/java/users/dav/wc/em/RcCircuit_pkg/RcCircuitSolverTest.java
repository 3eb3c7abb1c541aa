/*
 * Checks the integration against closed-form RC results, the choice of solver by name, the pages
 * that switch parts of a step, and the dialog of a failing solver. Steps are single _stepModel
 * calls on the Swing thread, with no frames in between.
 */
package users.dav.wc.em.RcCircuit_pkg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.Simulation;
import org.junit.jupiter.api.Test;

class RcCircuitSolverTest extends ModelTestBase {
  private static final String ODE = "ODE Solver method";

  /** Takes model steps on the Swing thread, as the simulation does */
  private static void steps(RcCircuit model, int count) throws Throwable {
    onEdt(() -> {
      for (int i = 0; i < count; i++) model._stepModel();
    });
  }

  private static double charging(RcCircuit model) {
    // Exact charge for a 10 V source applied to R and C from Q = 0: C * 10 * (1 - e^(-t/RC)). With
    // R 10 and C 3e-5 F, RC is 3e-4 s.
    return model.C * 10 * (1 - Math.exp(-model.t / (model.R * model.C)));
  }

  @Test
  void theChargeFollowsTheChargingCurveUntilTheCrossingFlipsTheSource() throws Throwable {
    RcCircuit model = startApplication();
    onEdt(() -> {
      while (model.V0 > 0) {
        double before = model.t;
        model._stepModel();
        // Each step advances t by dt, except the step where the crossing fires, which ends on it.
        // There t lands on 1/(2f), about 2.63e-4 s for f 1900 Hz, and V0 flips to -10.
        if (model.V0 > 0) assertEquals(before + model.dt, model.t, 1e-15);
        assertEquals(charging(model), model.Q, 1e-12);
        assertEquals(model.Q / model.C, model.VC, 1e-9);
      }
      assertEquals(1 / (2 * model.f), model.t, 1e-9);
      assertEquals(-10, model.V0);
    });
  }

  @Test
  void withoutTheSquareWaveNoCrossingFiresAndTheSourceIsASine() throws Throwable {
    RcCircuit model = startApplication();
    model.squareWave = false;
    steps(model, 150);
    // Exact charge from Q = 0 under VS = 10 sin(omega t), with wt = omega RC: the steady part (sin
    // - wt cos) plus the decaying wt e^(-t/RC), all scaled by C*10/(1+wt^2).
    double wt = model.omega * model.R * model.C;
    double exact = model.C * 10 / (1 + wt * wt) * (Math.sin(model.omega * model.t) - wt * Math.cos(model.omega * model.t)
        + wt * Math.exp(-model.t / (model.R * model.C)));
    assertEquals(10, model.V0);
    assertEquals(10 * Math.sin(model.omega * model.t), model.VS, 1e-9);
    assertEquals(exact, model.Q, 1e-11);
  }

  @Test
  void solversPickedByNameIntegrateTheChargingCurve() throws Throwable {
    RcCircuit model = startApplication();
    // Each case holds the name given, the solver class it must pick, and the allowed error as a
    // fraction of Q after 50 steps. " RK4 ", with spaces, must pick RK4 too.
    Object[][] cases = { { "Euler", "rk.Euler", 2e-2 }, { "Euler-Richardson", "rk.EulerRichardson", 2e-4 },
        { "Velocity Verlet", "symplectic.VelocityVerlet", 2e-4 }, { "Runge-Kutta", "rk.RK4", 1e-8 },
        { " RK4 ", "rk.RK4", 1e-8 }, { "Bogacki-Shampine", "rk.BogackiShampine23", 1e-6 },
        { "Cash-Karp", "rk.CashKarp45", 1e-8 }, { "Fehlberg 7/8", "rk.Fehlberg78", 1e-8 },
        { "Fehlberg 8", "rk.Fehlberg8", 1e-8 }, { "Dormand-Prince 5", "rk.Dopri5", 1e-8 },
        { "DOPRI 8", "rk.Dopri853", 1e-8 }, { "Radau", "rk.Radau5", 1e-8 } };
    for (Object[] item : cases) {
      model._reset();
      assertEquals("org.opensourcephysics.numerics.ode_solvers." + item[1], model._setSolverClass(ODE, (String) item[0]));
      steps(model, 50);
      assertEquals(50 * model.dt, model.t, 1e-15);
      assertEquals(charging(model), model.Q, (Double) item[2] * model.Q, (String) item[0]);
    }
    Object solver = model._getEventSolver(ODE);
    // An unknown name returns null and leaves the current solver in place.
    assertNull(model._setSolverClass(ODE, "leapfrog"));
    assertSame(solver, model._getEventSolver(ODE));
  }

  @Test
  void pagesSwitchTheCrossingTheIntegrationAndTheVoltageOffAndOn() throws Throwable {
    RcCircuit model = startApplication();
    // With the crossing page off, V0 stays 10 past the half period, and it flips once the page is
    // on again. With the ODE page off, t stands still. With Compute Voltage off, t moves but VC
    // keeps its value until one step with the page on gives Q/C again.
    model._setPageEnabled("Sqare Wave Crossing", false);
    steps(model, 60);
    assertEquals(10, model.V0);
    model._setPageEnabled("Sqare Wave Crossing", true);
    steps(model, 60);
    assertEquals(-10, model.V0);
    model._setPageEnabled(ODE, false);
    double t = model.t;
    steps(model, 5);
    assertEquals(t, model.t);
    model._setPageEnabled(ODE, true);
    model._setPageEnabled("Compute Voltage", false);
    double vc = model.VC;
    steps(model, 5);
    assertNotEquals(t, model.t);
    assertEquals(vc, model.VC);
    model._setPageEnabled("Compute Voltage", true);
    steps(model, 1);
    assertEquals(model.Q / model.C, model.VC, 1e-12);
  }

  @Test
  void aSolverErrorAsksOnceAndYesIgnoresTheLaterOnes() throws Throwable {
    RcCircuit model = startApplication();
    // The steps are expected to fail at a tolerance of 1e-300. The helper thread polls for the
    // first showing dialog, records its title and clicks its first button, taken as Yes.
    model.tol = 1e-300;
    List<String> titles = new ArrayList<String>();
    Thread answer = new Thread(() -> {
      while (titles.isEmpty()) {
        for (Window window : Window.getWindows()) {
          if (window instanceof JDialog && window.isShowing() && titles.isEmpty()) {
            titles.add(((JDialog) window).getTitle());
            // The click is queued onto the Swing thread rather than made from the helper thread.
            SwingUtilities.invokeLater(() -> find((JDialog) window, JButton.class).get(0).doClick());
          }
        }
        try { Thread.sleep(50); } catch (InterruptedException exc) { return; }
      }
    });
    answer.start();
    steps(model, 3);
    answer.join(5000);
    // Exactly one title is recorded, the library's Error text. The join waits at most five seconds
    // for the helper.
    assertEquals(List.of(Simulation.getEjsString("Error")), titles);
  }
}
