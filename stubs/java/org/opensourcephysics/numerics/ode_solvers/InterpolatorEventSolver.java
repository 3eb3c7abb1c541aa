// Stand-in for the simulation library's InterpolatorEventSolver
// (org.opensourcephysics.numerics.ode_solvers), which no registry serves.
package org.opensourcephysics.numerics.ode_solvers;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps an ODE with a solver engine, in internal steps, and locates its events by bisection. It works
 * on the ODE's own state array, whose last entry is the independent variable.
 */
public class InterpolatorEventSolver {
  /** How a step ended */
  public enum ERROR { NO_ERROR, EVENT_NOT_FOUND, INTERNAL_SOLVER_ERROR }

  private final SolverEngine engine;
  private final EjsS_ODE ode;
  private final List<StateEvent> events = new ArrayList<StateEvent>();
  private double stepSize, internalStepSize, userInternalStepSize;
  private double absoluteTolerance = 1e-6, relativeTolerance = 1e-6;
  private boolean estimateFirstStep, enableExceptions;
  private ERROR errorCode = ERROR.NO_ERROR;
  private String errorMessage = "";

  /** Creates the solver of an ODE with the given engine */
  public InterpolatorEventSolver(SolverEngine engine, EjsS_ODE ode) {
    this.engine = engine;
    this.ode = ode;
  }

  /** Prepares a run from the ODE's state with the given step */
  public void initialize(double stepSize) {
    this.stepSize = stepSize;
    setInternalStepSize(stepSize);
    reinitialize();
  }

  /** Sets how far a call of step advances */
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  /** Sets the internal step, which the error estimate may shrink or grow */
  public void setInternalStepSize(double stepSize) { internalStepSize = userInternalStepSize = stepSize; }

  /** Sets the absolute and relative tolerances */
  public void setTolerances(double absolute, double relative) {
    absoluteTolerance = absolute;
    relativeTolerance = relative;
  }

  /** Sets whether a (re)initialization estimates the first internal step from the rate */
  public void setEstimateFirstStep(boolean estimate) { estimateFirstStep = estimate; }

  /** Has no effect: every state this solver reports is a computed step, never an interpolation */
  public void setBestInterpolation(boolean best) { }

  /** Sets whether an error also throws an exception */
  public void setEnableExceptions(boolean enable) { enableExceptions = enable; }

  /** Adds an event */
  public void addEvent(StateEvent event) { events.add(event); }

  /** Removes every event */
  public void removeAllEvents() { events.clear(); }

  /** The state was changed from outside: starts again from it */
  public void reinitialize() {
    errorCode = ERROR.NO_ERROR;
    errorMessage = "";
    if (!estimateFirstStep) return;
    double[] state = ode.getState(), rate = new double[state.length];
    ode.getRate(rate, state);
    double size = 0, speed = 0;
    for (int i = 0; i < state.length - 1; i++) {
      size = Math.max(size, Math.abs(state[i]));
      speed = Math.max(speed, Math.abs(rate[i]));
    }
    if (speed > 0) internalStepSize = Math.min(userInternalStepSize, 0.01 * (size + absoluteTolerance) / speed);
  }

  /** Starts again from the state, with the internal step as it was set */
  public void userReinitialize() {
    internalStepSize = userInternalStepSize;
    reinitialize();
  }

  /** Advances the independent variable by the step size, or to an event that ends the step; returns it */
  public double step() {
    double[] state = ode.getState();
    int last = state.length - 1;
    double end = state[last] + stepSize;
    errorCode = ERROR.NO_ERROR;
    while (state[last] < end && !advance(Math.min(state[last] + internalStepSize, end))) { }
    return state[last];
  }

  /** Advances one internal step; returns the independent variable reached */
  public double maxStep() {
    double[] state = ode.getState();
    errorCode = ERROR.NO_ERROR;
    advance(state[state.length - 1] + internalStepSize);
    return state[state.length - 1];
  }

  /** Returns the value of the independent variable */
  public double getIndependentVariableValue() { return ode.getState()[ode.getState().length - 1]; }

  /** Returns the internal step */
  public double getInternalStepSize() { return internalStepSize; }

  /** Returns how the last step ended */
  public ERROR getErrorCode() { return errorCode; }

  /** Returns what went wrong in the last step */
  public String getErrorMessage() { return errorMessage; }

  /** Takes one internal step towards end, shorter when the error is too large; true ends the step */
  private boolean advance(double end) {
    double[] state = ode.getState();
    int last = state.length - 1, order = engine.getErrorOrder();
    double[] start = state.clone();
    double h = end - start[last];
    while (true) {
      double error;
      try { error = engine.step(ode, state, h, absoluteTolerance, relativeTolerance); }
      catch (RuntimeException exc) { return fail(start, ERROR.INTERNAL_SOLVER_ERROR, "The solver failed: " + exc.getMessage()); }
      state[last] = (h == end - start[last]) ? end : start[last] + h;
      for (double value : state) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return fail(start, ERROR.INTERNAL_SOLVER_ERROR, "The state is no longer finite after t = " + start[last]);
      }
      if (order == 0 || error <= 1) {
        if (order > 0 && h >= internalStepSize) internalStepSize = h * Math.min(5, 0.9 * Math.pow(Math.max(error, 1e-10), -1.0 / (order + 1)));
        return crossEvents(start, h);
      }
      h *= Math.max(0.1, 0.9 * Math.pow(error, -1.0 / (order + 1)));
      internalStepSize = h;
      if (h <= Math.ulp(Math.abs(end))) return fail(start, ERROR.INTERNAL_SOLVER_ERROR, "The step size fell to zero at t = " + start[last]);
      System.arraycopy(start, 0, state, 0, state.length);
    }
  }

  /**
   * Finds the first event whose function changed sign over the step from start, locates it by
   * bisection, leaves the state just past it and runs its action; true ends the step.
   */
  private boolean crossEvents(double[] start, double h) {
    double[] state = ode.getState();
    int last = state.length - 1;
    StateEvent first = null;
    double[] firstState = null;
    double firstTime = h;
    for (StateEvent event : events) {
      double before = event.evaluate(start), after = event.evaluate(state);
      if (before == 0 || (after != 0 && (after > 0) == (before > 0))) continue;
      double low = 0, high = h;
      double[] past = state.clone();
      for (int i = 0; Math.abs(after) > event.getTolerance(); i++) {
        if (i >= event.getMaxIterations()) return fail(start, ERROR.EVENT_NOT_FOUND, "The event " + event + " was not located after t = " + start[last]);
        double middle = (low + high) / 2;
        double[] trial = start.clone();
        engine.step(ode, trial, middle, absoluteTolerance, relativeTolerance);
        trial[last] = start[last] + middle;
        double value = event.evaluate(trial);
        if (value != 0 && (value > 0) == (before > 0)) low = middle;
        else {
          high = middle;
          past = trial;
          after = value;
        }
      }
      if (first == null || high < firstTime) {
        first = event;
        firstTime = high;
        firstState = past;
      }
    }
    if (first == null) return false;
    System.arraycopy(firstState, 0, state, 0, state.length);
    return first.action();
  }

  /** Puts the state back to where the step started and records the error; true ends the step */
  private boolean fail(double[] start, ERROR code, String message) {
    System.arraycopy(start, 0, ode.getState(), 0, start.length);
    errorCode = code;
    errorMessage = message;
    if (enableExceptions) throw new IllegalStateException(message);
    return true;
  }
}
