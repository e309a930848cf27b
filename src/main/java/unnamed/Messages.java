/*
 * Localised strings and upsell/demo settings for the trial screens. loadAppProperties reads MIDlet
 * properties through LORLEZA_2.instance into the static mode and URL fields. It limits each mode
 * to 0..2 and forces it to 0 when its URL is missing. buttonLabels, drawUpsell and drawDemoEnd
 * then choose strings by those modes and the current language. They mix this class's table with
 * Engine.texts, and setExitLabel writes one string back into Engine.texts.
 */
package unnamed;

import LORLEZA.LORLEZA_2;

import javax.microedition.lcdui.Graphics;

public final class Messages 
{
    /**
     * Selects the row of texts: 0 EN, 1 FR, 2 IT, 3 DE, 4 ES, following the column comment. Any
     * other value makes every lookup here throw.
     */
    public static byte language = 0;
    /**
     * Every row holds 14 strings at the same indices, so one index names the same message in each
     * language. For example, 12 is the exit-demo label and 13 the more-games label.
     */
    private static final String[][] texts ={
      //EN                                                     //FR          //IT              //DE               //ES
        {"GET THE GAME!", "START TRIAL", "START", "GET IT",   "MENU",         "FREE TRIAL","TRIAL OVER!", 
          "DOWNLOAD THE", "FULL GAME NOW!", "FIRST LEVEL", "FOR FREE", "EXIT","EXIT DEMO",
          "GET MORE GAMES"},
        {"Achetez ce jeu !", "Lancez la démo", "Commencer", "Télécharger", "Menu", "Démo gratuite",
          "Démo Terminée !", "Telechargez le jeu", "complet maintenant !", 
          "Premier niveau", "gratuit", "QUITTER", "QUITTER LA DÉMO",
          "PLUS DE JEUX"},
        {"Compra il gioco!", "Inizia prova", "Iniziare", "Scarica", "Menu Principale", "Prova gratuita",
          "Prova finita!", "Scarica il gioco", "completo ora!", 
          "Primo livello", "gratuito", "ESCI", "FINE PROVA",
          "ALTRI GIOCHI"},
        {"Hol' dir das Spiel!",  "Test Starten",  "Start", "Hol's dir",  "Hauptmenü", "FREIE TESTVERSION", 
          "Testzeit vorbei!",             "Laden dir die Vollversion", "jetzt herunter!", 
         "Der erste Level", "ist gratis", "BEENDEN",    "DEMO BEENDEN",
         "MEHR SPIELE"},
        {"¡Compra el juego!",  "Iniciar la demo",  "Iniciar", "Descargar", "Menú Principal", "Demo gratis",
         "¡Demo terminada!",             "¡Descárgate la versión", "completa del juego!", 
         "El primer nivel", "es gratis",  "SALIR",    "FINALIZAR DEMO",
         "MÁS JUEGOS"},
    };

    /**
     * One entry per language, in the same order as the rows of texts.
     */
    public static final String[] demoEndTexts = { 
        "You have reached the end of the demo. But don't worry - get the full version from your operator's game service now! Just click on the home page icon in your phone's main menu, or use your phone browser and enter the address.",
        "La démo est terminée. Mais ne vous inquiétez pas - vous pouvez dès maintenant obtenir la version complète du jeu auprès de votre opérateur! Il suffit de cliquer sur l'icône de démarrage dans le menu principal de votre téléphone, ou bien d'utiliser votre navigateur et d'entrer l'adresse.",
        "Sei arrivato alla fine della demo. Non preoccuparti, puoi ottenere subito la versione completa dal servizio giochi del tuo operatore! Clicca sull'icona della homepage nel menu del tuo telefono, oppure apri il browser e inserisci l'indirizzo.",
        "Du hast das ende der demo erreicht. Aber keine sorge - hol dir jetzt die vollversion von deinem anbieter! Klicke dazu einfach auf das homepage-symbol im hauptmenü deines handys oder gib die adresse im browser deines handys ein.",
        "La versión de demostración ha caducado, pero no te preocupes. Puedes conseguir la versión completa a través del portal de juegos de tu operadora. Haz clic en el icono de la página de inicio del menú principal de tu teléfono, o introduce la dirección del portal en el navegador de tu móvil.",  
		};

    /**
     * One entry per language, in the same order as the rows of texts.
     */
    public static final String[] promoTexts = { 
        "Get more great games from your operator's game service! Just click on the homepage icon in your phone's main menu, or use your phone browser and enter the address!",
        "Obtenez plus de jeux par le biais des services de votre opérateur ! Il suffit de cliquer sur l'icône de démarrage dans le menu principal de votre téléphone, ou bien d'utiliser votre navigateur et d'entrer l'adresse !",
        "Scarica altri grandi giochi dal servizio giochi del tuo operatore! Clicca sull'icona della homepage nel menu principale del tuo telefono, oppure usa il browser del telefono e inserisci l'indirizzo.",
        "Hol' dir noch mehr spiele vom spieledienst deines anbieters! Klicke dazu einfach auf das homepage-symbol im hauptmenü deines handys oder gib die adresse im browser deines handys ein!",
        "¡Descárgate más juegos con el servicio de juegos de tu operadora! Haz clic en el icono de la página de inicio del menú principal de tu teléfono o utiliza el navegador de tu móvil y escribe la dirección del portal.",
		};

    public static String demoUrl; 
    public static String upSellUrl;
    /**
     * Both modes default to 0 until loadAppProperties runs, so buttonLabels falls back to the
     * four-label set.
     */
    public static int upSellMode = 0;
    public static int demoMode = 0;
    public static boolean upSellEnabled;

