/*
 * Subscriber that wraps its source in a SourceAdapter-backed RequestBuilder, attaches itself to
 * it, and ignores visibility changes.
 */
package unnamed;

public final class ThrottledSubscriber extends SubscriberBase {

    public final RequestBuilder controller;

    public ThrottledSubscriber(SubscriptionSource source) {
        RequestBuilder builder = new RequestBuilder(new SourceAdapter(source));
        // The builder is attached before the field is assigned, so while attaching, controller is
        // still null.
        builder.attach(this);
        this.controller = builder;
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
    }
}
