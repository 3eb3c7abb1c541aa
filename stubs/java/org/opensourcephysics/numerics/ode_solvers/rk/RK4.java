// Stand-in for the simulation library's RK4 solver (org.opensourcephysics.numerics.ode_solvers.rk),
// which no registry serves: it hands each step on to Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;

/** The classical fourth-order Runge-Kutta method. */
public class RK4 extends ServedIntegrator {
  @Override
  FirstOrderIntegrator integrator(double h, double absoluteTolerance, double relativeTolerance) {
    return new ClassicalRungeKuttaIntegrator(h);
  }
}
