/*
 * Declares execute, which takes an executable path, a Function1 and a continuation and returns an
 * Object.
 */
package unnamed;

public interface CommandRunner {
    Object execute(
        String executablePath,
        kotlin.jvm.functions.Function1 configureLifetime,
        uj0 continuation
    );
}
