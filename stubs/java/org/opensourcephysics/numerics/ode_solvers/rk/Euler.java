// Stand-in for the simulation library's Euler solver (org.opensourcephysics.numerics.ode_solvers.rk),
// which no registry serves: it hands each step on to Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.EulerIntegrator;

/** The Euler method, of order 1. */
public class Euler extends ServedIntegrator {
  @Override
  FirstOrderIntegrator integrator(double h, double absoluteTolerance, double relativeTolerance) {
    return new EulerIntegrator(h);
  }
}
