// Stand-in for the instance fields of commons-validator's DomainValidator: its domain-name
// RegexValidator, its host-name patterns and the plus/minus TLD override lists.
package unnamed;

import org.apache.commons.validator.routines.DomainValidator;
import org.apache.commons.validator.routines.DomainValidator.ArrayType;
import org.apache.commons.validator.routines.RegexValidator;

public final class DomainRuleSet {
    private static final String DOMAIN_LABEL_REGEX = "\\p{Alnum}(?>[\\p{Alnum}-]{0,61}\\p{Alnum})?";
    private static final String TOP_LABEL_REGEX = "\\p{Alpha}(?>[\\p{Alnum}-]{0,61}\\p{Alnum})?";
    private static final String DOMAIN_NAME_REGEX = "^(?:" + DOMAIN_LABEL_REGEX + "\\.)+(" + TOP_LABEL_REGEX + ")\\.?$";

    public final RegexValidator domainRegex = new RegexValidator(DOMAIN_NAME_REGEX);
    public final HostnamePatterns hostnameRegex = new HostnamePatterns(DOMAIN_LABEL_REGEX);
    public final String[] genericSuffixesPlus = DomainValidator.getTLDEntries(ArrayType.GENERIC_PLUS);
    public final String[] genericSuffixesMinus = DomainValidator.getTLDEntries(ArrayType.GENERIC_MINUS);
    public final String[] countrySuffixesPlus = DomainValidator.getTLDEntries(ArrayType.COUNTRY_CODE_PLUS);
    public final String[] countrySuffixesMinus = DomainValidator.getTLDEntries(ArrayType.COUNTRY_CODE_MINUS);
    public final String[] localSuffixesPlus = DomainValidator.getTLDEntries(ArrayType.LOCAL_PLUS);
    public final String[] localSuffixesMinus = DomainValidator.getTLDEntries(ArrayType.LOCAL_MINUS);
}
