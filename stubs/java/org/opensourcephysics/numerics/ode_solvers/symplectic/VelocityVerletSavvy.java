// Stand-in for the simulation library's VelocityVerletSavvy
// (org.opensourcephysics.numerics.ode_solvers.symplectic), which no registry serves.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

/** An ODE that tells the velocity Verlet method whether its accelerations depend on the velocities. */
public interface VelocityVerletSavvy {
  /** Whether the accelerations do not depend on the velocities */
  boolean isAccelerationIndependentOfVelocity();
}
