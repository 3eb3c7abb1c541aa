// Stand-in for the simulation library's Dopri5 solver (org.opensourcephysics.numerics.ode_solvers.rk),
// which no registry serves: it hands each step on to Apache Commons Math.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.FirstOrderIntegrator;
import org.apache.commons.math3.ode.nonstiff.DormandPrince54Integrator;

/** The Dormand-Prince 5(4) method, adaptive. */
public class Dopri5 extends ServedIntegrator {
  @Override
  FirstOrderIntegrator integrator(double h, double absoluteTolerance, double relativeTolerance) {
    return new DormandPrince54Integrator(0, h, absoluteTolerance, relativeTolerance);
  }
}
