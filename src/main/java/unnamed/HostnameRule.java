package unnamed;

/**
 * Holds a rule's text and owner. The pattern is static, so it is compiled once for all rules.
 */
public final class HostnameRule
{
	// Matches names with a leading or trailing dot, or whose last label is decimal or hex
	public static final TextPattern pattern = new TextPattern("(\\..*)|(.*\\.)|((.*\\.)?[0-9]+)|((.*\\.)?0[xX][0-9a-fA-F]*)");
	public final String text;
	public final RuleOwner owner;

	public HostnameRule(RuleOwner owner, String text)
	{
		this.text = text;
		this.owner = owner;
	}
}
