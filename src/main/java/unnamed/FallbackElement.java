/*
 * Final subtype of ElementBase that declares no members of its own.
 */
package unnamed;

public final class FallbackElement extends ElementBase
{
}
