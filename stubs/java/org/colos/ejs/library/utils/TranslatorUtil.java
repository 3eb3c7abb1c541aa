// Stand-in for the simulation library's TranslatorUtil (org.colos.ejs.library.utils): plain, as this
// model has no translations.
package org.colos.ejs.library.utils;

/** The translation helper of the models; this model has nothing to translate. */
public class TranslatorUtil {
}
