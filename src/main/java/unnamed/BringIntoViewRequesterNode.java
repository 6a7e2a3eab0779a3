/*
 * On attach, registers this node with its requester. When the requester has a target, it also
 * queues a pending request, keyed by the layout node id, in the owner's rect registry, then marks
 * the registry dirty and schedules an update. onDetach undoes both steps, so attach must come
 * before detach for the request to be cancelled.
 */
package unnamed;

public final class BringIntoViewRequesterNode extends KeyInfo {

    public final Requester requester;

    public PendingRequest pendingRequest;

    public BringIntoViewRequesterNode(Requester requester) {

        super();

        this.requester = requester;
    }

    @Override
    public final void onAttach() {

        Requester requester = this.requester;
        
        // Set even when there is no target, so onDetach can later release ownership.
        requester.owner = this;
        
        if (requester.target == null) {
            return;
        }
        
        SwitchLambda t1 = new SwitchLambda(this, requester, (byte) 6);

        Packet layoutNode = Coroutines.requireNode(this);
        
        int i = layoutNode.id;
        
        RectRegistry manager = ((ComposeHostView) NodeOwners.requireOwner(layoutNode)).getRectManager();
        
        RequestQueue pendingRequestManager = manager.pendingRequests;
        
        pendingRequestManager.getClass();
        
        IntObjectTable requestMap = pendingRequestManager.requests;
        
        PendingRequest request = new PendingRequest(pendingRequestManager, i, this, t1);

        Object existing = requestMap.get(i);
        
        // The first request for an id becomes the head of its chain; later ones are linked after
        // it.
        if (existing == null) {
            
            requestMap.set(i, request);
            existing = request;
            
        }

        PendingRequest current = (PendingRequest) existing;
        
        // Appends the new request to the end of the chain for this id.
        if (current != request) {
            
            PendingRequest next;
            
            while ((next = current.next) != null) {
                current = next;
            }
            
            current.next = request;
        }

        Packet nearestParent = Coroutines.requireNode(node);

        // Only a parent whose slot is not -4 gets its flag word in the rects buffer updated. The
        // dirty mark and scheduled update below happen either way.
        if (nearestParent.slot != -4) {
            
            RectBuffer childSet = manager.rects;
            
            int depth = manager.indexOf(nearestParent);
            
            long[] bits = (long[]) childSet.data;
            
            bits[depth + 2] = (bits[depth + 2] & 0x6fffffffffffffffL) | 0x9000000000000000L;
            
        }

        manager.dirty = true;
        
        manager.scheduleUpdate();
        
        pendingRequest = request;
    }

    @Override
    public final void onDetach() {

        Requester requester = this.requester;
        
        // Another node may have taken ownership since attach, so it is only cleared while it still
        // points at this node.
        if (requester.owner == this) {
            requester.owner = null;
        }

        PendingRequest pendingRequest = this.pendingRequest;
        
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        this.pendingRequest = null;
    }
}
