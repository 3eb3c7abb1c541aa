// Stand-in for the simulation library's EulerRichardson solver (org.opensourcephysics.numerics.ode_solvers.rk),
// which no registry serves: it hands each step on to Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.MidpointIntegrator;

/** The Euler-Richardson (midpoint) method, of order 2. */
public class EulerRichardson extends ServedIntegrator {
  @Override
  FirstOrderIntegrator integrator(double h, double absoluteTolerance, double relativeTolerance) {
    return new MidpointIntegrator(h);
  }
}
