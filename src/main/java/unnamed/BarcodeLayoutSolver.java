/*
 * Derives one metadata candidate from a column of codeword candidates, then discards every
 * candidate that disagrees with it. Each candidate's row number picks, modulo 3, which field its
 * value modulo 30 encodes; on the right side the row number is first shifted by two.
 * findBestCandidate fills four lists this way, takes the first value of each, and passes the
 * result to removeInvalidCandidates. That method nulls entries in place in the same shared
 * codewords array.
 */
package unnamed;

public final class BarcodeLayoutSolver extends CodewordColumn {

    public final boolean isLeft;

    public BarcodeLayoutSolver(BoundingArea current, boolean isLeft) {
        super(current);
        this.isLeft = isLeft;
    }

    /**
     * Returns null when any of the four fields was never seen, when the column count is below 1,
     * or when the upper value plus the value falls outside 3 to 90. Example: value 65 on row 4 of
     * the left side gives portion 5 and remainder 1, so level 1 and value 2. On the right side, 4
     * + 2 = 6 gives remainder 0 and upper value 16.
     */
    public final Candidate findBestCandidate() {

        Candidate[] possibleLeftPairs = (Candidate[]) codewords;
        ValueList leftChecksumPortion = new ValueList();
        ValueList evenTotal = new ValueList();
        ValueList leftGroup = new ValueList();
        ValueList rightGroup = new ValueList();

        for (Candidate left : possibleLeftPairs) {
            if (left != null) {
                // Row numbers must be refreshed here, because removeInvalidCandidates reads
                // rowNumber without updating it.
                left.updateRow();
                int checksumPortion = left.value % 30;
                int checkValue = left.rowNumber;
                if (!isLeft) {
                    checkValue += 2;
                }
                switch (checkValue % 3) {
                    case 0:
                        evenTotal.add((checksumPortion * 3) + 1);
                        break;
                    case 1:
                        rightGroup.add(checksumPortion / 3);
                        leftGroup.add(checksumPortion % 3);
                        break;
                    case 2:
                        leftChecksumPortion.add(checksumPortion + 1);
                        break;
                }
            }
        }
        if (leftChecksumPortion.values().length == 0
                || evenTotal.values().length == 0
                || leftGroup.values().length == 0
                || rightGroup.values().length == 0
                || leftChecksumPortion.values()[0] < 1
                || evenTotal.values()[0] + leftGroup.values()[0] < 3
                || evenTotal.values()[0] + leftGroup.values()[0] > 90) {
            return null;
        }
        Candidate result =
                new Candidate(
                        leftChecksumPortion.values()[0],
                        evenTotal.values()[0],
                        leftGroup.values()[0],
                        rightGroup.values()[0],
                        (byte) 0);
        removeInvalidCandidates(possibleLeftPairs, result);
        return result;
    }

    /**
     * Clears candidates whose row number exceeds result.rowNumber. It also clears those whose
     * field, decoded by the same modulo rule as findBestCandidate, differs from result. Null
     * entries are skipped.
     */
    public final void removeInvalidCandidates(Candidate[] possibleLeftPairs, Candidate result) {
        for (int i = 0; i < possibleLeftPairs.length; i++) {
            Candidate left = possibleLeftPairs[i];
            if (left != null) {
                int checksumPortion = left.value % 30;
                int checkValue = left.rowNumber;
                if (checkValue > result.rowNumber) {
                    possibleLeftPairs[i] = null;
                } else {
                    if (!isLeft) {
                        checkValue += 2;
                    }
                    switch (checkValue % 3) {
                        case 0:
                            if (checksumPortion * 3 + 1 != result.upperValue) {
                                possibleLeftPairs[i] = null;
                            }
                            break;
                        case 1:
                            if (checksumPortion / 3 != result.levelValue || checksumPortion % 3 != result.value) {
                                possibleLeftPairs[i] = null;
                            }
                            break;
                        case 2:
                            if (checksumPortion + 1 != result.columnCount) {
                                possibleLeftPairs[i] = null;
                            }
                            break;
                    }
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "IsLeft: " + isLeft + '\n' + super.toString();
    }
}
