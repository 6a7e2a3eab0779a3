// Stand-in for the receiving side of a posted message: takes the message code and its payload.
package unnamed;

public interface Receiver {
    void dispatch(byte code, Object payload);
}
