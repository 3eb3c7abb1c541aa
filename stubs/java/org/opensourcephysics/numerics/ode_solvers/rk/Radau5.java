// Stand-in for the simulation library's Radau5 solver
// (org.opensourcephysics.numerics.ode_solvers.rk), which no registry serves.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * The implicit three-stage Radau IIA method, of order 5, for stiff ODEs: its stage equations are
 * solved by Newton's method with a difference Jacobian.
 */
public class Radau5 implements SolverEngine {
  private static final double S6 = Math.sqrt(6);
  private static final double[][] A = {
    { (88 - 7 * S6) / 360, (296 - 169 * S6) / 1800, (-2 + 3 * S6) / 225 },
    { (296 + 169 * S6) / 1800, (88 + 7 * S6) / 360, (-2 - 3 * S6) / 225 },
    { (16 - S6) / 36, (16 + S6) / 36, 1.0 / 9 } };

  @Override
  public double step(EjsS_ODE ode, double[] y, double h, double absoluteTolerance, double relativeTolerance) {
    int n = y.length, m = 3 * n;
    double[] y0 = y.clone(), rate0 = new double[n], rate = new double[n];
    ode.getRate(rate0, y0);
    double[][] newton = new double[m][m];
    for (int j = 0; j < n; j++) {
      double[] shifted = y0.clone();
      double delta = 1e-7 * Math.max(1, Math.abs(y0[j]));
      shifted[j] += delta;
      ode.getRate(rate, shifted);
      for (int i = 0; i < n; i++) {
        double jacobian = (rate[i] - rate0[i]) / delta;
        for (int s = 0; s < 3; s++) {
          for (int r = 0; r < 3; r++) newton[s * n + i][r * n + j] = (s == r && i == j ? 1 : 0) - h * A[s][r] * jacobian;
        }
      }
    }
    double[] z = new double[m];
    double[][] rates = new double[3][n];
    for (int iteration = 0; iteration < 10; iteration++) {
      for (int r = 0; r < 3; r++) {
        double[] stage = y0.clone();
        for (int i = 0; i < n; i++) stage[i] += z[r * n + i];
        ode.getRate(rates[r], stage);
      }
      double[] residual = new double[m];
      for (int s = 0; s < 3; s++) {
        for (int i = 0; i < n; i++) {
          double sum = 0;
          for (int r = 0; r < 3; r++) sum += A[s][r] * rates[r][i];
          residual[s * n + i] = h * sum - z[s * n + i];
        }
      }
      double[] correction = solve(newton, residual);
      double size = 0;
      for (int k = 0; k < m; k++) {
        z[k] += correction[k];
        size = Math.max(size, Math.abs(correction[k]) / (absoluteTolerance + relativeTolerance * Math.abs(y0[k % n])));
      }
      if (size < 1e-3) break;
    }
    for (int i = 0; i < n; i++) y[i] = y0[i] + z[2 * n + i];
    return 0;
  }

  @Override
  public int getErrorOrder() { return 0; }

  /** Solves matrix * x = right by Gaussian elimination with partial pivoting */
  private static double[] solve(double[][] matrix, double[] right) {
    int m = right.length;
    double[][] a = new double[m][];
    for (int i = 0; i < m; i++) a[i] = matrix[i].clone();
    double[] x = right.clone();
    for (int column = 0; column < m; column++) {
      int pivot = column;
      for (int row = column + 1; row < m; row++) if (Math.abs(a[row][column]) > Math.abs(a[pivot][column])) pivot = row;
      double[] rowSwap = a[column]; a[column] = a[pivot]; a[pivot] = rowSwap;
      double swap = x[column]; x[column] = x[pivot]; x[pivot] = swap;
      for (int row = column + 1; row < m; row++) {
        double factor = a[row][column] / a[column][column];
        for (int k = column; k < m; k++) a[row][k] -= factor * a[column][k];
        x[row] -= factor * x[column];
      }
    }
    for (int row = m - 1; row >= 0; row--) {
      for (int k = row + 1; k < m; k++) x[row] -= a[row][k] * x[k];
      x[row] /= a[row][row];
    }
    return x;
  }
}
