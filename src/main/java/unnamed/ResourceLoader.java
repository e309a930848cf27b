package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads resources from the jar by their id in ResourcePaths.paths.
 */
public final class ResourceLoader 
{
    //--------------------------------------------------------------------------
    public static byte[] load(final int id) 
    {
        // An id with a null path, or a path with no file behind it, gives null.
        final String path = ResourcePaths.paths[id];
        if (path == null) 
        {
            return null;
        }

        try 
        {
            // A missing file gives null here. The read below then throws, and the catch turns that
            // into null.
            final InputStream in = ResourceLoader.class.getResourceAsStream(path);
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the stream.
            while ((read = in.read(buffer)) > 0) 
            {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toByteArray();
        } 
        catch (Exception ex) 
        {
            return null;
        }
    }
}
