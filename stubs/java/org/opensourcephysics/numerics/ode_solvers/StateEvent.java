// Stand-in for the simulation library's StateEvent (org.opensourcephysics.numerics.ode_solvers), which
// no registry serves.
package org.opensourcephysics.numerics.ode_solvers;

/** An event of an ODE: it happens where evaluate changes sign. */
public interface StateEvent {
  /** How close to zero evaluate must come at the located event */
  double getTolerance();
  /** How many halvings may be spent locating the event */
  int getMaxIterations();
  /** The function whose change of sign is the event */
  double evaluate(double[] state);
  /** Runs at the event; returns true to end the step there */
  boolean action();
}
