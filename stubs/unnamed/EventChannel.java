/*
 * Stand-in for kotlinx.coroutines.channels.Channel (a view model's one-shot events). Made by
 * Collections2.createChannel / newChannel, which hand every call on to a real Channel.
 */
package unnamed;

import kotlinx.coroutines.channels.Channel;

public interface EventChannel extends Channel<Object> {
}
