/*
 * Tracks image requests so they can be paused, resumed, restarted and cancelled together. All
 * requests sit in a weak-keyed set. pendingRequests holds strong references to the requests
 * stopped or deferred while paused, so they stay reachable until resumeRequests or cancelAll
 * empties it. The loops iterate getSnapshot's list instead of the live set, because remove and
 * other calls change that set.
 */
package app.core;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class RequestTracker {
    private final Set requests = Collections.newSetFromMap(new WeakHashMap());
    private boolean isPaused;
    private final Set pendingRequests = new HashSet();

    /**
     * A null request counts as removed. Otherwise it returns true and clears the request only if
     * the request was in either set, and an unknown request is left untouched.
     */
    public boolean remove(Request2 request) {
        if (request == null) {
            return true;
        }
        boolean removed = true;
        boolean remove = this.requests.remove(request);
        if (!this.pendingRequests.remove(request) && !remove) {
            removed = false;
        }
        if (removed) {
            request.clear();
        }
        return removed;
    }

    public void cancelAll() {
        Iterator it = CollectionUtils.getSnapshot(this.requests).iterator();
        while (it.hasNext()) {
            remove((Request2) it.next());
        }
        this.pendingRequests.clear();
    }

    /**
     * Clears both running and completed requests. By contrast, pauseAll only pauses running
     * requests and leaves completed ones alone.
     */
    public void pauseRequests() {
        this.isPaused = true;
        for (Request2 request : (List<Request2>) CollectionUtils.getSnapshot(this.requests)) {
            if (request.isRunning() || request.isComplete()) {
                request.clear();
                this.pendingRequests.add(request);
            }
        }
    }

    public void pauseAll() {
        this.isPaused = true;
        for (Request2 request : (List<Request2>) CollectionUtils.getSnapshot(this.requests)) {
            if (request.isRunning()) {
                request.pause();
                this.pendingRequests.add(request);
            }
        }
    }

    public void restartRequests() {
        for (Request2 request : (List<Request2>) CollectionUtils.getSnapshot(this.requests)) {
            // For example, a running request that is not complete is cleared and begun again. If
            // the tracker is paused, it waits in pendingRequests instead.
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!this.isPaused) {
                    request.begin();
                } else {
                    this.pendingRequests.add(request);
                }
            }
        }
    }

    public void resumeRequests() {
        this.isPaused = false;
        for (Request2 request : (List<Request2>) CollectionUtils.getSnapshot(this.requests)) {
            // Begins every incomplete request that is not running, whether or not it was queued as
            // pending.
            if (!request.isComplete() && !request.isRunning()) {
                request.begin();
            }
        }
        this.pendingRequests.clear();
    }

    public void runRequest(Request2 request) {
        this.requests.add(request);
        if (!this.isPaused) {
            request.begin();
            return;
        }
        // A deferred request is cleared before it is queued, as pauseRequests also does. Level 2
        // is Log.VERBOSE.
        request.clear();
        if (Log.isLoggable("RequestTracker", 2)) {
            Log.v("RequestTracker", "Paused, delaying request");
        }
        this.pendingRequests.add(request);
    }

    public String toString() {
        return super.toString() + "{numRequests=" + this.requests.size() + ", isPaused=" + this.isPaused + "}";
    }
}
