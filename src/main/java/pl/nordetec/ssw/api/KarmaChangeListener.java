/*
 * Each call gets one KarmaChange. The tests show that a throwing listener doesn't stop the
 * listeners after it.
 */
package pl.nordetec.ssw.api;

/** Called by SswKarmaApi after a player's karma has changed and been stored. */
@FunctionalInterface
public interface KarmaChangeListener {
    void onKarmaChanged(KarmaChange change);
}
