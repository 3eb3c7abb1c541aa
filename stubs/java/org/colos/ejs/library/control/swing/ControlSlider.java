// Stand-in for the simulation library's ControlSlider (org.colos.ejs.library.control.swing), which no
// registry serves.
package org.colos.ejs.library.control.swing;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.colos.ejs.library.control.ControlElement;

/** A slider of a view that sets its variable and runs its drag action while it moves. */
public class ControlSlider extends ControlElement {
  private final JSliderDouble slider = new JSliderDouble();
  private double value, minimum = 0, maximum = 1;

  /** Creates the slider */
  public ControlSlider() {
    slider.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent event) {
        if (!updating) userChanged(slider.getDoubleValue(), "dragaction");
      }
    });
  }

  @Override
  public Object getObject() { return slider; }

  @Override
  protected void apply(String property, Object newValue) {
    if ("variable".equals(property)) value = toDouble(newValue);
    else if ("minimum".equals(property)) minimum = toDouble(newValue);
    else if ("maximum".equals(property)) maximum = toDouble(newValue);
    else {
      super.apply(property, newValue);
      return;
    }
    slider.setDoubleRange(minimum, maximum);
    slider.setDoubleValue(value);
  }
}
