/*
 * Client end of a message stream, with setters for authority, compressor, decompressor registry,
 * direct flushing, maximum inbound size and stream listener. It also declares start, message
 * requests, flush, attribute access and cancellation with a status.
 */
package app.core;

import io.grpc.Attributes;
import io.grpc.Status;
import io.grpc.internal.ClientStreamListener;

public interface ClientStream extends MessageStream {
    void cancel(Status reason);

    void flush();

    Attributes getAttributes();

    void requestMessages(int numMessages);

    void setAuthority(String authority);

    void setCompressor(MessageCompressor compressor);

    void setDecompressorRegistry(StreamDecompressorRegistry decompressorRegistry);

    void setDirectFlush(boolean directFlush);

    void setListener(ClientStreamListener listener);

    void setMaxInboundSize(int maxInboundSize);

    void start(StreamStartListener listener);
}
