/*
 * Declares execute, which takes an executable path, a qg1 and a continuation and returns an
 * Object.
 */
package unnamed;

public interface CommandRunner {
    Object execute(
        String executablePath,
        qg1 configureLifetime,
        uj0 continuation
    );
}
