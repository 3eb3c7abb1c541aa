// Stand-in for the simulation library's ControlParsedNumberField (org.colos.ejs.library.control.swing),
// which no registry serves.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** A field of a view for a number, shown in its format. */
public class ControlParsedNumberField extends ControlTextField {
  private DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));

  @Override
  protected Object parse(String text) {
    try { return Double.valueOf(text.trim()); }
    catch (NumberFormatException exc) { return null; }
  }

  @Override
  protected String format(Object value) { return format.format(toDouble(value)); }

  @Override
  protected void apply(String property, Object value) {
    if (!"format".equals(property)) {
      super.apply(property, value);
      return;
    }
    format = new DecimalFormat(String.valueOf(value), DecimalFormatSymbols.getInstance(Locale.US));
    showValue();
  }
}