    public static boolean devCreditDisabled = false;

    //--------------------------------------------------------------------------
    public static void loadAppProperties() 
    {
        String value = null;
        if((value = getAppProperty("DevCreditDisable")) != null) 
        {
            // Lower-cased first, so "TRUE" or "True" also disables the credit. Any other value
            // sets the flag false.
            devCreditDisabled = value.toLowerCase().equals("true");
        }

        if((value = getAppProperty("ms-upSell")) != null) 
        {
            try 
            {
                // Non-numeric text falls back to 0, and values above 2 reset to 0. Negatives are
                // kept: "-1" stays -1, which buttonLabels treats like 0 because it is not above 0.
                upSellMode = Integer.parseInt(value);
            } 
            catch (NumberFormatException nex) 
            {
                upSellMode = 0;
            }

            if(upSellMode > 2) 
            {
                upSellMode = 0;
            }
        }

        // The URL is read after the mode, so a missing URL turns upsell off whatever the mode
        // property said.
        upSellUrl = getAppProperty("ms-upSellUrl");

        if(upSellUrl == null) 
        {
            upSellMode = 0;
        }

        if((value = getAppProperty("ms-demoMode")) != null) 
        {
            try 
            {
                // Parsed and limited exactly like upSellMode: non-numeric or above 2 becomes 0.
                demoMode = Integer.parseInt(value);
            } 
            catch(NumberFormatException nex) 
            {
                demoMode = 0;
            }

            if (demoMode > 2) 
            {
                demoMode = 0;
            }
        }

        demoUrl = getAppProperty("ms-demoUrl");

        // Without a demo URL, demo mode is off no matter what ms-demoMode said.
        if (demoUrl == null) 
        {
            demoMode = 0;
        }
    }

    //--------------------------------------------------------------------------
    private static String getAppProperty(String key) 
    {
        // Needs the MIDlet already constructed, because instance is set in the LORLEZA_2
        // constructor.
        return LORLEZA_2.instance.getAppProperty(key);
    }

    //--------------------------------------------------------------------------
    public static boolean platformRequest(String url) 
    {
        try 
        {
            // Any exception is swallowed and reported as true, the same value the platform returns
            // when the MIDlet must exit before the request is handled.
            return LORLEZA_2.instance.platformRequest(url);
        } 
        catch(Exception ex) { }

        return true;
    }

    //--------------------------------------------------------------------------
    public static final String[] buttonLabels() 
    {
        String[] labels;

        // Upsell takes priority over demo mode and yields five labels, with more-games second.
        // demoMode 2 yields five labels led by get-the-game and start-trial. Otherwise only four
        // labels are returned.
        if(upSellMode > 0) 
        {
            labels = new String[] {
				Engine.texts[5],
                	texts [language] [13], 
					Engine.texts [6],
                    Engine.texts [7],
                    Engine.texts [8]
            };
        } 
        else 
        {

            if(demoMode == 2) 
            {
                labels = new String[] {
                	    texts [language] [0], 
                        texts [language] [1],
                        Engine.texts[6],
                        Engine.texts[7],
                        Engine.texts[8],
                };
            } 
            else 
            {
                labels = new String[] {
                        texts [language] [1], 
                        Engine.texts [6],
                        Engine.texts [7],
                        Engine.texts [8]
                };
            }
        }
        return labels;
    }

    //--------------------------------------------------------------------------
    public static final String getText(final byte index) 
    {
        // index must be in 0..13, or ArrayIndexOutOfBoundsException is thrown.
        return texts[language][index];
    }

    //--------------------------------------------------------------------------
    public static final void setExitLabel() 
    {
        // Overwrites slot 24 of Engine.texts with the current language's exit-demo text. It must
        // run again after language changes.
        Engine.texts[24] = texts[language][12];
    }

    //--------------------------------------------------------------------------
    public static void drawUpsell(Graphics g) 
    {
        // Three lines centred on x 120, 16 px apart from y 119.
        Engine.drawLabel(g, texts[language][5], 120, 119, Graphics.HCENTER | Graphics.TOP, 0xFFEEEEEE, 0xFF155600);
        Engine.drawLabel(g, texts[language][9], 120, 135, Graphics.HCENTER | Graphics.TOP, 0xFFEEEEEE, 0xFF155600);
        Engine.drawLabel(g, texts[language][10], 120, 151, Graphics.HCENTER | Graphics.TOP, 0xFFEEEEEE, 0xFF155600);
    }

    //--------------------------------------------------------------------------
    public static void drawDemoEnd(Graphics g) 
    {
        // The title goes at y 2 and the trial-over line at y 119. Mode 1 stops there, and mode 0
        // also draws only these two lines because neither later branch matches.
        Engine.drawLabel(g, texts[language][5], 120, 2, Graphics.HCENTER | Graphics.TOP, 0xFFEEEEEE, 0xFF155600);
        Engine.drawLabel(g, texts[language][6], 120, 119, Graphics.HCENTER | Graphics.TOP, 0xFFEEEEEE, 0xFF155600);

        if(demoMode == 1) return;

        if(demoMode == 2) 
        {
            // Only mode 2 adds the download lines, at y 140 and 156, 16 px apart.
            Engine.drawLabel(g, texts[language][7], 120, 140, Graphics.HCENTER | Graphics.TOP, 0xFFEEEEEE, 0xFF155600);
            Engine.drawLabel(g, texts[language][8], 120, 156, Graphics.HCENTER | Graphics.TOP, 0xFFEEEEEE, 0xFF155600);
        }
    }
}
