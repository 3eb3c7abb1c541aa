// Stand-in for the explicit Runge-Kutta engine of the simulation library
// (org.opensourcephysics.numerics.ode_solvers.rk), which no registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * An explicit Runge-Kutta method given by its coefficients: the stages a, the weights b that advance
 * the state and, for an embedded pair, the weights whose difference from b estimates the error.
 * The independent variable is the last state entry with rate 1, so the nodes follow from a.
 */
abstract class RungeKutta implements SolverEngine {
  private final double[][] a;
  private final double[] b, errorWeights;
  private final int errorOrder;

  RungeKutta(double[][] a, double[] b, double[] embedded, int errorOrder) {
    this.a = a;
    this.b = b;
    this.errorOrder = errorOrder;
    errorWeights = (embedded == null) ? null : new double[b.length];
    for (int i = 0; embedded != null && i < b.length; i++) errorWeights[i] = b[i] - embedded[i];
  }

  @Override
  public double step(EjsS_ODE ode, double[] y, double h, double absoluteTolerance, double relativeTolerance) {
    int n = y.length;
    double[] y0 = y.clone(), stage = new double[n];
    double[][] k = new double[b.length][n];
    for (int i = 0; i < b.length; i++) {
      for (int j = 0; j < n; j++) {
        double sum = 0;
        for (int l = 0; l < i; l++) sum += a[i][l] * k[l][j];
        stage[j] = y0[j] + h * sum;
      }
      ode.getRate(k[i], stage);
    }
    double error = 0;
    for (int j = 0; j < n; j++) {
      double sum = 0, difference = 0;
      for (int i = 0; i < b.length; i++) {
        sum += b[i] * k[i][j];
        if (errorWeights != null) difference += errorWeights[i] * k[i][j];
      }
      y[j] = y0[j] + h * sum;
      double scale = absoluteTolerance + relativeTolerance * Math.max(Math.abs(y0[j]), Math.abs(y[j]));
      if (errorWeights != null) error = Math.max(error, Math.abs(h * difference) / scale);
    }
    return error;
  }

  @Override
  public int getErrorOrder() { return (errorWeights == null) ? 0 : errorOrder; }
}
