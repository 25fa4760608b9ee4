/*
 * A singleton challenge-select screen that wraps a GallaryScreen: it draws a centered background,
 * the title and the soft keys, and passes touch events on to the gallery. load() copies the saved
 * count of unlocked challenges from GlobalStorage into GallaryScreen's static limit.
 * levelSelected() checks the gallery's selected index against that limit before starting a level.
 * The left soft key, or a tap on the bottom-left button, returns to the main menu. Images are
 * loaded in the constructor and cleared by unload().
 */
package com.garlevel.menus;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localization.MafiDriverRevengeLocalization;
import com.garlevel.mafiadriverrevenge.Constants;
import com.garlevel.mafiadriverrevenge.CustomCanvas;
import com.garlevel.mafiadriverrevenge.CustomEventListener;
import com.garlevel.mafiadriverrevenge.LevelGenerator;
import com.garlevel.mafiadriverrevenge.MafiaDriverRevengeCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class ChallengesMenu extends CustomCanvas implements
        CustomEventListener {
    /**
     * Storage key for the number of unlocked challenges, read back in load().
     */
    public static final String MAFIA_RMS_CHALLANGE = "mafiadriverrevengechallange";

    /**
     * Top of a block boxHeight tall, centered on the screen; set each time the constructor runs.
     */
    public static int MAIN_MENU_START_Y;

    static ChallengesMenu instance;
    int screen_Id = 0;
    private int _y;
    int total_Screen_Id;
    private String lsk, rsk;


    private GFont gfont;


    /**
     * Built lazily on the first call, with "HOME" as the left soft key and no right soft key.
     */
    public static ChallengesMenu getInstance() {
        if (instance == null)
            instance = new ChallengesMenu("HOME", null, "CHALLENGES");
        return instance;
    }

    private String title;

    int boxHeight;

    private ChallengesMenu(String lsk, String rsk, String title) {

        super(null, lsk, rsk);
        setListener(this);
        // Labels start empty so that a null argument leaves an empty string, because instanceof is
        // false for null.
        this.lsk = "";
        this.rsk = "";
        if (lsk instanceof String) {
            this.lsk = lsk;
        }

        if (rsk instanceof String) {
            this.rsk = rsk;
        }


        this.gfont = Constants.GFONT_SOFTKEY;

        // The shown title comes from localization entry 2.
        this.title = MafiDriverRevengeLocalization.getInstance().getVector(2);

        loadImages();

        // four and a half level box heights
        boxHeight=(Constants.IMG_LEVEL_BOX.getHeight()<<2)+(Constants.IMG_LEVEL_BOX.getHeight()>>1);

        // For example, a 40-pixel box gives boxHeight 160 + 20 = 180, and on a 480-pixel screen
        // the start is 240 - 90 = 150.
        MAIN_MENU_START_Y = (Constants.SCREEN_HEIGHT >> 1)
                - (boxHeight >> 1);

        gallaryScreen = new GallaryScreen(Constants.SCREEN_WIDTH,
                Constants.SCREEN_HEIGHT);

    }

    public GallaryScreen gallaryScreen;

    public void reset() {

        gallaryScreen.reset();

    }

    public void setGMenufont(GFont gfont) {
        this.gfont = gfont;
    }


    public void load() {
        gallaryScreen.load();
        // The stored value is cast to Integer, so it must have been saved as one; if the key is
        // absent, the current static limit is kept.
        if (GlobalStorage.getInstance().getValue(MAFIA_RMS_CHALLANGE) != null) {
            GallaryScreen.MAX_UNLOCAKED_CHALLANGES = (Integer) GlobalStorage
                    .getInstance().getValue(MAFIA_RMS_CHALLANGE);
        }

    }

    public void unload() {
        unLoadImages();
        gallaryScreen.unload();
    }

    public void paint(Canvas g,Paint paint) {

        // Reloaded on demand because unload() may have cleared the shared background image.
        if(Constants.MENU_BG_IMAGE.isNull()) Constants.MENU_BG_IMAGE.loadImage();
        GraphicsUtil.drawBitmap(g, Constants.MENU_BG_IMAGE.getImage(), (Constants.SCREEN_WIDTH >> 1)
                - (Constants.MENU_BG_IMAGE.getWidth() >> 1),
                (Constants.SCREEN_HEIGHT >> 1)
                        - (Constants.MENU_BG_IMAGE.getHeight() >> 1),0,paint);


        Constants.GFONT_SOFTKEY.setColor(0);
        // The title is centered horizontally and drawn two font heights above the gallery's top
        // edge.
        Constants.GFONT_SOFTKEY.drawString(
                g,
                title,
                (Constants.SCREEN_WIDTH >> 1)
                        - (Constants.GFONT_SOFTKEY.getStringWidth(title) >> 1),
                GallaryScreen.getTOP_START_Y()
                        - (Constants.GFONT_SOFTKEY.getFontHeight() << 1),
                0,paint
        );

        gallaryScreen.paint(g,paint);
        paintSoftKey(g,paint);
    }

    public void pointerPressed(int x, int y) {

        if (gallaryScreen != null) {
            gallaryScreen.pointerPressed(x, y);

        }
    }

    public void pointerDragged(int x, int y) {
        if (gallaryScreen != null) {
            gallaryScreen.pointerDragged(x, y);

        }
    }

    public void pointerReleased(int x, int y) {
        // Loaded on demand so the button's size is known for the hit test.
        if (Constants.BUTTON.isNull()) Constants.BUTTON.loadImage();
        // bottom-left button acts as the left soft key
        if (Util.isInRect(0, Constants.SCREEN_HEIGHT - Constants.BUTTON.getHeight(), Constants.BUTTON.getWidth(), Constants.BUTTON.getHeight(), x, y)) {
            listenSoftKeys(Constants.MENU_LSK_VALUE);
        }

        // The gallery still receives the release after a soft-key hit, so both can react to the
        // same tap.
        if (gallaryScreen != null) {

            gallaryScreen.pointerReleased(x, y);
        }
    }

    public void listenMenu(int index) {

    }

    public void listenSoftKeys(int SoftKeyIndex) {
        switch (SoftKeyIndex) {
            case Constants.MENU_LSK_VALUE:

                // The left soft key leaves for the main menu; the sound plays only when sound is
                // on.
                MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_MAIN_MENU);
                if (!SoundManager.getInstance().isSoundOff()) {
                    SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
                }
                break;

            case Constants.MENU_RSK_VALUE:
                levelSelected();
                if (!SoundManager.getInstance().isSoundOff()) {
                    SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
                }
                break;
        }
    }

    public void itemClicked(int index) {

    }

    public void levelSelected() {
        // Only indices below the unlocked count start a level; a locked selection does nothing and
        // plays no sound.
        if (gallaryScreen.selectedIndex < GallaryScreen.MAX_UNLOCAKED_CHALLANGES) {
            // The index is saved as the current level, given to LevelGenerator and reported to
            // Analytics, then the state switches to loading.
            GlobalStorage.getInstance().addValue(
                    MafiaDriverRevengeCanvas.MAFIA_RMS_CURRENTLEVEL,
                    gallaryScreen.selectedIndex);
            LevelGenerator.getInstance().setCurrentlevel(
                    gallaryScreen.selectedIndex);
            Analytics.ChallengesMode(LevelGenerator.getInstance().getCurrentlevel());
            MafiaDriverRevengeCanvas.getInstance().setGamestate(Constants.STATE_LOADING);

            if (!SoundManager.getInstance().isSoundOff()) {
                SoundManager.getInstance().playSound(SoundManager.SOUND_MAFIA_BUTTON_SELECTION);
            }
        }
    }

    @Override
    protected void paintHud(Canvas g,Paint paint) {


    }

    @Override
    protected void keyPressed(int keyCode) {

    }

    private void loadImages() {
        // Each image is loaded only when absent, so repeated construction does not reload it.
        if (Constants.IMG_LEVEL_BOX.isNull()) Constants.IMG_LEVEL_BOX.loadImage();

        if (Constants.MENU_BG_IMAGE.isNull()) Constants.MENU_BG_IMAGE.loadImage();
    }

    private void unLoadImages() {

        // Clears the shared images, which is why paint() and pointerReleased() reload them on
        // demand.
        if (!Constants.IMG_LEVEL_BOX.isNull()) Constants.IMG_LEVEL_BOX.clear();
        if (!Constants.MENU_BG_IMAGE.isNull()) Constants.MENU_BG_IMAGE.clear();


    }
}
