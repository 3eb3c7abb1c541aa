// Part of the stand-in for the simulation library's solvers
// (org.opensourcephysics.numerics.ode_solvers.rk): hands a step on to an integrator of Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/** A method that Apache Commons Math provides; an adaptive one keeps its own error within the tolerances. */
abstract class ServedIntegrator implements SolverEngine {
  /** Returns the integrator for one step of size h */
  abstract FirstOrderIntegrator integrator(double h, double absoluteTolerance, double relativeTolerance);

  @Override
  public double step(final EjsS_ODE ode, final double[] y, double h, double absoluteTolerance, double relativeTolerance) {
    FirstOrderDifferentialEquations equations = new FirstOrderDifferentialEquations() {
      public int getDimension() { return y.length; }
      public void computeDerivatives(double t, double[] state, double[] rate) { ode.getRate(rate, state); }
    };
    double t = y[y.length - 1];
    integrator(h, absoluteTolerance, relativeTolerance).integrate(equations, t, y, t + h, y);
    return 0;
  }

  @Override
  public int getErrorOrder() { return 0; }
}
