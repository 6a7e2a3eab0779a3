/*
 * Where a card's knock stands (ProfileCardKt.SendButton): none running, being sent, sent.
 */
package unnamed;

public enum SendState {
    IDLE,
    SENDING,
    SENT
}
