package unnamed;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one looping MIDI resource at a time through MMAPI. A phone without sound plays nothing, and
 * no call here throws.
 */
public final class SoundPlayer 
{
    /**
     * The music last played, or null before the first. stop keeps it so resume can go on.
     */
    public static Player player;

    //--------------------------------------------------------------------------
    public static void play(final int id) 
    {
        if (player != null) 
        {
            // Closed first, so only one music plays at a time.
            player.close();
            player = null;
        }

        try 
        {
            // A resource that fails to load gives null. The stream then throws, and the catch
            // keeps the game running.
            player = Manager.createPlayer(new ByteArrayInputStream(ResourceLoader.load(id)), "audio/midi");
            // -1 loops until the music is stopped.
            player.setLoopCount(-1);
            player.start();
        } 
        catch (Exception ex) 
        {
            // After a failure, player is either null or a player that never started.
            return;
        }
    }

    //--------------------------------------------------------------------------
    public static void stop() 
    {
        try 
        {
            if (player != null) 
            {
                // Keeps the player, so resume can start it again where it stopped.
                player.stop();
            }
        } 
        catch (Exception ex) 
        {
            return;
        }
    }

    //--------------------------------------------------------------------------
    public static void resume() 
    {
        try 
        {
            if (player != null) 
            {
                player.start();
            }
        } 
        catch (Exception ex) 
        {
            return;
        }
    }
}
