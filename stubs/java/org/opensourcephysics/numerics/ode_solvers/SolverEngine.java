// Stand-in for the simulation library's SolverEngine (org.opensourcephysics.numerics.ode_solvers),
// which no registry serves.
package org.opensourcephysics.numerics.ode_solvers;

/** One method of stepping an ODE. */
public interface SolverEngine {
  /**
   * Advances the state by h in place (its last entry is the independent variable) and returns the
   * estimated local error over the tolerances: up to 1 is accepted; 0 when the method makes no estimate.
   */
  double step(EjsS_ODE ode, double[] state, double h, double absoluteTolerance, double relativeTolerance);

  /** The order of the error estimate, which sizes the next step; 0 for a method without one */
  int getErrorOrder();
}
