// Stand-in for the simulation library's JSliderDouble (org.colos.ejs.library.control.swing), which no
// registry serves.
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;

/** A slider whose value is a double between a minimum and a maximum. */
public class JSliderDouble extends JSlider {
  private static final int TICKS = 1000;
  private double minimum = 0, maximum = 1;

  /** Creates the slider */
  public JSliderDouble() { super(0, TICKS, 0); }

  /** Sets the range of the value */
  public void setDoubleRange(double minimum, double maximum) {
    this.minimum = minimum;
    this.maximum = maximum;
  }

  /** Returns the value */
  public double getDoubleValue() { return minimum + (maximum - minimum) * getValue() / TICKS; }

  /** Sets the value, kept within the range */
  public void setDoubleValue(double value) {
    setValue((int) Math.round((value - minimum) / (maximum - minimum) * TICKS));
  }
}
