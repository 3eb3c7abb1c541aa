// Stand-in for the simulation library's VelocityVerlet
// (org.opensourcephysics.numerics.ode_solvers.symplectic), which no registry serves.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * The velocity Verlet method for states of position/velocity pairs followed by time; an entry left
 * without a pair is stepped like a velocity, with the trapezoidal rule on a predicted end.
 */
public class VelocityVerlet implements SolverEngine {
  @Override
  public double step(EjsS_ODE ode, double[] y, double h, double absoluteTolerance, double relativeTolerance) {
    int last = y.length - 1, pairs = last / 2 * 2;
    boolean independent = (ode instanceof VelocityVerletSavvy) && ((VelocityVerletSavvy) ode).isAccelerationIndependentOfVelocity();
    double[] y0 = y.clone(), rate0 = new double[y.length], rate1 = new double[y.length];
    ode.getRate(rate0, y0);
    for (int i = 0; i < last; i++) {
      if (i < pairs && i % 2 == 0) y[i] += h * rate0[i] + h * h / 2 * rate0[i + 1];
      else if (i >= pairs || !independent) y[i] += h * rate0[i];
    }
    y[last] += h;
    ode.getRate(rate1, y);
    for (int i = 0; i < last; i++) {
      if (i >= pairs || i % 2 == 1) y[i] = y0[i] + h / 2 * (rate0[i] + rate1[i]);
    }
    return 0;
  }

  @Override
  public int getErrorOrder() { return 0; }
}
