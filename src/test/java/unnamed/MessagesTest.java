/*
 * Checks that Messages.loadAppProperties reads the demo, upsell and dev-credit settings from the
 * JAD properties given to Host.setJad, and that Messages.buttonLabels builds the menu for the mode
 * now in effect. Each test starts Host, and the @After method stops it.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The JAD properties that switch demo and upsell modes, and the menu labels of each mode.
 */
public class MessagesTest
{
    @After
    public void end() throws Exception
    {
        // Runs after every test, even a failing one, so a started Host does not carry into the
        // next test.
        Host.stop();
    }

    //--------------------------------------------------------------------------
    private static void load(String... properties)
    {
        // Properties are key/value pairs in alternating order, and the reload must follow setJad
        // to see them.
        Host.setJad(properties);
        Messages.loadAppProperties();
    }

    @Test
    public void modesNeedAUrlAndFallBackToZero() throws Exception
    {
        Host.start();
        // No URL keys are given, so both modes read 0 even though values are set.
        load("ms-upSell", "1", "ms-demoMode", "2");
        assertEquals(0, Messages.upSellMode);
        assertEquals(0, Messages.demoMode);
        // Both URLs are present, but "3" for upsell and the non-numeric "two" for demo still give
        // 0.
        load("ms-upSell", "3", "ms-upSellUrl", "u", "ms-demoMode", "two", "ms-demoUrl", "d");
        assertEquals(0, Messages.upSellMode);
        assertEquals(0, Messages.demoMode);
        load("ms-upSell", "-1", "ms-upSellUrl", "u", "ms-demoMode", "1", "ms-demoUrl", "d");
        assertEquals(-1, Messages.upSellMode);
        assertEquals(1, Messages.demoMode);
        assertEquals("d", Messages.demoUrl);
        // "TRUE" enables the flag but "yes" does not.
        load("DevCreditDisable", "TRUE");
        assertTrue(Messages.devCreditDisabled);
        load("DevCreditDisable", "yes");
        assertFalse(Messages.devCreditDisabled);
    }

    @Test
    public void buttonLabelsPerMode() throws Exception
    {
        Host.start();
        assertArrayEquals(new String[] {"START TRIAL", "SOUND", "VIBRATION", "EXIT"}, Messages.buttonLabels());
        // The field is set directly rather than through load, so only buttonLabels is under test;
        // demo mode 2 puts the purchase entry first.
        Messages.demoMode = 2;
        assertArrayEquals(new String[] {"GET THE GAME!", "START TRIAL", "SOUND", "VIBRATION", "EXIT"},
                Messages.buttonLabels());
        // Upsell takes priority over demo mode.
        Messages.upSellMode = 1;
        // START TRIAL becomes PLAY, and GET MORE GAMES replaces the purchase entry.
        assertArrayEquals(new String[] {"PLAY", "GET MORE GAMES", "SOUND", "VIBRATION", "EXIT"},
                Messages.buttonLabels());
    }
}
