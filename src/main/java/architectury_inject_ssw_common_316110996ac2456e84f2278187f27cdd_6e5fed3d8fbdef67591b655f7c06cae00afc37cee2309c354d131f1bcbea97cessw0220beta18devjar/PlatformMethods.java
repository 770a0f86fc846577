/*
 * Reports the loader target as the fixed string "fabric", with no input and no other branch.
 */
package architectury_inject_ssw_common_316110996ac2456e84f2278187f27cdd_6e5fed3d8fbdef67591b655f7c06cae00afc37cee2309c354d131f1bcbea97cessw0220beta18devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
