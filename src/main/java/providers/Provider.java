/* A menu provider; handed in by the caller. */
package providers;

public interface Provider {
}
