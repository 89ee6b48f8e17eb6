/* A no-argument function with a result. */
package functions;

public interface Invokable {
    Object invoke();
}
