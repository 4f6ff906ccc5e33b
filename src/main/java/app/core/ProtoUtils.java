/*
 * Builds protobuf converters for a message type: marshallerFor wraps a default instance in
 * ProtoMarshaller, which implements MethodDescriptor.aUx. Its a method wraps a message in a
 * StreamWrapper, and its b method rebuilds a message from a stream, copying ByteBufferStream input
 * into a per-thread buffer first. Parsing uses the type's parser and the shared
 * EXTENSION_REGISTRY. copy is a separate stream helper.
 */
package app.core;

import com.google.common.base.Preconditions;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public abstract class ProtoUtils {

    /**
     * Read by every marshaller at parse time; volatile so a replaced registry is seen by all
     * threads.
     */
    static volatile ExtensionRegistryLite EXTENSION_REGISTRY
            = ExtensionRegistryLite.getEmptyRegistry();

    /**
     * Copy the contents of an InputStream to an OutputStream.
     *
     * @return the number of bytes copied
     */
    static long copy(InputStream from, OutputStream to) throws IOException {
        Preconditions.checkNotNull(from, "inputStream cannot be null!");
        Preconditions.checkNotNull(to, "outputStream cannot be null!");
        // Copies in 8192-byte chunks until read returns -1; e.g. 20000 bytes take writes of 8192,
        // 8192 and 3616 and return 20000, and an empty stream returns 0. Neither stream is closed.
        byte[] buf = new byte[8192];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    /**
     * Produce a marshaller for a protobuf message type.
     */
    public static MethodDescriptor.aUx marshallerFor(MessageLite defaultInstance) {
        return new ProtoMarshaller(defaultInstance);
    }

    private static final class ProtoMarshaller implements MethodDescriptor.aUx {
        private static final ThreadLocal<WeakReference<byte[]>> bufferCache = new ThreadLocal<>();
        private final MessageLite defaultInstance;
        private final Parser parser;

        ProtoMarshaller(MessageLite defaultInstance) {
            this.defaultInstance = defaultInstance;
            // Looked up once so b can compare it by identity with the parser carried by a
            // StreamWrapper.
            parser = defaultInstance.getParserForType();
        }

        private MessageLite parseMessage(CodedInputStream cis) throws InvalidProtocolBufferException {
            MessageLite message = (MessageLite) parser.parseFrom(cis, EXTENSION_REGISTRY);
            try {
                // Throws if parsing stopped on a tag other than end of input; the partly parsed
                // message is attached before rethrowing.
                cis.checkLastTagWas(0);
                return message;
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(message);
                throw e;
            }
        }

        @Override
        public InputStream a(Object value) {
            return wrapStream((MessageLite) value);
        }

        @Override
        public MessageLite b(InputStream stream) {
            // A StreamWrapper from a marshaller with the same parser still holds its message, so
            // it is returned unparsed; if getMessage throws IllegalStateException the stream is
            // parsed instead.
            if (stream instanceof StreamWrapper) {
                if (((StreamWrapper) stream).getParser() == parser) {
                    try {
                        return ((StreamWrapper) stream).getMessage();
                    } catch (IllegalStateException ignored) {
                        // fall back to parsing the stream
                    }
                }
            }
            CodedInputStream cis = null;
            try {
                if (stream instanceof ByteBufferStream) {
                    int size = stream.available();
                    // Only sizes from 1 byte up to 4194304 bytes use the cached buffer; larger
                    // streams are parsed directly.
                    if (size > 0 && size <= 4 * 1024 * 1024) {
                        // Reuse a per-thread buffer when it is large enough.
                        WeakReference<byte[]> ref = bufferCache.get();
                        // The WeakReference lets the garbage collector reclaim the buffer; a
                        // missing or too short one is replaced by a new array of exactly size
                        // bytes.
                        byte[] buf = ref == null ? null : ref.get();
                        if (buf == null || buf.length < size) {
                            buf = new byte[size];
                            bufferCache.set(new WeakReference<>(buf));
                        }
                        int remaining = size;
                        // For size 10, a read of 6 leaves 4 and a read of 4 ends the loop; an
                        // early -1 stops it and triggers the size error below.
                        do {
                            int read = stream.read(buf, size - remaining, remaining);
                            if (read != -1 /* EOF */) {
                                remaining -= read;
                            } else {
                                break;
                            }
                        } while (remaining != 0);

                        if (remaining != 0) {
                            throw new RuntimeException(
                                    "size inaccurate: " + size + " != " + (size - remaining));
                        }
                        // The cached buffer may be longer than this message, so only its first
                        // size bytes are parsed.
                        cis = CodedInputStream.newInstance(buf, 0, size);
                    } else if (size == 0) {
                        // An empty stream yields the default instance without parsing.
                        return defaultInstance;
                    }
                }
            } catch (IOException io) {
                throw new RuntimeException(io);
            }
            if (cis == null) {
                cis = CodedInputStream.newInstance(stream);
            }
            cis.setSizeLimit(Integer.MAX_VALUE);
            try {
                return parseMessage(cis);
            } catch (InvalidProtocolBufferException ipbe) {
                // Parse failures are rethrown through this Status call chain with the text shown
                // and the parse error passed to q.
                throw Status.t.r("Invalid protobuf byte sequence")
                        .q(ipbe).d();
            }
        }

        public InputStream wrapStream(final MessageLite message) {
            return new StreamWrapper(message, parser);
        }
    }
}
