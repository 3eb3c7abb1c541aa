// Stand-in for the simulation library's Dopri853 solver (org.opensourcephysics.numerics.ode_solvers.rk),
// which no registry serves: it hands each step on to Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince853Integrator;

/** The Dormand-Prince 8(5,3) method, adaptive. */
public class Dopri853 extends ServedIntegrator {
  @Override
  FirstOrderIntegrator integrator(double h, double absoluteTolerance, double relativeTolerance) {
    return new DormandPrince853Integrator(0, h, absoluteTolerance, relativeTolerance);
  }
}
