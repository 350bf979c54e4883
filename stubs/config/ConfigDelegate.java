// Stand-in for a library type that app/ui2/CommonHelpers names only in an abstract method's
// signature; nothing uses it.
package config;

public interface ConfigDelegate {
}
