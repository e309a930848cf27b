/*
 * Entry point of the MIDlet. The constructor publishes the instance and builds the Engine. Pausing
 * only sets Engine.paused, and destroying calls Engine.shutdown(0) and then clears Engine.running.
 * startApp does nothing.
 */
package LORLEZA;

import javax.microedition.midlet.MIDlet;

import unnamed.Engine;

public class LORLEZA_2 extends MIDlet {
    public static LORLEZA_2 instance;    

    private Engine engine;
    
    //--------------------------------------------------------------------------
    public LORLEZA_2() {
        // Assigned before the Engine is built, because Messages reads app properties and makes
        // platform requests through this static field.
        instance = this;
        engine = new Engine(this);
    }
    
    //--------------------------------------------------------------------------
    public void startApp() {
        
    }
    
    //--------------------------------------------------------------------------
    public void pauseApp() {
        if(engine != null) {
            Engine.paused = true;
        }
    }
    
    //--------------------------------------------------------------------------
    public void destroyApp(boolean unconditional) {
        Engine.shutdown(0);
        Engine.running = false;
    }
}
