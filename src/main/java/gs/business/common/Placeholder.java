/*
 * Empty package-private class that has no fields, methods or behavior.
 */
package gs.business.common;

class Placeholder {

}
