// Stand-in for the simulation library's PlottingPanel2D (org.opensourcephysics.drawing2d), which no
// registry serves.
package org.opensourcephysics.drawing2d;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/** A panel that plots trails on axes with titles; autoscale widens the preferred limits to hold them. */
public class PlottingPanel2D extends JPanel {
  private static final int LEFT = 60, RIGHT = 30, TOP = 20, BOTTOM = 45;
  private final List<ElementTrail> trails = new ArrayList<ElementTrail>();
  private boolean autoscaleX, autoscaleY;
  private double minimumX = 0, maximumX = 1, minimumY = 0, maximumY = 1, yMargin;
  private String titleX = "", titleY = "";

  /** Creates an empty plot */
  public PlottingPanel2D() { setBackground(Color.WHITE); }

  /** Adds a trail to plot */
  public void addTrail(ElementTrail trail) { trails.add(trail); }

  /** Sets whether the x range widens to hold every point */
  public void setAutoscaleX(boolean autoscale) { autoscaleX = autoscale; }

  /** Sets whether the y range widens to hold every point */
  public void setAutoscaleY(boolean autoscale) { autoscaleY = autoscale; }

  /** Sets the preferred maximum of x */
  public void setPreferredMaximumX(double value) { maximumX = value; }

  /** Sets the preferred minimum of y */
  public void setPreferredMinimumY(double value) { minimumY = value; }

  /** Sets the preferred maximum of y */
  public void setPreferredMaximumY(double value) { maximumY = value; }

  /** Sets the room added above and below the y range, in percent of it */
  public void setYMarginPercentage(double percent) { yMargin = percent / 100; }

  /** Sets the title of the x axis */
  public void setTitleX(String title) { titleX = title; }

  /** Sets the title of the y axis */
  public void setTitleY(String title) { titleY = title; }

  /** Returns the limits shown: minimum and maximum of x, then of y */
  public double[] getLimits() {
    double[] limits = { minimumX, maximumX, minimumY, maximumY };
    for (ElementTrail trail : trails) {
      for (double[] point : trail.getPoints()) {
        for (int axis = 0; axis < 2; axis++) {
          if (!(axis == 0 ? autoscaleX : autoscaleY)) continue;
          limits[2 * axis] = Math.min(limits[2 * axis], point[axis]);
          limits[2 * axis + 1] = Math.max(limits[2 * axis + 1], point[axis]);
        }
      }
    }
    double margin = (limits[3] - limits[2]) * yMargin;
    limits[2] -= margin;
    limits[3] += margin;
    return limits;
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    double[] limits = getLimits();
    int width = getWidth() - LEFT - RIGHT, height = getHeight() - TOP - BOTTOM;
    if (width <= 0 || height <= 0 || limits[1] <= limits[0] || limits[3] <= limits[2]) return;
    FontMetrics metrics = g.getFontMetrics();
    g.setColor(Color.LIGHT_GRAY);
    for (int axis = 0; axis < 2; axis++) {
      double low = limits[2 * axis], high = limits[2 * axis + 1];
      double tick = niceTick((high - low) / 6);
      for (double value = Math.ceil(low / tick) * tick; value <= high; value += tick) {
        String label = BigDecimal.valueOf(Math.abs(value) < tick / 1e6 ? 0 : value).round(new MathContext(3)).stripTrailingZeros().toPlainString();
        if (axis == 0) {
          int x = LEFT + (int) Math.round((value - low) / (high - low) * width);
          g.setColor(Color.LIGHT_GRAY);
          g.drawLine(x, TOP, x, TOP + height);
          g.setColor(Color.BLACK);
          g.drawString(label, x - metrics.stringWidth(label) / 2, TOP + height + metrics.getHeight());
        } else {
          int y = TOP + height - (int) Math.round((value - low) / (high - low) * height);
          g.setColor(Color.LIGHT_GRAY);
          g.drawLine(LEFT, y, LEFT + width, y);
          g.setColor(Color.BLACK);
          g.drawString(label, LEFT - 4 - metrics.stringWidth(label), y + metrics.getAscent() / 2);
        }
      }
    }
    g.setColor(Color.BLACK);
    g.drawRect(LEFT, TOP, width, height);
    g.drawString(titleX, LEFT + (width - metrics.stringWidth(titleX)) / 2, getHeight() - 8);
    Graphics2D rotated = (Graphics2D) g.create();
    rotated.rotate(-Math.PI / 2);
    rotated.drawString(titleY, -(TOP + (height + metrics.stringWidth(titleY)) / 2), metrics.getAscent());
    rotated.dispose();
    AffineTransform toPixels = new AffineTransform(width / (limits[1] - limits[0]), 0, 0,
        -height / (limits[3] - limits[2]), LEFT - limits[0] * width / (limits[1] - limits[0]),
        TOP + limits[3] * height / (limits[3] - limits[2]));
    g.clipRect(LEFT, TOP, width + 1, height + 1);
    for (ElementTrail trail : trails) trail.draw(g, toPixels);
    g.dispose();
  }

  private static double niceTick(double rough) {
    double power = Math.pow(10, Math.floor(Math.log10(rough)));
    double step = rough / power;
    return power * (step < 1.5 ? 1 : step < 3.5 ? 2 : step < 7.5 ? 5 : 10);
  }
}
