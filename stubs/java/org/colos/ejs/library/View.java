// Stand-in for the simulation library's View interface (org.colos.ejs.library), which no registry serves.
package org.colos.ejs.library;

import java.awt.Component;

/** What a simulation and its model ask of a view. */
public interface View {
  /** Returns the Swing component of the named element */
  Component getComponent(String name);
  /** Restores the view's own properties */
  void reset();
  /** Shows the model's current values */
  void update();
  /** Empties the data that the view has collected */
  void clearData();
  /** Copies the named view variable into the model */
  void read(String name);
  /** Copies the model's values into the view's variables */
  void propagateValues();
  /** Stops the named variable being overwritten while the user edits it */
  void blockVariable(String name);
}
