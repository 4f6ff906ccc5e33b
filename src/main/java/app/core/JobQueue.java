/*
 * A queue contract for enqueuing or replacing jobs that yield DecodeResults, reporting results to
 * callbacks, cancelling and setting priority.
 */
package app.core;

public interface JobQueue {

    void addCallback(Callback callback);

    void cancel();

    DecodeResult enqueue(Job job);

    DecodeResult replace(Job job, DecodeResult result);

    void setPriority(int priority);

    public interface Callback {
        void onResult(DecodeResult decodeResult);
    }
}
