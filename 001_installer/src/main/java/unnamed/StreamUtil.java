package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers for streams.
 */
public class StreamUtil
{
    /**
     * Reads the stream to its end; the stream is not closed.
     */
    public static byte[] readFully(InputStream in) throws IOException
    {
        // The whole rest of the stream is held in memory.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SystemUtil.copyStream(in, out);
        return out.toByteArray();
    }
}
