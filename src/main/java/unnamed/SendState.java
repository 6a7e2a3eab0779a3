/*
 * Where a card's knock stands (NfcScreenKt.SendButton): none running, being sent, sent.
 */
package unnamed;

public enum SendState {
    IDLE,
    SENDING,
    SENT
}
