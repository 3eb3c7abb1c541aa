// Stand-in for the simulation library's EjsS_ODE (org.opensourcephysics.numerics.ode_solvers), which
// no registry serves.
package org.opensourcephysics.numerics.ode_solvers;

/** An ODE of a model: its state, whose last entry is the independent variable, and its rate. */
public interface EjsS_ODE {
  /** Returns the state array, which the solver advances in place */
  double[] getState();
  /** Computes the rate of the given state */
  void getRate(double[] rate, double[] state);
  /** Prepares the event solver for a run from the current state */
  void initializeSolver();
  /** Returns the event solver */
  InterpolatorEventSolver getEventSolver();
  /** Uses a solver class */
  void setSolverClass(Class<?> solverClass);
  /** Uses the solver of a friendly name, and returns its class name or null */
  String setSolverClass(String name);
}
