/*
 * Fixed pool of 15 animation slots kept in parallel static arrays. Each slot cycles a position
 * through 0..limit-1 and publishes it in currentValues, mapped through a byte pattern when one is
 * set. allocate creates the arrays when no slot is in use and claims the first free slot, release
 * frees one, and reset drops every array. A caller prepares a slot with setLimit, setFrames or
 * startFrames, then calls advance once per tick or seek to jump.
 */
package unnamed;

public final class SpritePool 
{
    /**
     * Number of slots in use. When it is 0, allocate builds fresh arrays, wiping all slot data,
     * including after every slot has been released.
     */
    private static int count;
    public static int[] limits;
    public static byte[][] bytePatterns;
    public static ImageRegion[][] frameSets;
    public static int[] positions;
    public static int[] currentValues;
    public static int[] reloadValues;
    public static int[] counters;
    public static boolean[] inUse;

    //return a sprite ID
    //--------------------------------------------------------------------------
    public static int allocate()
    {
        final int MAX = 15;

        if(count == 0)
        {
            // Requests a collection before the new arrays are made.
            System.gc();
            limits = new int[MAX];
            bytePatterns = new byte[MAX][];
            frameSets = new ImageRegion[MAX][];
            positions = new int[MAX];
            currentValues = new int[MAX];
            reloadValues = new int[MAX];
            counters = new int[MAX];
            inUse = new boolean[MAX];
        }

        for(int slot = 0; slot < MAX; slot++)
        {
            if(!inUse[slot])
            {
                inUse[slot] = true;
                count++;
                return slot;
            }
        }

        // All 15 slots are busy, so the caller must check for -1 before using the index.
        return -1;
    }

    //--------------------------------------------------------------------------
    public static void reset()
    {
        // After this, every method except allocate needs arrays that are now null, until allocate
        // runs again.
        count = 0;
        limits = null;
        bytePatterns = null;
        frameSets = null;
        positions = null;
        currentValues = null;
        reloadValues = null;
        counters = null;
        inUse = null;

        System.gc();
    }

    //--------------------------------------------------------------------------
    public static void release(final int index) 
    {
        // The slot's data is left in place until the slot is prepared again.
        inUse[index] = false;
        count--;
    }

    //--------------------------------------------------------------------------
    public static void setFramesDelayed(final int index, final ImageRegion[] frames, final int delay) 
    {
        // Passing the array already playing keeps the running animation instead of restarting it
        // at position 0.
        if (frames == frameSets[index]) return;
        startFrames(index, frames, delay);
    }

    //--------------------------------------------------------------------------
    public static void setLimit(final int index, final int limit) 
    {
        // Plain cycle over limit positions starting at 0 and stepping on every advance (counter
        // and reload both 1).
        limits[index] = limit;
        bytePatterns[index] = null;
        currentValues[index] = positions[index] = 0;
        counters[index] = reloadValues[index] = 1;
    }

    //--------------------------------------------------------------------------
    public static void startFrames(final int index, final ImageRegion[] frames, final int delay) 
    {
        setLimit(index, frames.length);
        // The step timing comes from delay: with delay 3, advance moves to the next frame on every
        // third call.
        counters[index] = reloadValues[index] = delay;
        frameSets[index] = frames;
    }

    //--------------------------------------------------------------------------
    public static void setFrames(final int index, final ImageRegion[] frames) 
    {
        setLimit(index, frames.length);
        // The counter starts at 0 while the reload stays 1 from setLimit. The first advance gives
        // -1 and steps at once, and every later call steps too.
        counters[index] = 0;
        frameSets[index] = frames;
    }

    //--------------------------------------------------------------------------
    public static void advance(final int index) 
    {
        // With limit 4, reload 2 and position 3, the counter reaches 0, position 4 wraps to 0, the
        // counter reloads to 2 and currentValues becomes 0.
        if (--counters[index] <= 0) 
        {
            positions[index]++;

            if (positions[index] == limits[index]) 
            {
                positions[index] = 0;
            }

            counters[index] = reloadValues[index];
            int frame = positions[index];

            if (bytePatterns[index] == null) 
            {
                currentValues[index] = frame;
            } 
            else 
            {
                currentValues[index] = bytePatterns[index][frame];
            }
        }
    }

    //--------------------------------------------------------------------------
    public static void seek(final int index, final int position) 
    {
        // Wraps by remainder, so position 10 with limit 4 gives 2. A limit of 0 throws
        // ArithmeticException, and a negative position leaves a negative remainder. The counter is
        // untouched, so step timing carries on.
        final int wrapped = position % limits[index];
        positions[index] = wrapped;

        if (bytePatterns[index] == null) 
        {
            currentValues[index] = wrapped;
        } 
        else 
        {
            currentValues[index] = bytePatterns[index][wrapped];
        }
    }
}
