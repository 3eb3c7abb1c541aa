package users.dav.wc.em.RcCircuit_pkg;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;

/** Starts models the way the program does and drives their views on the Swing thread. */
abstract class ModelTestBase {
  /** Runs on the Swing thread, passing on what fails there */
  static void onEdt(Runnable action) throws Throwable {
    // invokeAndWait wraps whatever the action throws in an InvocationTargetException. Rethrowing
    // the cause makes an assertion that fails on the Swing thread fail the test with its own
    // message.
    try { SwingUtilities.invokeAndWait(action); }
    catch (InvocationTargetException exc) { throw exc.getCause(); }
  }

  /** Starts the application as main does */
  static RcCircuit startApplication(String... args) {
    RcCircuit._common_initialization(args);
    return new RcCircuit(args);
  }

  /** Returns the components of a type inside a container, in order */
  static <T> List<T> find(Container container, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component child : container.getComponents()) {
      if (type.isInstance(child)) found.add(type.cast(child));
      // A match that is itself a container is both added and searched, so nested matches come
      // after it, depth first.
      if (child instanceof Container) found.addAll(find((Container) child, type));
    }
    return found;
  }

  @AfterEach
  void closeWindows() throws Throwable {
    onEdt(() -> {
      // Disposed windows stay in Window.getWindows until they are collected, so tests that scan it
      // skip windows that are invisible or not displayable.
      for (Window window : Window.getWindows()) window.dispose();
    });
  }
}
