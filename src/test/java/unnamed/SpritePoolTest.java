/*
 * Exercises SpritePool's static per-slot arrays. Allocation hands out the lowest free slot of 15,
 * frames and delays drive advance, and seek wraps a position by the limit and maps it through an
 * optional byte pattern. Each test calls reset first because the state is static and shared across
 * tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The 15 animation slots: allocation, release, reset, frames, advance and seek.
 */
public class SpritePoolTest
{
    @Test
    public void slotsRunOutAtFifteenAndComeBack()
    {
        SpritePool.reset();
        // Slots come out in order 0 to 14, and a full pool returns -1.
        for (int i = 0; i < 15; i++) assertEquals(i, SpritePool.allocate());
        assertEquals(-1, SpritePool.allocate());
        SpritePool.release(3);
        // A released slot is handed out again.
        assertEquals(3, SpritePool.allocate());
        SpritePool.reset();
        assertEquals(0, SpritePool.allocate());
    }

    @Test
    public void advanceStepsAfterTheDelayAndWraps()
    {
        SpritePool.reset();
        final int slot = SpritePool.allocate();
        final ImageRegion[] frames = new ImageRegion[3];
        SpritePool.setFramesDelayed(slot, frames, 2);
        String seen = "";
        for (int i = 0; i < 5; i++)
        {
            SpritePool.advance(slot);
            seen += SpritePool.positions[slot];
        }
        // With three frames and delay 2, the first advance stays at 0, then each frame holds for
        // two steps.
        assertEquals("01122", seen);
        // The same frames keep the running animation, which wraps on the next step.
        SpritePool.setFramesDelayed(slot, frames, 2);
        SpritePool.advance(slot);
        // From position 2 of three frames, the next step wraps to 0.
        assertEquals(0, SpritePool.positions[slot]);
        // setFrames steps on the very next advance.
        SpritePool.setFrames(slot, new ImageRegion[4]);
        SpritePool.advance(slot);
        // Four frames and no delay, so one advance moves straight to 1.
        assertEquals(1, SpritePool.currentValues[slot]);
    }

    @Test
    public void seekWrapsAndMapsThroughThePattern()
    {
        SpritePool.reset();
        final int slot = SpritePool.allocate();
        SpritePool.setLimit(slot, 3);
        SpritePool.seek(slot, 5);
        // With limit 3, position 5 wraps to 5 mod 3 = 2.
        assertEquals(2, SpritePool.currentValues[slot]);
        SpritePool.bytePatterns[slot] = new byte[] {7, 8, 9};
        SpritePool.seek(slot, 4);
        assertEquals(1, SpritePool.positions[slot]);
        // Position 4 mod 3 = 1 selects pattern[1], which is 8.
        assertEquals(8, SpritePool.currentValues[slot]);
    }
}
