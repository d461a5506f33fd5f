/*
 * Declares an empty package-private class with no members or behavior.
 */
package gs.business.utils.global;

class GlobalCacheMarker {
}
