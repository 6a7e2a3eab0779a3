// Stand-in for the helpers and top-level-domain lists of commons-validator's DomainValidator
// (unicodeToASCII through java.net.IDN, chompLeadingDot, arrayContains and its built-in TLD tables), handing on to it.
package unnamed;

import java.net.IDN;
import java.util.Arrays;

import org.apache.commons.validator.routines.DomainValidator;
import org.apache.commons.validator.routines.DomainValidator.ArrayType;

public final class DomainRules {
    public static final String[] GENERIC_SUFFIXES = DomainValidator.getTLDEntries(ArrayType.GENERIC_RO);
    public static final String[] COUNTRY_SUFFIXES = DomainValidator.getTLDEntries(ArrayType.COUNTRY_CODE_RO);
    public static final String[] INFRASTRUCTURE_SUFFIXES = DomainValidator.getTLDEntries(ArrayType.INFRASTRUCTURE_RO);
    public static final String[] LOCAL_SUFFIXES = DomainValidator.getTLDEntries(ArrayType.LOCAL_RO);

    private DomainRules() {
    }

    public static String toAscii(String input) {
        try {
            String ascii = IDN.toASCII(input);
            // IDN drops a trailing dot that DomainValidator keeps.
            return input.endsWith(".") && !ascii.endsWith(".") ? ascii + "." : ascii;
        } catch (IllegalArgumentException e) {
            return input;
        }
    }

    public static String stripLeadingDot(String str) {
        return str.startsWith(".") ? str.substring(1) : str;
    }

    /** The tables are sorted, as DomainValidator keeps them. */
    public static boolean contains(String key, String[] sortedArray) {
        return Arrays.binarySearch(sortedArray, key) >= 0;
    }
}
