// Stand-in for the simulation library's BogackiShampine23 solver
// (org.opensourcephysics.numerics.ode_solvers.rk), which no registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

/** The Bogacki-Shampine 3(2) method, adaptive. */
public class BogackiShampine23 extends RungeKutta {
  private static final double[][] A = { {}, { 1.0 / 2 }, { 0, 3.0 / 4 }, { 2.0 / 9, 1.0 / 3, 4.0 / 9 } };

  /** Creates the solver */
  public BogackiShampine23() {
    super(A, new double[] { 2.0 / 9, 1.0 / 3, 4.0 / 9, 0 }, new double[] { 7.0 / 24, 1.0 / 4, 1.0 / 3, 1.0 / 8 }, 2);
  }
}
