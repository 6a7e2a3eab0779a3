/*
 * Fourteen metadata kinds, from OTHER to SYMBOLOGY_IDENTIFIER, in a fixed declaration order.
 */
package unnamed;

public enum ScanMetadataType {
   OTHER, ORIENTATION, BYTE_SEGMENTS, ERROR_CORRECTION_LEVEL, ERRORS_CORRECTED, ERASURES_CORRECTED, ISSUE_NUMBER, SUGGESTED_PRICE, POSSIBLE_COUNTRY, UPC_EAN_EXTENSION, PDF417_EXTRA_METADATA, STRUCTURED_APPEND_SEQUENCE, STRUCTURED_APPEND_PARITY, SYMBOLOGY_IDENTIFIER;
}
