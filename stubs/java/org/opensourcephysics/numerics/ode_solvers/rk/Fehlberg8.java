// Stand-in for the simulation library's Fehlberg8 solver
// (org.opensourcephysics.numerics.ode_solvers.rk), which no registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

/** The Runge-Kutta-Fehlberg 7(8) method, adaptive; it advances with the eighth-order weights. */
public class Fehlberg8 extends RungeKutta {
  /** Creates the solver */
  public Fehlberg8() { super(Fehlberg78.A, Fehlberg78.B8, Fehlberg78.B7, 7); }
}
